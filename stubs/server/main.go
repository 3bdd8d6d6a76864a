// Stand-in for the server that the wallet library talks to: in memory, JSON POST in and out,
// errors as HTTP 4xx with {"error": text}.
package main

import (
	"crypto/ecdsa"
	"crypto/ed25519"
	"crypto/elliptic"
	"crypto/rand"
	"crypto/sha256"
	"encoding/hex"
	"encoding/json"
	"flag"
	"fmt"
	"log"
	"net/http"
	"os"
	"strings"
	"sync"
)

type user struct {
	IDVerified     bool `json:"idVerified"`
	MobileVerified bool `json:"mobileVerified"`
}

// token is what the server knows of a token it issued.
type token struct{ kind, uuid, addr string }

type req struct {
	Kind, Key, UUID, Platform, Brand, Model string
	Addr, Pub, Sig, Token, Tx               string
	Permit, Data                            string
}

var (
	mu      sync.Mutex
	appKey  string
	users   = map[string]user{}
	tokens  = map[string]token{}
	uids    = map[string]int64{}    // uuid -> uid
	devices = map[string][]string{} // uuid -> device hashes
	aids    = map[string]int64{}    // active address -> aid
	txs     = map[string]string{}   // hash -> signed transaction
	privs   []req
)

type fail struct {
	code int
	text string
}

func main() {
	addr := flag.String("addr", "127.0.0.1:8080", "loopback address to listen on")
	flag.StringVar(&appKey, "key", "", "the app key")
	file := flag.String("users", "", "users file: uuid -> {idVerified, mobileVerified}")
	flag.Parse()
	if *file != "" {
		b, err := os.ReadFile(*file)
		if err == nil {
			err = json.Unmarshal(b, &users)
		}
		if err != nil {
			log.Fatal(err)
		}
	}
	for path, f := range map[string]func(req) (interface{}, *fail){
		"/token": tokenOf, "/info": info, "/active": active, "/account": account, "/post": post, "/priv": priv,
	} {
		f := f
		http.HandleFunc(path, func(rw http.ResponseWriter, r *http.Request) {
			var in req
			var out interface{}
			var e *fail
			if r.Method != http.MethodPost || json.NewDecoder(r.Body).Decode(&in) != nil {
				e = &fail{400, "bad request"}
			} else {
				mu.Lock()
				out, e = f(in)
				mu.Unlock()
			}
			rw.Header().Set("Content-Type", "application/json")
			if e != nil {
				rw.WriteHeader(e.code)
				out = map[string]string{"error": e.text}
			}
			json.NewEncoder(rw).Encode(out)
		})
	}
	log.Printf("server listening on %s", *addr)
	log.Fatal(http.ListenAndServe(*addr, nil))
}

func sum(s string) []byte {
	h := sha256.Sum256([]byte(s))
	return h[:]
}

func newToken(t token) string {
	b := make([]byte, 16)
	rand.Read(b)
	s := hex.EncodeToString(b)
	tokens[s] = t
	return s
}

// signedBy checks that sig (hex) verifies over msg under pub (hex) and gives pub's address.
func signedBy(pubHex, sigHex string, msg []byte) (string, bool) {
	pub, err1 := hex.DecodeString(pubHex)
	sig, err2 := hex.DecodeString(sigHex)
	if err1 != nil || err2 != nil {
		return "", false
	}
	ok := false
	if len(pub) == ed25519.PublicKeySize {
		ok = ed25519.Verify(pub, msg, sig)
	} else if x, y := elliptic.Unmarshal(elliptic.P256(), pub); x != nil {
		ok = ecdsa.VerifyASN1(&ecdsa.PublicKey{Curve: elliptic.P256(), X: x, Y: y}, msg, sig)
	}
	h := sha256.Sum256(pub)
	return "0x" + hex.EncodeToString(h[:20]), ok
}

func tokenOf(in req) (interface{}, *fail) {
	if in.Key != appKey {
		return nil, &fail{403, "wrong app key"}
	}
	switch in.Kind {
	case "adr":
		d := hex.EncodeToString(sum(in.UUID + in.Brand + in.Model + in.Platform))
		known := false
		for _, h := range devices[in.UUID] {
			known = known || h == d
		}
		if !known {
			devices[in.UUID] = append(devices[in.UUID], d)
		}
		return map[string]string{"token": newToken(token{"adr", in.UUID, ""})}, nil
	case "user":
		if uids[in.UUID] == 0 {
			uids[in.UUID] = int64(len(uids) + 1)
		}
		return map[string]interface{}{"token": newToken(token{"user", in.UUID, ""}), "uid": uids[in.UUID]}, nil
	case "login":
		if a, ok := signedBy(in.Pub, in.Sig, sum(in.UUID)); !ok || a != in.Addr {
			return nil, &fail{403, "bad login signature"}
		}
		return map[string]string{"token": newToken(token{"login", in.UUID, in.Addr})}, nil
	}
	return nil, &fail{400, "unknown kind"}
}

func info(in req) (interface{}, *fail) {
	t, ok := tokens[in.Token]
	if !ok {
		return nil, &fail{401, "unknown token"}
	}
	status := int64(0)
	if t.addr != "" {
		status = 1
	}
	if aids[t.addr] != 0 {
		status = 2
	}
	d := append([]string{}, devices[t.uuid]...)
	u := users[t.uuid]
	return map[string]interface{}{"uid": uids[t.uuid], "aid": aids[t.addr], "status": status,
		"idVerified": u.IDVerified, "mobileVerified": u.MobileVerified, "devices": d}, nil
}

func active(in req) (interface{}, *fail) {
	if a, ok := signedBy(in.Pub, in.Sig, sum("active:"+in.Addr)); !ok || a != in.Addr {
		return nil, &fail{403, "bad activation signature"}
	}
	if aids[in.Addr] == 0 {
		aids[in.Addr] = int64(len(aids) + 1)
	}
	return map[string]int64{"aid": aids[in.Addr]}, nil
}

func account(in req) (interface{}, *fail) {
	return map[string]interface{}{"active": aids[in.Addr] != 0, "aid": aids[in.Addr]}, nil
}

// post checks a signed transaction: "sig" signs, under "pub", SHA-256 of the transaction
// re-encoded without both, its numbers kept as written.
func post(in req) (interface{}, *fail) {
	var tx map[string]interface{}
	d := json.NewDecoder(strings.NewReader(in.Tx))
	d.UseNumber()
	if d.Decode(&tx) != nil || !json.Valid([]byte(in.Tx)) {
		return nil, &fail{400, "bad transaction"}
	}
	pub, _ := tx["pub"].(string)
	sig, _ := tx["sig"].(string)
	delete(tx, "pub")
	delete(tx, "sig")
	b, _ := json.Marshal(tx)
	if _, ok := signedBy(pub, sig, sum(string(b))); !ok {
		return nil, &fail{403, "bad transaction signature"}
	}
	h := fmt.Sprintf("%x", sum(in.Tx))
	txs[h] = in.Tx
	return map[string]string{"hash": h}, nil
}

func priv(in req) (interface{}, *fail) {
	if _, ok := tokens[in.Permit]; !ok {
		return nil, &fail{403, "unknown permit"}
	}
	privs = append(privs, in)
	return struct{}{}, nil
}
