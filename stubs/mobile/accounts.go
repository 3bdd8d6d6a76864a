// Stand-in for the native wallet library: section C, accounts, safe password, signing, hashes and files.
package mobile

import (
	"crypto/rand"
	"crypto/sha512"
	"encoding/hex"
	"encoding/json"
	"fmt"
	"os"
	"path/filepath"
	"time"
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
	} else if err := checkSafe(safe); err != nil {
		return "", err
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

func Count() int64 { return int64(len(keys("acc"))) }

// ValidAccounts gives the JSON array of the accounts that can sign now: plain or unlocked.
func ValidAccounts() string {
	list := []string{}
	for _, k := range keys("acc") {
		if Unlocked(k.Addr) {
			list = append(list, k.Addr)
		}
	}
	b, _ := json.Marshal(list)
	return string(b)
}

func HasAccount(addr string) bool { return find(addr, "acc") != nil }

func DefaultPubKey() string {
	if k, err := defaultKey(); err == nil {
		return k.Pub
	}
	return ""
}

func PubKey(id int64) string {
	for _, k := range keys("acc") {
		if k.ID == id {
			return k.Pub
		}
	}
	return ""
}

// SavePriv keeps {"pk": private key hex, "alg": n} as a plain account and returns its address.
func SavePriv(src string) (string, error) {
	var in struct {
		Pk  string
		Alg int64
	}
	if json.Unmarshal([]byte(src), &in) != nil {
		return "", ErrInvalidParam
	}
	return savePriv(in.Pk, in.Alg, "")
}

// SafeSavePriv keeps the private key hex pk (Ed25519) as an account sealed under safe.
func SafeSavePriv(pk, safe string) (string, error) {
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	return savePriv(pk, 0, safe)
}

func savePriv(pk string, alg int64, safe string) (string, error) {
	if err := need(); err != nil {
		return "", err
	}
	p, err := hex.DecodeString(pk)
	if err != nil {
		return "", ErrInvalidParam
	}
	pub, err := pubOf(alg, p)
	if err != nil {
		return "", err
	}
	if find(addrOf(pub)) != nil {
		return "", ErrExistAcc
	}
	k, err := addKey(alg, p, "acc", "", safe)
	if err != nil {
		return "", err
	}
	if find(w.Default, "acc") == nil {
		w.Default = k.Addr
	}
	return k.Addr, save()
}

// Unlock opens adr's sealed key with safe into memory.
func Unlock(adr, safe string) error {
	k, err := held(adr)
	if err != nil {
		return err
	}
	if err := checkSafe(safe); err != nil {
		return err
	}
	p, err := priv(k, safe)
	if err != nil {
		return err
	}
	unlocked[k.Addr] = p
	return nil
}

// Unlocked tells whether addr can sign now.
func Unlocked(addr string) bool {
	k := find(addr)
	if k == nil {
		return false
	}
	_, err := priv(k, "")
	return err == nil
}

func HasSafe() bool { return w != nil && w.SafeHash != "" }

func DefaultSafe() string {
	if w == nil {
		return ""
	}
	return w.SafeHash
}

func CheckSafePwd(safe string) error { return checkSafe(safe) }

func ValidateSafePwd(safe string) bool { return checkSafe(safe) == nil }

func OldSafeAddr() string {
	if w == nil {
		return ""
	}
	return w.OldSafeAddr
}

// safeAddr gives the current safe key after checking safe.
func safeAddr(safe string) (*Key, error) {
	if err := checkSafe(safe); err != nil {
		return nil, err
	}
	if k := find(w.SafeAddr, "safe"); k != nil {
		return k, nil
	}
	return nil, ErrNilSafeAcc
}

func SafeSign(hash, safe string, only bool) (string, error) {
	k, err := safeAddr(safe)
	if err != nil {
		return "", err
	}
	return signHash(k, safe, hash, only)
}

func SafeSignByAddr1(addr, hash, safe string, only bool) (string, error) {
	k, err := held(addr)
	if err != nil {
		return "", err
	}
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	return signHash(k, safe, hash, only)
}

// signAuthText signs text as signText does; typ < 1 is refused.
func signAuthText(k *Key, safe string, typ int64, text string) (string, error) {
	if typ < 1 {
		return "", ErrAuthType
	}
	return signText(k, safe, text)
}

func SignAuth(hash string, typ int64) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	return signAuth(k, hash, typ)
}

