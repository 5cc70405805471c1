/*
 * Checks that a string consists only of ASCII digits.
 */
package cn.lansarex.commlib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalUtil {

    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // matches needs the whole string, so "12a", signs and decimal points all fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
