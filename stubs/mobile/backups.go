// Stand-in for the native wallet library: section F, backups, reset and export/import.
package mobile

import (
	"encoding/base64"
	"encoding/hex"
	"encoding/json"
	"os"
	"path/filepath"
	"strings"
)

// The prefixes of export data, as mobile.Mobile has them.
const (
	ImportPrefix = "with://i?p="
	BackPrefix   = "with://b?p="
)

// entry is one key of export data.
type entry struct {
	Addr  string `json:"addr"`
	Pub   string `json:"pub"`
	Alg   int64  `json:"alg"`
	Pk    string `json:"pk"`
	Role  string `json:"role"`
	Owner string `json:"owner"`
}

func NewBackAccount() (string, error) { return newBack("") }

func SafeNewBackAccount(safe string) (string, error) {
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	return newBack(safe)
}

// newBack makes a back key of the default account, sealed under safe when safe isn't "".
func newBack(safe string) (string, error) {
	d, err := defaultKey()
	if err != nil {
		return "", err
	}
	k, err := addKey(0, nil, "back", d.Addr, safe)
	if err != nil {
		return "", err
	}
	return k.Addr, nil
}

// BackupAccounts gives the JSON array of the backups: {addr, owner}.
func BackupAccounts() string {
	type back struct {
		Addr  string `json:"addr"`
		Owner string `json:"owner"`
	}
	list := []back{}
	for _, k := range keys("back") {
		list = append(list, back{k.Addr, k.Owner})
	}
	b, _ := json.Marshal(list)
	return string(b)
}

// drop removes the keys for which gone is true.
func drop(gone func(*Key) bool) {
	var ks []*Key
	for _, k := range w.Keys {
		if !gone(k) {
			ks = append(ks, k)
		}
	}
	w.Keys = ks
}

func NewResetAcc() error {
	if err := need(); err != nil {
		return err
	}
	drop(func(k *Key) bool { return k.Role == "reset" })
	_, err := addKey(0, nil, "reset", "", "")
	return err
}

func resetKey() (*Key, error) {
	if err := need(); err != nil {
		return nil, err
	}
	if ks := keys("reset"); len(ks) > 0 {
		return ks[0], nil
	}
	return nil, ErrNilResetAcc
}

func ResetAddr() string {
	if r, err := resetKey(); err == nil {
		return r.Addr
	}
	return ""
}

// ResetSign: the reset key signs the default account's address.
func ResetSign() (string, error) {
	r, err := resetKey()
	if err != nil {
		return "", err
	}
	d, err := defaultKey()
	if err != nil {
		return "", err
	}
	return signAs(r, "", sum([]byte(d.Addr)), false)
}

// UseReseter makes the reset key an account and the default.
func UseReseter(safe string) error {
	if err := checkSafe(safe); err != nil {
		return err
	}
	r, err := resetKey()
	if err != nil {
		return err
	}
	w.NextID++
	r.Role, r.ID, w.Default = "acc", w.NextID, r.Addr
	return save()
}

// ResetAccM removes every account, and the default.
func ResetAccM(safe string) error {
	if err := checkSafe(safe); err != nil {
		return err
	}
	drop(func(k *Key) bool { return k.Role == "acc" })
	w.Default = ""
	return save()
}

// RestoreBackAccouts makes the backups accounts and seals every sealed key again under newSafe,
// which becomes the safe password.
func RestoreBackAccouts(oldSafe, newSafe string) error {
	if err := checkSafe(oldSafe); err != nil {
		return err
	}
	backs := keys("back")
	if len(backs) == 0 {
		return ErrNoBackupAcc
	}
	if !EnoughSafeKey(newSafe) {
		return ErrShortSafeAcc
	}
	plain := map[*Key][]byte{}
	for _, k := range w.Keys {
		if k.Sealed != "" {
			p, err := priv(k, oldSafe)
			if err != nil {
				return err
			}
			plain[k] = p
		}
	}
	w.SafeHash = hex.EncodeToString(safeKey(newSafe))
	for k, p := range plain {
		k.Sealed = hex.EncodeToString(seal(safeKey(newSafe), p))
	}
	for _, k := range backs {
		w.NextID++
		k.Role, k.Owner, k.ID = "acc", "", w.NextID
	}
	if find(w.Default, "acc") == nil {
		w.Default = backs[0].Addr
	}
	return save()
}

// cipherKey gives the export key of password for alg: 0 AES-256, 1 AES-128.
func cipherKey(alg int64, password string) ([]byte, error) {
	k := sum([]byte(password))
	switch alg {
	case 0:
		return k, nil
	case 1:
		return k[:16], nil
	}
	return nil, ErrInvalidAlgorithm
}

// exportKeys gives ks (opened with safe) as export data under password, or none when ks is empty.
func exportKeys(alg int64, safe, password, prefix string, ks []*Key, none error) (string, error) {
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	key, err := cipherKey(alg, password)
	if err != nil {
		return "", err
	}
	if len(ks) == 0 {
		return "", none
	}
	list := []entry{}
	for _, k := range ks {
		p, err := priv(k, safe)
		if err != nil {
			return "", err
		}
		list = append(list, entry{k.Addr, k.Pub, k.Alg, hex.EncodeToString(p), k.Role, k.Owner})
	}
	b, _ := json.Marshal(list)
	return prefix + base64.URLEncoding.EncodeToString(seal(key, b)), nil
}

