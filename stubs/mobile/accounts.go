// Stand-in for the native wallet library: section C, accounts, safe password, signing, hashes and files.
package mobile

import (
	"crypto/rand"
	"encoding/hex"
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
