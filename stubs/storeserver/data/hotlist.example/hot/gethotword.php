[{"word":"Northern lights","url":"//hotlist.example/hot/aurora"},{"word":"Marathon","url":"//hotlist.example/hot/marathon"},{"word":"Comet","url":"//hotlist.example/hot/comet"}]
