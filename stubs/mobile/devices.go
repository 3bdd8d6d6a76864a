// Stand-in for the native wallet library: section E, devices, safe bindings and miners.
package mobile

import (
	"encoding/hex"
	"encoding/json"
	"strings"
)

// deviceState holds the miners that the server gave as active.
type deviceState struct {
	Miners []string
}

// device gives the phone's device key, nil when there is none.
func device() *Key {
	if d := keys("device"); len(d) > 0 {
		return d[0]
	}
	return nil
}

func keyHash(k *Key) string {
	pub, _ := hex.DecodeString(k.Pub)
	return hex.EncodeToString(sum(pub))
}

func NewDeviceSign(addr string) (string, error) {
	if _, err := account(addr); err != nil {
		return "", err
	}
	d := device()
	if d == nil {
		var err error
		if d, err = addKey(0, nil, "device", addr, ""); err != nil {
			return "", err
		}
	}
	return signText(d, "", addr)
}

func DeviceAddr() string {
	if d := device(); d != nil {
		return d.Addr
	}
	return ""
}

func DeviceHash() string {
	if d := device(); d != nil {
		return keyHash(d)
	}
	return ""
}

func HasBound() bool { return device() != nil }

func NewSafeSign(safe string) (string, error) {
	s, err := safeAddr(safe)
	if err != nil {
		return "", err
	}
	def, err := defaultKey()
	if err != nil {
		return "", err
	}
	out, err := signText(s, safe, def.Addr)
	if err != nil {
		return "", err
	}
	s.Bound = def.Addr
	return out, save()
}

// boundTo gives the address of the first key of role that is bound, owned by account id when
// id isn't 0 (safe keys are bound to an account, a device key by its owner).
func boundTo(id int64, role string) string {
	for _, k := range keys(role) {
		acc := k.Bound
		if role == "device" {
			acc = k.Owner
		}
		a := find(acc, "acc")
		if k.Bound != "" && (id == 0 || a != nil && a.ID == id) {
			return k.Addr
		}
	}
	return ""
}

func Safe1(id int64) string { return boundTo(id, "safe") }

func Device1(id int64) string { return boundTo(id, "device") }

func SafeSignDevice(safeKey string) (string, error) {
	s, err := safeAddr(safeKey)
	if err != nil {
		return "", err
	}
	d := device()
	if d == nil {
		return "", ErrInvalidDevice
	}
	out, err := signText(s, safeKey, d.Addr)
	if err != nil {
		return "", err
	}
	d.Bound = s.Addr
	return out, save()
}

func BoundDevice() bool {
	d := device()
	return d != nil && d.Bound != ""
}

func NewSafeDeviceSign(safe string) (string, error) {
	if _, err := safeAddr(safe); err != nil {
		return "", err
	}
	owner := w.Default
	if d := device(); d != nil {
		owner = d.Owner
		drop(func(o *Key) bool { return o == d })
	}
	if _, err := addKey(0, nil, "device", owner, ""); err != nil {
		return "", err
	}
	return SafeSignDevice(safe)
}

func SafeUnbindDevice(safeKey string) (string, error) {
	return unbind(device(), safeKey)
}

func SafeUnbindDevice1(a, safe string) (string, error) {
	var d *Key
	if w != nil {
		for _, k := range w.Keys {
			if (k.Role == "device" || k.Role == "miner-device") && (k.Addr == a || keyHash(k) == a) {
				d = k
			}
		}
	}
	return unbind(d, safe)
}

// unbind has the safe address sign "unbind:<d's address>" and removes d.
func unbind(d *Key, safe string) (string, error) {
	s, err := safeAddr(safe)
	if err != nil {
		return "", err
	}
	if d == nil {
		return "", ErrInvalidDevice
	}
	out, err := signText(s, safe, "unbind:"+d.Addr)
	if err != nil {
		return "", err
	}
	drop(func(o *Key) bool { return o == d })
	return out, save()
}

// minerKey gives the key of role owned by miner addr, nil when there is none.
func minerKey(addr, role string) *Key {
	for _, k := range keys(role) {
		if k.Owner == addr {
			return k
		}
	}
	return nil
}

