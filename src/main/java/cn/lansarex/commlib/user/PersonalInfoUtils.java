/*
 * Turns profile data into display values: an age label from a yyyy-MM-dd birth date, a gender icon
 * resource, one numeric part of a birth date, and an education label from a string-array resource.
 * The methods do not call each other, and only getBirthdayInfo uses the static Calendar field.
 */
package cn.lansarex.commlib.user;

import android.text.TextUtils;

import cn.lansarex.commlib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PersonalInfoUtils {
    /**
     * Replaced by getBirthdayInfo on each call and read only within that call.
     */
    private static Calendar now;

    /**
     * 通过生日获取年龄
     */
    public static String getAgeByBirth(String birth) {
        // Null or empty input gives an empty label, while unparsable text gives "0岁" instead.
        if (TextUtils.isEmpty(birth)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(sdf.parse(birth));
            int age = 0;
            // A birth date in the future yields age 0 rather than a negative number.
            if (birthCal.after(cal)) {
                age = 0;
            } else {
                // Years are subtracted, less one if this year's birthday has not come yet.
                age = cal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
                if (cal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH)
                        || (cal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH)
                        && cal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            }

            // Example: someone born in June of year Y, checked in May of year Y+24, gets 24 minus
            // 1, so "23岁".
            return String.valueOf(age) + "岁";
        } catch (Exception e) {
            // 日期无法解析时按0岁处理
        }
        // Reached only when parsing throws, such as for text not in yyyy-MM-dd form.
        return "0岁";
    }

    public static int getSexIcon(int sex) {
        return (sex == 1) ? R.mipmap.icon_boy2 : R.mipmap.icon_girl2;
    }

    public static int getBirthdayInfo(String birthdayInfo, int field) {
        int result = 0;
        if (TextUtils.isEmpty(birthdayInfo)) {
            return result;
        }
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            now = Calendar.getInstance();
            now.setTime(new Date());
            // This overwrites the current time set just before, so only the parsed birth date is
            // read below.
            now.setTime(sdf.parse(birthdayInfo));
            // 1 means year, 2 means month and 3 means day. Any other field returns 0. Month is
            // zero-based, so January gives 0.
            switch (field) {
                case 1:
                    result = now.get(Calendar.YEAR);
                    break;
                case 2:
                    result = now.get(Calendar.MONTH);
                    break;
                case 3:
                    result = now.get(Calendar.DAY_OF_MONTH);
                    break;
            }
        } catch (Exception e) {
            // A parse failure returns 0, the same value given for an unknown field.
            return result;
        }
        return result;
    }

    /**
     * 获取学历
     */
    public static String getEducation(int index) {
        List<String> educationList = new ArrayList<>();
        Collections.addAll(educationList, AppContext.getResources().getStringArray(R.array.education_array));
        // Indexes start at 4, with index 4 giving the first array entry. With five entries,
        // indexes 4 to 8 are valid, and any other index gives an empty string.
        if (index > 3 && index < educationList.size() + 4) {
            return educationList.get(index - 4);
        } else
            return "";
    }
}
