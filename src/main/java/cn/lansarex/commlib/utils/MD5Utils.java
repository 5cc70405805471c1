/*
 * Hashes the UTF-8 bytes of a text with MD5 and writes each of the 16 digest bytes as two hex
 * digits.
 */
package cn.lansarex.commlib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex digits; "" for null.
 */
public class MD5Utils {

    public static String encode(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 keeps every byte at exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
