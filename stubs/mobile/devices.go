// Stand-in for the native wallet library: section E, devices, safe bindings and miners.
package mobile

type deviceState struct{}
