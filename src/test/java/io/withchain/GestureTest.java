/*
 * Checks gesture and fingerprint settings, each set with the safe password on a wallet made by
 * wallet(). validGesture returns the tries left as text: a wrong gesture counts down, and the
 * right one resets the count to 5. After five wrong tries, including one made through
 * signByGesture, the gesture is locked and even the right one fails.
 */
package io.withchain;

import static io.withchain.Wallets.args;
import static io.withchain.Wallets.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HexFormat;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  static final String SAFE = "safe-password";
  static final String H = "8c8d31ce03a56ab3f62c035eda6b31bd8a8ccf29eb047e3d681fcb4d8556167b";

  WithChainModule wallet() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "phone-g");
    assertEquals("", m.newAcc());
    ok(m.newSafeAddr(SAFE));
    assertEquals("", m.setGesture(args("safe", SAFE, "g", "1234")));
    return m;
  }

  @Test
  public void setUpdateResetAndFingerprint() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), "phone-g");
    assertFalse(m.hasGesture());
    m = wallet();
    assertTrue(m.hasGesture() && m.canGesture());
    // A three-character gesture is refused; four digits or four Chinese characters are accepted.
    assertEquals("invalid gesture", m.setGesture(args("safe", SAFE, "g", "123")));
    // updateGesture needs the current gesture as g1. The refused update uses no try, so the next
    // wrong check leaves 4.
    assertEquals("invalid old gesture", m.updateGesture(args("safe", SAFE, "g1", "9999", "g2", "5678")));
    assertEquals("4", ok(m.validGesture("5678")));
    assertEquals("", m.updateGesture(args("safe", SAFE, "g1", "1234", "g2", "5678")));
    assertEquals("5", ok(m.validGesture("5678")));
    // resetGesture sets a new gesture with only the safe password, and the count is back at 5.
    assertEquals("", m.resetGesture(args("safe", SAFE, "g2", "手势手势")));
    assertEquals("5", ok(m.validGesture("手势手势")));
    assertFalse(m.hasFingerPrint() || m.canFingerPrint());
    assertEquals("invalid acc pass", m.setFingerprint(args("safe", "wrong", "fingerprint", true)));
    assertEquals("", m.setFingerprint(args("safe", SAFE, "fingerprint", true)));
    assertTrue(m.hasFingerPrint() && m.canFingerPrint());
  }

  @Test
  public void fiveWrongGesturesLock() throws Exception {
    WithChainModule m = wallet();
    String sig = ok(m.signByGesture(args("hash", H, "g", "1234", "only", false)));
    Wallets.checkSigned(sig, HexFormat.of().parseHex(H));
    // Three wrong checks leave 4, 3 and 2 tries. The wrong signByGesture takes the fourth, and the
    // next check takes the fifth, giving "0".
    for (int left = 4; left > 1; left--) {
      assertEquals("" + left, ok(m.validGesture("0000")));
    }
    assertEquals("invalid gesture", m.signByGesture(args("hash", H, "g", "0000", "only", true)).get("error"));
    assertTrue(m.canGesture());
    assertEquals("0", ok(m.validGesture("0000")));
    assertFalse(m.canGesture());
    assertEquals("invalid gesture", m.validGesture("1234").get("error"));
    assertEquals("invalid gesture", m.signByGesture(args("hash", H, "g", "1234", "only", true)).get("error"));
  }
}
