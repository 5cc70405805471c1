/*
 * Encrypts bytes with AES in CBC mode with PKCS7 padding and returns the ciphertext as Base64
 * text. The key and IV are built once, in the constructor, from constant strings. getInstance
 * lazily shares one instance, and the public constructor also allows separate ones.
 */
package cn.lansarex.commlib.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private final String transformation = "AES/CBC/PKCS7Padding";
    private SecretKeySpec keySpec = null;
    private IvParameterSpec ivSpec;
    private byte[] ivBytes;

    private static String ivText = "cnechocheesexxai";

    private static AesCipher instance;

    public static AesCipher getInstance() {
        if (instance == null) {
            synchronized (AesCipher.class) {
                if (instance == null) {
                    instance = new AesCipher();
                }
            }
        }
        return instance;
    }


    String keyText = "AES_KEY_16_BYTES";

    public AesCipher() {
        ivBytes = ivText.getBytes();
        try {
            // AES accepts only 16, 24 or 32 key bytes, so the ASCII length of keyText decides the
            // key size; a charset failure leaves keySpec null.
            keySpec = new SecretKeySpec(keyText.getBytes("ASCII"), "AES");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.ivSpec = new IvParameterSpec(ivBytes);
    }

    public String encrypt(byte[] cleartext) {
        byte[] encrypted = doEncrypt(transformation, keySpec, ivSpec, cleartext);
        // Whitespace, line breaks and '*' are stripped so that the Base64 result is a single line.
        return Base64Util.encode(encrypted).replaceAll("[\\s*\t\n\r]", "");
    }

    private byte[] doEncrypt(String algorithm, SecretKey keySpec, IvParameterSpec ivSpec, byte[] clear) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(clear);
        } catch (Exception ignored) {
        }
        return null;
    }
}
