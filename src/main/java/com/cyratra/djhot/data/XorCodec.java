/*
 * Decodes bundled data. decodeToString Base64-decodes the input, XORs it with a repeating key and
 * keeps the first half of the bytes as UTF-8 text. readRawSound loads the raw sound resource into
 * a byte array, or returns null on any failure.
 */
package com.cyratra.djhot.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import com.cyratra.djhot.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class XorCodec {

    public static String decodeToString(byte[] encoded) {
        String str= null;
        encoded = Base64.decode(encoded, Base64.DEFAULT);

        byte[] decodedBytes = xorBytes(encoded, "XOR_KEY_PLACEHOLDER");
        // only the first half of the decoded bytes is kept as text
        byte [] decodedNoEncryptBytes=new byte[decodedBytes.length/2];
        // The half rounds down, so 7 decoded bytes keep 3.
        for (int i=0;i<decodedNoEncryptBytes.length;i++) {
            decodedNoEncryptBytes[i]=decodedBytes[i];
        }
        try {
            str= new String(decodedNoEncryptBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static byte[] xorBytes(byte[] bytes, String key) {
        byte[] res = new byte[bytes.length];

        byte[] keys = key.getBytes();
        // The key cycle starts at an offset of data length modulo key length, so the same byte
        // XORs differently depending on total length. With a 5-byte key and 12 data bytes, byte 0
        // uses key index 2, then 3, 4, 0 and so on.
        int keysIndex = bytes.length % key.getBytes().length;
        for (int i = 0; i < bytes.length; i++) {
            res[i] = (byte) (bytes[i] ^ keys[keysIndex]);
            keysIndex++;
            if (keysIndex >= key.getBytes().length) {
                keysIndex = 0;
            }
        }

        return res;
    }

    public static byte[] readRawSound(Context mContext) {
        byte[] buffer;
        try {
            Resources res = mContext.getResources();
            InputStream in_s = res.openRawResource(R.raw.sound);
            buffer = new byte[in_s.available()];
            in_s.read(buffer);
            return buffer;
        } catch (Exception e) {
            return null;
        }
    }
}
