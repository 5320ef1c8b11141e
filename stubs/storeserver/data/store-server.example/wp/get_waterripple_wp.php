{"data": "https://store-server.example/wp/waterripple.json"}
