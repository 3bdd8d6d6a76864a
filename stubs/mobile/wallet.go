// Package mobile is a stand-in for the native wallet library behind mobile.Mobile, which can't be
// had: the wallet is one JSON file in the directory that newToken or mount gives, keys are Ed25519
// or ECDSA P-256, and sealed keys are AES-256-GCM under the safe password. This file holds the
// wallet's state and the key helpers that every group of calls shares.
package mobile

import (
	"crypto/aes"
	"crypto/cipher"
	"crypto/ecdsa"
	"crypto/ed25519"
	"crypto/elliptic"
	"crypto/rand"
	"crypto/sha256"
	"encoding/hex"
	"encoding/json"
	"math/big"
	"os"
	"path/filepath"
	"strings"
)

// Key is one key pair of the wallet, of any role: acc, safe, device, reset, back, miner-device or
// miner-safe. Its private part is Priv (plain hex) or Sealed (hex of nonce and AES-GCM text).
type Key struct {
	ID     int64  `json:"id,omitempty"`
	Addr   string `json:"addr"`
	Pub    string `json:"pub"`
	Alg    int64  `json:"alg"`
	Role   string `json:"role"`
	Owner  string `json:"owner,omitempty"`
	Priv   string `json:"priv,omitempty"`
	Sealed string `json:"sealed,omitempty"`
	Bound  string `json:"bound,omitempty"`
}

// Wallet is what wallet.json holds.
type Wallet struct {
	Keys                                                    []*Key
	NextID                                                  int64
	Default, SafeAddr, OldSafeAddr                          string
	SafeSalt, SafeHash                                      string
	Platform, Brand, Model, UUID, PixelRatio, Width, Height string
	Host, AppKey                                            string
	Server                                                  serverState
	Gesture                                                 gestureState
	Devices                                                 deviceState
}

var (
	dir      string
	w        *Wallet
	unlocked = map[string][]byte{}
)

func need() error {
	if w == nil {
		return ErrInitFail
	}
	return nil
}

func save() error {
	b, err := json.MarshalIndent(w, "", " ")
	if err == nil {
		err = os.WriteFile(filepath.Join(dir, "wallet.json"), b, 0600)
	}
	if err != nil {
		return ErrStoreFail
	}
	return nil
}

// open makes dir, loads or starts its wallet.json, stores the device fields and clears the session.
func open(d, platform, brand, model, uuid, pixelRatio, width, height string) error {
	if d == "" {
		return ErrDir
	}
	if uuid == "" {
		return ErrInvalidDevice
	}
	if os.MkdirAll(d, 0700) != nil {
		return ErrCreateDirFail
	}
	probe := filepath.Join(d, ".probe")
	if os.WriteFile(probe, nil, 0600) != nil {
		return ErrDirCantWrite
	}
	os.Remove(probe)
	nw := &Wallet{}
	if b, err := os.ReadFile(filepath.Join(d, "wallet.json")); err == nil && json.Unmarshal(b, nw) != nil {
		return ErrLoadFail
	}
	dir, w = d, nw
	w.Platform, w.Brand, w.Model, w.UUID, w.PixelRatio, w.Width, w.Height = platform, brand, model, uuid, pixelRatio, width, height
	clearSession()
	return save()
}

func NewToken(d, platform, brand, model, uuid, pixelRatio, width, height, host, key string) error {
	if err := open(d, platform, brand, model, uuid, pixelRatio, width, height); err != nil {
		return err
	}
	w.Host, w.AppKey = host, key
	return save()
}

func Mount(d, platform, brand, model, uuid, pixelRatio, width, height string) error {
	return open(d, platform, brand, model, uuid, pixelRatio, width, height)
}

// resolve takes a relative path from the wallet directory.
func resolve(p string) string {
	if p == "" || filepath.IsAbs(p) {
		return p
	}
	return filepath.Join(dir, p)
}