func Export(safe, password string) (string, error) { return Export1(0, safe, password) }

func Export1(alg int64, safe, password string) (string, error) {
	return exportKeys(alg, safe, password, ImportPrefix, keys("acc"), ErrNoAcc)
}

func ExportBack(addr, safe, password string) (string, error) {
	if _, err := account(addr); err != nil {
		return "", err
	}
	var backs []*Key
	for _, k := range keys("back") {
		if k.Owner == addr {
			backs = append(backs, k)
		}
	}
	return exportKeys(0, safe, password, BackPrefix, backs, ErrNoBackupAcc)
}

// toFile writes text to <dir>/<its SHA-256 hex>.with and gives the hex.
func toFile(text string, err error) (string, error) {
	if err != nil {
		return "", err
	}
	h := hex.EncodeToString(sum([]byte(text)))
	if os.WriteFile(filepath.Join(dir, h+".with"), []byte(text), 0600) != nil {
		return "", ErrExportFail
	}
	return h, nil
}

func ExportFile(safe, password string) (string, error) { return toFile(Export(safe, password)) }

func ExportFile1(alg int64, safe, password string) (string, error) {
	return toFile(Export1(alg, safe, password))
}

func ExportBackFile(addr, safe, password string) (string, error) {
	return toFile(ExportBack(addr, safe, password))
}

func ExportReseterFile(safe, password string) (string, error) {
	r, err := resetKey()
	if err != nil {
		return "", err
	}
	return toFile(exportKeys(0, safe, password, ImportPrefix, []*Key{r}, ErrNilResetAcc))
}

// importKeys reads export data of prefix under password and adds its keys as role (accounts, or
// backups keeping their owner), sealed under safe; held ones fail unless force replaces them.
// It gives the first address.
func importKeys(alg int64, safe, password, data, prefix, role string, force bool) (string, error) {
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	key, err := cipherKey(alg, password)
	if err != nil {
		return "", err
	}
	if !strings.HasPrefix(data, prefix) {
		return "", ErrInvalidAccData
	}
	raw, err := base64.URLEncoding.DecodeString(data[len(prefix):])
	if err != nil {
		return "", ErrInvalidAccData
	}
	b, err := unseal(key, raw)
	if err != nil {
		return "", ErrInvalidAccPass
	}
	var list []entry
	if json.Unmarshal(b, &list) != nil || len(list) == 0 {
		return "", ErrInvalidAccData
	}
	privs, addrs := make([][]byte, len(list)), make([]string, len(list))
	for i, e := range list {
		p, err := hex.DecodeString(e.Pk)
		if err != nil {
			return "", ErrInvalidAccData
		}
		pub, err := pubOf(e.Alg, p)
		if err != nil {
			return "", ErrInvalidAccData
		}
		privs[i], addrs[i] = p, addrOf(pub)
		if find(addrs[i], role) != nil && !force {
			if role == "back" {
				return "", ErrExistBackAcc
			}
			return "", ErrExistAcc
		}
	}
	var first string
	for i, e := range list {
		drop(func(k *Key) bool { return k.Addr == addrs[i] && k.Role == role })
		owner := ""
		if role == "back" {
			owner = e.Owner
		}
		k, err := addKey(e.Alg, privs[i], role, owner, safe)
		if err != nil {
			return "", err
		}
		if i == 0 {
			first = k.Addr
		}
	}
	if role == "acc" && find(w.Default, "acc") == nil {
		w.Default = first
	}
	return first, save()
}

func Imports(safe, password, data string) error { return Import1(0, safe, password, data) }

func Import1(alg int64, safe, password, data string) error {
	_, err := importKeys(alg, safe, password, data, ImportPrefix, "acc", false)
	return err
}

func ForceImport(safe, password, data string) error { return ForceImport1(0, safe, password, data) }

func ForceImport1(alg int64, safe, password, data string) error {
	_, err := importKeys(alg, safe, password, data, ImportPrefix, "acc", true)
	return err
}

func ImportBack(safe, password, data string) (string, error) {
	return importKeys(0, safe, password, data, BackPrefix, "back", false)
}

func ImportFile(p, safe, password string) (string, error) { return ImportFile1(0, p, safe, password) }

func ImportFile1(alg int64, p, safe, password string) (string, error) {
	return importFileAs(alg, p, safe, password, ImportPrefix, "acc", false)
}

func ForceImportFile(p, safe, password string) (string, error) {
	return ForceImportFile1(0, p, safe, password)
}

func ForceImportFile1(alg int64, p, safe, password string) (string, error) {
	return importFileAs(alg, p, safe, password, ImportPrefix, "acc", true)
}

func ImportBackFile(p, safe, password string) (string, error) {
	return importFileAs(0, p, safe, password, BackPrefix, "back", false)
}

// importFileAs imports the export data in file p.
func importFileAs(alg int64, p, safe, password, prefix, role string, force bool) (string, error) {
	if err := need(); err != nil {
		return "", err
	}
	b, err := os.ReadFile(resolve(p))
	if err != nil {
		return "", ErrFilePath
	}
	return importKeys(alg, safe, password, string(b), prefix, role, force)
}
