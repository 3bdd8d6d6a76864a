// Stand-in for the server that the wallet library talks to: in memory, JSON POST in and out.
package main

import (
	"flag"
	"net/http"
)

func main() {
	addr := flag.String("addr", "127.0.0.1:8080", "loopback address to listen on")
	flag.String("key", "", "the app key")
	flag.String("users", "", "users file")
	flag.Parse()
	http.ListenAndServe(*addr, nil)
}
