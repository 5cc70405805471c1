/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex text.
 */
package com.dalsalia.xlss.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，32 位小写。
 */
public class EMD5Utils {

    public static String MD5(String content) {
        try {
            // String.valueOf turns null into the text "null", so a null input is hashed as that
            // word instead of failing.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps each byte non-negative, so each gives two hex digits;
                // for example -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
