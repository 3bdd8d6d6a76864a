// Stand-in for the native wallet library: section D, gesture and fingerprint.
package mobile

import (
	"encoding/hex"
	"time"
)

// gestureTries is how many wrong gestures lock it, gestureLock for how long.
const (
	gestureTries = 5
	gestureLock  = 60 * time.Second
)

// gestureState is the gesture's hash, the wrong tries since the last right one, the Unix time
// until which it is locked, and whether the fingerprint is on.
type gestureState struct {
	Hash        string
	Fails       int64
	LockedUntil int64
	Finger      bool
}

// setG keeps g as a hash and resets the failures.
func setG(safe, g string) error {
	if err := checkSafe(safe); err != nil {
		return err
	}
	if StrLen(g) < 4 {
		return ErrInvalidGesture
	}
	w.Gesture.Hash, w.Gesture.Fails, w.Gesture.LockedUntil = gestureHash(g), 0, 0
	return save()
}

func gestureHash(g string) string { return hex.EncodeToString(sum([]byte(g))) }

func SetGesture(safe, g string) error { return setG(safe, g) }

func UpdateGesture(safe, g1, g2 string) error {
	if err := checkSafe(safe); err != nil {
		return err
	}
	if w.Gesture.Hash != gestureHash(g1) {
		return ErrInvalidOldGesture
	}
	return setG(safe, g2)
}

func ResetGesture(safe, g2 string) error { return setG(safe, g2) }

func HasGesture() bool { return w != nil && w.Gesture.Hash != "" }

func locked() bool { return time.Now().Unix() < w.Gesture.LockedUntil }

func CanGesture() bool { return HasGesture() && !locked() }

// ValidGesture checks g: the tries left, 5 when right; the fifth wrong one locks the gesture.
func ValidGesture(g string) (int64, error) {
	if !CanGesture() {
		return 0, ErrInvalidGesture
	}
	if w.Gesture.Hash == gestureHash(g) {
		w.Gesture.Fails = 0
		return gestureTries, save()
	}
	w.Gesture.Fails++
	left := gestureTries - w.Gesture.Fails
	if left == 0 {
		w.Gesture.Fails, w.Gesture.LockedUntil = 0, time.Now().Add(gestureLock).Unix()
	}
	return left, save()
}

// gesture fails with ErrInvalidGesture unless g is the right gesture, counting a wrong one.
func gesture(g string) error {
	left, err := ValidGesture(g)
	if err == nil && left != gestureTries {
		err = ErrInvalidGesture
	}
	return err
}

func SignByGesture(hash, g string, only bool) (string, error) {
	if err := gesture(g); err != nil {
		return "", err
	}
	return Sign(hash, only)
}

func SetFingerprint(safe string, on bool) error {
	if err := checkSafe(safe); err != nil {
		return err
	}
	w.Gesture.Finger = on
	return save()
}

func HasFingerPrint() bool { return w != nil && w.Gesture.Finger }

func CanFingerPrint() bool { return HasFingerPrint() && w.SafeHash != "" }
