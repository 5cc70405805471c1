/*
 * Validates mobile numbers with one anchored regex.
 */
package cn.lansarex.commlib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneNumberUtils {

    /**
     * 验证手机号
     */
    public static boolean isMobileNumber(String phoneNumber) throws PatternSyntaxException {
        // Eleven digits: 1, then 00-69, 72-79 or 80-99, then eight more; 17112345678 fails. The
        // anchors make find() a full match.
        String regExp = "^1([0-6][0-9]|7[2-9]|[8-9][0-9])\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNumber);
        return m.find();
    }

}
