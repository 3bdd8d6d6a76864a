// Stand-in for the native wallet library: section C, accounts, safe password, signing, hashes and files.
package mobile

import (
	"crypto/rand"
	"encoding/hex"
	"encoding/json"
)

func NewAcc() error { return NewAcc1(0) }

func NewAcc1(alg int64) error {
	k, err := addKey(alg, nil, "acc", "", "")
	if err != nil {
		return err
	}
	w.Default = k.Addr
	return save()
}

func DefaultAccount() string {
	if w == nil {
		return ""
	}
	return w.Default
}

// NewSafeAddr sets the safe password when none is set, else checks it, and makes a new sealed
// safe key the current safe address.
func NewSafeAddr(safe string) (string, error) {
	if err := need(); err != nil {
		return "", err
	}
	if w.SafeHash == "" {
		if !EnoughSafeKey(safe) {
			return "", ErrShortSafeAcc
		}
		salt := make([]byte, 16)
		rand.Read(salt)
		w.SafeSalt = hex.EncodeToString(salt)
		w.SafeHash = hex.EncodeToString(safeKey(safe))
	}
	k, err := addKey(0, nil, "safe", "", safe)
	if err != nil {
		return "", err
	}
	w.OldSafeAddr, w.SafeAddr = w.SafeAddr, k.Addr
	return k.Addr, save()
}

func Sign(hash string, only bool) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	return signHash(k, "", hash, only)
}

func Sign1(addr, hash string, only bool) (string, error) {
	k, err := account(addr)
	if err != nil {
		return "", err
	}
	return signHash(k, "", hash, only)
}

// signHash signs the 32 bytes of a hash argument with k.
func signHash(k *Key, safe, hash string, only bool) (string, error) {
	h, err := parseHash(hash)
	if err != nil {
		return "", err
	}
	return signAs(k, safe, h, only)
}

// Accounts gives the JSON array of the accounts: {id, addr, pub, alg}.
func Accounts() string {
	type acc struct {
		ID   int64  `json:"id"`
		Addr string `json:"addr"`
		Pub  string `json:"pub"`
		Alg  int64  `json:"alg"`
	}
	list := []acc{}
	for _, k := range keys("acc") {
		list = append(list, acc{k.ID, k.Addr, k.Pub, k.Alg})
	}
	b, _ := json.Marshal(list)
	return string(b)
}

// keys gives the wallet's keys of role, in creation order.
func keys(role string) []*Key {
	var list []*Key
	if w != nil {
		for _, k := range w.Keys {
			if k.Role == role {
				list = append(list, k)
			}
		}
	}
	return list
}
