package mobile;

import go.Seq;

/**
 * Static entry point to the native library. The class is abstract and its only constructor is
 * private, so it can be neither instantiated nor subclassed from outside this file. Every member
 * is static, and every non-constant member runs on the native side.
 */
public abstract class Mobile {
  private Mobile() {} // uninstantiable
  /**
   * Only the static block below calls _init. Seq.touch() runs first so the Seq class is
   * initialized before any native code in this class is entered. Reversing the two calls would let
   * _init run against an uninitialized Seq.
   */
  private static native void _init();
  static { Seq.touch(); _init(); }
  /**
   * This method is deliberately empty. Calling any static method forces this class's static block
   * to run, once per class loader. That is why the proxy classes call Mobile.touch() from their
   * own static blocks before any of their natives can run.
   */
  public static void touch() {}
  
  /**
   * These are compile-time constants, so javac copies their values into every class that reads
   * them. Changing a value here only reaches callers once they are recompiled too.
   */
  public static final long IdChain = 1;
  /**
   * Kept byte-for-byte as written. Callers that build or match strings with this prefix depend on
   * the exact text, including the trailing "=".
   */
  public static final String ImportPrefix = "with://i?p=";
  public static final String BackPrefix = "with://b?p=";

  /**
   * Methods in this file with no throws clause cannot report native failures as Java exceptions.
   * Callers have to judge success from the returned long, boolean or String instead.
   */
  public static native long aid();
  public static native long count();
  public static native String accounts();
  public static native String name();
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
  public static native String pubKey(long paramLong);
  public static native String icon();
  public static native String device1(long paramLong);
  public static native String safe1(long paramLong);
  /**
   * From here on, most calls declare throws Exception. A native failure arrives as a thrown
   * Exception rather than as a sentinel return value, so a try block is required even for simple
   * reads such as resetSign.
   */
  public static native String newMinerDeviceAddr(String paramString1, String paramString2) throws Exception;
  public static native String minerDevice(String paramString);
  public static native String minerSafeAddr(String paramString);
  public static native long uid();
  public static native void newAcc() throws Exception;
  public static native void newAcc1(long paramLong) throws Exception;
  public static native void newResetAcc() throws Exception;
  public static native String newBackAccount() throws Exception;
  public static native String oldSafeAddr();
  public static native String resetAddr();
  public static native String resetSign() throws Exception;
  public static native void restoreBackAccouts(String paramString1, String paramString2) throws Exception;
  public static native String safeNewBackAccount(String paramString) throws Exception;
  public static native String newSafeAddr(String paramString) throws Exception;
  public static native String newSafeSign(String paramString) throws Exception;
  public static native String safeSavePriv(String paramString1, String paramString2) throws Exception;
  public static native String newSafeDeviceSign(String paramString) throws Exception;
  public static native String newMinerSafeAddr(String paramString1, String paramString2) throws Exception;
  public static native String newMinerSafeSign(String paramString1, String paramString2) throws Exception;
  public static native String newMinerSafeDeviceSign(String paramString1, String paramString2) throws Exception;
  public static native String newMinerDeviceHash(String paramString);
  public static native String newMinerDeviceSign(String paramString1, String paramString2) throws Exception;
  /**
   * All ten arguments are plain Strings, so the compiler cannot catch a swapped pair. Keep the
   * argument order identical at every call site.
   */
  public static native void newToken(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10) throws Exception;
  public static native void createToken() throws Exception;
  public static native void createAdrToken() throws Exception;
  public static native void createUserToken() throws Exception;
  public static native String token();
  public static native String newDeviceSign(String paramString) throws Exception;
  public static native String safeSignDevice(String paramString) throws Exception;
  public static native String addrToken(String paramString);
  /**
   * fileMtime returns a bare long and throws nothing. fileHash and fileHash1 can throw, so a
   * readable mtime does not guarantee that hashing the same path will succeed.
   */
  public static native long fileMtime(String paramString);
  public static native String fileHash(String paramString) throws Exception;
  public static native String fileHash1(String paramString, long paramLong) throws Exception;
  public static native String safeUp(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) throws Exception;
  /**
   * Every sign variant ends with a boolean flag, and several take two or three Strings in a row.
   * As with newToken, argument order is the only thing distinguishing them, so keep call sites in
   * sync with these signatures.
   */
  public static native String sign(String paramString, boolean paramBoolean) throws Exception;
  public static native String sign1(String paramString1, String paramString2, boolean paramBoolean) throws Exception;
  public static native String fileSign(String paramString1, String paramString2) throws Exception;
  public static native String signEx(String paramString) throws Exception;
  public static native void signPostEx(String paramString) throws Exception;
  public static native String safeSign(String paramString, String paramString1, boolean paramBoolean) throws Exception;
  public static native String safeSignByAddr1(String paramString1, String paramString2, String paramString3, boolean paramBoolean) throws Exception;
  public static native String safeSignEx(String paramString1, String paramString2, boolean paramBoolean) throws Exception;
  public static native void safePostEx(String paramString1, String paramString2, boolean paramBoolean) throws Exception;
  public static native String safeSignMiner(String paramString1, String paramString2, String paramString3, boolean paramBoolean) throws Exception;
  public static native String signByGesture(String paramString1, String paramString2, boolean paramBoolean) throws Exception;
  public static native String signMiner(String paramString1, String paramString2, boolean paramBoolean) throws Exception;
  public static native String signMinerByGesture(String paramString1, String paramString2, String paramString3, boolean paramBoolean) throws Exception;
  public static native String preFileSign();
  public static native void checkSafePwd(String paramString) throws Exception;
  public static native long strLen(String paramString);
  /**
   * The signAuth family differs only in a leading extra String (the ...1 forms) and, for
   * signATimeAuth, a second long. The long parameters sit after the Strings, so overloads with the
   * same arity cannot be mixed up.
   */
  public static native String signAuth(String paramString, long paramLong) throws Exception;
  public static native String signAuth1(String paramString1, String paramString2, long paramLong) throws Exception;
  public static native String signAAuth(String paramString, long paramLong) throws Exception;
  public static native String signAAuth1(String paramString1, String paramString2, long paramLong) throws Exception;
  public static native String signSAuth(String paramString, long paramLong) throws Exception;
  public static native String signSAuth1(String paramString1, String paramString2, long paramLong) throws Exception;
  public static native String signATimeAuth(String paramString, long paramLong1, long paramLong2) throws Exception;
  public static native String signATimeAuth1(String paramString1, String paramString2, long paramLong1, long paramLong2) throws Exception;
  public static native String hash(String paramString) throws Exception;
  public static native String hash1(String paramString1, String paramString2) throws Exception;
  public static native String safeSignSAuth(String paramString1, String paramString2, long paramLong) throws Exception;
  public static native String safeUnbindDevice(String paramString) throws Exception;
  public static native String safeUnbindDevice1(String paramString1, String paramString2) throws Exception;
  public static native String savePriv(String paramString) throws Exception;
  public static native void updateGesture(String paramString1, String paramString2, String paramString3) throws Exception;
  /**
   * These status queries return plain booleans and never throw. A failed lookup on the native side
   * therefore surfaces only as a false value, indistinguishable from a real negative.
   */
  public static native boolean hasSafe();
  public static native boolean actived(String paramString);
  public static native boolean enoughSafeKey(String paramString);
  public static native boolean hasAccount(String paramString);
  public static native boolean unlocked(String paramString);
  public static native boolean boundDevice();
  public static native boolean hasBound();
  public static native boolean idVerified();
  public static native boolean hasFingerPrint();
  public static native boolean canFingerPrint();
  public static native boolean hasGesture();
  public static native boolean canGesture();
  /**
   * validGesture is the only gesture check that both returns a long and can throw. Unlike
   * hasGesture and canGesture, it must sit inside a try block.
   */
  public static native long validGesture(String paramString) throws Exception;
  public static native void unlock(String paramString1, String paramString2) throws Exception;
  public static native void uploadPriv(String paramString1, String paramString2, String paramString3, String paramString4) throws Exception;
  public static native String up(String paramString1, String paramString2, String paramString3, String paramString4) throws Exception;
  public static native boolean mobileVerified();
  public static native boolean validateSafePwd(String paramString);
  /**
   * setHost can throw, so a failed call leaves the caller without confirmation that the new host
   * took effect.
   */
  public static native void setHost(String paramString) throws Exception;
  public static native String version();
  /**
   * close returns a boolean and does not throw, so a failed close is visible only through the
   * return value.
   */
  public static native boolean close();
  public static native void active(String paramString1, String paramString2) throws Exception;
  public static native String moveFile(String paramString1, String paramString2) throws Exception;
  public static native void imports(String paramString1, String paramString2, String paramString3) throws Exception;
  /**
   * The ...1 import and export forms put a long before the same String arguments as their plain
   * counterparts. Switching a call between the two forms means adding or removing that leading
   * argument.
   */
  public static native void import1(long paramLong, String paramString1, String paramString2, String paramString3) throws Exception;
  public static native void forceImport(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native void forceImport1(long paramLong, String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String importBack(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String importBackFile(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String forceImportFile(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String forceImportFile1(long paramLong, String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String importFile(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String importFile1(long paramLong, String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String export(String paramString1, String paramString2) throws Exception;
  public static native String exportBack(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String exportReseterFile(String paramString1, String paramString2) throws Exception;
  public static native void resetAccM(String paramString) throws Exception;
  public static native void useReseter(String paramString) throws Exception;
  public static native String exportBackFile(String paramString1, String paramString2, String paramString3) throws Exception;
  public static native String export1(long paramLong, String paramString1, String paramString2) throws Exception;
  public static native String exportFile(String paramString1, String paramString2) throws Exception;
  public static native String exportFile1(long paramLong, String paramString1, String paramString2) throws Exception;
  public static native void test() throws Exception;
  public static native boolean changeNetStatus(String paramString);
  public static native long status();
  public static native boolean synced();
  public static native long refreshInfo();
  public static native long syncMiner(String paramString);
  /**
   * getErrImportFail and setErrImportFail are the one pair here typed as String. Every other
   * getErr/setErr pair uses Exception, so code that handles all of them uniformly must
   * special-case this one.
   */
  public static native String getErrImportFail();
  public static native void setErrImportFail(String paramString);
  /**
   * Each getter has a matching setter of the same type. These are static, so a value set through
   * one caller is what the next getter call returns to any other caller, unless the native side
   * changes it in between.
   */
  public static native Exception getErrAuthType();
  public static native void setErrAuthType(Exception paramException);
  public static native Exception getErrBindDeviceFail();
  public static native void setErrBindDeviceFail(Exception paramException);
  public static native Exception getErrCacheFail();
  public static native void setErrCacheFail(Exception paramException);
  public static native Exception getErrCreateDirFail();
  public static native void setErrCreateDirFail(Exception paramException);
  public static native Exception getErrDir();
  public static native void setErrDir(Exception paramException);
  public static native Exception getErrDirCantWrite();
  public static native void setErrDirCantWrite(Exception paramException);
  public static native Exception getErrDirPath();
  public static native void setErrDirPath(Exception paramException);
  public static native Exception getErrExistAcc();
  public static native void setErrExistAcc(Exception paramException);
  public static native Exception getErrExistBackAcc();
  public static native void setErrExistBackAcc(Exception paramException);
  public static native Exception getErrExistDeviceAcc();
  public static native void setErrExistDeviceAcc(Exception paramException);
  public static native Exception getErrExistResetAcc();
  public static native void setErrExistResetAcc(Exception paramException);
  public static native Exception getErrExistSafeAcc();
  public static native void setErrExistSafeAcc(Exception paramException);
  public static native Exception getErrExportFail();
  public static native void setErrExportFail(Exception paramException);
  public static native Exception getErrFailExport();
  public static native void setErrFailExport(Exception paramException);
  public static native Exception getErrFailNewAcc();
  public static native void setErrFailNewAcc(Exception paramException);
  public static native Exception getErrFailSafeAcc();
  public static native void setErrFailSafeAcc(Exception paramException);
  public static native Exception getErrFailSign();
  public static native void setErrFailSign(Exception paramException);
  public static native Exception getErrFilePath();
  public static native void setErrFilePath(Exception paramException);
  public static native Exception getErrFileSignFail();
  public static native void setErrFileSignFail(Exception paramException);
  public static native Exception getErrInitFail();
  public static native void setErrInitFail(Exception paramException);
  public static native Exception getErrInvalidAcc();
  public static native void setErrInvalidAcc(Exception paramException);
  public static native Exception getErrInvalidAccAddr();
  public static native void setErrInvalidAccAddr(Exception paramException);
  public static native Exception getErrInvalidAccData();
  public static native void setErrInvalidAccData(Exception paramException);
  public static native Exception getErrInvalidAccParam();
  public static native void setErrInvalidAccParam(Exception paramException);
  public static native Exception getErrInvalidAccPass();
  public static native void setErrInvalidAccPass(Exception paramException);
  public static native Exception getErrInvalidAlgorithm();
  public static native void setErrInvalidAlgorithm(Exception paramException);
  public static native Exception getErrInvalidDeadline();
  public static native void setErrInvalidDeadline(Exception paramException);
  public static native Exception getErrInvalidDemand();
  public static native void setErrInvalidDemand(Exception paramException);
  public static native Exception getErrInvalidDevice();
  public static native void setErrInvalidDevice(Exception paramException);
  public static native Exception getErrInvalidFileSign();
  public static native void setErrInvalidFileSign(Exception paramException);
  public static native Exception getErrInvalidGesture();
  public static native void setErrInvalidGesture(Exception paramException);
  public static native Exception getErrInvalidHash();
  public static native void setErrInvalidHash(Exception paramException);
  public static native Exception getErrInvalidOldGesture();
  public static native void setErrInvalidOldGesture(Exception paramException);
  public static native Exception getErrInvalidParam();
  public static native void setErrInvalidParam(Exception paramException);
  public static native Exception getErrInvalidSafeAcc();
  public static native void setErrInvalidSafeAcc(Exception paramException);
  public static native Exception getErrInvalidSafeInput();
  public static native void setErrInvalidSafeInput(Exception paramException);
  public static native Exception getErrInvalidUploadPrivURL();
  public static native void setErrInvalidUploadPrivURL(Exception paramException);
  public static native Exception getErrIvalidSafeLen();
  public static native void setErrIvalidSafeLen(Exception paramException);
  public static native Exception getErrLoadFail();
  public static native void setErrLoadFail(Exception paramException);
  public static native Exception getErrLoadOk();
  public static native void setErrLoadOk(Exception paramException);
  public static native Exception getErrNeedRestoreBackAccouts();
  public static native void setErrNeedRestoreBackAccouts(Exception paramException);
  public static native Exception getErrNilAcc();
  public static native void setErrNilAcc(Exception paramException);
  public static native Exception getErrNilBackAcc();
  public static native void setErrNilBackAcc(Exception paramException);
  public static native Exception getErrNilResetAcc();
  public static native void setErrNilResetAcc(Exception paramException);
  public static native Exception getErrNilSafeAcc();
  public static native void setErrNilSafeAcc(Exception paramException);
  public static native Exception getErrNilSafeSign();
  public static native void setErrNilSafeSign(Exception paramException);
  public static native Exception getErrNoAcc();
  public static native void setErrNoAcc(Exception paramException);
  public static native Exception getErrNoBackupAcc();
  public static native void setErrNoBackupAcc(Exception paramException);
  public static native Exception getErrNoSpecifiedAcc();
  public static native void setErrNoSpecifiedAcc(Exception paramException);
  public static native Exception getErrPostFail();
  public static native void setErrPostFail(Exception paramException);
  public static native Exception getErrReset();
  public static native void setErrReset(Exception paramException);
  public static native Exception getErrServer();
  public static native void setErrServer(Exception paramException);
  public static native Exception getErrShortSafeAcc();
  public static native void setErrShortSafeAcc(Exception paramException);
  public static native Exception getErrSignParam();
  public static native void setErrSignParam(Exception paramException);
  public static native Exception getErrStoreFail();
  public static native void setErrStoreFail(Exception paramException);
  public static native Exception getErrTimeout();
  public static native void setErrTimeout(Exception paramException);
  public static native Exception getErrUnactivatedMiner();
  public static native void setErrUnactivatedMiner(Exception paramException);
  public static native Exception getErrUnlockMiner();
  public static native void setErrUnlockMiner(Exception paramException);
  public static native Exception getErrUploadPrivFail();
  public static native void setErrUploadPrivFail(Exception paramException);
  public static native Exception getErrWaitForSignFile();
  public static native void setErrWaitForSignFile(Exception paramException);
  public static native void setGesture(String paramString1, String paramString2) throws Exception;
  public static native void resetGesture(String paramString1, String paramString2) throws Exception;
  public static native void setFingerprint(String paramString, boolean paramBoolean) throws Exception;
  /**
   * All eight arguments are Strings and order is the only distinction, just as with newToken.
   */
  public static native void mount(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8) throws Exception;
}
