/*
 * Holds the AES key string that AuthUtils.encryptAes turns into its cipher key.
 */
package com.normetec.encarprice.b;

public class Keys {
    public static String aesKey = "PLACEHOLDER_KEY!";
}
