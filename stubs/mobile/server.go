// Stand-in for the native wallet library: section B, tokens, info and activation through the server.
package mobile

import (
	"bytes"
	"encoding/json"
	"errors"
	"io"
	"net/http"
	"strings"
	"time"
)

type serverState struct{}

// netType is what changeNetStatus stored last; "" is offline.
var netType = "unknown"

var client = &http.Client{Timeout: 10 * time.Second}

// clearSession drops what the session caches from the server.
func clearSession() {}

// postTo sends in as JSON to url and reads the answer into out: ErrTimeout while offline,
// ErrServer when the server can't be reached, and ErrServer with its text when it refuses.
func postTo(url string, in, out interface{}) error {
	if netType == "" {
		return ErrTimeout
	}
	b, _ := json.Marshal(in)
	resp, err := client.Post(url, "application/json", bytes.NewReader(b))
	if err != nil {
		return ErrServer
	}
	defer resp.Body.Close()
	data, _ := io.ReadAll(resp.Body)
	if resp.StatusCode >= 300 {
		var e struct{ Error string }
		json.Unmarshal(data, &e)
		return errors.New(ErrServer.Error() + ": " + e.Error)
	}
	if out != nil && json.Unmarshal(data, out) != nil {
		return ErrServer
	}
	return nil
}

// post sends in to path on the wallet's host.
func post(path string, in, out interface{}) error {
	if err := need(); err != nil {
		return err
	}
	host := w.Host
	if !strings.Contains(host, "://") {
		host = "http://" + host
	}
	return postTo(strings.TrimSuffix(host, "/")+path, in, out)
}
