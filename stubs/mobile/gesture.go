// Stand-in for the native wallet library: section D, gesture and fingerprint.
package mobile

type gestureState struct{}
