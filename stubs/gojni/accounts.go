package main

// #include <jni.h>
import "C"

import "withchain/stubs/mobile"

//export Java_mobile_Mobile_newAcc
func Java_mobile_Mobile_newAcc(env *C.JNIEnv, _ C.jclass) { fail(env, mobile.NewAcc()) }

//export Java_mobile_Mobile_newAcc1
func Java_mobile_Mobile_newAcc1(env *C.JNIEnv, _ C.jclass, alg C.jlong) {
	fail(env, mobile.NewAcc1(int64(alg)))
}

//export Java_mobile_Mobile_defaultAccount
func Java_mobile_Mobile_defaultAccount(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.DefaultAccount())
}

//export Java_mobile_Mobile_newSafeAddr
func Java_mobile_Mobile_newSafeAddr(env *C.JNIEnv, _ C.jclass, safe C.jstring) C.jstring {
	return jstr(env)(mobile.NewSafeAddr(gs(env, safe)))
}

//export Java_mobile_Mobile_sign
func Java_mobile_Mobile_sign(env *C.JNIEnv, _ C.jclass, h C.jstring, only C.jboolean) C.jstring {
	return jstr(env)(mobile.Sign(gs(env, h), only != 0))
}

//export Java_mobile_Mobile_sign1
func Java_mobile_Mobile_sign1(env *C.JNIEnv, _ C.jclass, a, h C.jstring, only C.jboolean) C.jstring {
	return jstr(env)(mobile.Sign1(gs(env, a), gs(env, h), only != 0))
}

//export Java_mobile_Mobile_accounts
func Java_mobile_Mobile_accounts(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.Accounts())
}