// newMinerKey checks safe and replaces miner addr's key of role with a new one, sealed when seal.
func newMinerKey(addr, safe, role string, sealed bool) (string, error) {
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	if !validAddr(addr) {
		return "", ErrInvalidAccAddr
	}
	if k := minerKey(addr, role); k != nil {
		drop(func(o *Key) bool { return o == k })
	}
	s := ""
	if sealed {
		s = safe
	}
	k, err := addKey(0, nil, role, addr, s)
	if err != nil {
		return "", err
	}
	return k.Addr, nil
}

func NewMinerDeviceAddr(addr, safe string) (string, error) {
	return newMinerKey(addr, safe, "miner-device", false)
}

func NewMinerSafeAddr(addr, safe string) (string, error) {
	return newMinerKey(addr, safe, "miner-safe", true)
}

func MinerDevice(addr string) string {
	if k := minerKey(addr, "miner-device"); k != nil {
		return k.Addr
	}
	return ""
}

func MinerSafeAddr(addr string) string {
	if k := minerKey(addr, "miner-safe"); k != nil {
		return k.Addr
	}
	return ""
}

func NewMinerDeviceHash(addr string) string {
	if k := minerKey(addr, "miner-device"); k != nil {
		return keyHash(k)
	}
	return ""
}

// minerDev and minerSafe give miner addr's device key and safe key, with their errors.
func minerDev(addr string) (*Key, error) {
	if err := need(); err != nil {
		return nil, err
	}
	if k := minerKey(addr, "miner-device"); k != nil {
		return k, nil
	}
	return nil, ErrInvalidDevice
}

func minerSafe(addr, safe string) (*Key, error) {
	if err := checkSafe(safe); err != nil {
		return nil, err
	}
	if k := minerKey(addr, "miner-safe"); k != nil {
		return k, nil
	}
	return nil, ErrNilSafeAcc
}

func NewMinerDeviceSign(addr, safe string) (string, error) {
	if err := checkSafe(safe); err != nil {
		return "", err
	}
	k, err := minerDev(addr)
	if err != nil {
		return "", err
	}
	return signText(k, "", addr)
}

func NewMinerSafeSign(addr, safe string) (string, error) {
	k, err := minerSafe(addr, safe)
	if err != nil {
		return "", err
	}
	return signText(k, safe, addr)
}

func NewMinerSafeDeviceSign(addr, safe string) (string, error) {
	k, err := minerSafe(addr, safe)
	if err != nil {
		return "", err
	}
	d, err := minerDev(addr)
	if err != nil {
		return "", err
	}
	return signText(k, safe, d.Addr)
}

// SyncMiner asks the server about each held miner of addrs (a JSON array or a comma list),
// marks the active ones and returns how many are.
func SyncMiner(addrs string) int64 {
	var list []string
	if json.Unmarshal([]byte(addrs), &list) != nil {
		list = strings.Split(addrs, ",")
	}
	n := int64(0)
	for _, a := range list {
		a = strings.TrimSpace(a)
		if minerKey(a, "miner-device") == nil && minerKey(a, "miner-safe") == nil {
			continue
		}
		var r struct{ Active bool }
		if post("/account", map[string]string{"addr": a}, &r) != nil {
			continue
		}
		var marked []string
		for _, m := range w.Devices.Miners {
			if m != a {
				marked = append(marked, m)
			}
		}
		if r.Active {
			n++
			marked = append(marked, a)
		}
		w.Devices.Miners = marked
	}
	if w != nil {
		save()
	}
	return n
}

func ValidMiners() string {
	list := []string{}
	if w != nil {
		list = append(list, w.Devices.Miners...)
	}
	b, _ := json.Marshal(list)
	return string(b)
}

func SignMiner(addr, hash string, only bool) (string, error) {
	k, err := minerDev(addr)
	if err != nil {
		return "", err
	}
	return signHash(k, "", hash, only)
}

func SafeSignMiner(addr, hash, safe string, only bool) (string, error) {
	k, err := minerSafe(addr, safe)
	if err != nil {
		return "", err
	}
	return signHash(k, safe, hash, only)
}

func SignMinerByGesture(addr, hash, g string, only bool) (string, error) {
	if err := gesture(g); err != nil {
		return "", err
	}
	return SignMiner(addr, hash, only)
}
