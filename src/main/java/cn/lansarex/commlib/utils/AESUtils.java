/*
 * Encrypts bytes and decrypts strings with AES in CBC mode, using a fixed key and IV held by a
 * lazily created singleton. The constructor builds the key and IV specs once. The public encrypt
 * runs the cipher and Base64-encodes the result. The public decrypt Base64-decodes its input, runs
 * the cipher and builds a String. A new Cipher is obtained on every call, so the shared instance
 * keeps only the key and IV specs between calls.
 */
package cn.lansarex.commlib.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private final String CIPHERMODEPADDING = "AES/CBC/PKCS7Padding";

    private SecretKeySpec skforAES = null;
    private IvParameterSpec IV;

    /**
     * The static ivParameter is set when the class loads, before any instance field, so this read
     * sees its value even though it is declared further down.
     */
    private byte[] iv = ivParameter.getBytes();
    private static String ivParameter = "cnechocheesexxai"; //AES秘钥偏移
    String sKey = "AES_KEY_16_BYTES";                    //AES秘钥


    public AESUtils() {
        try {
            skforAES = new SecretKeySpec(sKey.getBytes("ASCII"), "AES");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IV = new IvParameterSpec(iv);
    }

    private static volatile AESUtils instance;

    public static AESUtils getInstance() {
        if (instance == null) {
            synchronized (AESUtils.class) {
                if (instance == null) {
                    instance = new AESUtils();
                }
            }
        }
        return instance;
    }


    public String encrypt(byte[] bytes) {
        byte[] encrypt = encrypt(CIPHERMODEPADDING, skforAES, IV, bytes);
        // Strips whitespace, line-break and asterisk characters from the Base64 text so the result
        // is one unbroken line.
        String s = Base64Util.encode(encrypt).replaceAll("[\\s*\t\n\r]", "");
        return s;
    }

    public String decrypt(String str) {
        byte[] bytes = Base64Util.decodeToBytes(str);
        byte[] decrypt = decrypt(CIPHERMODEPADDING, skforAES, IV, bytes);
        // The plaintext bytes become text through the platform default charset.
        return new String(decrypt);
    }

    private byte[] encrypt(String transfermation, SecretKey key, IvParameterSpec parameterSpec, byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance(transfermation);
            cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec);
            byte[] doFinal = cipher.doFinal(bytes);
            return doFinal;
        } catch (Exception e) {
            // Any cipher failure yields null here, and the public encrypt hands that value
            // straight to Base64Util.encode.
            return null;
        }
    }

    private byte[] decrypt(String transfermation, SecretKey key, IvParameterSpec parameterSpec, byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance(transfermation);
            cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec);
            byte[] doFinal = cipher.doFinal(bytes);
            return doFinal;
        } catch (Exception e) {
            // Unlike encryption, any failure here is rethrown as an unchecked
            // IllegalStateException, such as bad padding from a wrong key or corrupted input.
            throw new IllegalStateException(e);
        }
    }
}
