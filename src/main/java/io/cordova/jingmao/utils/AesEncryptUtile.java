/*
 * Encrypts text with AES and returns the result as Base64. The static key field is not read by
 * encrypt, which uses only the key passed in.
 */
package io.cordova.jingmao.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptUtile {

    public static String key = "YOUR_AES_KEY_16B";
    public static String openid = "jingmao";

    /** AES/ECB/PKCS5Padding with the UTF-8 bytes of key (16/24/32 bytes), Base64 out without line wraps. */
    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // A key whose UTF-8 length is not 16, 24 or 32 bytes makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
