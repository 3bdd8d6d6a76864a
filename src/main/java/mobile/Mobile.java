/*
 * Declares the static native entry points of the mobile package, which are called through the
 * go.Seq bridge. The Java side holds no mutable state, so every account, key, device and signing
 * operation runs behind a native call. Loading the class first makes Seq initialize and then runs
 * _init. The other classes in the package call touch from their own static blocks, so this happens
 * before any of their native methods run. Calls declared with throws Exception report failure with
 * a checked exception. The boolean and long queries have no such path and carry their answer only
 * in the return value.
 */
package mobile;

import go.Seq;

public abstract class Mobile {
  /**
   * The private constructor together with the abstract modifier keeps the class from being
   * instantiated or usefully subclassed, so it is used only through its static members.
   */
  private Mobile() {} // uninstantiable
  /**
   * Runs once from the static initializer, after Seq.touch, so the bridge class is initialized
   * before this native call; it is private, so no other Java code can call it.
   */
  private static native void _init();
  static { Seq.touch(); _init(); }
  /**
   * Empty on purpose: calling any static method initializes the class, so PrivDemand, PrivFeedback
   * and Transaction call this to make the static initializer above run before they use native
   * code.
   */
  public static void touch() {}
  
  /**
   * These three fields are compile-time constants, so javac copies their values into each class
   * that uses them; changing one here means those callers must be recompiled too.
   */
  public static final long IdChain = 1;
  /**
   * The two prefixes differ in only one character, so code comparing against them should use these
   * fields rather than repeat the literals.
   */
  public static final String ImportPrefix = "with://i?p=";
  public static final String BackPrefix = "with://b?p=";

