/*
 * Caps text typed into an Android text field by weighted length, where any char above 255 counts
 * as 2 and the rest count as 1. filter compares the current text plus the inserted text against
 * maxLength and, when that is over, returns only the leading part of the insert that fits, found
 * by fitCount.
 */
package cn.lansarex.commlib.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilterUtil implements InputFilter {
    private final int maxLength;

    public LengthFilterUtil(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Returning null keeps the insert as typed. Example: with maxLength 10, dest "abcdefgh"
        // (8) and source "中文" (4) total 12, so the remaining budget of 2 lets fitCount keep only
        // "中".
        if (getTextLength(dest.toString()) + getTextLength(source.toString()) > maxLength) {
            if (getTextLength(dest.toString()) >= maxLength) {
                // The text is already full, so the insert is dropped.
                return "";
            } else if (getTextLength(dest.toString()) == 0) {
                return source.toString().substring(0, fitCount(source.toString(), maxLength));
            } else {
                //                判断是否为偶数
                if (getTextLength(dest.toString()) % 2 == 0) {
                    // Keep as many leading typed chars as fit in the remaining length.
                    return source.toString().substring(0, fitCount(source.toString(), maxLength - getTextLength(dest.toString())));
                } else {
                    return source.toString().substring(0, fitCount(source.toString(), maxLength - getTextLength(dest.toString())));
                }
            }
        }
        return null;
    }

    /**
     * Counts leading chars until adding the next one's weight would pass budget; empty text or a
     * budget below 1 returns 0.
     */
    private static int fitCount(String text, int budget) {
        int size = 0;
        int count = 0;
        while (count < text.length()) {
            size += text.charAt(count) > 255 ? 2 : 1;
            if (size > budget) {
                break;
            }
            count++;
        }
        return count;
    }

    public static int getTextLength(String text) {
        int size = 0;
        for (int i = 0; i < text.length(); i++) {
            char shortChar = text.charAt(i);
            // Each half of a surrogate pair is above 255, so an emoji made of two halves counts as
            // 4.
            if (shortChar > 255) {
                size += 2;
            } else {
                size += 1;
            }
        }
        return size;
    }
}
