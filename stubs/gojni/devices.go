// Stand-in for libgojni.so's JNI face of section E: devices, safe bindings and miners.
package main

// #include <jni.h>
import "C"

import "withchain/stubs/mobile"

//export Java_mobile_Mobile_newDeviceSign
func Java_mobile_Mobile_newDeviceSign(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return jstr(env)(mobile.NewDeviceSign(gs(env, a)))
}

//export Java_mobile_Mobile_deviceAddr
func Java_mobile_Mobile_deviceAddr(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.DeviceAddr())
}

//export Java_mobile_Mobile_deviceHash
func Java_mobile_Mobile_deviceHash(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.DeviceHash())
}

//export Java_mobile_Mobile_hasBound
func Java_mobile_Mobile_hasBound(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.HasBound())
}

//export Java_mobile_Mobile_newSafeSign
func Java_mobile_Mobile_newSafeSign(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return jstr(env)(mobile.NewSafeSign(gs(env, a)))
}

//export Java_mobile_Mobile_safe1
func Java_mobile_Mobile_safe1(env *C.JNIEnv, _ C.jclass, a C.jlong) C.jstring {
	return js(env, mobile.Safe1(int64(a)))
}

//export Java_mobile_Mobile_device1
func Java_mobile_Mobile_device1(env *C.JNIEnv, _ C.jclass, a C.jlong) C.jstring {
	return js(env, mobile.Device1(int64(a)))
}

//export Java_mobile_Mobile_safeSignDevice
func Java_mobile_Mobile_safeSignDevice(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return jstr(env)(mobile.SafeSignDevice(gs(env, a)))
}

//export Java_mobile_Mobile_boundDevice
func Java_mobile_Mobile_boundDevice(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.BoundDevice())
}

//export Java_mobile_Mobile_newSafeDeviceSign
func Java_mobile_Mobile_newSafeDeviceSign(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return jstr(env)(mobile.NewSafeDeviceSign(gs(env, a)))
}

//export Java_mobile_Mobile_safeUnbindDevice
func Java_mobile_Mobile_safeUnbindDevice(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return jstr(env)(mobile.SafeUnbindDevice(gs(env, a)))
}

//export Java_mobile_Mobile_safeUnbindDevice1
func Java_mobile_Mobile_safeUnbindDevice1(env *C.JNIEnv, _ C.jclass, a, b C.jstring) C.jstring {
	return jstr(env)(mobile.SafeUnbindDevice1(gs(env, a), gs(env, b)))
}

//export Java_mobile_Mobile_newMinerDeviceAddr
func Java_mobile_Mobile_newMinerDeviceAddr(env *C.JNIEnv, _ C.jclass, a, b C.jstring) C.jstring {
	return jstr(env)(mobile.NewMinerDeviceAddr(gs(env, a), gs(env, b)))
}

//export Java_mobile_Mobile_newMinerSafeAddr
func Java_mobile_Mobile_newMinerSafeAddr(env *C.JNIEnv, _ C.jclass, a, b C.jstring) C.jstring {
	return jstr(env)(mobile.NewMinerSafeAddr(gs(env, a), gs(env, b)))
}

//export Java_mobile_Mobile_minerDevice
func Java_mobile_Mobile_minerDevice(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return js(env, mobile.MinerDevice(gs(env, a)))
}

//export Java_mobile_Mobile_minerSafeAddr
func Java_mobile_Mobile_minerSafeAddr(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return js(env, mobile.MinerSafeAddr(gs(env, a)))
}

//export Java_mobile_Mobile_newMinerDeviceHash
func Java_mobile_Mobile_newMinerDeviceHash(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return js(env, mobile.NewMinerDeviceHash(gs(env, a)))
}

//export Java_mobile_Mobile_newMinerDeviceSign
func Java_mobile_Mobile_newMinerDeviceSign(env *C.JNIEnv, _ C.jclass, a, b C.jstring) C.jstring {
	return jstr(env)(mobile.NewMinerDeviceSign(gs(env, a), gs(env, b)))
}

//export Java_mobile_Mobile_newMinerSafeSign
func Java_mobile_Mobile_newMinerSafeSign(env *C.JNIEnv, _ C.jclass, a, b C.jstring) C.jstring {
	return jstr(env)(mobile.NewMinerSafeSign(gs(env, a), gs(env, b)))
}

//export Java_mobile_Mobile_newMinerSafeDeviceSign
func Java_mobile_Mobile_newMinerSafeDeviceSign(env *C.JNIEnv, _ C.jclass, a, b C.jstring) C.jstring {
	return jstr(env)(mobile.NewMinerSafeDeviceSign(gs(env, a), gs(env, b)))
}

//export Java_mobile_Mobile_syncMiner
func Java_mobile_Mobile_syncMiner(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jlong {
	return C.jlong(mobile.SyncMiner(gs(env, a)))
}

//export Java_mobile_Mobile_validMiners
func Java_mobile_Mobile_validMiners(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.ValidMiners())
}

//export Java_mobile_Mobile_signMiner
func Java_mobile_Mobile_signMiner(env *C.JNIEnv, _ C.jclass, a, b C.jstring, c C.jboolean) C.jstring {
	return jstr(env)(mobile.SignMiner(gs(env, a), gs(env, b), c != 0))
}

//export Java_mobile_Mobile_safeSignMiner
func Java_mobile_Mobile_safeSignMiner(env *C.JNIEnv, _ C.jclass, a, b, c C.jstring, d C.jboolean) C.jstring {
	return jstr(env)(mobile.SafeSignMiner(gs(env, a), gs(env, b), gs(env, c), d != 0))
}

//export Java_mobile_Mobile_signMinerByGesture
func Java_mobile_Mobile_signMinerByGesture(env *C.JNIEnv, _ C.jclass, a, b, c C.jstring, d C.jboolean) C.jstring {
	return jstr(env)(mobile.SignMinerByGesture(gs(env, a), gs(env, b), gs(env, c), d != 0))
}
