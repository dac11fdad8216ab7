/*
 * Decrypts Base64 text with AES in CBC mode. It uses a fixed key and IV, built once in a static
 * block from the two string fields. The result is returned as trimmed UTF-8.
 */
package com.cyratra.djhot.data;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String ivText = "YOUR_AES_IV_16B_";
    public static String keyText = "YOUR_AES_KEY_16B";

    private Cipher cipher;
    public static final IvParameterSpec ivSpec;

    public static final SecretKeySpec keySpec;

    static {
        // The specs are built once, at class load, so later changes to ivText or keyText do not
        // reach them.
        ivSpec = new IvParameterSpec(ivText.getBytes());
        keySpec = new SecretKeySpec(keyText.getBytes(), "AES");
    }

    public AesDecryptor() {
        try {
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception e) {
        }
    }

    /**
     * Null or empty input fails at once, before the cipher is used.
     */
    public String decrypt(String text) throws Exception {
        if (text == null || text.length() == 0) {
            throw new Exception("Empty string");
        }
        byte[] decrypted = null;

        try {
            // init runs on every call, resetting the cipher to the same key and IV before each
            // decryption.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage() + " {" + text + "}");
        }
        // trim strips leading and trailing characters at or below space from the plaintext.
        return new String(decrypted, "UTF-8").trim();
    }
}
