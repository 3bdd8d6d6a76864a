// Stand-in for the native wallet library: section G, transactions, keys upload and upgrade demands.
package mobile

import (
	"encoding/hex"
	"encoding/json"
	"strings"
)

// signTx signs a transaction with k: "pub" and "sig" over SHA-256 of the transaction re-encoded
// without them, its numbers kept as written. It gives the signed JSON text and the signature hex.
func signTx(k *Key, safe, src string) (string, string, error) {
	var tx map[string]interface{}
	d := json.NewDecoder(strings.NewReader(src))
	d.UseNumber()
	err := d.Decode(&tx)
	if actions, _ := tx["actions"].([]interface{}); err != nil || !json.Valid([]byte(src)) ||
		tx["fromName"] == nil || len(actions) == 0 {
		return "", "", ErrSignParam
	}
	delete(tx, "pub")
	delete(tx, "sig")
	b, _ := json.Marshal(tx)
	sig, err := signAs(k, safe, sum(b), true)
	if err != nil {
		return "", "", err
	}
	tx["pub"], tx["sig"] = k.Pub, sig
	b, _ = json.Marshal(tx)
	return string(b), sig, nil
}

// postTx sends a signed transaction to the server with the login token.
func postTx(tx string) error {
	in := map[string]string{"token": Token(), "tx": tx}
	if post("/post", in, nil) != nil {
		return ErrPostFail
	}
	return nil
}

func SignEx(src string) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	tx, _, err := signTx(k, "", src)
	return tx, err
}

func SignPostEx(src string) error {
	tx, err := SignEx(src)
	if err != nil {
		return err
	}
	return postTx(tx)
}

func SafeSignEx(src, safe string, only bool) (string, error) {
	k, err := safeAddr(safe)
	if err != nil {
		return "", err
	}
	tx, sig, err := signTx(k, safe, src)
	if only {
		return sig, err
	}
	return tx, err
}

// SafePostEx posts the whole signed transaction; only changes nothing, as nothing is returned.
func SafePostEx(src, safe string, only bool) error {
	tx, err := SafeSignEx(src, safe, false)
	if err != nil {
		return err
	}
	return postTx(tx)
}

// UploadPriv seals the private key of pub under SHA-256(permit) and posts it to src.
func UploadPriv(src, permit, pub, safe string) error {
	if !strings.HasPrefix(src, "http://") && !strings.HasPrefix(src, "https://") {
		return ErrInvalidUploadPrivURL
	}
	if err := checkSafe(safe); err != nil {
		return err
	}
	var k *Key
	for _, c := range w.Keys {
		if k == nil && c.Pub == pub {
			k = c
		}
	}
	if k == nil {
		return ErrNoSpecifiedAcc
	}
	p, err := priv(k, safe)
	if err != nil {
		return err
	}
	data := hex.EncodeToString(seal(sum([]byte(permit)), p))
	if postTo(src, map[string]string{"permit": permit, "pub": pub, "data": data}, nil) != nil {
		return ErrUploadPrivFail
	}
	return nil
}

// demand is an upgrade demand; its sig is over SHA-256 of its JSON without sig.
type demand struct {
	Addresses string `json:"addresses"`
	Pub       string `json:"pub"`
	Sign1     string `json:"sign1"`
	Sign2     string `json:"sign2"`
	Sig       string `json:"sig,omitempty"`
}

func upBy(k *Key, safe, addresses, pub, sign1, sign2 string) (string, error) {
	for _, s := range []string{pub, sign1, sign2} {
		if _, err := hex.DecodeString(s); err != nil {
			return "", ErrInvalidDemand
		}
	}
	d := demand{Addresses: addresses, Pub: pub, Sign1: sign1, Sign2: sign2}
	b, _ := json.Marshal(d)
	sig, err := signAs(k, safe, sum(b), true)
	if err != nil {
		return "", err
	}
	d.Sig = sig
	b, _ = json.Marshal(d)
	return string(b), nil
}

func Up(addresses, pub, sign1, sign2 string) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	return upBy(k, "", addresses, pub, sign1, sign2)
}

func SafeUp(addresses, pub, sign1, sign2, safe string) (string, error) {
	k, err := safeAddr(safe)
	if err != nil {
		return "", err
	}
	return upBy(k, safe, addresses, pub, sign1, sign2)
}
