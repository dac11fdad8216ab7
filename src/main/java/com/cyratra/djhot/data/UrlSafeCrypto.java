package com.cyratra.djhot.data;

public class UrlSafeCrypto {
    public static String decryptUrl(String encryptedUrl) throws Exception {
        encryptedUrl = encryptedUrl.replace('-', '+').replace('_', '/');
        String encoded = new AesDecryptor().decrypt(encryptedUrl);
        return encoded;
    }
}
