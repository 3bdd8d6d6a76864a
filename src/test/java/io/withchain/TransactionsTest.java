/*
 * Drives WithChainModule's signing calls against fresh wallets and checks the results by hand.
 * Signed transactions are split back into body, "pub" and "sig", each signature is verified over
 * SHA-256 of the exact source text, and addresses are rebuilt from public keys. Each test builds a
 * module through Wallets.fresh, which starts the shared test server on first use. It then creates
 * an account with newAcc, and calls newSafeAddr before any safe* call. The last test posts to that
 * server and expects an empty string on success and an error text otherwise.
 */
package io.withchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {
  /**
   * Each test gets its own wallet directory, which is deleted after the test.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The password newSafeAddr sets and every safe* call repeats; any other password gives "invalid
   * acc pass".
   */
  static final String SAFE = "safe-password";
  /** A transaction as Go re-encodes it (keys sorted, compact), so its bytes are what gets signed. */
  static final String TX = "{\"actions\":[{\"payload\":\"0x01\",\"toName\":\"bob\"}],\"chainNumber\":7,"
      + "\"fromName\":\"alice\",\"txGasCurrency\":1}";
  /** TX with numbers that a double can't hold: they are signed and handed on as written. */
  static final String BIG =
      TX.replace("7,", "9007199254740993,").replace("\"0x01\"", "1000000000000000000000");

  /**
   * Signatures are checked over this digest of the UTF-8 bytes, so one changed byte of the source
   * text makes verification fail.
   */
  static byte[] sha(String s) throws Exception {
    return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
  }

  /** Checks a signed transaction: the body is TX's and "sig" verifies over SHA-256(TX) with "pub". */
  static String checkTx(String signed) throws Exception {
    // Removing "pub" and "sig" leaves the body, which is compared as a parsed map, so key order
    // and spacing may differ; the signature itself must still match the exact bytes of TX.
    JSONObject t = JSON.parseObject(signed);
    String pub = (String) t.remove("pub");
    assertTrue(Wallets.verifies(pub, sha(TX), (String) t.remove("sig")));
    assertEquals(JSON.parseObject(TX), t);
    return pub;
  }

  /**
   * Keeps the first 40 hex digits (20 bytes) of the 64-digit SHA-256 of the raw key bytes and
   * prefixes "0x".
   */
  static String addr(String pub) throws Exception {
    return "0x" + Wallets.sha256(java.util.HexFormat.of().parseHex(pub)).substring(0, 40);
  }

  @Test
  public void signExAndSafeSignExSignTheTransaction() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "tx-sign");
    assertEquals("", m.newAcc());
    // The default account's address must be the one rebuilt from the key that signed.
    assertEquals(m.defaultAccount(), addr(checkTx(Wallets.ok(m.signEx(TX)))));
    String big = Wallets.ok(m.signEx(BIG));
    // 9007199254740993 is 2^53+1, which a double would turn into ...992, so finding it unchanged
    // shows the number was passed on as written; the next check proves the signature covers BIG's
    // own text.
    assertTrue(big.contains("\"chainNumber\":9007199254740993,"));
    assertTrue(Wallets.verifies(m.defaultPubKey(), sha(BIG), JSON.parseObject(big).getString("sig")));
    String safeAddr = Wallets.ok(m.newSafeAddr(SAFE));
    // With "only" false the whole signed transaction comes back, and its key's address is the safe
    // address.
    String pub = checkTx(Wallets.ok(m.safeSignEx(Wallets.args("src", TX, "safe", SAFE, "only", false))));
    assertEquals(safeAddr, addr(pub));
    // With "only" true just the hex signature comes back, made by the same safe key.
    String sig = Wallets.ok(m.safeSignEx(Wallets.args("src", TX, "safe", SAFE, "only", true)));
    assertTrue(Wallets.verifies(pub, sha(TX), sig));
    // Has no "actions" field and is refused with the same "sign param" as text that is not JSON.
    String noActions = "{\"fromName\":\"alice\",\"chainNumber\":7}";
    assertEquals("sign param", m.signEx(noActions).getString("error"));
    assertEquals("sign param", m.signEx("not json").getString("error"));
    assertEquals("invalid acc pass",
        m.safeSignEx(Wallets.args("src", TX, "safe", "wrong-pass", "only", true)).getString("error"));
  }

  @Test
  public void upAndSafeUpSignTheDemand() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "tx-up");
    assertEquals("", m.newAcc());
    // up returns only addresses and a signature, so the account and safe keys are taken from
    // signed transactions here.
    String accPub = checkTx(Wallets.ok(m.signEx(TX)));
    m.newSafeAddr(SAFE);
    String safePub = checkTx(Wallets.ok(m.safeSignEx(Wallets.args("src", TX, "safe", SAFE, "only", false))));
    // One 20-byte address: "ab" twenty times gives 40 hex digits.
    JSONArray addresses = JSONArray.parseArray("[\"0x" + "ab".repeat(20) + "\"]");
    JSONObject a = Wallets.args("addresses", addresses, "pub", "0a0b", "sign1", "0c", "sign2", "0d");
    // The demand is signed as Go encodes {addresses, pub, sign1, sign2}, addresses being its text.
    String body = "{\"addresses\":" + JSON.toJSONString(addresses.toJSONString())
        + ",\"pub\":\"0a0b\",\"sign1\":\"0c\",\"sign2\":\"0d\"}";
    // The reply carries the addresses as text and a signature by the account key over
    // SHA-256(body).
    JSONObject d = JSON.parseObject(Wallets.ok(m.up(a)));
    assertEquals(addresses.toJSONString(), d.getString("addresses"));
    assertTrue(Wallets.verifies(accPub, sha(body), d.getString("sig")));
    // With "safe" added, safeUp signs the same body with the safe key instead.
    a.put("safe", SAFE);
    d = JSON.parseObject(Wallets.ok(m.safeUp(a)));
    assertTrue(Wallets.verifies(safePub, sha(body), d.getString("sig")));
    // A sign1 that is not hex makes both calls fail with "invalid demand".
    a.put("sign1", "not-hex");
    assertEquals("invalid demand", m.up(a).getString("error"));
    assertEquals("invalid demand", m.safeUp(a).getString("error"));
  }

  @Test
  public void postsAndKeyUploadReachTheServer() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "tx-post");
    assertEquals("", m.newAcc());
    String safeAddr = Wallets.ok(m.newSafeAddr(SAFE));
    // createToken must succeed first; token() then gives the permit that uploadPriv sends, while
    // an unknown permit fails with "upload priv fail".
    assertEquals("", m.createToken());
    String permit = m.token();
    assertTrue(permit.length() > 0);
    // Post calls return "" on success and an error text otherwise, here "sign param" for an empty
    // actions list.
    assertEquals("", m.signPostEx(TX));
    assertEquals("", m.signPostEx(BIG));
    assertEquals("", m.safePostEx(Wallets.args("src", TX, "safe", SAFE, "only", true)));
    assertEquals("sign param", m.signPostEx("{\"fromName\":\"alice\",\"actions\":[]}"));
    String pub = checkTx(Wallets.ok(m.safeSignEx(Wallets.args("src", TX, "safe", SAFE, "only", false))));
    assertEquals(safeAddr, addr(pub));
    String src = "http://" + Wallets.host() + "/priv";
    assertEquals("", m.uploadPriv(Wallets.args("src", src, "permit", permit, "pub", pub, "safe", SAFE)));
    assertEquals("upload priv fail",
        m.uploadPriv(Wallets.args("src", src, "permit", "unknown", "pub", pub, "safe", SAFE)));
    // An ftp URL is refused as "invalid upload priv url".
    assertEquals("invalid upload priv url",
        m.uploadPriv(Wallets.args("src", "ftp://" + Wallets.host() + "/priv", "permit", permit, "pub", pub,
            "safe", SAFE)));
  }
}
