/*
 * Checks calls that need no account: file creation time, hashing, string rules, fixed constants,
 * and opening a wallet folder with newToken and mount. Failures show as a non-empty string or a
 * code of "fail".
 */
package io.withchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void getCTimeReadsAFileAndGivesZeroForAMissingOne() throws Exception {
    File f = tmp.newFile("made.txt");
    long now = System.currentTimeMillis();
    long t = new WithChainModule().getCTime(f.getPath());
    // The creation time must fall between a minute before and a second after now.
    assertTrue(t > now - 60_000 && t <= now + 1000);
    assertEquals(0L, (long) new WithChainModule().getCTime(new File(tmp.getRoot(), "none").getPath()));
  }

  @Test
  public void hashAndStringRules() throws Exception {
    WithChainModule m = new WithChainModule();
    String data = "with chain 链";
    assertEquals(Wallets.sha256(data.getBytes(StandardCharsets.UTF_8)), Wallets.ok(m.hash(data)));
    // Empty input is refused with code "fail" rather than hashed.
    assertEquals("fail", m.hash("").getString("code"));
    // strLen counts characters, not UTF-16 units: "a链😀" gives 3, though the emoji alone takes two
    // Java chars.
    assertEquals(3L, m.strLen("a链😀"));
    // Seven Chinese characters are enough for a safe key, while five digits are not.
    assertTrue(m.enoughSafeKey("安全密码安全密"));
    assertFalse(m.enoughSafeKey("12345"));
  }

  @Test
  public void constantsAndSelfTest() {
    WithChainModule m = new WithChainModule();
    assertEquals("1.0.0", m.version());
    assertEquals("wallet", m.name());
    assertEquals("wallet.png", m.icon());
    assertEquals("", m.test());
  }

  @Test
  public void newTokenAndMountOpenTheWalletDirectory() throws Exception {
    File dir = new File(tmp.getRoot(), "w");
    WithChainModule m = Wallets.fresh(dir, "phone-a");
    assertTrue(new File(dir, "wallet.json").isFile());
    JSONObject mount = Wallets.device(dir, "phone-a");
    mount.remove("host");
    mount.remove("key");
    // mount succeeds without host and key, but returns an error text once uuid is removed.
    assertEquals("", m.mount(mount));
    mount.remove("uuid");
    assertEquals("参数有误", m.mount(mount));
    // newToken fails for an empty path and for a folder below a regular file.
    JSONObject empty = Wallets.device(new File(""), "phone-a");
    assertNotEquals("", m.newToken(empty));
    File file = tmp.newFile("not-a-dir");
    assertNotEquals("", m.newToken(Wallets.device(new File(file, "sub"), "phone-a")));
  }
}
