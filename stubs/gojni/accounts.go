// Stand-in for libgojni.so's JNI face of section C: accounts, safe password, signing, hashes and files.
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

//export Java_mobile_Mobile_count
func Java_mobile_Mobile_count(env *C.JNIEnv, _ C.jclass) C.jlong { return C.jlong(mobile.Count()) }

//export Java_mobile_Mobile_validAccounts
func Java_mobile_Mobile_validAccounts(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.ValidAccounts())
}

//export Java_mobile_Mobile_hasAccount
func Java_mobile_Mobile_hasAccount(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jboolean {
	return jbool(mobile.HasAccount(gs(env, a)))
}

//export Java_mobile_Mobile_defaultPubKey
func Java_mobile_Mobile_defaultPubKey(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.DefaultPubKey())
}

//export Java_mobile_Mobile_pubKey
func Java_mobile_Mobile_pubKey(env *C.JNIEnv, _ C.jclass, id C.jlong) C.jstring {
	return js(env, mobile.PubKey(int64(id)))
}

//export Java_mobile_Mobile_savePriv
func Java_mobile_Mobile_savePriv(env *C.JNIEnv, _ C.jclass, s C.jstring) C.jstring {
	return jstr(env)(mobile.SavePriv(gs(env, s)))
}

//export Java_mobile_Mobile_safeSavePriv
func Java_mobile_Mobile_safeSavePriv(env *C.JNIEnv, _ C.jclass, pk, safe C.jstring) C.jstring {
	return jstr(env)(mobile.SafeSavePriv(gs(env, pk), gs(env, safe)))
}

//export Java_mobile_Mobile_unlock
func Java_mobile_Mobile_unlock(env *C.JNIEnv, _ C.jclass, a, safe C.jstring) {
	fail(env, mobile.Unlock(gs(env, a), gs(env, safe)))
}

//export Java_mobile_Mobile_unlocked
func Java_mobile_Mobile_unlocked(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jboolean {
	return jbool(mobile.Unlocked(gs(env, a)))
}

//export Java_mobile_Mobile_hasSafe
func Java_mobile_Mobile_hasSafe(env *C.JNIEnv, _ C.jclass) C.jboolean { return jbool(mobile.HasSafe()) }

//export Java_mobile_Mobile_defaultSafe
func Java_mobile_Mobile_defaultSafe(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.DefaultSafe())
}

//export Java_mobile_Mobile_checkSafePwd
func Java_mobile_Mobile_checkSafePwd(env *C.JNIEnv, _ C.jclass, safe C.jstring) {
	fail(env, mobile.CheckSafePwd(gs(env, safe)))
}

//export Java_mobile_Mobile_validateSafePwd
func Java_mobile_Mobile_validateSafePwd(env *C.JNIEnv, _ C.jclass, safe C.jstring) C.jboolean {
	return jbool(mobile.ValidateSafePwd(gs(env, safe)))
}

//export Java_mobile_Mobile_oldSafeAddr
func Java_mobile_Mobile_oldSafeAddr(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.OldSafeAddr())
}

//export Java_mobile_Mobile_safeSign
func Java_mobile_Mobile_safeSign(env *C.JNIEnv, _ C.jclass, h, safe C.jstring, only C.jboolean) C.jstring {
	return jstr(env)(mobile.SafeSign(gs(env, h), gs(env, safe), only != 0))
}

//export Java_mobile_Mobile_safeSignByAddr1
func Java_mobile_Mobile_safeSignByAddr1(env *C.JNIEnv, _ C.jclass, a, h, safe C.jstring, only C.jboolean) C.jstring {
	return jstr(env)(mobile.SafeSignByAddr1(gs(env, a), gs(env, h), gs(env, safe), only != 0))
}

//export Java_mobile_Mobile_signAuth
func Java_mobile_Mobile_signAuth(env *C.JNIEnv, _ C.jclass, h C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SignAuth(gs(env, h), int64(typ)))
}

