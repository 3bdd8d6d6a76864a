/*
 * Exercises WithChainModule's account calls under Robolectric, each test on a wallet that
 * Wallets.fresh opens in its own temporary folder. The first test makes plain accounts, signs with
 * the default or a chosen address, and saves a raw key. The second sets a safe password, makes
 * safe addresses, and stores a key sealed under that password, which stays locked until unlock.
 * The third checks that each auth text is signed as its SHA-256, and the fourth covers hash1, file
 * hashing, file signing and moves. Many calls return a string that is empty on success; others
 * return a JSONObject whose code and error the helpers ok and fails read.
 */
package io.withchain;

import static io.withchain.Wallets.args;
import static io.withchain.Wallets.checkSigned;
import static io.withchain.Wallets.ok;
import static io.withchain.Wallets.sha256;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  static final String SAFE = "safe-pass-1";
  /**
   * A 32-byte hash as 64 hex digits. The sign call below takes it with a 0x prefix and sign1 takes
   * it without one, and both must succeed.
   */
  static final String H = "ab".repeat(32);
  /**
   * An address in 0x form with 20 bytes that no test wallet holds, used for the not-found cases.
   */
  static final String NOBODY = "0x" + "12".repeat(20);

  static byte[] utf8(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  static byte[] hex(String s) {
    return HexFormat.of().parseHex(s);
  }

  /**
   * A failed JSONObject result must have code "fail" and an error equal to err, word for word.
   */
  static void fails(String err, JSONObject r) {
    assertEquals("fail", r.getString("code"));
    assertEquals(err, r.getString("error"));
  }

  @Test
  public void accountsSigningAndSavedKeys() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "acc-1");
    // newAcc and newAcc1 return "" on success; algorithm 1 is accepted and 7 refused. The refused
    // call adds nothing, so count ends at 2.
    assertEquals("", m.newAcc());
    assertEquals("", m.newAcc1(1));
    assertEquals("invalid algorithm", m.newAcc1(7));
    assertEquals(2L, m.count());
    // accounts lists in creation order: entry 0 is the first account, with id 1, and entry 1 is
    // the one made with alg 1. The test expects that second, newer account to be the default.
    JSONArray accs = JSONArray.parseArray(m.accounts());
    JSONObject ed = accs.getJSONObject(0), ec = accs.getJSONObject(1);
    assertEquals(1L, (long) ed.getLong("id"));
    assertEquals(1L, (long) ec.getLong("alg"));
    assertEquals(ed.getString("pub"), m.pubKey(1));
    // An id with no account gives "" rather than an error text.
    assertEquals("", m.pubKey(9));
    assertEquals(ec.getString("addr"), m.defaultAccount());
    assertEquals(ec.getString("pub"), m.defaultPubKey());
    assertTrue(m.hasAccount(ed.getString("addr")));
    assertFalse(m.hasAccount(NOBODY));
    assertEquals(accs.size(), JSONArray.parseArray(m.validAccounts()).size());
    // With only false, the result is JSON that checkSigned opens against the hash bytes, giving
    // the signer's addr. With only true, as in the sign1 call next, it is a bare signature that
    // Wallets.verifies checks against the pub key.
    JSONObject s = checkSigned(ok(m.sign(args("hash", "0x" + H, "only", false))), hex(H));
    assertEquals(m.defaultAccount(), s.getString("addr"));
    String sig = ok(m.sign1(args("addr", ed.getString("addr"), "hash", H, "only", true)));
    assertTrue(Wallets.verifies(ed.getString("pub"), hex(H), sig));
    // An address the wallet lacks fails with "no specified acc"; a hash with non-hex digits fails
    // with "invalid hash".
    fails("no specified acc", m.sign1(args("addr", NOBODY, "hash", H, "only", true)));
    fails("invalid hash", m.sign(args("hash", "0x12zz", "only", true)));

    // A raw 32-byte key in hex with alg 1. savePriv returns the new address and raises count to 3;
    // saving the same key again fails with "exist acc".
    String pk = "{\"pk\":\"" + "07".repeat(32) + "\",\"alg\":1}";
    String saved = ok(m.savePriv(pk));
    assertEquals(3L, m.count());
    s = checkSigned(ok(m.sign1(args("addr", saved, "hash", H, "only", false))), hex(H));
    assertEquals(saved, s.getString("addr"));
    fails("exist acc", m.savePriv(pk));
    // Malformed hex gives "invalid param", while well-formed hex with alg 5 gives "invalid
    // algorithm".
    fails("invalid param", m.savePriv("{\"pk\":\"xyz\"}"));
    fails("invalid algorithm", m.savePriv("{\"pk\":\"" + "07".repeat(32) + "\",\"alg\":5}"));
  }

  @Test
  public void safePasswordSafeAddressesAndSealedKeys() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "acc-2");
    // Before any safe address exists, hasSafe is false, defaultSafe is empty, and checkSafePwd
    // reports "nil safe acc".
    assertFalse(m.hasSafe());
    assertEquals("", m.defaultSafe());
    assertEquals("nil safe acc", m.checkSafePwd(SAFE));
    // The first newSafeAddr fixes the safe password. A second call with the same password makes
    // another address, while a wrong or empty password fails. oldSafeAddr stays at a1, but safe
    // signing below uses a2, the latest.
    String a1 = ok(m.newSafeAddr(SAFE));
    String a2 = ok(m.newSafeAddr(SAFE));
    fails("invalid acc pass", m.newSafeAddr("wrong-pass"));
    fails("invalid acc pass", m.newSafeAddr(""));
    assertEquals(a1, m.oldSafeAddr());
    assertTrue(m.hasSafe());
    // defaultSafe is a 64-character string here.
    assertEquals(64, m.defaultSafe().length());
    assertEquals("", m.checkSafePwd(SAFE));
    assertEquals("invalid acc pass", m.checkSafePwd("wrong-pass"));
    assertTrue(m.validateSafePwd(SAFE));
    assertFalse(m.validateSafePwd("wrong-pass"));
    JSONObject s = checkSigned(ok(m.safeSign(args("hash", H, "safe", SAFE, "only", false))), hex(H));
    assertEquals(a2, s.getString("addr"));
    fails("invalid acc pass", m.safeSign(args("hash", H, "safe", "wrong-pass", "only", false)));
    // safeSignSAuth signs SHA-256 of the text "sauth:<typ>:<option>", here "sauth:2:opt", with the
    // latest safe address.
    s = checkSigned(ok(m.safeSignSAuth(args("option", "opt", "safe", SAFE, "typ", 2))),
        MessageDigest.getInstance("SHA-256").digest(utf8("sauth:2:opt")));
    assertEquals(a2, s.getString("addr"));

    // safeSavePriv seals a raw key under the safe password and makes it the default account. The
    // account starts locked, so validAccounts is "[]" and plain sign fails with "invalid acc"
    // until unlock.
    String acc = ok(m.safeSavePriv(args("pk", "09".repeat(32), "safe", SAFE)));
    fails("invalid acc pass", m.safeSavePriv(args("pk", "0a".repeat(32), "safe", "nope-nope")));
    fails("invalid acc pass", m.safeSavePriv(args("pk", "0a".repeat(32), "safe", "")));
    assertEquals(acc, m.defaultAccount());
    assertFalse(m.unlocked(acc));
    assertEquals("[]", m.validAccounts());
    fails("invalid acc", m.sign(args("hash", H, "only", true)));
    // safeSignByAddr1 signs with the sealed account given the safe password, without unlocking it
    // first.
    s = checkSigned(ok(m.safeSignByAddr1(args("addr", acc, "hash", H, "safe", SAFE, "only", false))), hex(H));
    assertEquals(acc, s.getString("addr"));
    fails("invalid acc pass", m.safeSignByAddr1(args("addr", acc, "hash", H, "safe", "x", "only", true)));
    // unlock reads the address from key "adr". Once it succeeds, the account is listed as valid
    // and plain sign works.
    assertEquals("invalid acc pass", m.unlock(args("adr", acc, "safe", "wrong-pass")));
    assertEquals("", m.unlock(args("adr", acc, "safe", SAFE)));
    assertTrue(m.unlocked(acc));
    assertEquals("[\"" + acc + "\"]", m.validAccounts());
    checkSigned(ok(m.sign(args("hash", H, "only", false))), hex(H));
  }

  @Test
  public void authTextsAreSignedAsTheirHash() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "acc-3");
    assertEquals("", m.newAcc());
    String me = m.defaultAccount(), to = NOBODY;
    // The deadline is ten minutes ahead in Unix seconds. Below, dl - 1200, ten minutes in the
    // past, is refused.
    long dl = System.currentTimeMillis() / 1000 + 600;
    // Each pair holds the expected text and the signed result, with and without addr. The text
    // forms are "auth:<typ>:<hash>", "aauth:<typ>:<address>", "aauth:<typ>:<address>:<deadline>"
    // and "sauth:<typ>:<option>". Each result must sign SHA-256 of its text as the default
    // account, for example "auth:3:" + H.
    String[][] cases = {
      {"auth:3:" + H, ok(m.signAuth(args("hash", H, "typ", 3)))},
      {"auth:3:" + H, ok(m.signAuth1(args("addr", me, "hash", H, "typ", 3)))},
      {"aauth:1:" + to, ok(m.signAAuth(args("address", to, "typ", 1)))},
      {"aauth:1:" + to, ok(m.signAAuth1(args("addr", me, "address", to, "typ", 1)))},
      {"aauth:2:" + to + ":" + dl, ok(m.signATimeAuth(args("address", to, "typ", 2, "deadline", dl)))},
      {"aauth:2:" + to + ":" + dl,
        ok(m.signATimeAuth1(args("addr", me, "address", to, "typ", 2, "deadline", dl)))},
      {"sauth:4:opt", ok(m.signSAuth(args("option", "opt", "typ", 4)))},
      {"sauth:4:opt", ok(m.signSAuth1(args("addr", me, "option", "opt", "typ", 4)))},
    };
    for (String[] c : cases) {
      assertEquals(me, checkSigned(c[1], MessageDigest.getInstance("SHA-256").digest(utf8(c[0])))
          .getString("addr"));
    }
    // typ 0 is refused as an auth type, a three-digit hash as invalid, and an unknown addr with
    // "no specified acc".
    fails("auth type", m.signSAuth(args("option", "opt", "typ", 0)));
    fails("invalid hash", m.signAuth(args("hash", "abc", "typ", 1)));
    fails("invalid deadline", m.signATimeAuth(args("address", to, "typ", 2, "deadline", dl - 1200)));
    fails("no specified acc", m.signAAuth1(args("addr", NOBODY, "address", to, "typ", 1)));
  }

  @Test
  public void hashesAndFiles() throws Exception {
    File dir = tmp.newFolder();
    WithChainModule m = Wallets.fresh(dir, "acc-4");
    assertEquals("", m.preFileSign());
    assertEquals("", m.newAcc());
    String me = m.defaultAccount();
    // hash1 hashes the address followed by the args text as UTF-8, so the result is SHA-256 of me
    // + "[1,\"链\"]". The short address "0x12" is refused.
    assertEquals(sha256(utf8(me + "[1,\"链\"]")), ok(m.hash1(args("addr", me, "args", "[1,\"链\"]"))));
    fails("invalid acc addr", m.hash1(args("addr", "0x12", "args", "a")));

    byte[] data = utf8("file body 链");
    File f = new File(dir, "doc.txt");
    Files.write(f.toPath(), data);
    String h = sha256(data);
    // fileHash finds "doc.txt" in the wallet folder and gives its SHA-256. fileHash1 takes a full
    // path, and algorithm 1 selects SHA-512.
    assertEquals(h, ok(m.fileHash("doc.txt")));
    assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(data)),
        ok(m.fileHash1(args("p", f.getPath(), "algorithm", 1))));
    fails("file path", m.fileHash("none.txt"));
    String pre = "with://s?a=" + me + "&p=";
    assertEquals(pre, m.preFileSign());
    // fileSign needs h to match the file's hash, failing with "invalid file sign" otherwise. It
    // appends the default key's signature over h to the prefix.
    String signed = ok(m.fileSign(args("p", "doc.txt", "h", h)));
    assertTrue(signed.startsWith(pre));
    assertTrue(Wallets.verifies(m.defaultPubKey(), hex(h), signed.substring(pre.length())));
    fails("invalid file sign", m.fileSign(args("p", "doc.txt", "h", H)));

    // fileMtime gives the file's last-modified time, and 0 for a file that is missing.
    assertEquals(f.lastModified(), m.fileMtime(f.getPath()));
    assertEquals(0L, m.fileMtime("none.txt"));
    // moveFile moves a wallet-folder file into sub/in, which did not exist before, and returns the
    // new path. The old file is gone, so a second move fails with "file path".
    String moved = ok(m.moveFile(args("f", "doc.txt", "dir", "sub/in")));
    assertEquals(new File(dir, "sub/in/doc.txt").getPath(), moved);
    assertFalse(f.exists());
    assertEquals(h, ok(m.fileHash(moved)));
    fails("file path", m.moveFile(args("f", "doc.txt", "dir", "sub")));
  }
}
