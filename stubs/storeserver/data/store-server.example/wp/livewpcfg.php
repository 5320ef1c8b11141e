{"data": "https://store-server.example/wp/livewp.json"}