func SignAuth1(addr, hash string, typ int64) (string, error) {
	k, err := account(addr)
	if err != nil {
		return "", err
	}
	return signAuth(k, hash, typ)
}

func signAuth(k *Key, hash string, typ int64) (string, error) {
	if _, err := parseHash(hash); err != nil {
		return "", err
	}
	return signAuthText(k, "", typ, fmt.Sprintf("auth:%d:%s", typ, hash))
}

func SignAAuth(address string, typ int64) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	return signAuthText(k, "", typ, fmt.Sprintf("aauth:%d:%s", typ, address))
}

func SignAAuth1(addr, address string, typ int64) (string, error) {
	k, err := account(addr)
	if err != nil {
		return "", err
	}
	return signAuthText(k, "", typ, fmt.Sprintf("aauth:%d:%s", typ, address))
}

func SignATimeAuth(address string, typ, deadline int64) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	return signATimeAuth(k, address, typ, deadline)
}

func SignATimeAuth1(addr, address string, typ, deadline int64) (string, error) {
	k, err := account(addr)
	if err != nil {
		return "", err
	}
	return signATimeAuth(k, address, typ, deadline)
}

func signATimeAuth(k *Key, address string, typ, deadline int64) (string, error) {
	if deadline <= time.Now().Unix() {
		return "", ErrInvalidDeadline
	}
	return signAuthText(k, "", typ, fmt.Sprintf("aauth:%d:%s:%d", typ, address, deadline))
}

func SignSAuth(option string, typ int64) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	return signAuthText(k, "", typ, fmt.Sprintf("sauth:%d:%s", typ, option))
}

func SignSAuth1(addr, option string, typ int64) (string, error) {
	k, err := account(addr)
	if err != nil {
		return "", err
	}
	return signAuthText(k, "", typ, fmt.Sprintf("sauth:%d:%s", typ, option))
}

func SafeSignSAuth(option, safe string, typ int64) (string, error) {
	k, err := safeAddr(safe)
	if err != nil {
		return "", err
	}
	return signAuthText(k, safe, typ, fmt.Sprintf("sauth:%d:%s", typ, option))
}

func Hash1(addr, args string) (string, error) {
	if !validAddr(addr) {
		return "", ErrInvalidAccAddr
	}
	return hex.EncodeToString(sum([]byte(addr + args))), nil
}

func FileHash(p string) (string, error) { return FileHash1(p, 0) }

// FileHash1 gives the hash of file p: alg 0 SHA-256, 1 SHA-512.
func FileHash1(p string, alg int64) (string, error) {
	b, err := os.ReadFile(resolve(p))
	if err != nil {
		return "", ErrFilePath
	}
	switch alg {
	case 0:
		return hex.EncodeToString(sum(b)), nil
	case 1:
		h := sha512.Sum512(b)
		return hex.EncodeToString(h[:]), nil
	}
	return "", ErrInvalidAlgorithm
}

func PreFileSign() string {
	if k, err := defaultKey(); err == nil {
		return "with://s?a=" + k.Addr + "&p="
	}
	return ""
}

// FileSign checks that h is file p's SHA-256 and signs it with the default account.
func FileSign(p, h string) (string, error) {
	k, err := defaultKey()
	if err != nil {
		return "", err
	}
	hb, err := parseHash(h)
	if err != nil {
		return "", err
	}
	fh, err := FileHash(p)
	if err != nil {
		return "", err
	}
	if fh != hex.EncodeToString(hb) {
		return "", ErrInvalidFileSign
	}
	sig, err := signAs(k, "", hb, true)
	if err != nil {
		return "", err
	}
	return PreFileSign() + sig, nil
}

func FileMtime(path string) int64 {
	st, err := os.Stat(resolve(path))
	if err != nil {
		return 0
	}
	return st.ModTime().UnixMilli()
}

// MoveFile moves file f into directory d, made if missing, and returns the new path.
func MoveFile(f, d string) (string, error) {
	src := resolve(f)
	if _, err := os.Stat(src); err != nil {
		return "", ErrFilePath
	}
	d = resolve(d)
	if os.MkdirAll(d, 0700) != nil {
		return "", ErrCreateDirFail
	}
	dst := filepath.Join(d, filepath.Base(src))
	if os.Rename(src, dst) != nil {
		return "", ErrFilePath
	}
	return dst, nil
}
