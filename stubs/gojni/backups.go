// Stand-in for libgojni.so's JNI face of section F: backups, reset and export/import.
package main

// #include <jni.h>
import "C"

import "withchain/stubs/mobile"

//export Java_mobile_Mobile_newBackAccount
func Java_mobile_Mobile_newBackAccount(env *C.JNIEnv, _ C.jclass) C.jstring {
	return jstr(env)(mobile.NewBackAccount())
}

//export Java_mobile_Mobile_safeNewBackAccount
func Java_mobile_Mobile_safeNewBackAccount(env *C.JNIEnv, _ C.jclass, s C.jstring) C.jstring {
	return jstr(env)(mobile.SafeNewBackAccount(gs(env, s)))
}

//export Java_mobile_Mobile_backupAccounts
func Java_mobile_Mobile_backupAccounts(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.BackupAccounts())
}

//export Java_mobile_Mobile_newResetAcc
func Java_mobile_Mobile_newResetAcc(env *C.JNIEnv, _ C.jclass) { fail(env, mobile.NewResetAcc()) }

//export Java_mobile_Mobile_resetAddr
func Java_mobile_Mobile_resetAddr(env *C.JNIEnv, _ C.jclass) C.jstring {
	return js(env, mobile.ResetAddr())
}

//export Java_mobile_Mobile_resetSign
func Java_mobile_Mobile_resetSign(env *C.JNIEnv, _ C.jclass) C.jstring {
	return jstr(env)(mobile.ResetSign())
}

//export Java_mobile_Mobile_useReseter
func Java_mobile_Mobile_useReseter(env *C.JNIEnv, _ C.jclass, s C.jstring) {
	fail(env, mobile.UseReseter(gs(env, s)))
}

//export Java_mobile_Mobile_resetAccM
func Java_mobile_Mobile_resetAccM(env *C.JNIEnv, _ C.jclass, s C.jstring) {
	fail(env, mobile.ResetAccM(gs(env, s)))
}

//export Java_mobile_Mobile_restoreBackAccouts
func Java_mobile_Mobile_restoreBackAccouts(env *C.JNIEnv, _ C.jclass, o, n C.jstring) {
	fail(env, mobile.RestoreBackAccouts(gs(env, o), gs(env, n)))
}

//export Java_mobile_Mobile_export
func Java_mobile_Mobile_export(env *C.JNIEnv, _ C.jclass, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.Export(gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_export1
func Java_mobile_Mobile_export1(env *C.JNIEnv, _ C.jclass, alg C.jlong, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.Export1(int64(alg), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_exportBack
func Java_mobile_Mobile_exportBack(env *C.JNIEnv, _ C.jclass, a, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ExportBack(gs(env, a), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_exportFile
func Java_mobile_Mobile_exportFile(env *C.JNIEnv, _ C.jclass, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ExportFile(gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_exportFile1
func Java_mobile_Mobile_exportFile1(env *C.JNIEnv, _ C.jclass, alg C.jlong, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ExportFile1(int64(alg), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_exportBackFile
func Java_mobile_Mobile_exportBackFile(env *C.JNIEnv, _ C.jclass, a, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ExportBackFile(gs(env, a), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_exportReseterFile
func Java_mobile_Mobile_exportReseterFile(env *C.JNIEnv, _ C.jclass, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ExportReseterFile(gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_imports
func Java_mobile_Mobile_imports(env *C.JNIEnv, _ C.jclass, s, p, d C.jstring) {
	fail(env, mobile.Imports(gs(env, s), gs(env, p), gs(env, d)))
}

//export Java_mobile_Mobile_import1
func Java_mobile_Mobile_import1(env *C.JNIEnv, _ C.jclass, alg C.jlong, s, p, d C.jstring) {
	fail(env, mobile.Import1(int64(alg), gs(env, s), gs(env, p), gs(env, d)))
}

//export Java_mobile_Mobile_forceImport
func Java_mobile_Mobile_forceImport(env *C.JNIEnv, _ C.jclass, s, p, d C.jstring) {
	fail(env, mobile.ForceImport(gs(env, s), gs(env, p), gs(env, d)))
}

//export Java_mobile_Mobile_forceImport1
func Java_mobile_Mobile_forceImport1(env *C.JNIEnv, _ C.jclass, alg C.jlong, s, p, d C.jstring) {
	fail(env, mobile.ForceImport1(int64(alg), gs(env, s), gs(env, p), gs(env, d)))
}

//export Java_mobile_Mobile_importBack
func Java_mobile_Mobile_importBack(env *C.JNIEnv, _ C.jclass, s, p, d C.jstring) C.jstring {
	return jstr(env)(mobile.ImportBack(gs(env, s), gs(env, p), gs(env, d)))
}

//export Java_mobile_Mobile_importFile
func Java_mobile_Mobile_importFile(env *C.JNIEnv, _ C.jclass, f, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ImportFile(gs(env, f), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_importFile1
func Java_mobile_Mobile_importFile1(env *C.JNIEnv, _ C.jclass, alg C.jlong, f, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ImportFile1(int64(alg), gs(env, f), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_forceImportFile
func Java_mobile_Mobile_forceImportFile(env *C.JNIEnv, _ C.jclass, f, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ForceImportFile(gs(env, f), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_forceImportFile1
func Java_mobile_Mobile_forceImportFile1(env *C.JNIEnv, _ C.jclass, alg C.jlong, f, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ForceImportFile1(int64(alg), gs(env, f), gs(env, s), gs(env, p)))
}

//export Java_mobile_Mobile_importBackFile
func Java_mobile_Mobile_importBackFile(env *C.JNIEnv, _ C.jclass, f, s, p C.jstring) C.jstring {
	return jstr(env)(mobile.ImportBackFile(gs(env, f), gs(env, s), gs(env, p)))
}