func sum(parts ...[]byte) []byte {
	h := sha256.New()
	for _, p := range parts {
		h.Write(p)
	}
	return h.Sum(nil)
}

func addrOf(pub []byte) string { return "0x" + hex.EncodeToString(sum(pub)[:20]) }

func validAddr(a string) bool {
	b, err := hex.DecodeString(strings.TrimPrefix(a, "0x"))
	return err == nil && strings.HasPrefix(a, "0x") && len(b) == 20
}

// parseHash reads a 64-hex-digit hash, "0x" allowed.
func parseHash(h string) ([]byte, error) {
	b, err := hex.DecodeString(strings.TrimPrefix(h, "0x"))
	if err != nil || len(b) != 32 {
		return nil, ErrInvalidHash
	}
	return b, nil
}

// pubOf gives the public key bytes of a private key: Ed25519's 32-byte seed or P-256's scalar.
func pubOf(alg int64, priv []byte) ([]byte, error) {
	switch alg {
	case 0:
		if len(priv) != ed25519.SeedSize {
			return nil, ErrInvalidParam
		}
		return ed25519.NewKeyFromSeed(priv).Public().(ed25519.PublicKey), nil
	case 1:
		d := new(big.Int).SetBytes(priv)
		if len(priv) != 32 || d.Sign() == 0 || d.Cmp(elliptic.P256().Params().N) >= 0 {
			return nil, ErrInvalidParam
		}
		x, y := elliptic.P256().ScalarBaseMult(priv)
		return elliptic.Marshal(elliptic.P256(), x, y), nil
	}
	return nil, ErrInvalidAlgorithm
}

func genPriv(alg int64) ([]byte, error) {
	switch alg {
	case 0:
		seed := make([]byte, ed25519.SeedSize)
		rand.Read(seed)
		return seed, nil
	case 1:
		k, err := ecdsa.GenerateKey(elliptic.P256(), rand.Reader)
		if err != nil {
			return nil, err
		}
		return k.D.FillBytes(make([]byte, 32)), nil
	}
	return nil, ErrInvalidAlgorithm
}

func signRaw(alg int64, priv, msg []byte) ([]byte, error) {
	if alg == 0 {
		return ed25519.Sign(ed25519.NewKeyFromSeed(priv), msg), nil
	}
	k := &ecdsa.PrivateKey{D: new(big.Int).SetBytes(priv)}
	k.Curve = elliptic.P256()
	k.X, k.Y = k.Curve.ScalarBaseMult(priv)
	return ecdsa.SignASN1(rand.Reader, k, msg)
}

func verify(pub, msg, sig []byte) bool {
	if len(pub) == ed25519.PublicKeySize {
		return ed25519.Verify(pub, msg, sig)
	}
	x, y := elliptic.Unmarshal(elliptic.P256(), pub)
	return x != nil && ecdsa.VerifyASN1(&ecdsa.PublicKey{Curve: elliptic.P256(), X: x, Y: y}, msg, sig)
}

func seal(key, plain []byte) []byte {
	g, _ := cipher.NewGCM(mustAES(key))
	nonce := make([]byte, g.NonceSize())
	rand.Read(nonce)
	return g.Seal(nonce, nonce, plain, nil)
}

func unseal(key, data []byte) ([]byte, error) {
	g, _ := cipher.NewGCM(mustAES(key))
	if len(data) < g.NonceSize() {
		return nil, ErrInvalidAccPass
	}
	return g.Open(nil, data[:g.NonceSize()], data[g.NonceSize():], nil)
}

func mustAES(key []byte) cipher.Block {
	b, _ := aes.NewCipher(key)
	return b
}

// safeKey is the sealing key of a safe password: SHA-256(salt‖safe).
func safeKey(safe string) []byte {
	salt, _ := hex.DecodeString(w.SafeSalt)
	return sum(salt, []byte(safe))
}

