// Stand-in for libgojni.so's JNI face of section D: gesture and fingerprint.
package main

// #include <jni.h>
import "C"

import "withchain/stubs/mobile"

//export Java_mobile_Mobile_setGesture
func Java_mobile_Mobile_setGesture(env *C.JNIEnv, _ C.jclass, safe, g C.jstring) {
	fail(env, mobile.SetGesture(gs(env, safe), gs(env, g)))
}

//export Java_mobile_Mobile_updateGesture
func Java_mobile_Mobile_updateGesture(env *C.JNIEnv, _ C.jclass, safe, g1, g2 C.jstring) {
	fail(env, mobile.UpdateGesture(gs(env, safe), gs(env, g1), gs(env, g2)))
}

//export Java_mobile_Mobile_resetGesture
func Java_mobile_Mobile_resetGesture(env *C.JNIEnv, _ C.jclass, safe, g2 C.jstring) {
	fail(env, mobile.ResetGesture(gs(env, safe), gs(env, g2)))
}

//export Java_mobile_Mobile_hasGesture
func Java_mobile_Mobile_hasGesture(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.HasGesture())
}

//export Java_mobile_Mobile_canGesture
func Java_mobile_Mobile_canGesture(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.CanGesture())
}

//export Java_mobile_Mobile_validGesture
func Java_mobile_Mobile_validGesture(env *C.JNIEnv, _ C.jclass, g C.jstring) C.jlong {
	return jlong(env)(mobile.ValidGesture(gs(env, g)))
}

//export Java_mobile_Mobile_signByGesture
func Java_mobile_Mobile_signByGesture(env *C.JNIEnv, _ C.jclass, h, g C.jstring, only C.jboolean) C.jstring {
	return jstr(env)(mobile.SignByGesture(gs(env, h), gs(env, g), only != 0))
}

//export Java_mobile_Mobile_setFingerprint
func Java_mobile_Mobile_setFingerprint(env *C.JNIEnv, _ C.jclass, safe C.jstring, on C.jboolean) {
	fail(env, mobile.SetFingerprint(gs(env, safe), on != 0))
}

//export Java_mobile_Mobile_hasFingerPrint
func Java_mobile_Mobile_hasFingerPrint(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.HasFingerPrint())
}

//export Java_mobile_Mobile_canFingerPrint
func Java_mobile_Mobile_canFingerPrint(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.CanFingerPrint())
}
