// Stand-in for libgojni.so's JNI face of section G: transactions, keys upload and upgrade demands.
package main

// #include <jni.h>
import "C"

import "withchain/stubs/mobile"

//export Java_mobile_Mobile_signEx
func Java_mobile_Mobile_signEx(env *C.JNIEnv, _ C.jclass, s C.jstring) C.jstring {
	return jstr(env)(mobile.SignEx(gs(env, s)))
}

//export Java_mobile_Mobile_signPostEx
func Java_mobile_Mobile_signPostEx(env *C.JNIEnv, _ C.jclass, s C.jstring) {
	fail(env, mobile.SignPostEx(gs(env, s)))
}

//export Java_mobile_Mobile_safeSignEx
func Java_mobile_Mobile_safeSignEx(env *C.JNIEnv, _ C.jclass, s, safe C.jstring, only C.jboolean) C.jstring {
	return jstr(env)(mobile.SafeSignEx(gs(env, s), gs(env, safe), only != 0))
}

//export Java_mobile_Mobile_safePostEx
func Java_mobile_Mobile_safePostEx(env *C.JNIEnv, _ C.jclass, s, safe C.jstring, only C.jboolean) {
	fail(env, mobile.SafePostEx(gs(env, s), gs(env, safe), only != 0))
}

//export Java_mobile_Mobile_uploadPriv
func Java_mobile_Mobile_uploadPriv(env *C.JNIEnv, _ C.jclass, src, permit, pub, safe C.jstring) {
	fail(env, mobile.UploadPriv(gs(env, src), gs(env, permit), gs(env, pub), gs(env, safe)))
}

//export Java_mobile_Mobile_up
func Java_mobile_Mobile_up(env *C.JNIEnv, _ C.jclass, a, pub, s1, s2 C.jstring) C.jstring {
	return jstr(env)(mobile.Up(gs(env, a), gs(env, pub), gs(env, s1), gs(env, s2)))
}

//export Java_mobile_Mobile_safeUp
func Java_mobile_Mobile_safeUp(env *C.JNIEnv, _ C.jclass, a, pub, s1, s2, safe C.jstring) C.jstring {
	return jstr(env)(mobile.SafeUp(gs(env, a), gs(env, pub), gs(env, s1), gs(env, s2), gs(env, safe)))
}
