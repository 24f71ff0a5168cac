/*
 * Hashes bytes with MD5 and spells the 16-byte digest as 32 lowercase hex digits, two per byte.
 */
package com.quicksdk.apiadapter.game05;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5签名工具
 */
public class MD5 {

    /**
     * 返回小写十六进制的MD5值
     */
    public static String toMd5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0..255, so byte -1 prints as "ff";
                // %02x keeps the leading zero, so 5 prints as "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
