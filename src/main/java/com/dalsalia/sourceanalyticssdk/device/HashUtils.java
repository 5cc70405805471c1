/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 uppercase hex characters, or empty if the
 * digest fails.
 */
package com.dalsalia.sourceanalyticssdk.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，大写十六进制。
 */
public class HashUtils {

    public static String hash(String content) {
        try {
            // String.valueOf turns null into the text "null", which is then hashed instead of
            // failing.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
