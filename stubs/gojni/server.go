// Stand-in for libgojni.so's JNI face of section B: device, tokens and the server.
package main

// #include <jni.h>
import "C"

import "withchain/stubs/mobile"

//export Java_mobile_Mobile_setHost
func Java_mobile_Mobile_setHost(env *C.JNIEnv, _ C.jclass, h C.jstring) {
	fail(env, mobile.SetHost(gs(env, h)))
}

//export Java_mobile_Mobile_changeNetStatus
func Java_mobile_Mobile_changeNetStatus(env *C.JNIEnv, _ C.jclass, t C.jstring) C.jboolean {
	return jbool(mobile.ChangeNetStatus(gs(env, t)))
}

//export Java_mobile_Mobile_createAdrToken
func Java_mobile_Mobile_createAdrToken(env *C.JNIEnv, _ C.jclass) { fail(env, mobile.CreateAdrToken()) }

//export Java_mobile_Mobile_createUserToken
func Java_mobile_Mobile_createUserToken(env *C.JNIEnv, _ C.jclass) {
	fail(env, mobile.CreateUserToken())
}

//export Java_mobile_Mobile_createToken
func Java_mobile_Mobile_createToken(env *C.JNIEnv, _ C.jclass) { fail(env, mobile.CreateToken()) }

//export Java_mobile_Mobile_token
func Java_mobile_Mobile_token(env *C.JNIEnv, _ C.jclass) C.jstring { return js(env, mobile.Token()) }

//export Java_mobile_Mobile_addrToken
func Java_mobile_Mobile_addrToken(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return js(env, mobile.AddrToken(gs(env, a)))
}

//export Java_mobile_Mobile_defaultDevice
func Java_mobile_Mobile_defaultDevice(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.DefaultDevice())
}

//export Java_mobile_Mobile_refreshInfo
func Java_mobile_Mobile_refreshInfo(env *C.JNIEnv, _ C.jclass) C.jlong {
	return C.jlong(mobile.RefreshInfo())
}

//export Java_mobile_Mobile_status
func Java_mobile_Mobile_status(env *C.JNIEnv, _ C.jclass) C.jlong { return C.jlong(mobile.Status()) }

//export Java_mobile_Mobile_uid
func Java_mobile_Mobile_uid(env *C.JNIEnv, _ C.jclass) C.jlong { return C.jlong(mobile.Uid()) }

//export Java_mobile_Mobile_aid
func Java_mobile_Mobile_aid(env *C.JNIEnv, _ C.jclass) C.jlong { return C.jlong(mobile.Aid()) }

//export Java_mobile_Mobile_idVerified
func Java_mobile_Mobile_idVerified(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.IdVerified())
}

//export Java_mobile_Mobile_mobileVerified
func Java_mobile_Mobile_mobileVerified(env *C.JNIEnv, _ C.jclass) C.jboolean {
	return jbool(mobile.MobileVerified())
}

//export Java_mobile_Mobile_devices
func Java_mobile_Mobile_devices(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.Devices())
}

//export Java_mobile_Mobile_synced
func Java_mobile_Mobile_synced(env *C.JNIEnv, _ C.jclass) C.jboolean { return jbool(mobile.Synced()) }

//export Java_mobile_Mobile_close
func Java_mobile_Mobile_close(env *C.JNIEnv, _ C.jclass) C.jboolean { return jbool(mobile.Close()) }

//export Java_mobile_Mobile_active
func Java_mobile_Mobile_active(env *C.JNIEnv, _ C.jclass, a, s C.jstring) {
	fail(env, mobile.Active(gs(env, a), gs(env, s)))
}

//export Java_mobile_Mobile_actived
func Java_mobile_Mobile_actived(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jboolean {
	return jbool(mobile.Actived(gs(env, a)))
}
