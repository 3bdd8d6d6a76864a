/*
 * Checks device binding and miner keys on a wallet that wallet() gives one account and a safe
 * address. signs requires a result's payload to be the given signer's signature over SHA-256 of a
 * known text: the account address, a device address, or "unbind:" plus one. Binding goes through
 * newDeviceSign, the safe's newSafeSign and safeSignDevice, and ends with safeUnbindDevice. The
 * miner test makes device and safe keys per account, signs with them and with a gesture, and syncs
 * miners once the account is active.
 */
package io.withchain;

import static io.withchain.Wallets.args;
import static io.withchain.Wallets.checkSigned;
import static io.withchain.Wallets.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  static final String SAFE = "safe-password";
  static final String H = "0b5ecf4e3bb04ab7f8e5ae5a6db4ebb34b8e6a67bc29b3f6b2b9e33bb5fbbd2a";

  WithChainModule m;
  String acc, safe;

  void wallet() throws Exception {
    m = Wallets.fresh(tmp.newFolder(), "phone-d");
    assertEquals("", m.newAcc());
    acc = m.defaultAccount();
    safe = ok(m.newSafeAddr(SAFE));
  }

  /** Checks that r's payload is signer's signature over SHA-256 of text, and gives its public key. */
  static String signs(JSONObject r, String signer, String text) throws Exception {
    // Text is hashed as UTF-8 with SHA-256 to give the bytes the signature must cover.
    byte[] h = HexFormat.of().parseHex(Wallets.sha256(text.getBytes(StandardCharsets.UTF_8)));
    JSONObject s = checkSigned(ok(r), h);
    assertEquals(signer, s.getString("addr"));
    return s.getString("pub");
  }

  @Test
  public void deviceBindingAndUnbinding() throws Exception {
    wallet();
    // safeSignDevice fails with "invalid device" until newDeviceSign has made a device.
    assertFalse(m.hasBound());
    assertEquals("invalid device", m.safeSignDevice(SAFE).get("error"));
    JSONObject r = m.newDeviceSign(acc);
    String dev = m.deviceAddr();
    String pub = signs(r, dev, acc);
    assertTrue(m.hasBound());
    // deviceHash is SHA-256 of the device public key bytes.
    assertEquals(Wallets.sha256(HexFormat.of().parseHex(pub)), m.deviceHash());
    signs(m.newDeviceSign(acc), dev, acc);

    // safe1(0) is empty until newSafeSign. After it, indexes 0 and 1 give the safe address and 2
    // gives "".
    assertEquals("", m.safe1(0));
    signs(m.newSafeSign(SAFE), safe, acc);
    assertEquals(safe, m.safe1(0));
    assertEquals(safe, m.safe1(1));
    assertEquals("", m.safe1(2));

    assertFalse(m.boundDevice());
    assertEquals("", m.device1(1));
    assertEquals("invalid acc pass", m.safeSignDevice("wrong").get("error"));
    signs(m.safeSignDevice(SAFE), safe, dev);
    assertTrue(m.boundDevice());
    assertEquals(dev, m.device1(1));

    // newSafeDeviceSign replaces the device with a new address and signs that new address with the
    // safe key; device1(0) then reports it.
    signs(m.newSafeDeviceSign(SAFE), safe, m.deviceAddr());
    assertNotEquals(dev, m.deviceAddr());
    dev = m.deviceAddr();
    assertEquals(dev, m.device1(0));

    signs(m.safeUnbindDevice(SAFE), safe, "unbind:" + dev);
    assertFalse(m.hasBound());
    assertEquals("", m.deviceAddr());
    assertEquals("invalid device", m.safeUnbindDevice(SAFE).get("error"));
  }

  @Test
  public void minerKeysSignAndSync() throws Exception {
    wallet();
    JSONObject a = args("addr", acc, "safe", SAFE);
    String dev = ok(m.newMinerDeviceAddr(a));
    String ms = ok(m.newMinerSafeAddr(a));
    assertEquals(dev, m.minerDevice(acc));
    assertEquals(ms, m.minerSafeAddr(acc));
    String pub = signs(m.newMinerDeviceSign(a), dev, acc);
    assertEquals(Wallets.sha256(HexFormat.of().parseHex(pub)), m.newMinerDeviceHash(acc));
    signs(m.newMinerSafeSign(a), ms, acc);
    signs(m.newMinerSafeDeviceSign(a), ms, dev);

    byte[] h = HexFormat.of().parseHex(H);
    assertTrue(Wallets.verifies(pub, h, ok(m.signMiner(args("addr", acc, "hash", H, "only", true)))));
    JSONObject s = checkSigned(ok(m.safeSignMiner(
        args("addr", acc, "hash", H, "safe", SAFE, "only", false))), h);
    assertEquals(ms, s.getString("addr"));
    assertEquals("", m.setGesture(args("safe", SAFE, "g", "1234")));
    JSONObject g = args("addr", acc, "hash", H, "g", "1234", "only", false);
    assertEquals(dev, checkSigned(ok(m.signMinerByGesture(g)), h).getString("addr"));
    g.put("g", "4321");
    assertEquals("invalid gesture", m.signMinerByGesture(g).get("error"));

    String other = "0x" + H.substring(0, 40);
    // syncMiner takes a JSON array or a comma list and returns how many miners are valid. Here
    // that is 0 before createToken and active, then 1 of two, since other was never activated.
    assertEquals(0L, m.syncMiner("[\"" + acc + "\"]"));
    assertEquals("[]", m.validMiners());
    assertEquals("", m.createToken());
    assertEquals("", m.active(args("adr", acc, "safe", SAFE)));
    assertEquals(1L, m.syncMiner(acc + "," + other));
    assertEquals("[\"" + acc + "\"]", m.validMiners());

    String hash = m.newMinerDeviceHash(acc);
    // safeUnbindDevice1 finds the miner device from the hash newMinerDeviceHash gave. An address
    // in its place gives "invalid device".
    assertEquals("invalid device", m.safeUnbindDevice1(args("a", other, "safe", SAFE)).get("error"));
    signs(m.safeUnbindDevice1(args("a", hash, "safe", SAFE)), safe, "unbind:" + dev);
    assertEquals("", m.minerDevice(acc));
  }
}
