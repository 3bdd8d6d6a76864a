/*
 * Checks that keys exported from one wallet import into another, and tests the backup, reset and
 * restore calls, with each wallet in its own temporary folder. open reads export data without the
 * module: it checks the prefix, decodes base64url, decrypts AES-GCM under a key cut from SHA-256
 * of PW, and parses the JSON list of keys, so both format and contents are checked. Export files
 * are named by the SHA-256 hex of their bytes plus .with, which read confirms. imp builds import
 * arguments with the receiving wallet's password SAFE2 and the export password.
 */
package io.withchain;

import static io.withchain.Wallets.args;
import static io.withchain.Wallets.ok;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import mobile.Mobile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  static final String SAFE = "safe-pass-1", SAFE2 = "safe-pass-2", PW = "export-pw";

  /** Export data opened as the spec says: base64url after prefix, AES-GCM under SHA-256(PW). */
  static JSONArray open(String data, String prefix, int alg) throws Exception {
    // The data must begin with exactly the given prefix; the rest is the base64url payload.
    assertEquals(prefix, data.substring(0, prefix.length()));
    byte[] raw = Base64.getUrlDecoder().decode(data.substring(prefix.length()));
    // alg 0 keeps all 32 digest bytes for AES-256, and any other alg keeps the first 16 for
    // AES-128. For alg 1, for example, SHA-256 of "export-pw" is cut to 16 bytes.
    byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(PW.getBytes(UTF_8)), alg == 0 ? 32 : 16);
    Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
    // The payload is a 12-byte nonce followed by ciphertext with a 128-bit tag. doFinal throws if
    // the tag does not match, so a wrong key or altered data fails here.
    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, raw, 0, 12));
    return JSON.parseArray(new String(c.doFinal(raw, 12, raw.length - 12), UTF_8));
  }

  static String read(File dir, String hex) throws Exception {
    // An export file is named <hex>.with, and hex must equal SHA-256 of its bytes.
    byte[] b = Files.readAllBytes(new File(dir, hex + ".with").toPath());
    assertEquals(hex, Wallets.sha256(b));
    return new String(b, UTF_8);
  }

  static String err(JSONObject r) {
    return r.getString("error");
  }

  static JSONObject imp(Object... kv) {
    // Later pairs in kv overwrite these defaults, which is how imp("password", "wrong", ...)
    // replaces PW.
    JSONObject o = args("safe", SAFE2, "password", PW);
    o.putAll(args(kv));
    return o;
  }

  static String field(String json, String key) {
    // Takes one key from each object of a JSON array into a list string such as "[acc, acc]", so
    // order and values are compared in one assertion.
    return JSON.parseArray(json).stream().map(o -> ((JSONObject) o).getString(key)).toList().toString();
  }

  @Test
  public void exportedAccountsImportIntoAnotherWallet() throws Exception {
    File a = tmp.newFolder(), b = tmp.newFolder();
    WithChainModule m = Wallets.fresh(a, "phone-a");
    ok(m.newSafeAddr(SAFE));
    // export fails with "no acc" while the wallet holds only a safe address.
    assertEquals("no acc", err(m.export(args("safe", SAFE, "password", PW))));
    m.newAcc();
    m.newAcc1(1);
    String accs = m.accounts();
    String data = ok(m.export(args("safe", SAFE, "password", PW)));
    // Default export is read with the 32-byte key of algorithm 0. Each entry carries pub, addr and
    // role "acc", in accounts order.
    JSONArray list = open(data, Mobile.ImportPrefix, 0);
    assertEquals(field(accs, "pub"), field(list.toJSONString(), "pub"));
    assertEquals("[acc, acc]", field(list.toJSONString(), "role"));
    String data1 = ok(m.export1(args("algorithm", 1, "safe", SAFE, "password", PW)));
    assertEquals(field(accs, "addr"), field(open(data1, Mobile.ImportPrefix, 1).toJSONString(), "addr"));
    // algorithm 2 is refused, and a wrong safe password gives "invalid acc pass".
    assertEquals("invalid algorithm", err(m.export1(args("algorithm", 2, "safe", SAFE, "password", PW))));
    assertEquals("invalid acc pass", err(m.export(args("safe", "wrong-safe", "password", PW))));

    m = Wallets.fresh(b, "phone-b");
    ok(m.newSafeAddr(SAFE2));
    // A wrong export password, data stripped of ImportPrefix, and algorithm 2 each fail.
    assertEquals("invalid acc pass", m.imports(imp("password", "wrong", "data", data)));
    assertEquals("invalid acc data", m.imports(imp("data", data.substring(Mobile.ImportPrefix.length()))));
    assertEquals("invalid algorithm", m.import1(imp("algorithm", 2, "data", data1)));
    // A good import adds both keys, and the first entry becomes default. Importing again by either
    // algorithm fails with "exist acc". forceImport and forceImport1 succeed, and the pub list
    // stays the same, so they add no duplicates.
    assertEquals("", m.imports(imp("data", data)));
    assertEquals(field(accs, "pub"), field(m.accounts(), "pub"));
    assertEquals(list.getJSONObject(0).getString("addr"), m.defaultAccount());
    assertEquals("exist acc", m.imports(imp("data", data)));
    assertEquals("exist acc", m.import1(imp("algorithm", 1, "data", data1)));
    assertEquals("", m.forceImport(imp("data", data)));
    assertEquals("", m.forceImport1(imp("algorithm", 1, "data", data1)));
    assertEquals(field(accs, "pub"), field(m.accounts(), "pub"));
    String h = Wallets.sha256("signed by both".getBytes(UTF_8));
    for (Object o : list) {
      String addr = ((JSONObject) o).getString("addr");
      // Each imported address is unlocked with SAFE2 and must then sign under the pub key recorded
      // in the export.
      assertEquals("", m.unlock(args("adr", addr, "safe", SAFE2)));
      JSONObject s = Wallets.checkSigned(ok(m.sign1(args("addr", addr, "hash", h, "only", false))),
          java.util.HexFormat.of().parseHex(h));
      assertEquals(((JSONObject) o).getString("pub"), s.getString("pub"));
    }
  }

  @Test
  public void exportFilesImportIntoAnotherWallet() throws Exception {
    File a = tmp.newFolder(), b = tmp.newFolder();
    WithChainModule m = Wallets.fresh(a, "phone-a");
    ok(m.newSafeAddr(SAFE));
    m.newAcc();
    String acc = m.defaultAccount();
    // exportFile returns the hex name, so the file path is the wallet folder plus that name and
    // .with.
    String f = new File(a, ok(m.exportFile(args("safe", SAFE, "password", PW))) + ".with").getPath();
    String h1 = ok(m.exportFile1(args("algorithm", 1, "safe", SAFE, "password", PW)));
    assertEquals("[" + acc + "]", field(open(read(a, h1), Mobile.ImportPrefix, 1).toJSONString(), "addr"));
    String f1 = new File(a, h1 + ".with").getPath();

    m = Wallets.fresh(b, "phone-b");
    ok(m.newSafeAddr(SAFE2));
    // importFile takes a path: a missing file gives "file path", and success returns the imported
    // address.
    assertEquals("file path", err(m.importFile(imp("p", f + "x"))));
    assertEquals(acc, ok(m.importFile(imp("p", f))));
    assertEquals("exist acc", err(m.importFile1(imp("algorithm", 1, "p", f1))));
    assertEquals(acc, ok(m.forceImportFile(imp("p", f))));
    assertEquals(acc, ok(m.forceImportFile1(imp("algorithm", 1, "p", f1))));
    assertEquals("[" + acc + "]", field(m.accounts(), "addr"));
    // The imported key is sealed under SAFE2: this wallet exports it again, and the first imports it.
    String again = ok(m.exportFile1(args("algorithm", 1, "safe", SAFE2, "password", PW)));
    m = Wallets.fresh(tmp.newFolder(), "phone-c");
    ok(m.newSafeAddr(SAFE2));
    assertEquals(acc, ok(m.importFile1(imp("algorithm", 1, "p", new File(b, again + ".with").getPath()))));
  }

  @Test
  public void backupsResetAndRestore() throws Exception {
    File a = tmp.newFolder(), b = tmp.newFolder();
    WithChainModule m = Wallets.fresh(a, "phone-a");
    ok(m.newSafeAddr(SAFE));
    m.newAcc();
    String acc = m.defaultAccount();
    // resetSign fails with "nil reset acc" until newResetAcc has made a reset account.
    assertEquals("nil reset acc", err(m.resetSign()));
    // newBackAccount and safeNewBackAccount each add a backup account owned by the default
    // account, listed in creation order.
    String back = ok(m.newBackAccount()), sback = ok(m.safeNewBackAccount(SAFE));
    assertEquals("invalid acc pass", err(m.safeNewBackAccount("wrong-safe")));
    assertEquals("[" + back + ", " + sback + "]", field(m.backupAccounts(), "addr"));
    assertEquals("[" + acc + ", " + acc + "]", field(m.backupAccounts(), "owner"));
    JSONObject exp = args("addr", acc, "safe", SAFE, "password", PW);
    // exportBack writes the backups under BackPrefix, each with role "back".
    String data = ok(m.exportBack(exp));
    String list = open(data, Mobile.BackPrefix, 0).toJSONString();
    assertEquals(field(m.backupAccounts(), "addr"), field(list, "addr"));
    assertEquals("[back, back]", field(list, "role"));
    String fb = new File(a, ok(m.exportBackFile(exp)) + ".with").getPath();

    assertEquals("", m.newResetAcc());
    String r = m.resetAddr();
    // resetSign must sign SHA-256 of the default account's address text, using the reset account.
    byte[] msg = MessageDigest.getInstance("SHA-256").digest(acc.getBytes(UTF_8));
    assertEquals(r, Wallets.checkSigned(ok(m.resetSign()), msg).getString("addr"));
    // exportReseterFile writes the reset key to a file under ImportPrefix with role "reset".
    String rf = read(a, ok(m.exportReseterFile(args("safe", SAFE, "password", PW))));
    assertEquals("[reset]", field(open(rf, Mobile.ImportPrefix, 0).toJSONString(), "role"));
    // useReseter adds the reset account after the existing one and makes it default. resetAccM
    // then leaves no accounts and no default.
    assertEquals("", m.useReseter(SAFE));
    assertEquals(r, m.defaultAccount());
    assertEquals("[" + acc + ", " + r + "]", field(m.accounts(), "addr"));
    assertEquals("", m.resetAccM(SAFE));
    assertEquals("[]", m.accounts());
    assertEquals("", m.defaultAccount());
    // restoreBackAccouts refuses "short" as the new password. With SAFE2, it turns both backups
    // into ordinary accounts with the first as default, and empties backupAccounts.
    assertEquals("short safe acc", m.restoreBackAccouts(args("oldSafe", SAFE, "newSafe", "short")));
    assertEquals("", m.restoreBackAccouts(args("oldSafe", SAFE, "newSafe", SAFE2)));
    assertEquals("[" + back + ", " + sback + "]", field(m.accounts(), "addr"));
    assertEquals(back, m.defaultAccount());
    assertEquals("[]", m.backupAccounts());
    // every sealed key is now sealed under SAFE2
    assertEquals("invalid acc pass", err(m.export(args("safe", SAFE, "password", PW))));
    assertEquals(2, open(ok(m.export(args("safe", SAFE2, "password", PW))), Mobile.ImportPrefix, 0).size());
    String h = java.util.HexFormat.of().formatHex(msg);
    Wallets.checkSigned(ok(m.sign1(args("addr", back, "hash", h, "only", false))), msg);

    m = Wallets.fresh(b, "phone-b");
    ok(m.newSafeAddr(SAFE2));
    // Wallet b has no backups yet, so restore fails with "no backup acc".
    assertEquals("no backup acc", m.restoreBackAccouts(args("oldSafe", SAFE2, "newSafe", SAFE)));
    assertEquals("invalid acc data", err(m.importBack(imp("data", "with://i?p=" + data.substring(11)))));
    // importBack returns the first backup address. The same data again, or the file holding the
    // same backups, gives "exist back acc".
    assertEquals(back, ok(m.importBack(imp("data", data))));
    assertEquals("exist back acc", err(m.importBack(imp("data", data))));
    assertEquals("exist back acc", err(m.importBackFile(imp("p", fb))));
    // After restoring on b with new password SAFE, the backups are ordinary accounts. Importing
    // the backup file with SAFE then succeeds, and its entries list again as backups owned by acc.
    assertEquals("", m.restoreBackAccouts(args("oldSafe", SAFE2, "newSafe", SAFE)));
    assertEquals(back, ok(m.importBackFile(args("p", fb, "safe", SAFE, "password", PW))));
    assertEquals("[" + acc + ", " + acc + "]", field(m.backupAccounts(), "owner"));
  }
}
