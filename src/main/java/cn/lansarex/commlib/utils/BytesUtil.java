/*
 * Formats byte counts as readable sizes and turns Java-serialized data, from a byte array or a
 * stream, back into objects. The size formatters share the 1024-based unit constants and a
 * one-decimal pattern. The two toObject overloads share the same read-then-close logic and return
 * null on read failure instead of throwing.
 */
package cn.lansarex.commlib.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.util.Objects;

public class BytesUtil {

    private static final int KB = 1024;
    private static final int MB = 1024 * 1024;
    private static final int GB = 1024 * 1024 * 1024;

    /**
     * Picks the largest unit whose integer quotient is at least 1. For 1536, 1536/1024 = 1, so it
     * prints 1.5KB; 512 falls through to 512B with no decimals, as do zero and negative values.
     */
    public static String bytes2kb(long fileLength) {
        DecimalFormat format = new DecimalFormat("###.0");
        if (fileLength / GB >= 1) {
            return format.format(fileLength / (float) GB) + "GB";
        } else if (fileLength / MB >= 1) {
            return format.format(fileLength / (float) MB) + "MB";
        } else if ((fileLength / KB) >= 1) {
            return format.format(fileLength / (float) KB) + "KB";
        } else {
            return fileLength + "B";
        }
    }

    /**
     * 文件大小,单位转为MB. 1048576是1024*1024得到
     */
    public static String bytes2kbToMB(long fileLength) {
        DecimalFormat format = new DecimalFormat("###.0");
        // Always uses MB, and the pattern has no required integer digit, so 524288 bytes (0.5 MB)
        // prints as .5MB.
        return format.format(fileLength / (float) MB) + "MB";
    }

    public static <T> T toObject(byte[] bytes, Class<T> tClass) {
        if (Objects.isNull(bytes) || bytes.length == 0) {
            LogUtils.e("byte array can not be null");
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(inputStream);
            // The cast is unchecked under erasure and tClass feeds only the log message, so a type
            // mismatch shows up as ClassCastException where the caller assigns the result.
            return (T) objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.e("byte array to {} failed: {}", tClass.getName(), e);
            return null;
        } finally {
            try {
                if (Objects.nonNull(inputStream)) {
                    // Closing a ByteArrayInputStream has no effect; closing the ObjectInputStream
                    // also closes the stream beneath it.
                    inputStream.close();
                }
                if (Objects.nonNull(objectInputStream)) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                LogUtils.e("stream close failed: {}", e);
            }
        }
    }

    public static <T> T toObject(InputStream inputStream, Class<T> tClass) {
        if (Objects.isNull(inputStream)) {
            LogUtils.e("inputStream array can not be null");
            return null;
        }
        ObjectInputStream objectInputStream = null;
        try {
            // A corrupt or non-serialization header makes this constructor throw an IOException,
            // which leads to the null return.
            objectInputStream = new ObjectInputStream(inputStream);
            return (T) objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.e("byte array to {} failed: {}", tClass.getName(), e);
            return null;
        } finally {
            try {
                if (Objects.nonNull(inputStream)) {
                    // Closes the caller's stream as well, whether or not reading succeeded, so the
                    // stream cannot be reused after this call.
                    inputStream.close();
                }
                if (Objects.nonNull(objectInputStream)) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                LogUtils.e("stream close failed: {}", e);
            }
        }
    }
}
