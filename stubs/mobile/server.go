// Stand-in for the native wallet library: section B, tokens, info and activation through the server.
package mobile

import (
	"bytes"
	"encoding/hex"
	"encoding/json"
	"errors"
	"io"
	"net/http"
	"strings"
	"time"
)

// serverState is what the wallet keeps of the server: the tokens it issued.
type serverState struct {
	AdrToken, UserToken, Token, LoginAddr string
	UID                                   int64
}

// info is the session's cache of what /info answered.
type info struct {
	UID, Aid, Status           int64
	IDVerified, MobileVerified bool
	Devices                    []string
	synced                     bool
}

var cache info

// netType is what changeNetStatus stored last; "" is offline.
var netType = "unknown"

var client = &http.Client{Timeout: 10 * time.Second}

// clearSession drops the unlocked keys and what the session caches from the server.
func clearSession() {
	cache = info{}
	unlocked = map[string][]byte{}
}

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

func SetHost(host string) error {
	if err := need(); err != nil {
		return err
	}
	if host == "" {
		return ErrInvalidParam
	}
	w.Host = host
	return save()
}

// ChangeNetStatus stores typ ("" is offline) and tells whether it changed.
func ChangeNetStatus(typ string) bool {
	changed := typ != netType
	netType = typ
	return changed
}

// tokenReq is what /token takes.
type tokenReq struct {
	Kind     string `json:"kind"`
	Key      string `json:"key"`
	UUID     string `json:"uuid"`
	Platform string `json:"platform"`
	Brand    string `json:"brand"`
	Model    string `json:"model"`
	Addr     string `json:"addr,omitempty"`
	Pub      string `json:"pub,omitempty"`
	Sig      string `json:"sig,omitempty"`
}

type tokenResp struct {
	Token string `json:"token"`
	UID   int64  `json:"uid"`
}

func newTokenReq(kind string) (*tokenReq, error) {
	if err := need(); err != nil {
		return nil, err
	}
	return &tokenReq{Kind: kind, Key: w.AppKey, UUID: w.UUID, Platform: w.Platform, Brand: w.Brand, Model: w.Model}, nil
}

func CreateAdrToken() error {
	in, err := newTokenReq("adr")
	var out tokenResp
	if err == nil {
		err = post("/token", in, &out)
	}
	if err != nil {
		return err
	}
	w.Server.AdrToken = out.Token
	return save()
}

func CreateUserToken() error {
	in, err := newTokenReq("user")
	var out tokenResp
	if err == nil {
		err = post("/token", in, &out)
	}
	if err != nil {
		return err
	}
	w.Server.UserToken, w.Server.UID = out.Token, out.UID
	return save()
}

// CreateToken logs in: the default account signs SHA-256(uuid).
func CreateToken() error {
	in, err := newTokenReq("login")
	if err != nil {
		return err
	}
	k, err := defaultKey()
	if err != nil {
		return err
	}
	sig, err := signAs(k, "", sum([]byte(w.UUID)), true)
	if err != nil {
		return err
	}
	in.Addr, in.Pub, in.Sig = k.Addr, k.Pub, sig
	var out tokenResp
	if err := post("/token", in, &out); err != nil {
		return err
	}
	w.Server.Token, w.Server.LoginAddr = out.Token, k.Addr
	return save()
}

func Token() string {
	if w == nil {
		return ""
	}
	return w.Server.Token
}

// AddrToken gives the login token, a dot and addr's signature over SHA-256(token).
func AddrToken(addr string) string {
	t, k := Token(), find(addr)
	if t == "" || k == nil {
		return ""
	}
	sig, err := signAs(k, "", sum([]byte(t)), true)
	if err != nil {
		return ""
	}
	return t + "." + sig
}

func DefaultDevice() string {
	if w == nil {
		return ""
	}
	return hex.EncodeToString(sum([]byte(w.UUID + w.Brand + w.Model + w.Platform)))
}

// RefreshInfo asks /info with the login token (else the user token) and caches the answer.
func RefreshInfo() int64 {
	t := Token()
	if t == "" && w != nil {
		t = w.Server.UserToken
	}
	var out info
	if err := post("/info", map[string]string{"token": t}, &out); err != nil {
		cache.synced = false
		return -1
	}
	cache = out
	cache.synced = true
	return cache.Status
}

func Status() int64        { return cache.Status }
func Uid() int64           { return cache.UID }
func Aid() int64           { return cache.Aid }
func IdVerified() bool     { return cache.IDVerified }
func MobileVerified() bool { return cache.MobileVerified }
func Synced() bool         { return cache.synced }

func Devices() string {
	b, _ := json.Marshal(append([]string{}, cache.Devices...))
	return string(b)
}

// Close drops the cache and the unlocked keys and tells whether it was synced.
func Close() bool {
	was := cache.synced
	clearSession()
	return was
}

// Active has adr's key (opened with safe when sealed) sign "active:"+adr and sends it to /active.
func Active(adr, safe string) error {
	k, err := account(adr)
	if err != nil {
		return err
	}
	sig, err := signAs(k, safe, sum([]byte("active:"+adr)), true)
	if err != nil {
		return err
	}
	return post("/active", map[string]string{"token": Token(), "addr": adr, "pub": k.Pub, "sig": sig}, nil)
}

func Actived(addr string) bool {
	var out struct{ Active bool }
	return post("/account", map[string]string{"addr": addr}, &out) == nil && out.Active
}