// checkSafe checks a safe password against the stored one.
func checkSafe(safe string) error {
	if err := need(); err != nil {
		return err
	}
	if w.SafeHash == "" {
		return ErrNilSafeAcc
	}
	if hex.EncodeToString(safeKey(safe)) != w.SafeHash {
		return ErrInvalidAccPass
	}
	return nil
}

// addKey makes a key of alg and role from priv (a new one when nil), plain or sealed under safe
// when safe isn't "", adds it to the wallet and saves.
func addKey(alg int64, priv []byte, role, owner, safe string) (*Key, error) {
	if err := need(); err != nil {
		return nil, err
	}
	var err error
	if priv == nil {
		if priv, err = genPriv(alg); err != nil {
			return nil, err
		}
	}
	pub, err := pubOf(alg, priv)
	if err != nil {
		return nil, err
	}
	k := &Key{Addr: addrOf(pub), Pub: hex.EncodeToString(pub), Alg: alg, Role: role, Owner: owner}
	if safe == "" {
		k.Priv = hex.EncodeToString(priv)
	} else {
		if err := checkSafe(safe); err != nil {
			return nil, err
		}
		k.Sealed = hex.EncodeToString(seal(safeKey(safe), priv))
	}
	if role == "acc" {
		w.NextID++
		k.ID = w.NextID
	}
	w.Keys = append(w.Keys, k)
	return k, save()
}

// find gives the key of addr with one of roles (any role when none is named).
func find(addr string, roles ...string) *Key {
	if w == nil {
		return nil
	}
	for _, k := range w.Keys {
		for i := 0; k.Addr == addr && i <= len(roles); i++ {
			if i == len(roles) && len(roles) == 0 || i < len(roles) && roles[i] == k.Role {
				return k
			}
		}
	}
	return nil
}

// account gives the account of addr, with the errors of an account argument.
func account(addr string) (*Key, error) { return held(addr, "acc") }

// held gives the key of addr with one of roles (any role when none is named), with the errors of
// an account argument.
func held(addr string, roles ...string) (*Key, error) {
	if err := need(); err != nil {
		return nil, err
	}
	if !validAddr(addr) {
		return nil, ErrInvalidAccAddr
	}
	if k := find(addr, roles...); k != nil {
		return k, nil
	}
	return nil, ErrNoSpecifiedAcc
}

func defaultKey() (*Key, error) {
	if err := need(); err != nil {
		return nil, err
	}
	if k := find(w.Default, "acc"); k != nil {
		return k, nil
	}
	return nil, ErrNoAcc
}

// priv gives k's private key: plain, unlocked, or opened with safe when safe isn't "".
func priv(k *Key, safe string) ([]byte, error) {
	if k.Priv != "" {
		return hex.DecodeString(k.Priv)
	}
	if safe != "" {
		if err := checkSafe(safe); err != nil {
			return nil, err
		}
		data, _ := hex.DecodeString(k.Sealed)
		return unseal(safeKey(safe), data)
	}
	if p, ok := unlocked[k.Addr]; ok {
		return p, nil
	}
	return nil, ErrInvalidAcc
}

type signed struct {
	Addr string `json:"addr"`
	Pub  string `json:"pub"`
	Sig  string `json:"sig"`
}

// signAs signs msg with k (opened with safe when safe isn't ""): the signature hex when only,
// else the JSON text {"addr","pub","sig"}.
func signAs(k *Key, safe string, msg []byte, only bool) (string, error) {
	p, err := priv(k, safe)
	if err != nil {
		return "", err
	}
	sig, err := signRaw(k.Alg, p, msg)
	if err != nil {
		return "", ErrFailSign
	}
	if only {
		return hex.EncodeToString(sig), nil
	}
	b, _ := json.Marshal(signed{k.Addr, k.Pub, hex.EncodeToString(sig)})
	return string(b), nil
}

// signText signs the SHA-256 of text with k, as JSON.
func signText(k *Key, safe, text string) (string, error) {
	return signAs(k, safe, sum([]byte(text)), false)
}
