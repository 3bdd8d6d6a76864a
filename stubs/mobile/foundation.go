// Stand-in for the native wallet library: section A, the calls that need no wallet.
package mobile

import (
	"bytes"
	"crypto/rand"
	"encoding/hex"
	"errors"
	"unicode/utf8"
)

func Hash(data string) (string, error) {
	if data == "" {
		return "", ErrInvalidParam
	}
	return hex.EncodeToString(sum([]byte(data))), nil
}

func StrLen(s string) int64 { return int64(utf8.RuneCountInString(s)) }

func EnoughSafeKey(s string) bool { return StrLen(s) >= 6 }

func Version() string { return "1.0.0" }

func Name() string { return "wallet" }

func Icon() string { return "wallet.png" }

// Test signs a random hash with a throwaway key of each algorithm, verifies it, and seals and
// opens a random text.
func Test() error {
	msg := make([]byte, 32)
	rand.Read(msg)
	for alg := int64(0); alg < 2; alg++ {
		p, err := genPriv(alg)
		if err != nil {
			return err
		}
		pub, _ := pubOf(alg, p)
		sig, err := signRaw(alg, p, msg)
		if err != nil || !verify(pub, msg, sig) {
			return errors.New("test: " + ErrFailSign.Error())
		}
	}
	if plain, err := unseal(sum(msg), seal(sum(msg), msg)); err != nil || !bytes.Equal(plain, msg) {
		return errors.New("test: " + ErrLoadFail.Error())
	}
	return nil
}