//export Java_mobile_Mobile_signAuth1
func Java_mobile_Mobile_signAuth1(env *C.JNIEnv, _ C.jclass, a, h C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SignAuth1(gs(env, a), gs(env, h), int64(typ)))
}

//export Java_mobile_Mobile_signAAuth
func Java_mobile_Mobile_signAAuth(env *C.JNIEnv, _ C.jclass, address C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SignAAuth(gs(env, address), int64(typ)))
}

//export Java_mobile_Mobile_signAAuth1
func Java_mobile_Mobile_signAAuth1(env *C.JNIEnv, _ C.jclass, a, address C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SignAAuth1(gs(env, a), gs(env, address), int64(typ)))
}

//export Java_mobile_Mobile_signATimeAuth
func Java_mobile_Mobile_signATimeAuth(env *C.JNIEnv, _ C.jclass, address C.jstring, typ, deadline C.jlong) C.jstring {
	return jstr(env)(mobile.SignATimeAuth(gs(env, address), int64(typ), int64(deadline)))
}

//export Java_mobile_Mobile_signATimeAuth1
func Java_mobile_Mobile_signATimeAuth1(env *C.JNIEnv, _ C.jclass, a, address C.jstring, typ, deadline C.jlong) C.jstring {
	return jstr(env)(mobile.SignATimeAuth1(gs(env, a), gs(env, address), int64(typ), int64(deadline)))
}

//export Java_mobile_Mobile_signSAuth
func Java_mobile_Mobile_signSAuth(env *C.JNIEnv, _ C.jclass, option C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SignSAuth(gs(env, option), int64(typ)))
}

//export Java_mobile_Mobile_signSAuth1
func Java_mobile_Mobile_signSAuth1(env *C.JNIEnv, _ C.jclass, a, option C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SignSAuth1(gs(env, a), gs(env, option), int64(typ)))
}

//export Java_mobile_Mobile_safeSignSAuth
func Java_mobile_Mobile_safeSignSAuth(env *C.JNIEnv, _ C.jclass, option, safe C.jstring, typ C.jlong) C.jstring {
	return jstr(env)(mobile.SafeSignSAuth(gs(env, option), gs(env, safe), int64(typ)))
}

//export Java_mobile_Mobile_hash1
func Java_mobile_Mobile_hash1(env *C.JNIEnv, _ C.jclass, a, args C.jstring) C.jstring {
	return jstr(env)(mobile.Hash1(gs(env, a), gs(env, args)))
}

//export Java_mobile_Mobile_fileHash
func Java_mobile_Mobile_fileHash(env *C.JNIEnv, _ C.jclass, p C.jstring) C.jstring {
	return jstr(env)(mobile.FileHash(gs(env, p)))
}

//export Java_mobile_Mobile_fileHash1
func Java_mobile_Mobile_fileHash1(env *C.JNIEnv, _ C.jclass, p C.jstring, alg C.jlong) C.jstring {
	return jstr(env)(mobile.FileHash1(gs(env, p), int64(alg)))
}

//export Java_mobile_Mobile_preFileSign
func Java_mobile_Mobile_preFileSign(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.PreFileSign())
}

//export Java_mobile_Mobile_fileSign
func Java_mobile_Mobile_fileSign(env *C.JNIEnv, _ C.jclass, p, h C.jstring) C.jstring {
	return jstr(env)(mobile.FileSign(gs(env, p), gs(env, h)))
}

//export Java_mobile_Mobile_fileMtime
func Java_mobile_Mobile_fileMtime(env *C.JNIEnv, _ C.jclass, p C.jstring) C.jlong {
	return C.jlong(mobile.FileMtime(gs(env, p)))
}

//export Java_mobile_Mobile_moveFile
func Java_mobile_Mobile_moveFile(env *C.JNIEnv, _ C.jclass, f, d C.jstring) C.jstring {
	return jstr(env)(mobile.MoveFile(gs(env, f), gs(env, d)))
}
