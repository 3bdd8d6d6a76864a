/*
 * Supports the module tests. host() starts the test server process once per JVM and hands out its
 * loopback address, and device and fresh build a module with a new wallet bound to that server.
 * The other helpers build argument objects, unwrap {code, error} results, and verify hex keys,
 * signatures and addresses with the JDK's own crypto. Building any device calls host(), so a
 * test's first wallet also starts the server, whose binary path comes from the "server.bin" system
 * property.
 */
package io.withchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HexFormat;

/** Test helper: the server stand-in, started once on a free loopback port, and fresh wallets. */
final class Wallets {
  /**
   * Passed to the server as -key and to every device as "key", so the two match.
   */
  static final String KEY = "test-app-key";
  /** The device uuid that the server's users file marks as verified. */
  static final String VERIFIED = "verified-phone";
  /**
   * Null until the first host() call; the method is synchronized so concurrent callers start one
   * server.
   */
  private static String host;

  private Wallets() {}

  static synchronized String host() throws Exception {
    if (host == null) {
      int port;
      // Binding port 0 lets the OS pick a free port; the socket closes before the server takes it.
      try (ServerSocket s = new ServerSocket(0)) {
        port = s.getLocalPort();
      }
      File users = File.createTempFile("users", ".json");
      Files.write(users.toPath(), ("{\"" + VERIFIED + "\":{\"idVerified\":true,\"mobileVerified\":true}}")
          .getBytes(StandardCharsets.UTF_8));
      Process p = new ProcessBuilder(System.getProperty("server.bin"), "-addr", "127.0.0.1:" + port,
          "-key", KEY, "-users", users.getPath()).inheritIO().start();
      Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
      // Polls until a connection succeeds; the assert fails once the process has exited or after
      // about 100 failed tries 50 ms apart, roughly five seconds.
      for (int i = 0; ; i++) {
        try (Socket s = new Socket("127.0.0.1", port)) {
          break;
        } catch (java.io.IOException e) {
          assertTrue("server did not start", i < 100 && p.isAlive());
          Thread.sleep(50);
        }
      }
      host = "127.0.0.1:" + port;
    }
    return host;
  }

  /**
   * Calling host() here starts the server the first time any device is built.
   */
  static JSONObject device(File dir, String uuid) throws Exception {
    JSONObject d = new JSONObject();
    d.put("dir", dir.getPath());
    d.put("platform", "android");
    d.put("brand", "brand");
    d.put("model", "model");
    d.put("uuid", uuid);
    d.put("pixelRatio", "2");
    d.put("screenWidth", "1080");
    d.put("screenHeight", "1920");
    d.put("host", host());
    d.put("key", KEY);
    return d;
  }

  /** A module over a fresh wallet in dir. */
  static WithChainModule fresh(File dir, String uuid) throws Exception {
    WithChainModule m = new WithChainModule();
    assertEquals("", m.newToken(device(dir, uuid)));
    return m;
  }

  /**
   * Keys and values alternate: args("a", 1, "b", 2) gives {"a":1,"b":2}; an odd count throws
   * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated key
   * keeps its last value.
   */
  static JSONObject args(Object... kv) {
    JSONObject o = new JSONObject();
    for (int i = 0; i < kv.length; i += 2) {
      o.put((String) kv[i], kv[i + 1]);
    }
    return o;
  }

  /** The payload of a success object, failing with the error text of a fail one. */
  static String ok(JSONObject r) {
    // The assert message is the error text ("null" if absent); on success the "error" field
    // carries the payload.
    assertEquals(String.valueOf(r.get("error")), "success", r.getString("code"));
    return r.getString("error");
  }

  /**
   * Lowercase hex, the form that addresses are compared in.
   */
  static String sha256(byte[] data) throws Exception {
    return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(data));
  }

  /** Whether sig (hex) verifies over msg under pub (hex: Ed25519's 32 bytes or P-256's 65). */
  static boolean verifies(String pub, byte[] msg, String sig) throws Exception {
    byte[] raw = HexFormat.of().parseHex(pub);
    // Any length other than 32 is treated as a P-256 key.
    boolean ed = raw.length == 32;
    // The fixed prefix turns the raw key into the X.509 encoding that X509EncodedKeySpec reads.
    String prefix = ed ? "302a300506032b6570032100" : "3059301306072a8648ce3d020106082a8648ce3d030107034200";
    byte[] der = HexFormat.of().parseHex(prefix + pub);
    PublicKey key = KeyFactory.getInstance(ed ? "Ed25519" : "EC").generatePublic(new X509EncodedKeySpec(der));
    // NONEwithECDSA hashes nothing, so msg (a SHA-256 digest at every call here) is the signed
    // value itself, and the signature must be DER-encoded; Ed25519 takes msg as its message.
    Signature s = Signature.getInstance(ed ? "Ed25519" : "NONEwithECDSA");
    s.initVerify(key);
    s.update(msg);
    return s.verify(HexFormat.of().parseHex(sig));
  }

  /** Checks a {"addr","pub","sig"} text: the address is the key's and the signature verifies. */
  static JSONObject checkSigned(String json, byte[] msg) throws Exception {
    JSONObject s = JSONObject.parseObject(json);
    byte[] pub = HexFormat.of().parseHex(s.getString("pub"));
    // The address is "0x" plus the first 40 hex digits of SHA-256 over the raw key bytes.
    assertEquals("0x" + sha256(pub).substring(0, 40), s.getString("addr"));
    assertTrue("signature verifies", verifies(s.getString("pub"), msg, s.getString("sig")));
    return s;
  }
}
