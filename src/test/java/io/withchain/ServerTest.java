/*
 * Checks the calls that use the server, with Wallets.VERIFIED as the device name and Wallets.host
 * as the server. refreshInfo returns -1 when refused or offline. Otherwise it returns 0 with only
 * adr and user tokens, 1 once an account token exists, and 2 once the account is active, matching
 * status. The second test shows that a wrong key, an unreachable host or changeNetStatus("") make
 * server calls fail until the host or "wifi" is restored.
 */
package io.withchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private static byte[] utf8(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  @Test
  public void tokensInfoAndActivation() throws Exception {
    WithChainModule m = Wallets.fresh(tmp.newFolder(), Wallets.VERIFIED);
    String device = m.defaultDevice();
    // defaultDevice is SHA-256 of the name followed by "brand", "model" and "android".
    assertEquals(Wallets.sha256(utf8(Wallets.VERIFIED + "brand" + "model" + "android")), device);
    assertEquals("", m.createAdrToken());
    assertEquals("", m.createUserToken());
    assertEquals(0L, m.refreshInfo());
    assertTrue(m.synced());
    assertTrue(m.uid() > 0);
    assertTrue(m.idVerified() && m.mobileVerified());
    assertTrue(JSONArray.parseArray(m.devices()).contains(device));

    assertEquals("", m.token());
    assertEquals("", m.newAcc());
    String addr = m.defaultAccount();
    String pub = JSONArray.parseArray(m.accounts()).getJSONObject(0).getString("pub");
    assertEquals("", m.createToken());
    String token = m.token();
    assertNotEquals("", token);
    // addrToken is the token, a dot, then the account's signature over SHA-256 of the token text.
    String[] at = m.addrToken(addr).split("\\.");
    assertEquals(token, at[0]);
    assertTrue(Wallets.verifies(pub, HexFormat.of().parseHex(Wallets.sha256(utf8(token))), at[1]));
    assertEquals(1L, m.refreshInfo());
    assertEquals(0L, m.aid());

    assertFalse(m.actived(addr));
    // active accepts an empty safe password here, where the wallet has no safe address.
    assertEquals("", m.active(Wallets.args("adr", addr, "safe", "")));
    assertTrue(m.actived(addr));
    assertEquals(2L, m.refreshInfo());
    assertEquals(2L, m.status());
    assertTrue(m.aid() > 0);
    assertTrue(m.close());
    // close clears synced and resets aid to 0.
    assertFalse(m.synced());
    assertEquals(0L, m.aid());
  }

  @Test
  public void refusedOfflineAndUnreachable() throws Exception {
    JSONObject d = Wallets.device(tmp.newFolder(), "phone-server");
    d.put("key", "another-key");
    WithChainModule m = new WithChainModule();
    assertEquals("", m.newToken(d));
    assertNotEquals("", m.createUserToken());
    assertEquals(-1L, m.refreshInfo());
    assertFalse(m.synced());

    m = Wallets.fresh(tmp.newFolder(), "phone-server");
    // An empty host is refused. An unreachable one is accepted, and later calls fail.
    assertNotEquals("", m.setHost(""));
    assertEquals("", m.setHost("127.0.0.1:1"));
    assertNotEquals("", m.createAdrToken());
    assertEquals("", m.setHost("http://" + Wallets.host()));
    // changeNetStatus returns true on a change and false when the same status is set again.
    assertTrue(m.changeNetStatus(""));
    try {
      assertFalse(m.changeNetStatus(""));
      assertNotEquals("", m.createAdrToken());
      assertNotEquals("", m.createUserToken());
      assertEquals(-1L, m.refreshInfo());
    } finally {
      // Restoring "wifi" lets the server calls after the block succeed.
      assertTrue(m.changeNetStatus("wifi"));
    }
    assertEquals("", m.createUserToken());
    assertEquals(0L, m.refreshInfo());
  }
}
