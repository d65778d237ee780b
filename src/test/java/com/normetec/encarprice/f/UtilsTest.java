/*
 * Checks the AuthUtils encoding helpers and the StringUtils null and number rules. The AES check
 * decrypts the helper's hex output with Keys.aesKey and a cipher from Cipher.getInstance("AES"),
 * so it ties the helper to that default mode and padding.
 */
package com.normetec.encarprice.f;

import com.normetec.encarprice.b.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void basicAuthAndAesHex() throws Exception {
        assertEquals("aWQ6cHc=", AuthUtils.toBasicAuth("id", "pw"));

        String hex = AuthUtils.encryptAes("secret");
        // 32 hex digits are 16 bytes, one AES block, because the six bytes of "secret" are padded
        // up to a full block.
        assertEquals(32, hex.length());
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Each pair of hex digits becomes one byte, and the cast keeps values above 127 as
            // negative bytes.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Keys.aesKey.getBytes(), "AES"));
        assertEquals("secret", new String(cipher.doFinal(bytes)));

        // Output is lowercase with two digits per byte, keeping the leading zero.
        assertEquals("0fa0", AuthUtils.toHex(new byte[]{0x0f, (byte) 0xa0}));
        // An empty array gives null rather than an empty string.
        assertNull(AuthUtils.toHex(new byte[0]));
    }

    @Test
    public void nullAndEmptyRules() {
        assertEquals("", StringUtils.nullToEmpty(null));
        // The literal text "null" counts as null.
        assertEquals("", StringUtils.nullToEmpty("null"));
        // Surrounding spaces are trimmed.
        assertEquals("a", StringUtils.nullToEmpty(" a "));
        assertTrue(StringUtils.isEmpty("NULL"));
        assertFalse(StringUtils.isEmpty("0"));
        assertEquals("x", StringUtils.defaultIfEmpty(" ", "x"));
        // Input that is not a number gives 0 instead of throwing.
        assertEquals(0, StringUtils.toInt("12a"));
        assertEquals(12, StringUtils.toInt("12"));
        // The current time in year, month, day, hour and minute with Korean unit markers and
        // two-digit fields.
        assertTrue(StringUtils.formatNow().matches("\\d{4}년\\d{2}월\\d{2}일\\d{2}시\\d{2}분"));
    }
}
