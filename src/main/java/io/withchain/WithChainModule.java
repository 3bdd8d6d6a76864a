/*
 * Exposes a flat set of calls from a uni-app JavaScript page to the static `Mobile` class and
 * adapts their results to values the JS side can read. Each method annotated with
 * `UniJSMethod(uiThread = false)` is callable from JS, runs off the UI thread and hands its return
 * value straight back to the caller. JSON-argument methods first check that every required key is
 * present, then read the values with fastjson getters and forward them in a fixed order. Failures
 * become data rather than exceptions: JSONObject methods return a code/error pair built by
 * `success` or `fail`, and String methods return an empty string on success or a message on
 * failure. The module keeps no state between calls, so any order of calls that matters is enforced
 * inside `Mobile`, not here.
 */
package io.withchain;

import android.os.Build;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import mobile.Mobile;

/**
 * Holds no per-call state, so one instance can serve any number of JS calls; every bridge method
 * reads its inputs, calls one `Mobile` static method and reshapes the outcome.
 */
public class  WithChainModule extends UniModule {
    /**
     * Holds the simple class name, "WithChainModule", computed once per instance.
     */
    String TAG = WithChainModule.class.getSimpleName();
    public static int REQUEST_CODE = 1000;

    /**
     * Builds the success envelope. The result sits under the key "error" even on success, so JS
     * reads the payload from "error" after checking that "code" equals "success". For example, a
     * hash result "abc" becomes {"code":"success","error":"abc"}.
     */
    private JSONObject success(String msg) {
        JSONObject outJson = new JSONObject();
        outJson.put("code", "success");
        outJson.put("error", msg);
        return outJson;
    }

    /**
     * Overload used when the forwarded `Mobile` call has a boolean compile-time type. Java picks
     * among the three `success` methods by the static type of the argument, so the JSON value
     * keeps its boolean type instead of becoming a string.
     */
    private JSONObject success(boolean msg) {
        JSONObject outJson = new JSONObject();
        outJson.put("code", "success");
        outJson.put("error", msg);
        return outJson;
    }

    /**
     * Long overload. A numeric `Mobile` result stays a JSON number under "error", for example
     * {"code":"success","error":42}, so the JS side receives it without parsing text.
     */
    private JSONObject success(long msg) {
        JSONObject outJson = new JSONObject();
        outJson.put("code", "success");
        outJson.put("error", msg);
        return outJson;
    }

