[{"content":"Thanks, it is fixed in the next version","time":1765700000000,"type":1}]
