/*
 * Maps '-' back to '+' and '_' back to '/', then decrypts the result with AesDecryptor.
 */
package com.cyratra.djhot.data;

public class UrlSafeCrypto {
    public static String decrypt(String encrypted) throws Exception {
        encrypted = encrypted.replace('-', '+').replace('_', '/');
        return new AesDecryptor().decrypt(encrypted);
    }
}
