/*
 * Computes an MD5 hex digest of any object by first turning it into bytes with Java object
 * serialization and then hashing those bytes. md5 relies on toByteArray, which returns null when
 * serialization fails, and turns that null into an IllegalArgumentException.
 */
package cn.lansarex.im_rtc.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TencentUtils {
    private static final String TAG = TencentUtils.class.getSimpleName();

    /**
     * 腾讯MD5签名
     */
    public static String md5(Object object) {
        byte[] digest;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = toByteArray(object);
            if (bytes == null) {
                throw new IllegalArgumentException("Object could not be serialized for MD5");
            }
            digest = digester.digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
        // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 yields 32
        // characters. Masking with 0xFF turns a byte of -1 into 255, written as ff. Values under
        // 0x10 get a leading zero, so 0x0a gives 0a rather than a.
        StringBuilder hashString = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            int byteInt = digest[i] & 0xFF;
            if (byteInt < 0x10) {
                hashString.append("0");
            }
            hashString.append(Integer.toHexString(byteInt));
        }
        return hashString.toString();
    }

    /**
     * Returns null on IOException, which includes an object that is not Serializable. The bytes
     * are read after flush so that buffered output is included.
     */
    private static byte[] toByteArray(Object object) {
        byte[] mByteArray = null;
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream mObjectOutputStream = new ObjectOutputStream(mByteArrayOutputStream);
            mObjectOutputStream.writeObject(object);
            mObjectOutputStream.flush();
            mByteArray = mByteArrayOutputStream.toByteArray();
            mObjectOutputStream.close();
            mByteArrayOutputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "toByteArray", e);
        }
        return mByteArray;
    }
}
