// Stand-in for the native library libgojni.so that gomobile builds: the JNI face of package
// mobile. It only turns JNI values into Go values and back, and throws a java.lang.Exception for
// an error. This file holds the helpers and section A's calls; each section has its own file.
package main

/*
#include <jni.h>
#include <stdlib.h>

static jsize strLength(JNIEnv *e, jstring s) { return (*e)->GetStringLength(e, s); }
static const jchar *strChars(JNIEnv *e, jstring s) { return (*e)->GetStringChars(e, s, NULL); }
static void strRelease(JNIEnv *e, jstring s, const jchar *c) { (*e)->ReleaseStringChars(e, s, c); }
static jstring strNew(JNIEnv *e, const jchar *c, jsize n) { return (*e)->NewString(e, c, n); }
static void throwMessage(JNIEnv *e, const char *m) {
	(*e)->ThrowNew(e, (*e)->FindClass(e, "java/lang/Exception"), m);
}
*/
import "C"

import (
	"unicode/utf16"
	"unsafe"

	"withchain/stubs/mobile"
)

func main() {}

// gs reads a Java string; null gives "".
func gs(env *C.JNIEnv, s C.jstring) string {
	if s == 0 {
		return ""
	}
	n := C.strLength(env, s)
	c := C.strChars(env, s)
	defer C.strRelease(env, s, c)
	return string(utf16.Decode(unsafe.Slice((*uint16)(unsafe.Pointer(c)), int(n))))
}

// js makes a Java string.
func js(env *C.JNIEnv, s string) C.jstring {
	u := append(utf16.Encode([]rune(s)), 0)
	return C.strNew(env, (*C.jchar)(unsafe.Pointer(&u[0])), C.jsize(len(u)-1))
}

// fail throws err as a java.lang.Exception and tells whether it did.
func fail(env *C.JNIEnv, err error) bool {
	if err != nil {
		m := C.CString(err.Error())
		C.throwMessage(env, m)
		C.free(unsafe.Pointer(m))
	}
	return err != nil
}

func jstr(env *C.JNIEnv) func(string, error) C.jstring {
	return func(s string, err error) C.jstring {
		if fail(env, err) {
			return 0
		}
		return js(env, s)
	}
}

func jlong(env *C.JNIEnv) func(int64, error) C.jlong {
	return func(n int64, err error) C.jlong {
		if fail(env, err) {
			return 0
		}
		return C.jlong(n)
	}
}

func jbool(b bool) C.jboolean {
	if b {
		return C.JNI_TRUE
	}
	return C.JNI_FALSE
}

//export Java_mobile_Mobile__1init
func Java_mobile_Mobile__1init(env *C.JNIEnv, _ C.jclass) {}

//export Java_mobile_Mobile_hash
func Java_mobile_Mobile_hash(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jstring {
	return jstr(env)(mobile.Hash(gs(env, a)))
}

//export Java_mobile_Mobile_strLen
func Java_mobile_Mobile_strLen(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jlong {
	return C.jlong(mobile.StrLen(gs(env, a)))
}

//export Java_mobile_Mobile_enoughSafeKey
func Java_mobile_Mobile_enoughSafeKey(env *C.JNIEnv, _ C.jclass, a C.jstring) C.jboolean {
	return jbool(mobile.EnoughSafeKey(gs(env, a)))
}

//export Java_mobile_Mobile_version
func Java_mobile_Mobile_version(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.Version())
}

//export Java_mobile_Mobile_name
func Java_mobile_Mobile_name(env *C.JNIEnv, _ C.jclass) C.jstring { return js(env, mobile.Name()) }

//export Java_mobile_Mobile_icon
func Java_mobile_Mobile_icon(env *C.JNIEnv, _ C.jclass) C.jstring { return js(env, mobile.Icon()) }

//export Java_mobile_Mobile_test
func Java_mobile_Mobile_test(env *C.JNIEnv, _ C.jclass) { fail(env, mobile.Test()) }

//export Java_mobile_Mobile_newToken
func Java_mobile_Mobile_newToken(env *C.JNIEnv, _ C.jclass, d, p, b, m, u, r, sw, sh, host, key C.jstring) {
	fail(env, mobile.NewToken(gs(env, d), gs(env, p), gs(env, b), gs(env, m), gs(env, u), gs(env, r),
		gs(env, sw), gs(env, sh), gs(env, host), gs(env, key)))
}

//export Java_mobile_Mobile_mount
func Java_mobile_Mobile_mount(env *C.JNIEnv, _ C.jclass, d, p, b, m, u, r, sw, sh C.jstring) {
	fail(env, mobile.Mount(gs(env, d), gs(env, p), gs(env, b), gs(env, m), gs(env, u), gs(env, r),
		gs(env, sw), gs(env, sh)))
}
