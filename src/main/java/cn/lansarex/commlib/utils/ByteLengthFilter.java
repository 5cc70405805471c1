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
        if (getByteLength(source.toString()) + getByteLength(dest.toString()) > maxLength) {
            if (getByteLength(dest.toString()) >= 10) {
                return "";
            } else if (getByteLength(dest.toString()) == 0) {
                return source.toString().substring(0, 5);
            } else {
                if (getByteLength(dest.toString()) % 2 == 0) {
                    return source.toString().substring(0, 5 - getByteLength(dest.toString()) / 2);
                } else {
                    return source.toString().substring(0, 5 - (getByteLength(dest.toString()) / 2 + 1));
                }
            }
        }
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