  /**
   * The plain getters from here through uid declare no exception, so a caller cannot learn of a
   * failed lookup from an exception and must judge the returned value itself.
   */
  public static native long aid();
  public static native long count();
  public static native String accounts();
  public static native String name();
  /**
   * backupAccounts, validAccounts, devices and validMiners each return a single String rather than
   * a Java collection; any structure inside it is built on the native side.
   */
  public static native String backupAccounts();
  public static native String validAccounts();
  public static native String devices();
  public static native String deviceAddr();
  public static native String deviceHash();
  public static native String validMiners();
  public static native String defaultAccount();
  public static native String defaultSafe();
  public static native String defaultDevice();
  public static native String defaultPubKey();
  /**
   * pubKey, device1 and safe1 take a long id, whereas the default getters above take no argument
   * at all.
   */
  public static native String pubKey(long id);
  public static native String icon();
  public static native String device1(long id);
  public static native String safe1(long id);
  /**
   * First of the calls that declare throws Exception; every call like this must be wrapped in
   * try/catch, or the calling method must declare the exception itself.
   */
  public static native String newMinerDeviceAddr(String addr, String safe) throws Exception;
  /**
   * minerDevice and minerSafeAddr take only an addr and declare no exception, unlike
   * newMinerDeviceAddr just above.
   */
  public static native String minerDevice(String addr);
  public static native String minerSafeAddr(String addr);
  public static native long uid();
  /**
   * newAcc takes no argument, and newAcc1 is the variant with an explicit long algorithm. The same
   * trailing 1 marks a variant with one extra argument, either an algorithm or an addr, in
   * import1, export1, fileHash1, sign1, hash1 and the Auth calls.
   */
  public static native void newAcc() throws Exception;
  public static native void newAcc1(long algorithm) throws Exception;
  public static native void newResetAcc() throws Exception;
  /**
   * newBackAccount and safeNewBackAccount return a String, while newAcc, newAcc1 and newResetAcc
   * return nothing.
   */
  public static native String newBackAccount() throws Exception;
  public static native String oldSafeAddr();
  public static native String resetAddr();
  public static native String resetSign() throws Exception;
  /**
   * The name is used as it stands. It takes the old safe first and the new safe second, both as
   * strings, so swapping them still compiles.
   */
  public static native void restoreBackAccouts(String oldSafe, String newSafe) throws Exception;
  public static native String safeNewBackAccount(String safeKey) throws Exception;
  public static native String newSafeAddr(String safe) throws Exception;
  public static native String newSafeSign(String safe) throws Exception;
  public static native String safeSavePriv(String pk, String safe) throws Exception;
  public static native String newSafeDeviceSign(String safe) throws Exception;
  public static native String newMinerSafeAddr(String addr, String safe) throws Exception;
  public static native String newMinerSafeSign(String addr, String safe) throws Exception;
  public static native String newMinerSafeDeviceSign(String addr, String safe) throws Exception;
  /**
   * newMinerDeviceHash is the only newMiner call here that declares no exception.
   */
  public static native String newMinerDeviceHash(String addr);
  public static native String newMinerDeviceSign(String addr, String safe) throws Exception;
  /**
   * All ten parameters are strings, including the pixel ratio and screen sizes, so the compiler
   * cannot catch arguments passed in the wrong order; the first eight match mount's parameter list
   * in the same order.
   */
  public static native void newToken(String dir, String platform, String brand, String model, String uuid, String pixelRatio, String screenWidth, String screenHeight, String host, String key) throws Exception;
  public static native void createToken() throws Exception;
  public static native void createAdrToken() throws Exception;
  public static native void createUserToken() throws Exception;
  public static native String token();
  public static native String newDeviceSign(String addr) throws Exception;
  public static native String safeSignDevice(String safeKey) throws Exception;
  public static native String addrToken(String addr);
  /**
   * fileMtime returns a long and declares no exception, unlike fileHash and fileHash1 just below,
   * which throw on failure.
   */
  public static native long fileMtime(String path);
  public static native String fileHash(String p) throws Exception;
  public static native String fileHash1(String p, long algorithm) throws Exception;
  public static native String safeUp(String addresses, String pub, String sign1, String sign2, String safe) throws Exception;
  /**
   * The trailing boolean only recurs across sign, sign1, safeSign, safeSignEx, signMiner,
   * signByGesture and related calls; what it changes is decided in native code and cannot be seen
   * from this class.
   */
  public static native String sign(String hash, boolean only) throws Exception;
  public static native String sign1(String addr, String hash, boolean only) throws Exception;
  public static native String fileSign(String p, String h) throws Exception;
  /**
   * signEx returns a String, while signPostEx takes the same src and returns nothing, the same
   * split as safeSignEx and safePostEx.
   */
  public static native String signEx(String src) throws Exception;
  public static native void signPostEx(String src) throws Exception;
  public static native String safeSign(String hash, String safe, boolean only) throws Exception;
  public static native String safeSignByAddr1(String addr, String hash, String safe, boolean only) throws Exception;
  public static native String safeSignEx(String src, String safe, boolean only) throws Exception;
  public static native void safePostEx(String src, String safe, boolean only) throws Exception;
  public static native String safeSignMiner(String addr, String hash, String safe, boolean only) throws Exception;
  public static native String signByGesture(String hash, String g, boolean only) throws Exception;
  public static native String signMiner(String addr, String hash, boolean only) throws Exception;
  public static native String signMinerByGesture(String addr, String hash, String g, boolean only) throws Exception;
  public static native String preFileSign();
  public static native void checkSafePwd(String safe) throws Exception;
  public static native long strLen(String str);
  /**
   * The Auth family passes typ as a long. The 1-suffixed forms add a leading addr, and the ATime
   * forms add a long deadline after typ.
   */
  public static native String signAuth(String hash, long typ) throws Exception;
  public static native String signAuth1(String addr, String hash, long typ) throws Exception;
  public static native String signAAuth(String address, long typ) throws Exception;
  public static native String signAAuth1(String addr, String address, long typ) throws Exception;
  public static native String signSAuth(String option, long typ) throws Exception;
  public static native String signSAuth1(String addr, String option, long typ) throws Exception;
  public static native String signATimeAuth(String address, long typ, long deadline) throws Exception;
  public static native String signATimeAuth1(String addr, String address, long typ, long deadline) throws Exception;
  /**
   * hash takes one data string and hash1 adds an addr first; both declare throws Exception.
   */
  public static native String hash(String data) throws Exception;
  public static native String hash1(String addr, String args) throws Exception;
  public static native String safeSignSAuth(String option, String safe, long typ) throws Exception;
  public static native String safeUnbindDevice(String safeKey) throws Exception;
  public static native String safeUnbindDevice1(String a, String safe) throws Exception;
  /**
   * savePriv takes a single src, while safeSavePriv takes pk and safe.
   */
  public static native String savePriv(String src) throws Exception;
  public static native void updateGesture(String safe, String g1, String g2) throws Exception;
  /**
   * The boolean queries from here through canGesture declare no exception, so a failure on the
   * native side cannot reach the caller as an exception.
   */
  public static native boolean hasSafe();
  public static native boolean actived(String addr);
  public static native boolean enoughSafeKey(String safe);
  public static native boolean hasAccount(String addr);
  public static native boolean unlocked(String addr);
  public static native boolean boundDevice();
  public static native boolean hasBound();
  public static native boolean idVerified();
  public static native boolean hasFingerPrint();
  public static native boolean canFingerPrint();
  public static native boolean hasGesture();
  public static native boolean canGesture();
  /**
   * validGesture both returns a long and declares throws Exception, so a caller has to handle the
   * numeric result as well as a possible exception.
   */
  public static native long validGesture(String g) throws Exception;
  /**
   * unlock and active both take adr and then safe, in that order.
   */
  public static native void unlock(String adr, String safe) throws Exception;
  public static native void uploadPriv(String src, String permit, String pub, String safe) throws Exception;
  public static native String up(String addresses, String pub, String sign1, String sign2) throws Exception;
  public static native boolean mobileVerified();
  public static native boolean validateSafePwd(String safe);
  /**
   * setHost declares throws Exception, so a failure comes back as an exception rather than a
   * return value.
   */
  public static native void setHost(String host) throws Exception;
  public static native String version();
  /**
   * close reports its outcome as a boolean and declares no exception.
   */
  public static native boolean close();
  public static native void active(String adr, String safe) throws Exception;
  public static native String moveFile(String f, String dir) throws Exception;
  /**
   * imports, import1, forceImport and forceImport1 take the data as a string and return nothing,
   * while the File variants below take a path p and return a String.
   */
  public static native void imports(String safe, String password, String data) throws Exception;
  public static native void import1(long algorithm, String safe, String password, String data) throws Exception;
  public static native void forceImport(String safe, String password, String data) throws Exception;
  public static native void forceImport1(long algorithm, String safe, String password, String data) throws Exception;
  public static native String importBack(String safe, String password, String data) throws Exception;
  public static native String importBackFile(String p, String safe, String password) throws Exception;
  public static native String forceImportFile(String p, String safe, String password) throws Exception;
  public static native String forceImportFile1(long algorithm, String p, String safe, String password) throws Exception;
  public static native String importFile(String p, String safe, String password) throws Exception;
  public static native String importFile1(long algorithm, String p, String safe, String password) throws Exception;
  /**
   * Every export call takes safe and password as strings and returns a String; the Back variants
   * put an addr first and the 1 variants an algorithm.
   */
  public static native String export(String safe, String password) throws Exception;
  public static native String exportBack(String addr, String safe, String password) throws Exception;
  public static native String exportReseterFile(String safe, String password) throws Exception;
  public static native void resetAccM(String safe) throws Exception;
  public static native void useReseter(String safe) throws Exception;
  public static native String exportBackFile(String addr, String safe, String password) throws Exception;
  public static native String export1(long algorithm, String safe, String password) throws Exception;
  public static native String exportFile(String safe, String password) throws Exception;
  public static native String exportFile1(long algorithm, String safe, String password) throws Exception;
  /**
   * Takes no argument and declares throws Exception.
   */
  public static native void test() throws Exception;
  /**
   * changeNetStatus takes typ as a string and answers with a boolean. status, refreshInfo and
   * syncMiner return longs, synced returns a boolean, and none of them declares an exception.
   */
  public static native boolean changeNetStatus(String typ);
  public static native long status();
  public static native boolean synced();
  public static native long refreshInfo();
  /**
   * All addresses go in the single string argument addrs.
   */
  public static native long syncMiner(String addrs);
  /**
   * From here on, each get/set pair works on one native value. getErrImportFail and
   * setErrImportFail use String, while every other pair uses Exception.
   */
  public static native String getErrImportFail();
  public static native void setErrImportFail(String v);
  public static native Exception getErrAuthType();
  public static native void setErrAuthType(Exception v);
  public static native Exception getErrBindDeviceFail();
  public static native void setErrBindDeviceFail(Exception v);
  public static native Exception getErrCacheFail();
  public static native void setErrCacheFail(Exception v);
  public static native Exception getErrCreateDirFail();
  public static native void setErrCreateDirFail(Exception v);
  public static native Exception getErrDir();
  public static native void setErrDir(Exception v);
  public static native Exception getErrDirCantWrite();
  public static native void setErrDirCantWrite(Exception v);
  public static native Exception getErrDirPath();
  public static native void setErrDirPath(Exception v);
  public static native Exception getErrExistAcc();
  public static native void setErrExistAcc(Exception v);
  public static native Exception getErrExistBackAcc();
  public static native void setErrExistBackAcc(Exception v);
  public static native Exception getErrExistDeviceAcc();
  public static native void setErrExistDeviceAcc(Exception v);
  public static native Exception getErrExistResetAcc();
  public static native void setErrExistResetAcc(Exception v);
  public static native Exception getErrExistSafeAcc();
  public static native void setErrExistSafeAcc(Exception v);
  public static native Exception getErrExportFail();
  public static native void setErrExportFail(Exception v);
  public static native Exception getErrFailExport();
  public static native void setErrFailExport(Exception v);
  public static native Exception getErrFailNewAcc();
  public static native void setErrFailNewAcc(Exception v);
  public static native Exception getErrFailSafeAcc();
  public static native void setErrFailSafeAcc(Exception v);
  public static native Exception getErrFailSign();
  public static native void setErrFailSign(Exception v);
  public static native Exception getErrFilePath();
  public static native void setErrFilePath(Exception v);
  public static native Exception getErrFileSignFail();
  public static native void setErrFileSignFail(Exception v);
  public static native Exception getErrInitFail();
  public static native void setErrInitFail(Exception v);
  public static native Exception getErrInvalidAcc();
  public static native void setErrInvalidAcc(Exception v);
  public static native Exception getErrInvalidAccAddr();
  public static native void setErrInvalidAccAddr(Exception v);
  public static native Exception getErrInvalidAccData();
  public static native void setErrInvalidAccData(Exception v);
  public static native Exception getErrInvalidAccParam();
  public static native void setErrInvalidAccParam(Exception v);
  public static native Exception getErrInvalidAccPass();
  public static native void setErrInvalidAccPass(Exception v);
  public static native Exception getErrInvalidAlgorithm();
  public static native void setErrInvalidAlgorithm(Exception v);
  public static native Exception getErrInvalidDeadline();
  public static native void setErrInvalidDeadline(Exception v);
  public static native Exception getErrInvalidDemand();
  public static native void setErrInvalidDemand(Exception v);
  public static native Exception getErrInvalidDevice();
  public static native void setErrInvalidDevice(Exception v);
  public static native Exception getErrInvalidFileSign();
  public static native void setErrInvalidFileSign(Exception v);
  public static native Exception getErrInvalidGesture();
  public static native void setErrInvalidGesture(Exception v);
  public static native Exception getErrInvalidHash();
  public static native void setErrInvalidHash(Exception v);
  public static native Exception getErrInvalidOldGesture();
  public static native void setErrInvalidOldGesture(Exception v);
  public static native Exception getErrInvalidParam();
  public static native void setErrInvalidParam(Exception v);
  public static native Exception getErrInvalidSafeAcc();
  public static native void setErrInvalidSafeAcc(Exception v);
  public static native Exception getErrInvalidSafeInput();
  public static native void setErrInvalidSafeInput(Exception v);
  public static native Exception getErrInvalidUploadPrivURL();
  public static native void setErrInvalidUploadPrivURL(Exception v);
  public static native Exception getErrIvalidSafeLen();
  public static native void setErrIvalidSafeLen(Exception v);
  public static native Exception getErrLoadFail();
  public static native void setErrLoadFail(Exception v);
  public static native Exception getErrLoadOk();
  public static native void setErrLoadOk(Exception v);
  public static native Exception getErrNeedRestoreBackAccouts();
  public static native void setErrNeedRestoreBackAccouts(Exception v);
  public static native Exception getErrNilAcc();
  public static native void setErrNilAcc(Exception v);
  public static native Exception getErrNilBackAcc();
  public static native void setErrNilBackAcc(Exception v);
  public static native Exception getErrNilResetAcc();
  public static native void setErrNilResetAcc(Exception v);
  public static native Exception getErrNilSafeAcc();
  public static native void setErrNilSafeAcc(Exception v);
  public static native Exception getErrNilSafeSign();
  public static native void setErrNilSafeSign(Exception v);
  public static native Exception getErrNoAcc();
  public static native void setErrNoAcc(Exception v);
  public static native Exception getErrNoBackupAcc();
  public static native void setErrNoBackupAcc(Exception v);
  public static native Exception getErrNoSpecifiedAcc();
  public static native void setErrNoSpecifiedAcc(Exception v);
  public static native Exception getErrPostFail();
  public static native void setErrPostFail(Exception v);
  public static native Exception getErrReset();
  public static native void setErrReset(Exception v);
  public static native Exception getErrServer();
  public static native void setErrServer(Exception v);
  public static native Exception getErrShortSafeAcc();
  public static native void setErrShortSafeAcc(Exception v);
  public static native Exception getErrSignParam();
  public static native void setErrSignParam(Exception v);
  public static native Exception getErrStoreFail();
  public static native void setErrStoreFail(Exception v);
  public static native Exception getErrTimeout();
  public static native void setErrTimeout(Exception v);
  public static native Exception getErrUnactivatedMiner();
  public static native void setErrUnactivatedMiner(Exception v);
  public static native Exception getErrUnlockMiner();
  public static native void setErrUnlockMiner(Exception v);
  public static native Exception getErrUploadPrivFail();
  public static native void setErrUploadPrivFail(Exception v);
  public static native Exception getErrWaitForSignFile();
  public static native void setErrWaitForSignFile(Exception v);
  /**
   * setGesture, resetGesture and setFingerprint take safe as their first argument, like
   * updateGesture above, and all of them declare throws Exception.
   */
  public static native void setGesture(String safe, String g) throws Exception;
  public static native void resetGesture(String safe, String g2) throws Exception;
  public static native void setFingerprint(String safe, boolean fingerprint) throws Exception;
  /**
   * Takes the same first eight device parameters as newToken, in the same order, but has no host
   * or key.
   */
  public static native void mount(String dir, String platform, String brand, String model, String uuid, String pixelRatio, String screenWidth, String screenHeight) throws Exception;
}