    /**
     * Returns a file timestamp in epoch milliseconds and never throws to JS. Any exception
     * collapses to 0, so the JS side cannot tell a missing file from a failure or from a timestamp
     * of exactly zero.
     */
    @UniJSMethod(uiThread = false)
    public Long getCTime(String fName) {
        try {
            // 如果是api26以上，调用该方法可以获取到文件的创建时间
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The attribute API reads the creation time. It depends on `java.nio.file`, which
                // Android offers only from API 26, so the version check must guard this call.
                return getCTimeFromBasicFileAttrs(fName);
            } else {
                File file = new File(fName);
                // Below API 26 the method falls back to the last-modified time. A path that does
                // not exist yields 0 from `File.lastModified`, the same value the error path
                // returns.
                return file.lastModified();
            }
        } catch (Exception e) {
            System.err.println(e);
            // Uses a boxed `Long` so the catch branch and both normal branches share one return
            // type; here the literal is autoboxed.
            return 0L;
        }
    }

    /**
     * Called only from inside the API 26 branch of `getCTime`. It handles `IOException` itself and
     * returns 0; any other runtime exception travels up to the broader catch in `getCTime`, which
     * also returns 0.
     */
    private Long getCTimeFromBasicFileAttrs(String fName) {
        try {
            // Converts the string path through `File`, so a relative name resolves against the
            // process working directory rather than any app directory.
            Path path = new File(fName).toPath();
            // Reads all basic attributes in one call. On a file system that records no creation
            // time, the value returned below is implementation specific and may equal the
            // modification time.
            BasicFileAttributes attributes = Files.readAttributes(path, BasicFileAttributes.class);
            // 获取文件创建时间
            return attributes.creationTime().toMillis();
        } catch (IOException e) {
            // Logs the stack trace to standard error, where the other handlers in this module
            // print only `e.toString()`.
            e.printStackTrace();
            return  0L;
        }
    }

    /**
     * 失败的返回值
     * @param msg
     * @return
     */
    private JSONObject fail(String msg) {
        // Builds the failure envelope with the same two keys as `success`, for example
        // {"code":"fail","error":"参数有误"}. When `msg` is null because an exception carried no
        // message, "error" holds null.
        JSONObject outJson = new JSONObject();
        outJson.put("code", "fail");
        outJson.put("error", msg);
        return outJson;
    }

    /**
     * 同步矿工
     * @param addrs
     * @return Uint256
     */
    @UniJSMethod(uiThread = false)
    public long syncMiner(String addrs) {
        // Passes the argument through with no checks and no try block. Any exception from `Mobile`
        // propagates to the bridge instead of being turned into an envelope, unlike the wrapped
        // methods.
        return Mobile.syncMiner(addrs);
    }

    /**
     * @return 签名前缀
     */
    @UniJSMethod(uiThread = false)
    public String preFileSign() {
        // Direct pass-through that returns whatever string `Mobile` gives, with no envelope or
        // error mapping.
        return Mobile.preFileSign();
    }

    /**
     * @param p 文件路径
     * @param h 文件Hash
     * @return 签名结果
     */
    @UniJSMethod(uiThread = false)
    public JSONObject fileSign(JSONObject jsonFileSign) {
        // Argument guard shared by every JSON-taking method: a null object or a missing key
        // returns the fixed "参数有误" message before `Mobile` is reached. `containsKey` only tests
        // presence, so {"p":null,"h":"x"} passes and null reaches `Mobile`.
        if (jsonFileSign == null || (!jsonFileSign.containsKey("p")) || (!jsonFileSign.containsKey("h"))) {
            return fail("参数有误");
        }

        try {
            // Reads "p" before "h" to match the positional order of `Mobile.fileSign`. The
            // overload of `success` used is decided by that method's return type.
            return success(Mobile.fileSign(jsonFileSign.getString("p"), jsonFileSign.getString("h")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            // Any other failure forwards the exception's own message to JS. Because the message
            // can be null, callers should rely on "code", not on "error" being non-null.
            return fail(e.getMessage());
        }
    }

    /**
    * 创建Android Token
    */
    @UniJSMethod(uiThread = false)
    public String createAdrToken() {
        try {
            // `Mobile.createAdrToken` returns nothing usable here, so success is signalled only by
            // the empty string on the next line.
            Mobile.createAdrToken();
            // String-returning methods in this module use "" for success and a non-empty message
            // for failure; JS should test for emptiness rather than truthiness of a result.
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            // No JSON is parsed in this method, so a `JSONException` can only come from inside
            // `Mobile`; it is still reported with the generic argument message.
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            // `getMessage()` may be null, in which case JS receives null instead of a string. That
            // is distinct from "", which means success.
            return e.getMessage();
        }

    }
  /**
   * 创建用户Token
   */
    @UniJSMethod(uiThread = false)
    public String createUserToken() {
      try {
        // Same contract as `createAdrToken`: no arguments, side effect inside `Mobile`, empty
        // string on success.
        Mobile.createUserToken();
        return "";
      } catch (JSONException e) {
        System.err.println(e);
        return "参数有误";
      } catch (Exception e) {
        System.err.println(e);
        return e.getMessage();
      }
    }

  /**
   * 创建Token
   */
   @UniJSMethod(uiThread = false)
    public String createToken() {
      try {
        // Third member of the token-creation trio. All three share the same error mapping, so
        // their results are handled identically on the JS side.
        Mobile.createToken();
        return "";
      } catch (JSONException e) {
        System.err.println(e);
        return "参数有误";
      } catch (Exception e) {
        System.err.println(e);
        return e.getMessage();
      }
    }
    /**
     * 移动文件到指定目录
     * @param f 文件相对路径
     * @param dir 目录
     * @return  success或者fail
     */
    @UniJSMethod(uiThread = false)
    public JSONObject moveFile(JSONObject jsonMoveFile) {
        // Both "f" and "dir" must be present; a missing key short-circuits to a fail envelope
        // without touching the file system.
        if (jsonMoveFile == null || (!jsonMoveFile.containsKey("f")) || (!jsonMoveFile.containsKey("dir"))) {
            return fail("参数有误");
        }

        try {
            // The relative path goes first and the target directory second, matching the order in
            // which `Mobile.moveFile` takes them. The `Mobile` result is wrapped as the "error"
            // payload of a success envelope.
            return success(Mobile.moveFile(jsonMoveFile.getString("f"), jsonMoveFile.getString("dir")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 账户是否为正式有效地址
     */
    @UniJSMethod(uiThread = false)
    public boolean actived(String addr) {
        // Unwrapped boolean pass-through; an exception from `Mobile` reaches the bridge directly.
        return Mobile.actived(addr);
    }

    /**
     * 解锁指定的安全地址
     * @return 提示消息
     */
    @UniJSMethod(uiThread = false)
    public String unlock(JSONObject jsonUnlock) {
        // Returns the plain message rather than an envelope, since this method's JS contract is a
        // String where "" means success.
        if (jsonUnlock == null || (!jsonUnlock.containsKey("adr")) || (!jsonUnlock.containsKey("safe"))) {
            return "参数有误";
        }
        try {
            // "adr" (spelled this way, not "addr") and "safe" are forwarded in that order. JS must
            // use these exact key names or the guard above rejects the call.
            Mobile.unlock(jsonUnlock.getString("adr"), jsonUnlock.getString("safe"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 激活安全地址
     */
    @UniJSMethod(uiThread = false)
    public String active(JSONObject jsonActive) {
        // Same two keys and the same error mapping as `unlock`, so one JS helper can build
        // arguments for both calls.
        if (jsonActive == null || (!jsonActive.containsKey("adr")) || (!jsonActive.containsKey("safe"))) {
            return "参数有误";
        }
        try {
            // Runs only after the guard; values are read with `getString`, so non-string JSON
            // values such as numbers are converted to their string form by fastjson.
            Mobile.active(jsonActive.getString("adr"), jsonActive.getString("safe"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 是否手机认证
     * @return true为已认证，否则未认证
     */
    @UniJSMethod(uiThread = false)
    public boolean mobileVerified() {
        // Boolean pass-through with no exception mapping.
        return Mobile.mobileVerified();
    }

    /**
     * 当前地址状态
     * @return
     */
    @UniJSMethod(uiThread = false)
    public long status() {
        // Returns the raw status number from `Mobile` unchanged; any interpretation of its values
        // is left to the caller.
        return Mobile.status();
    }

    /**
     * 当前用户认证信息对应的内部账户ID
     * @return uint256
     */
    @UniJSMethod(uiThread = false)
    public long uid() {
        // The return type is a Java `long`, so JS receives a 64-bit value even though the existing
        // note speaks of uint256.
        return Mobile.uid();
    }

    /**
     * 当前地址对应的内部账户ID
     * @return uint256
     */
    @UniJSMethod(uiThread = false)
    public long aid() {
        // Same shape as `uid`: an unwrapped `long` from `Mobile` with no error handling here.
        return Mobile.aid();
    }

    /**
     * 查找当前手机绑定的设备哈希列表
     * @return [xxxxx,xxxx]json字符串
     */
    @UniJSMethod(uiThread = false)
    public String devices() {
        // Returns the JSON text as a string; the JS side must parse it itself, since it is not
        // converted into a JSONObject here.
        return Mobile.devices();
    }

    /**
     * 当前用户是否已做身份认证
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean idVerified() {
        // Boolean pass-through.
        return Mobile.idVerified();
    }

    /**
     * 关闭桥连接
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean close() {
        // Forwards to `Mobile.close`; any exception is left to propagate.
        return Mobile.close();
    }

    /**
     * 是否已经同步成功
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean synced() {
        // Boolean pass-through with no caching, so every JS poll reaches `Mobile`.
        return Mobile.synced();
    }

    /**
     * 改变网络状态
     * @param typ  wifi或者空
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean changeNetStatus(String typ) {
        // The network type string is forwarded as is, including an empty string or null.
        return Mobile.changeNetStatus(typ);
    }

    /**
     * 当前应用的版本
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String version() {
        // String pass-through of `Mobile.version()`.
        return Mobile.version();
    }

    /**
     * 默认的安全密码
     * @return 加密后结果
     */
    @UniJSMethod(uiThread = false)
    public String defaultSafe() {
        // The string from `Mobile` is returned verbatim and is not logged here.
        return Mobile.defaultSafe();
    }

    /**
     * 是否有安全密码
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean hasSafe() {
        // Boolean pass-through.
        return Mobile.hasSafe();
    }

    /**
     * 默认的设备密码
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String defaultDevice() {
        // String pass-through.
        return Mobile.defaultDevice();
    }

    /**
     * 是否已绑定设备
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean hasBound() {
        // Boolean pass-through with no error mapping.
        return Mobile.hasBound();
    }

  /**
   * 返回预绑定的备设备哈希
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String deviceHash() {
    // String pass-through.
    return Mobile.deviceHash();
  }

    /**
     * 返回绑定的新设备地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String deviceAddr() {
        // String pass-through.
        return Mobile.deviceAddr();
    }

    /**
     * 返回用于重置钱包的绑定的重置账户地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String resetAddr() {
        // String pass-through.
        return Mobile.resetAddr();
    }

    /**
     * 返回登录时使用的Token
     * @return
     */
    @UniJSMethod(uiThread = false)
    public  String token() {
        // String pass-through; no envelope, so an empty or null token reaches JS unchanged.
        return Mobile.token();
    }

    /**
     * 返回指定外部账户地址的Token
     * @param addr 地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public  String addrToken(String addr) {
        // The address is forwarded without validation.
        return Mobile.addrToken(addr);
    }

    /**
     * 当前用户绑定的指定矿工设备
     * @param addr 矿工地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String minerDevice(String addr) {
        // String pass-through keyed by the given address.
        return Mobile.minerDevice(addr);
    }

    /**
     * 当前用户绑定的指定矿工的安全地址
     * @param addr 矿工地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String minerSafeAddr(String addr) {
        // String pass-through keyed by the given address.
        return Mobile.minerSafeAddr(addr);
    }

  /**
   * 当前用户绑定的新设备的签名
   * @param addr
   * @return
   */
    @UniJSMethod(uiThread = false)
    public JSONObject newDeviceSign(String addr) {
        try {
            // Single-string argument, so there is no key guard; a null `addr` from JS goes
            // straight to `Mobile`, and any thrown error becomes a fail envelope.
            return success(Mobile.newDeviceSign(addr));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 当前用户绑定的指定矿工新设备签名
     * @param jsonNewMinerDevice 参数json数据
     * @return
     */
    @UniJSMethod(uiThread = false)
    public JSONObject newMinerDeviceSign(JSONObject jsonNewMinerDevice) {
        // Both "addr" and "safe" are required, and the guard spans two lines of conditions joined
        // with `||`.
        if (jsonNewMinerDevice == null || (!jsonNewMinerDevice.containsKey("addr")) ||
                (!jsonNewMinerDevice.containsKey("safe"))) {
            return fail("参数有误");
        }

        try {
            // Arguments are read as strings in the order addr, then safe.
            return success(Mobile.newMinerDeviceSign(jsonNewMinerDevice.getString("addr"),
                    jsonNewMinerDevice.getString("safe")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

  /**
   * 当前用户绑定的指定矿工新设备地址
   * @param jsonNewMinerDevice 参数json数据
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newMinerDeviceAddr(JSONObject jsonNewMinerDevice) {
    // Uses the same key set as `newMinerDeviceSign`, so the JS side can reuse one argument object
    // for both calls.
    if (jsonNewMinerDevice == null || (!jsonNewMinerDevice.containsKey("addr")) ||
              (!jsonNewMinerDevice.containsKey("safe"))) {
      return fail("参数有误");
    }

    try {
      // The result of `Mobile.newMinerDeviceAddr` becomes the "error" payload of the success
      // envelope.
      return success(Mobile.newMinerDeviceAddr(jsonNewMinerDevice.getString("addr"),
              jsonNewMinerDevice.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 指定矿工新设备的哈希
   * @param addr 矿工地址
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String newMinerDeviceHash(String addr) {
    // Unwrapped String pass-through for the given address.
    return Mobile.newMinerDeviceHash(addr);
  }

    /**
     * 是否绑定手机现有备用设备
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean boundDevice() {
        // Boolean pass-through.
        return Mobile.boundDevice();
    }

    /**
     * 默认指定的外部账户地址
     * @return 当前手机指定的外部账户地址，没有则返回空
     */
    @UniJSMethod(uiThread = false)
    public String defaultAccount() {
        // Returns whatever `Mobile` returns; per the existing note an empty string means there is
        // none.
        return Mobile.defaultAccount();
    }

    /**
     * 查找手机当前使用的旧的安全地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String oldSafeAddr() {
        // String pass-through.
        return Mobile.oldSafeAddr();
    }

    /**
     * 操作账户的备份账户地址
     * @return json字符串
     */
    @UniJSMethod(uiThread = false)
    public String backupAccounts() {
        // Returns JSON as a string for JS to parse.
        return Mobile.backupAccounts();
    }

  /**
   * 查找手机当前的默认外部账户安全公钥
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String defaultPubKey() {
    // String pass-through.
    return Mobile.defaultPubKey();
  }

  /*
 * 获取指定账户的原始公钥
 */
  @UniJSMethod(uiThread = false)
  public String pubKey(long id) {
    // Takes a JS number as a `long`; no range check happens here.
    return Mobile.pubKey(id);
  }

  /**
   * 设置客户端默认服务器Host
   * @param host
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String setHost(String host) {
    // Sets a value inside `Mobile` through a side effect. Success is "" and failure is the
    // exception message, following the String contract.
    try {
      Mobile.setHost(host);
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

    /**
     * 本机应用名称
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String name() {
        // String pass-through.
        return Mobile.name();
    }

    /**
     * 应用图标名称
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String icon() {
        // String pass-through.
        return Mobile.icon();
    }

    /**
     * 初始化Token存储目录和设备信息。token参数可以通过js初始化getSystemInfoSync获取
     */
    @UniJSMethod(uiThread = false)
    public String newToken(JSONObject jsonNewToken) {
        // Requires ten keys. All must be present even if unused, and a single missing key rejects
        // the whole call with "参数有误".
        if (jsonNewToken == null || (!jsonNewToken.containsKey("dir")) ||
                (!jsonNewToken.containsKey("platform")) || (!jsonNewToken.containsKey("brand")) ||
                (!jsonNewToken.containsKey("model")) || (!jsonNewToken.containsKey("uuid")) ||
                (!jsonNewToken.containsKey("pixelRatio")) || (!jsonNewToken.containsKey("screenWidth")) ||
                (!jsonNewToken.containsKey("screenHeight")) || (!jsonNewToken.containsKey("host")) ||
                (!jsonNewToken.containsKey("key"))) {
            return "参数有误";
        }
        try {
            // The ten values are read as strings in a fixed positional order: dir, platform,
            // brand, model, uuid, pixelRatio, screenWidth, screenHeight, host, key. Numeric values
            // from `getSystemInfoSync` such as pixelRatio 2.75 arrive as the string "2.75" through
            // `getString`.
            Mobile.newToken(jsonNewToken.getString("dir"), jsonNewToken.getString("platform"),
                    jsonNewToken.getString("brand"), jsonNewToken.getString("model"),
                    jsonNewToken.getString("uuid"), jsonNewToken.getString("pixelRatio"),
                    jsonNewToken.getString("screenWidth"), jsonNewToken.getString("screenHeight"),
                    jsonNewToken.getString("host"), jsonNewToken.getString("key"));
            // An empty string tells JS the token setup finished without an exception.
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 挂载设备，信息由js的getSystemInfoSync获取
     * @param jsonMount
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String mount(JSONObject jsonMount) {
        // Requires the same first eight keys as `newToken` but not "host" or "key", so a
        // `newToken` argument object also satisfies this guard.
        if (jsonMount == null || (!jsonMount.containsKey("dir")) ||
                (!jsonMount.containsKey("platform")) || (!jsonMount.containsKey("brand")) ||
                (!jsonMount.containsKey("model")) || (!jsonMount.containsKey("uuid")) ||
                (!jsonMount.containsKey("pixelRatio")) || (!jsonMount.containsKey("screenWidth")) ||
                (!jsonMount.containsKey("screenHeight"))) {
            return "参数有误";
        }
        try {
            // The eight values are forwarded in the same order as the first eight `newToken`
            // arguments, all as strings.
            Mobile.mount(jsonMount.getString("dir"), jsonMount.getString("platform"),
                    jsonMount.getString("brand"), jsonMount.getString("model"),
                    jsonMount.getString("uuid"), jsonMount.getString("pixelRatio"),
                    jsonMount.getString("screenWidth"), jsonMount.getString("screenHeight"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 刷新信息
     */
    @UniJSMethod(uiThread = false)
    public long refreshInfo() {
        // Returns a `long` from `Mobile` directly; exceptions are not caught here.
        return Mobile.refreshInfo();
    }

    /**
     * 查找外部账户绑定的多签地址，有子串标识
     * @param id 0查找第一个成功的
     * @return string
     */
    @UniJSMethod(uiThread = false)
    public String safe1(long id) {
        // Passes a `long` id through; per the existing note, 0 selects the first match inside
        // `Mobile`.
        return Mobile.safe1(id);
    }

    /**
     * 外部账户绑定的多签设备
     * @param id
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String device1(long id) {
        // String pass-through keyed by id.
        return Mobile.device1(id);
    }

    /**
     * 账户列表
     */
    @UniJSMethod(uiThread = false)
    public String accounts() {
        // String pass-through.
        return Mobile.accounts();
    }

    /**
     * 本地有效账户集合
     * @return 账户列表串
     */
    @UniJSMethod(uiThread = false)
    public String validAccounts() {
        // String pass-through.
        return Mobile.validAccounts();
    }

  /*
* validMiners
* 查找当前用户绑定的有效的矿工
*/
  @UniJSMethod(uiThread = false)
  public String  validMiners() {
    // String pass-through.
    return Mobile.validMiners();
  }

    /**
     * 查找手机外部账户地址
     * @param addr 地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean hasAccount(String addr) {
        // Boolean pass-through for the given address.
        return Mobile.hasAccount(addr);
    }

    /**
     * 外部账户地址是否已解锁
     * @param addr 地址
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean unlocked(String addr) {
        // Boolean pass-through for the given address.
        return Mobile.unlocked(addr);
    }

    /**
     * 设置默认的设备手势密码
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String setGesture(JSONObject jsonSetGesture) {
        // Requires "safe" and "g"; a missing key returns "参数有误" before `Mobile` is called.
        if (jsonSetGesture == null || (!jsonSetGesture.containsKey("safe")) ||
                (!jsonSetGesture.containsKey("g"))) {
            return "参数有误";
        }

        try {
            // Arguments are forwarded in the order safe, then g.
            Mobile.setGesture(jsonSetGesture.getString("safe"), jsonSetGesture.getString("g"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 修改默认设备的手势密码
     */
    @UniJSMethod(uiThread = false)
    public String updateGesture(JSONObject jsonUpdateGesture) {
        // Three keys are required: "safe" plus the pair "g1" and "g2".
        if (jsonUpdateGesture == null || (!jsonUpdateGesture.containsKey("safe")) ||
                (!jsonUpdateGesture.containsKey("g1")) || (!jsonUpdateGesture.containsKey("g2"))) {
            return "参数有误";
        }

        try {
            // Order is safe, g1, g2; swapping g1 and g2 in JS would pass the guard but change what
            // `Mobile` receives.
            Mobile.updateGesture(jsonUpdateGesture.getString("safe"), jsonUpdateGesture.getString("g1"),
                    jsonUpdateGesture.getString("g2"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 是否有设置默认设备的手势密码
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean hasGesture() {
        // Boolean pass-through.
        return Mobile.hasGesture();
    }

    /**
     * 默认设备的手势密码最近是否到了可解锁的时间点了
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean canGesture() {
        // Boolean pass-through with no time logic of its own; any timing rule lives in `Mobile`.
        return Mobile.canGesture();
    }

    /**
     * 是否设置指纹
     * @return
     */
    @UniJSMethod(uiThread = false)
    public boolean hasFingerPrint() {
        // Boolean pass-through.
        return Mobile.hasFingerPrint();
    }

    /**
     * 当前是否可以使用指纹
     */
    @UniJSMethod(uiThread = false)
    public boolean canFingerPrint() {
        // Boolean pass-through.
        return Mobile.canFingerPrint();
    }

    /**
     * 重置手势密码
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String resetGesture(JSONObject jsonResetGesture) {
        // Needs only "safe" and "g2". Unlike `updateGesture` there is no "g1".
        if (jsonResetGesture == null || (!jsonResetGesture.containsKey("safe")) ||
                (!jsonResetGesture.containsKey("g2"))) {
            return "参数有误";
        }

        try {
            // Forwards safe and g2 in that order; "" is returned on success.
            Mobile.resetGesture(jsonResetGesture.getString("safe"), jsonResetGesture.getString("g2"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 校验手势
     * @param g
     * @return
     */
    @UniJSMethod(uiThread = false)
    public JSONObject validGesture(String g) {
        try {
            // No guard is needed for a single string argument. The `Mobile` result is wrapped, and
            // an exception becomes a fail envelope carrying its message.
            return success(Mobile.validGesture(g));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 签名
     * @param jsonSign
     * @return
     */
    @UniJSMethod(uiThread = false)
    public JSONObject sign(JSONObject jsonSign) {
        // Requires "hash" and "only". "only" is later read as a boolean.
        if (jsonSign == null || (!jsonSign.containsKey("hash")) ||
                (!jsonSign.containsKey("only"))) {
            return fail("参数有误");
        }
        try {
            // `getBoolean` accepts JSON true or false and also convertible values such as "true"
            // or 1. A value fastjson cannot convert throws `JSONException` and yields "参数有误".
            return success(Mobile.sign(jsonSign.getString("hash"), jsonSign.getBoolean("only")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

  /*
* sign1
* 在有多个签名账户时指定签名地址签名
*/
  @UniJSMethod(uiThread = false)
  public JSONObject sign1(JSONObject jsonSign1) {
    // Same as `sign` plus a leading "addr" key that selects the signing address.
    if (jsonSign1 == null || (!jsonSign1.containsKey("addr")) ||
            (!jsonSign1.containsKey("hash")) || (!jsonSign1.containsKey("only"))) {
      return  fail("参数有误");
    }
    try {
      // Positional order is addr, hash, only.
      return success(Mobile.sign1(jsonSign1.getString("addr"), jsonSign1.getString("hash"),
              jsonSign1.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 手势签名指定矿工地址的交易
   * @param jsonSignMinerByGesture
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject signMinerByGesture(JSONObject jsonSignMinerByGesture) {
    // Four keys are required: addr, hash, g and only.
    if (jsonSignMinerByGesture == null || (!jsonSignMinerByGesture.containsKey("addr")) ||
            (!jsonSignMinerByGesture.containsKey("hash")) || (!jsonSignMinerByGesture.containsKey("g")) ||
            (!jsonSignMinerByGesture.containsKey("only"))) {
      return fail("参数有误");
    }
    try {
      // "g" travels between hash and only, matching the `Mobile.signMinerByGesture` parameter
      // order.
      return success(Mobile.signMinerByGesture(jsonSignMinerByGesture.getString("addr"),
              jsonSignMinerByGesture.getString("hash"), jsonSignMinerByGesture.getString("g"),
                      jsonSignMinerByGesture.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 指定矿工地址的签名
   * @param jsonSignMiner
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject signMiner(JSONObject jsonSignMiner) {
    // Same keys as `sign1`; the two differ only in which `Mobile` method receives them.
    if (jsonSignMiner == null || (!jsonSignMiner.containsKey("addr")) ||
            (!jsonSignMiner.containsKey("hash")) || (!jsonSignMiner.containsKey("only"))) {
      return fail("参数有误");
    }
    try {
      // Forwards addr, hash and only; the boolean conversion rules of `getBoolean` apply to
      // "only".
      return success(Mobile.signMiner(jsonSignMiner.getString("addr"), jsonSignMiner.getString("hash"),
              jsonSignMiner.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 计算哈希值
   * @param data
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject hash(String data) {
    try {
      // The input string goes to `Mobile.hash` unchanged, and the digest comes back as the "error"
      // payload of a success envelope.
      return success(Mobile.hash(data));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

    /**
     * 指定地址的哈希值计算
     */
  @UniJSMethod(uiThread = false)
  public JSONObject hash1(JSONObject jsonHash1) {
    // Requires "addr" and "args". "args" is read as a string, so a JSON array or object given for
    // it arrives as its JSON text.
    if (jsonHash1 == null || (!jsonHash1.containsKey("addr")) || (!jsonHash1.containsKey("args"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, then args.
      return success(Mobile.hash1(jsonHash1.getString("addr"), jsonHash1.getString("args")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

    /**
     * 签名serverAuth认证信息
     */
    @UniJSMethod(uiThread = false)
    public JSONObject signSAuth(JSONObject jsonSignSAuth) {
        // "typ" must be present and convertible to a long. For example, "typ": "3" becomes 3,
        // while "typ": "x" triggers `JSONException` and the generic argument message.
        if (jsonSignSAuth == null || (!jsonSignSAuth.containsKey("option")) ||
                (!jsonSignSAuth.containsKey("typ"))) {
            return fail("参数有误");
        }
        try {
            // `getLong` on a fractional value such as 2.9 is converted by fastjson rather than
            // rejected; the caller should send integers.
            return success(Mobile.signSAuth(jsonSignSAuth.getString("option"),
                    jsonSignSAuth.getLong("typ")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 签名accountAuth认证信息
     */
    @UniJSMethod(uiThread = false)
    public JSONObject signAAuth(JSONObject jsonSignAAuth) {
        // Uses "address", not "addr", for the account being authorised.
        if (jsonSignAAuth == null || (!jsonSignAAuth.containsKey("address")) ||
                (!jsonSignAAuth.containsKey("typ"))) {
            return fail("参数有误");
        }
        try {
            // Order is address, then typ as a long.
            return success(Mobile.signAAuth(jsonSignAAuth.getString("address"),
                    jsonSignAAuth.getLong("typ")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 签名带期限的accountAuth认证信息
     */
    @UniJSMethod(uiThread = false)
    public JSONObject signATimeAuth(JSONObject jsonSignATimeAuth) {
        // Adds "deadline" to the `signAAuth` keys; both "typ" and "deadline" are read as longs.
        if (jsonSignATimeAuth == null || (!jsonSignATimeAuth.containsKey("address")) ||
                (!jsonSignATimeAuth.containsKey("typ")) || (!jsonSignATimeAuth.containsKey("deadline"))) {
            return fail("参数有误");
        }
        try {
            // Arguments go in the order address, typ, deadline. A deadline given as a numeric
            // string is converted by fastjson.
            return success(Mobile.signATimeAuth(jsonSignATimeAuth.getString("address"),
                    jsonSignATimeAuth.getLong("typ"), jsonSignATimeAuth.getLong("deadline")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /*
 * signAAuth1
 * 签名accountAuth认证信息
 * 指定签名地址方式
 */
  @UniJSMethod(uiThread = false)
  public JSONObject signAAuth1(JSONObject jsonSignAAuth1) {
    // Distinguishes "addr" (the signing address) from "address" (the address being authorised);
    // both keys must be present.
    if (jsonSignAAuth1 == null || (!jsonSignAAuth1.containsKey("addr")) ||
            (!jsonSignAAuth1.containsKey("address")) || (!jsonSignAAuth1.containsKey("typ"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, address, typ, so the signing address comes first, unlike `signAAuth`.
      return success(Mobile.signAAuth1(jsonSignAAuth1.getString("addr"),
              jsonSignAAuth1.getString("address"), jsonSignAAuth1.getLong("typ")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /*
* signATimeAuth1
* 签名带期限的accountAuth认证信息
* 指定签名地址方式
*/
  @UniJSMethod(uiThread = false)
  public JSONObject signATimeAuth1(JSONObject jsonSignATimeAuth1) {
    // Requires all four keys: addr, address, typ and deadline.
    if (jsonSignATimeAuth1 == null || (!jsonSignATimeAuth1.containsKey("addr")) ||
            (!jsonSignATimeAuth1.containsKey("address")) || (!jsonSignATimeAuth1.containsKey("typ")) ||
            (!jsonSignATimeAuth1.containsKey("deadline"))) {
      return fail("参数有误");
    }
    try {
      // Two strings followed by two longs, in the order addr, address, typ, deadline.
      return success(Mobile.signATimeAuth1(jsonSignATimeAuth1.getString("addr"),
              jsonSignATimeAuth1.getString("address"), jsonSignATimeAuth1.getLong("typ"),
              jsonSignATimeAuth1.getLong("deadline")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * safeSignSAuth
   * 安全密码签名认证数据，无手势密码
   * @param jsonSafeSignSAuth
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject safeSignSAuth(JSONObject jsonSafeSignSAuth) {
    // Requires "option", "safe" and "typ"; "safe" is inserted between the two `signSAuth`
    // arguments.
    if (jsonSafeSignSAuth == null || (!jsonSafeSignSAuth.containsKey("option")) ||
            (!jsonSafeSignSAuth.containsKey("safe")) || (!jsonSafeSignSAuth.containsKey("typ"))) {
      return fail("参数有误");
    }
    try {
      // Order is option, safe, typ, with typ read as a long.
      return success(Mobile.safeSignSAuth(jsonSafeSignSAuth.getString("option"),
              jsonSafeSignSAuth.getString("safe"), jsonSafeSignSAuth.getLong("typ")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码账户签名
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject safeSignDevice(String safeKey) {
    try {
      // The single argument goes straight through without a guard, so a null from JS reaches
      // `Mobile`.
      return success(Mobile.safeSignDevice(safeKey));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 重置账户签名策略选项
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject resetSign() {
    try {
      // Takes no arguments; the only possible failures come from `Mobile` and map to fail
      // envelopes.
      return success(Mobile.resetSign());
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

    /**
     * 安全密码解绑
     * @return success或者fail
     */
    @UniJSMethod(uiThread = false)
    public JSONObject safeUnbindDevice(String safeKey) {
        try {
            // Same shape as `safeSignDevice`: one unguarded string argument and a wrapped result.
            return success(Mobile.safeUnbindDevice(safeKey));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

  /*
* safeUnbindDevice1
* 指定解绑的密封数据
*/
  @UniJSMethod(uiThread = false)
  public JSONObject safeUnbindDevice1(JSONObject jsonSafeUnbindDevice1) {
    // Requires "a" and "safe"; key names are matched exactly as written.
    if (jsonSafeUnbindDevice1 == null || (!jsonSafeUnbindDevice1.containsKey("a")) ||
            (!jsonSafeUnbindDevice1.containsKey("safe"))) {
      return fail("参数有误");
    }
    try {
      // Order is a, then safe.
      return success(Mobile.safeUnbindDevice1(jsonSafeUnbindDevice1.getString("a"),
              jsonSafeUnbindDevice1.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 指定签名地址签名serverAuth认证信息
   * @param jsonSignSAuth1
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject signSAuth1(JSONObject jsonSignSAuth1) {
    // Requires addr, option and typ; it is the address-specific form of `signSAuth`.
    if (jsonSignSAuth1 == null || (!jsonSignSAuth1.containsKey("addr")) ||
            (!jsonSignSAuth1.containsKey("option")) || (!jsonSignSAuth1.containsKey("typ"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, option, typ.
      return success(Mobile.signSAuth1(jsonSignSAuth1.getString("addr"),
              jsonSignSAuth1.getString("option"), jsonSignSAuth1.getLong("typ")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 账户签名认证数据
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject signAuth1(JSONObject jsonSignAuth1) {
    // Requires addr, hash and typ.
    if (jsonSignAuth1 == null || (!jsonSignAuth1.containsKey("addr")) ||
            (!jsonSignAuth1.containsKey("hash")) || (!jsonSignAuth1.containsKey("typ"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, hash, typ, with typ read as a long.
      return success(Mobile.signAuth1(jsonSignAuth1.getString("addr"), jsonSignAuth1.getString("hash"),
              jsonSignAuth1.getLong("typ")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 对地址签名认证数据，只要指定地址解锁即可签名
   */
  @UniJSMethod(uiThread = false)
  public JSONObject signAuth(JSONObject jsonSignAuth) {
    // Requires only "hash" and "typ", with no address key.
    if (jsonSignAuth == null || (!jsonSignAuth.containsKey("hash")) ||
            (!jsonSignAuth.containsKey("typ"))) {
      return fail("参数有误");
    }
    try {
      // hash goes as a string and typ as a long.
      return success(Mobile.signAuth(jsonSignAuth.getString("hash"), jsonSignAuth.getLong("typ")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

    /**
     * 文件的修改时间
     * @return
     */
    @UniJSMethod(uiThread = false)
    public long fileMtime(String path) {
      // Unwrapped `long` pass-through for the path; exceptions propagate.
      return Mobile.fileMtime(path);
    }

    /**
     * 提交用compiled，privateKey，doubleKey对
     * @param json 参数数据
     * @return 空串表示成功，否则为错误信息
     */
    @UniJSMethod(uiThread = false)
    public String signPostEx(String json) {
        try {
            // The whole argument is one JSON string passed through unparsed. A `JSONException`
            // here can only come from `Mobile`.
            Mobile.signPostEx(json);
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 安全密码登录，手动签名，手动输入安全密码
     * @param jsonSafePostEx 参数集
     * @return 空串表示成功，否则为错误信息
     */
    @UniJSMethod(uiThread = false)
    public String safePostEx(JSONObject jsonSafePostEx) {
        // Requires src, safe and only.
        if (jsonSafePostEx == null || (!jsonSafePostEx.containsKey("src")) ||
                (!jsonSafePostEx.containsKey("safe")) || (!jsonSafePostEx.containsKey("only"))) {
            return "参数有误";
        }
        try {
            // Order is src, safe, only; "only" goes through `getBoolean` conversion, and "" is
            // returned when no exception occurs.
            Mobile.safePostEx(jsonSafePostEx.getString("src"), jsonSafePostEx.getString("safe"),
                    jsonSafePostEx.getBoolean("only"));
            return "";
        } catch (JSONException e) {
            System.err.println(e);
            return "参数有误";
        } catch (Exception e) {
            System.err.println(e);
            return e.getMessage();
        }
    }

    /**
     * 对交易请求作先签名
     * @param jsonStrSign json字符串
     * @return success或者fail
     */
    @UniJSMethod(uiThread = false)
    public JSONObject signEx(String jsonStrSign) {
        try {
            // Forwards the raw JSON string and wraps the result.
            return success(Mobile.signEx(jsonStrSign));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 登录，签名，安全密码
     * @param jsonSafeSignEx json数据
     * @return success或者fail
     */
    @UniJSMethod(uiThread = false)
    public JSONObject safeSignEx(JSONObject jsonSafeSignEx) {
        // Same three keys as `safePostEx`, but this method returns an envelope instead of a plain
        // string.
        if (jsonSafeSignEx == null || (!jsonSafeSignEx.containsKey("src")) ||
                (!jsonSafeSignEx.containsKey("safe")) || (!jsonSafeSignEx.containsKey("only"))) {
            return fail("参数有误");
        }
        try {
            // Order is src, safe, only.
            return success(Mobile.safeSignEx(jsonSafeSignEx.getString("src"),
                    jsonSafeSignEx.getString("safe"), jsonSafeSignEx.getBoolean("only")));
        } catch (JSONException e) {
            System.err.println(e);
            return fail("参数有误");
        } catch (Exception e) {
            System.err.println(e);
            return fail(e.getMessage());
        }
    }

    /**
     * 上传密钥数据
     * @param jsonUploadPriv
     * @return 空串表示成功，否则为错误信息
     */
  @UniJSMethod(uiThread = false)
  public String uploadPriv(JSONObject jsonUploadPriv) {
    // Requires four keys: src, permit, pub and safe.
    if (jsonUploadPriv == null || (!jsonUploadPriv.containsKey("src"))
            || (!jsonUploadPriv.containsKey("permit")) || (!jsonUploadPriv.containsKey("pub"))
            || (!jsonUploadPriv.containsKey("safe"))) {
      return "参数有误";
    }
    try {
      // Forwarded in the order src, permit, pub, safe.
      Mobile.uploadPriv(jsonUploadPriv.getString("src"), jsonUploadPriv.getString("permit"),
              jsonUploadPriv.getString("pub"), jsonUploadPriv.getString("safe"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /*
* safeSignByAddr1
* 用安全地址签外部账号
*/
  @UniJSMethod(uiThread = false)
  public JSONObject  safeSignByAddr1(JSONObject jsonSafeSignByAddr1) {
    // Requires addr, hash, safe and only.
    if (jsonSafeSignByAddr1 == null || (!jsonSafeSignByAddr1.containsKey("addr"))
            || (!jsonSafeSignByAddr1.containsKey("hash")) || (!jsonSafeSignByAddr1.containsKey("safe"))
            || (!jsonSafeSignByAddr1.containsKey("only"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, hash, safe, only, with only read as a boolean.
      return success(Mobile.safeSignByAddr1(jsonSafeSignByAddr1.getString("addr"),
              jsonSafeSignByAddr1.getString("hash"), jsonSafeSignByAddr1.getString("safe"),
              jsonSafeSignByAddr1.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * safeSignMiner
   * 用安全地址签名指定矿工
   * @param jsonSafeSignMiner
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject safeSignMiner(JSONObject jsonSafeSignMiner) {
    // Same keys and order as `safeSignByAddr1`, routed to `Mobile.safeSignMiner`.
    if (jsonSafeSignMiner == null || (!jsonSafeSignMiner.containsKey("addr"))
            || (!jsonSafeSignMiner.containsKey("hash")) || (!jsonSafeSignMiner.containsKey("safe"))
            || (!jsonSafeSignMiner.containsKey("only"))) {
      return fail("参数有误");
    }
    try {
      // The result is wrapped as a success envelope; `JSONException` from reading "only" maps to
      // "参数有误".
      return success(Mobile.safeSignMiner(jsonSafeSignMiner.getString("addr"),
              jsonSafeSignMiner.getString("hash"), jsonSafeSignMiner.getString("safe"),
              jsonSafeSignMiner.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码签名哈希
   * @param jsonSafeSign
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject safeSign(JSONObject jsonSafeSign) {
    // Requires hash, safe and only.
    if (jsonSafeSign == null || (!jsonSafeSign.containsKey("hash")) ||
            (!jsonSafeSign.containsKey("safe")) || (!jsonSafeSign.containsKey("only"))) {
      return fail("参数有误");
    }
    try {
      // Order is hash, safe, only.
      return success(Mobile.safeSign(jsonSafeSign.getString("hash"),
              jsonSafeSign.getString("safe"), jsonSafeSign.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 存储密钥
   * @param jsonSavePriv
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject savePriv(String jsonSavePriv) {
    try {
      // Takes a raw string without a guard and wraps the `Mobile` result.
      return success(Mobile.savePriv(jsonSavePriv));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 用安全密码存储密钥
   * @param jsonSavePriv
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject safeSavePriv(JSONObject jsonSavePriv) {
    // Requires "pk" and "safe", even though the parameter name matches the string variant above.
    if (jsonSavePriv == null || (!jsonSavePriv.containsKey("pk"))
            || (!jsonSavePriv.containsKey("safe"))) {
      return fail("参数有误");
    }
    try {
      // Order is pk, then safe.
      return success(Mobile.safeSavePriv(jsonSavePriv.getString("pk"), jsonSavePriv.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 随机生成一个有效地址的备用重置账号
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newBackAccount() {
    try {
      // No arguments; the newly produced value is returned as the "error" payload of a success
      // envelope.
      return success(Mobile.newBackAccount());
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 随机生成一个有效地址的备用重置账号
   * @param safeKey 安全密码
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject safeNewBackAccount(String safeKey) {
    try {
      // One string argument forwarded without a guard.
      return success(Mobile.safeNewBackAccount(safeKey));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 规定的升级请求数据
   * @param jsonUp json数据
   * @return success或者fail
   */
  @UniJSMethod(uiThread = false)
  public JSONObject up(JSONObject jsonUp) {
    // Requires addresses, pub, sign1 and sign2; "addresses" is read as a string, so an array
    // arrives as its JSON text.
    if (jsonUp == null || (!jsonUp.containsKey("addresses")) || (!jsonUp.containsKey("pub"))
            || (!jsonUp.containsKey("sign1")) || (!jsonUp.containsKey("sign2"))) {
      return fail("参数有误");
    }
    try {
      // Order is addresses, pub, sign1, sign2.
      return success(Mobile.up(jsonUp.getString("addresses"), jsonUp.getString("pub"),
              jsonUp.getString("sign1"), jsonUp.getString("sign2")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /*
* safeUp
* 安全密码签名升级包
*/
  @UniJSMethod(uiThread = false)
  public JSONObject safeUp(JSONObject jsonUp) {
    // Same keys as `up` plus "safe"; the parameter reuses the name `jsonUp`.
    if (jsonUp == null || (!jsonUp.containsKey("addresses")) || (!jsonUp.containsKey("pub"))
            || (!jsonUp.containsKey("sign1")) || (!jsonUp.containsKey("sign2"))
            || (!jsonUp.containsKey("safe"))) {
      return fail("参数有误");
    }
    try {
      // "safe" is appended last, after the four `up` arguments.
      return success(Mobile.safeUp(jsonUp.getString("addresses"), jsonUp.getString("pub"),
              jsonUp.getString("sign1"), jsonUp.getString("sign2"), jsonUp.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 用手势密码来签名指定的hash
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject signByGesture(JSONObject jsonSignByGesture) {
    // Requires hash, g and only.
    if (jsonSignByGesture == null || (!jsonSignByGesture.containsKey("hash"))
            || (!jsonSignByGesture.containsKey("g")) || (!jsonSignByGesture.containsKey("only"))) {
      return fail("参数有误");
    }
    try {
      // Order is hash, g, only.
      return success(Mobile.signByGesture(jsonSignByGesture.getString("hash"),
              jsonSignByGesture.getString("g"), jsonSignByGesture.getBoolean("only")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 新生成默认地址，主要用来得到加密的安全地址数据而用，
   * 重置版适合于旧地址迁移；非重置则直接作为默认地址使用
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String newAcc() {
    try {
      // Side effect only; "" signals success.
      Mobile.newAcc();
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 新生成地址，主要用来得到加密的安全地址数据而用，
   * 重置版适合于旧地址迁移；非重置则直接作为默认地址使用
   */
  @UniJSMethod(uiThread = false)
  public String newResetAcc() {
    try {
      // Same contract as `newAcc`, calling the reset variant in `Mobile`.
      Mobile.newResetAcc();
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 检查安全密码
   * @return 空串表示成功，否则为错误信息
   */
  @UniJSMethod(uiThread = false)
  public String checkSafePwd(String safe) {
    try {
      // Reports the outcome through exceptions: "" means `Mobile` did not throw, and otherwise the
      // exception message is returned.
      Mobile.checkSafePwd(safe);
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 安全密码有效性校验
   * @param safe 安全密码
   * @return 是否有效
   */
  @UniJSMethod(uiThread = false)
  public boolean validateSafePwd(String safe) {
    // Boolean form of a password check, with no exception mapping, unlike `checkSafePwd`.
    return Mobile.validateSafePwd(safe);
  }

  /**
   * 存储用户数据到文件
   * @return 数据的hash
   */
  @UniJSMethod(uiThread = false)
  public JSONObject exportFile(JSONObject jsonExportFile) {
    // Requires "safe" and "password" as two separate keys.
    if (jsonExportFile == null || (!jsonExportFile.containsKey("safe"))
            || (!jsonExportFile.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is safe, then password; the result is wrapped in a success envelope.
      return success(Mobile.exportFile(jsonExportFile.getString("safe"),
              jsonExportFile.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 存储新重置账号数据到文件
   * @return 数据的hash
   */
  @UniJSMethod(uiThread = false)
  public JSONObject exportReseterFile(JSONObject jsonExportReseterFile) {
    // Same keys as `exportFile`.
    if (jsonExportReseterFile == null || (!jsonExportReseterFile.containsKey("safe"))
            || (!jsonExportReseterFile.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is safe, then password.
      return success(Mobile.exportReseterFile(jsonExportReseterFile.getString("safe"),
              jsonExportReseterFile.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 提供指定外部账号地址的备用账号（新创建的备用账号）导出到文件
   * @return 数据的hash
   */
  @UniJSMethod(uiThread = false)
  public JSONObject exportBackFile(JSONObject jsonExportBackFile) {
    // Adds "addr" ahead of safe and password.
    if (jsonExportBackFile == null || (!jsonExportBackFile.containsKey("addr"))
            || (!jsonExportBackFile.containsKey("safe")) || (!jsonExportBackFile.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, safe, password.
      return success(Mobile.exportBackFile(jsonExportBackFile.getString("addr"),
              jsonExportBackFile.getString("safe"),
              jsonExportBackFile.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 用指定算法加密导出到文件
   * @param jsonExportFile1 json数据
   * @return 数据的hash
   */
  @UniJSMethod(uiThread = false)
  public JSONObject exportFile1(JSONObject jsonExportFile1) {
    // "algorithm" must be present and convertible to a long.
    if (jsonExportFile1 == null || (!jsonExportFile1.containsKey("algorithm"))
            || (!jsonExportFile1.containsKey("safe")) ||
            (!jsonExportFile1.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is algorithm as a long, then safe and password.
      return success(Mobile.exportFile1(jsonExportFile1.getLong("algorithm"),
              jsonExportFile1.getString("safe"),
              jsonExportFile1.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 导入已导出好的地址文件
   * @param jsonImportFile json数据
   */
  @UniJSMethod(uiThread = false)
  public JSONObject importFile(JSONObject jsonImportFile) {
    // Requires p, safe and password, where "p" is the file path.
    if (jsonImportFile == null || (!jsonImportFile.containsKey("p")) ||
            (!jsonImportFile.containsKey("safe")) || (!jsonImportFile.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is p, safe, password.
      return success(Mobile.importFile(jsonImportFile.getString("p"),
              jsonImportFile.getString("safe"), jsonImportFile.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 文件哈希
   * @param p 文件路径，相对路径
   * @return 哈希结果
   */
  @UniJSMethod(uiThread = false)
  public JSONObject fileHash(String p) {
    try {
      // Wraps the `Mobile` file hash; an unguarded null path goes to `Mobile`.
      return success(Mobile.fileHash(p));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 指定算法的文件哈希
   * @param jsonFileHash1
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject fileHash1(JSONObject jsonFileHash1) {
    // Requires "p" and "algorithm".
    if (jsonFileHash1 == null || (!jsonFileHash1.containsKey("p")) ||
            (!jsonFileHash1.containsKey("algorithm"))) {
      return fail("参数有误");
    }
    try {
      // Order is path first, then algorithm as a long; note this is reversed from the export and
      // import methods, which take algorithm first.
      return success(Mobile.fileHash1(jsonFileHash1.getString("p"),
              jsonFileHash1.getLong("algorithm")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 导入指定地址账户备用账户文件
   * @param jsonImportBackFile json数据
   */
  @UniJSMethod(uiThread = false)
  public JSONObject importBackFile(JSONObject jsonImportBackFile) {
    // Same keys as `importFile`.
    if (jsonImportBackFile == null || (!jsonImportBackFile.containsKey("p")) ||
            (!jsonImportBackFile.containsKey("safe")) || (!jsonImportBackFile.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is p, safe, password.
      return success(Mobile.importBackFile(jsonImportBackFile.getString("p"),
              jsonImportBackFile.getString("safe"), jsonImportBackFile.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 强制导入指定算法的文件地址
   * @param jsonForceImportFile1 json数据
   */
  @UniJSMethod(uiThread = false)
  public JSONObject forceImportFile1(JSONObject jsonForceImportFile1) {
    // Requires algorithm, p, safe and password.
    if (jsonForceImportFile1 == null || (!jsonForceImportFile1.containsKey("algorithm")) ||
            (!jsonForceImportFile1.containsKey("p")) ||
            (!jsonForceImportFile1.containsKey("safe")) ||
            (!jsonForceImportFile1.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is algorithm, p, safe, password.
      return success(Mobile.forceImportFile1(jsonForceImportFile1.getLong("algorithm"),
              jsonForceImportFile1.getString("p"), jsonForceImportFile1.getString("safe"),
              jsonForceImportFile1.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 导入指定算法的文件地址
   * @param jsonImportFile1
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject importFile1(JSONObject jsonImportFile1) {
    // Same keys and order as `forceImportFile1`, routed to the non-forced `Mobile` call.
    if (jsonImportFile1 == null || (!jsonImportFile1.containsKey("algorithm")) ||
            (!jsonImportFile1.containsKey("p")) ||
            (!jsonImportFile1.containsKey("safe")) || (!jsonImportFile1.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // The algorithm is read as a long first, then the three strings.
      return success(Mobile.importFile1(jsonImportFile1.getLong("algorithm"),
              jsonImportFile1.getString("p"), jsonImportFile1.getString("safe"),
              jsonImportFile1.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 强制导入已导出好的地址文件
   * @param jsonForceImportFile json数据
   */
  @UniJSMethod(uiThread = false)
  public JSONObject forceImportFile(JSONObject jsonForceImportFile) {
    // Same keys as `importFile`.
    if (jsonForceImportFile == null || (!jsonForceImportFile.containsKey("p")) ||
            (!jsonForceImportFile.containsKey("safe")) || (!jsonForceImportFile.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is p, safe, password.
      return success(Mobile.forceImportFile(jsonForceImportFile.getString("p"),
              jsonForceImportFile.getString("safe"), jsonForceImportFile.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 存储用户数据到字符串
   * @param jsonExport json数据
   * @return 加密结果
   */
  @UniJSMethod(uiThread = false)
  public JSONObject export(JSONObject jsonExport) {
    // Requires "safe" and "password".
    if (jsonExport == null || (!jsonExport.containsKey("safe")) || (!jsonExport.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // The exported value comes back as the "error" payload of a success envelope.
      return success(Mobile.export(jsonExport.getString("safe"), jsonExport.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 提供指定外部账号地址的备用账号（新创建的备用账号）
   * @param jsonExportBack json数据
   */
  @UniJSMethod(uiThread = false)
  public JSONObject exportBack(JSONObject jsonExportBack) {
    // Requires addr, safe and password.
    if (jsonExportBack == null || (!jsonExportBack.containsKey("addr")) ||
            (!jsonExportBack.containsKey("safe")) || (!jsonExportBack.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, safe, password.
      return success(Mobile.exportBack(jsonExportBack.getString("addr"),
              jsonExportBack.getString("safe"), jsonExportBack.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * export指定加密算法
   * @param jsonExport1
   * @return
   */
  @UniJSMethod(uiThread = false)
  public JSONObject export1(JSONObject jsonExport1) {
    // Requires algorithm, safe and password.
    if (jsonExport1 == null || (!jsonExport1.containsKey("algorithm")) ||
            (!jsonExport1.containsKey("safe")) || (!jsonExport1.containsKey("password"))) {
      return fail("参数有误");
    }
    try {
      // The algorithm is read as a long and placed first.
      return success(Mobile.export1(jsonExport1.getLong("algorithm"), jsonExport1.getString("safe"),
              jsonExport1.getString("password")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 导入已导出字符串
   * @param jsonImport json数据
   */
  @UniJSMethod(uiThread = false)
  public String imports(JSONObject jsonImport) {
    // Requires safe, password and data; unlike `importBack`, it returns a plain string.
    if (jsonImport == null || (!jsonImport.containsKey("safe")) ||
            (!jsonImport.containsKey("password")) || (!jsonImport.containsKey("data"))) {
      return "参数有误";
    }
    try {
      // Order is safe, password, data; "" means success.
      Mobile.imports(jsonImport.getString("safe"), jsonImport.getString("password"),
              jsonImport.getString("data"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 导入指定地址账户备用账户
   * @param jsonImportBack json数据
   */
  @UniJSMethod(uiThread = false)
  public JSONObject importBack(JSONObject jsonImportBack) {
    // Same keys as `imports`, but returns an envelope so the `Mobile` result reaches JS.
    if (jsonImportBack == null || (!jsonImportBack.containsKey("safe")) ||
            (!jsonImportBack.containsKey("password")) || (!jsonImportBack.containsKey("data"))) {
      return fail("参数有误");
    }
    try {
      // Order is safe, password, data.
      return success(Mobile.importBack(jsonImportBack.getString("safe"),
              jsonImportBack.getString("password"),
              jsonImportBack.getString("data")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 强制导入已导出字符串
   * @param jsonForceImport json数据
   */
  @UniJSMethod(uiThread = false)
  public String forceImport(JSONObject jsonForceImport) {
    // Same keys as `imports`.
    if (jsonForceImport == null || (!jsonForceImport.containsKey("safe")) ||
            (!jsonForceImport.containsKey("password")) || (!jsonForceImport.containsKey("data"))) {
      return "参数有误";
    }
    try {
      // Order is safe, password, data; the method returns "" on success.
      Mobile.forceImport(jsonForceImport.getString("safe"), jsonForceImport.getString("password"),
              jsonForceImport.getString("data"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 导入指定算法的加密数据
   * @param jsonImport1 json数据
   */
  @UniJSMethod(uiThread = false)
  public String import1(JSONObject jsonImport1) {
    // Requires algorithm, safe, password and data.
    if (jsonImport1 == null || (!jsonImport1.containsKey("algorithm")) ||
            (!jsonImport1.containsKey("safe")) || (!jsonImport1.containsKey("password")) ||
            (!jsonImport1.containsKey("data"))) {
      return "参数有误";
    }
    try {
      // Order is algorithm as a long, then safe, password, data.
      Mobile.import1(jsonImport1.getLong("algorithm"), jsonImport1.getString("safe"),
              jsonImport1.getString("password"), jsonImport1.getString("data"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 用algorithm指定算法执行forceImport解密
   * @param jsonForceImport1 json数据
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String forceImport1(JSONObject jsonForceImport1) {
    // Same keys as `import1`.
    if (jsonForceImport1 == null || (!jsonForceImport1.containsKey("algorithm")) ||
            (!jsonForceImport1.containsKey("safe")) ||
            (!jsonForceImport1.containsKey("password")) || (!jsonForceImport1.containsKey("data"))) {
      return "参数有误";
    }
    try {
      // Order is algorithm, safe, password, data.
      Mobile.forceImport1(jsonForceImport1.getLong("algorithm"),
              jsonForceImport1.getString("safe"), jsonForceImport1.getString("password"),
              jsonForceImport1.getString("data"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 字符串的长度
   * @param str 字符串
   * @return 长度
   */
  @UniJSMethod(uiThread = false)
  public long strLen(String str) {
    // Returns the `long` computed by `Mobile`, which may differ from JS `String.length` depending
    // on how `Mobile` counts.
    return Mobile.strLen(str);
  }

  /**
   * 安全密码足够性测试
   * @param safe 安全密码
   * @return 是否足够
   */
  @UniJSMethod(uiThread = false)
  public boolean enoughSafeKey(String safe) {
    // Boolean pass-through.
    return Mobile.enoughSafeKey(safe);
  }

  /**
   * 本地测试
   */
  @UniJSMethod(uiThread = false)
  public String test() {
    try {
      // Side effect only; "" on success.
      Mobile.test();
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 新生成一个有效安全地址
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newSafeAddr(String safe) {
    try {
      // One string argument with no guard; the result is wrapped.
      return success(Mobile.newSafeAddr(safe));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码生成新安全地址的签名
   * @param safe 安全密码
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newSafeSign(String safe) {
    try {
      // Same shape as `newSafeAddr`.
      return success(Mobile.newSafeSign(safe));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码生成新安全设备的签名
   * @param safe 安全密码
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newSafeDeviceSign(String safe) {
    try {
      // Same shape as `newSafeAddr`.
      return success(Mobile.newSafeDeviceSign(safe));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码生成指定矿工的新安全地址
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newMinerSafeAddr(JSONObject jsonNewMinerSafeAddr) {
    // Requires "addr" and "safe".
    if (jsonNewMinerSafeAddr == null || (!jsonNewMinerSafeAddr.containsKey("addr")) ||
            (!jsonNewMinerSafeAddr.containsKey("safe"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, then safe.
      return success(Mobile.newMinerSafeAddr(jsonNewMinerSafeAddr.getString("addr"),
              jsonNewMinerSafeAddr.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码生成新安全地址的签名，指定矿工
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newMinerSafeSign(JSONObject jsonNewMinerSafeSign) {
    // Same keys as `newMinerSafeAddr`.
    if (jsonNewMinerSafeSign == null || (!jsonNewMinerSafeSign.containsKey("addr")) ||
            (!jsonNewMinerSafeSign.containsKey("safe"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, then safe.
      return success(Mobile.newMinerSafeSign(jsonNewMinerSafeSign.getString("addr"),
              jsonNewMinerSafeSign.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 安全密码生成新安全设备的签名，指定矿工
   */
  @UniJSMethod(uiThread = false)
  public JSONObject newMinerSafeDeviceSign(JSONObject jsonNewMinerSafeDeviceSign){
    // Same keys as `newMinerSafeAddr`.
    if (jsonNewMinerSafeDeviceSign == null || (!jsonNewMinerSafeDeviceSign.containsKey("addr")) ||
            (!jsonNewMinerSafeDeviceSign.containsKey("safe"))) {
      return fail("参数有误");
    }
    try {
      // Order is addr, then safe.
      return success(Mobile.newMinerSafeDeviceSign(jsonNewMinerSafeDeviceSign.getString("addr"),
              jsonNewMinerSafeDeviceSign.getString("safe")));
    } catch (JSONException e) {
      System.err.println(e);
      return fail("参数有误");
    } catch (Exception e) {
      System.err.println(e);
      return fail(e.getMessage());
    }
  }

  /**
   * 重置AccM数据
   * @param safe 安全密码
   */
  @UniJSMethod(uiThread = false)
  public String resetAccM(String safe) {
    try {
      // Side effect only; "" on success.
      Mobile.resetAccM(safe);
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 还原备用账号，oldSafe旧的安全密码，newSafe新的安全密码
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String restoreBackAccouts(JSONObject jsonRestoreBackAccouts) {
    // Requires "oldSafe" and "newSafe"; both must be present even if equal.
    if (jsonRestoreBackAccouts == null || (!jsonRestoreBackAccouts.containsKey("oldSafe")) ||
            (!jsonRestoreBackAccouts.containsKey("newSafe"))) {
      return "参数有误";
    }
    try {
      // Order is oldSafe, then newSafe; swapping them in JS would pass the guard unchanged.
      Mobile.restoreBackAccouts(jsonRestoreBackAccouts.getString("oldSafe"),
              jsonRestoreBackAccouts.getString("newSafe"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 使用重置源重置地址
   * @param safe 安全密码
   */
  @UniJSMethod(uiThread = false)
  public String useReseter(String safe) {
    try {
      // Side effect only; "" on success.
      Mobile.useReseter(safe);
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 设置指定安全密码的密封数据的指纹状态
   * @param jsonSetFingerprint
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String setFingerprint(JSONObject jsonSetFingerprint) {
    // Requires "safe" and "fingerprint"; "fingerprint" is read as a boolean.
    if (jsonSetFingerprint == null || (!jsonSetFingerprint.containsKey("safe"))
            || (!jsonSetFingerprint.containsKey("fingerprint"))) {
      return "参数有误";
    }
    try {
      // A non-convertible "fingerprint" value throws `JSONException` and returns "参数有误".
      Mobile.setFingerprint(jsonSetFingerprint.getString("safe"),
              jsonSetFingerprint.getBoolean("fingerprint"));
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }

  /**
   * 外部账户地址数目
   * @return uint256
   */
  @UniJSMethod(uiThread = false)
  public long count() {
    // Unwrapped `long` pass-through.
    return Mobile.count();
  }

  /**
   * 新生成指定算法的默认地址
   * @param algorithm 算法
   * @return
   */
  @UniJSMethod(uiThread = false)
  public String newAcc1(long algorithm) {
    // Takes the algorithm as a `long` directly from JS, with no envelope; "" means success.
    try {
      Mobile.newAcc1(algorithm);
      return "";
    } catch (JSONException e) {
      System.err.println(e);
      return "参数有误";
    } catch (Exception e) {
      System.err.println(e);
      return e.getMessage();
    }
  }
}
