/*
 * Provides a lowercase hex MD5 of a UTF-8 string, and an AES decryption whose key is derived from
 * that MD5. Both methods return an empty string instead of throwing, so callers must treat an
 * empty result as a failure.
 */
package com.dalsalia.huyusdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 摘要与广告源权重的解密。
 */
public class Md5Utils {

    /**
     * 32 位小写 MD5，失败或传入 null 时返回空串
     */
    public static String string2MD5(String inStr) {
        if (inStr == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(inStr.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns the signed byte into 0–255. For example, -1 becomes 255 and is
                // written as "ff".
                int val = b & 0xff;
                // Pads single-digit values so that every byte gives two characters. For example,
                // 10 becomes "0a", keeping the result at 32 characters.
                if (val < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(val));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密下发的权重：内容为 Base64 的 AES/ECB 密文，密钥取广告源 key 的 MD5 前 16 位。
     * 解不出时返回空串。
     */
    public static String decrypt(String content, String key) {
        if (content == null || content.length() == 0 || key == null) {
            return "";
        }
        try {
            // Sixteen hex characters encoded as UTF-8 are exactly 16 bytes, the key length AES-128
            // needs. The MD5 string always has 32 characters here, because its failure path
            // returns an empty string and the substring call would then throw into the catch.
            byte[] keyBytes = string2MD5(key).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            // Surrounding whitespace in the plaintext is trimmed. Bad Base64, a wrong key or bad
            // padding all end in the catch and return an empty string.
            return new String(plain, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
