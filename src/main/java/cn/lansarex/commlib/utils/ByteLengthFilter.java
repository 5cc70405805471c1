/*
 * Limits text input to a byte budget in which characters above code 255 count as two and all
 * others as one, trimming inserted text to fit.
 */
package cn.lansarex.commlib.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter implements InputFilter {

    private final int maxLength;

    /**
     * @param maxLength max length in ascii bytes
     */
    public ByteLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Counts the whole source and the whole dest. For example, with maxLength 10, dest at 4
        // bytes and source "你好吗啊" at 8, the total is 12 > 10, remaining is 6, and the first three
        // characters (6 bytes) are kept.
        if (getByteLength(source.toString()) + getByteLength(dest.toString()) > maxLength) {
            int remaining = maxLength - getByteLength(dest.toString());
            if (remaining <= 0) {
                return "";
            } else {
                int keep = start;
                int used = 0;
                while (keep < end) {
                    used += source.charAt(keep) > 255 ? 2 : 1;
                    if (used > remaining) {
                        break;
                    }
                    keep++;
                }
                return source.subSequence(start, keep).toString();
            }
        }
        // Returning null tells Android to accept the source unchanged.
        return null;
    }


    public static int getByteLength(String s) {

        int byteLength = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 255) {
                byteLength += 2;
            } else {
                byteLength += 1;
            }
        }
        return byteLength;
    }

}
