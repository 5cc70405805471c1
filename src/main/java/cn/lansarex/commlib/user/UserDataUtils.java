/*
 * Turns a "yyyy-MM-dd" birthday string into a display age or one of its date parts, and maps
 * integer codes to labels from string-array resources read through AppContext. Each label lookup
 * reloads its array from resources on every call.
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

public class UserDataUtils {

    /**
     * Written by getBirthdayPart just before its switch reads the chosen field.
     */
    private static Calendar calendar;

    //个人信息年龄换算
    public static String getAgeFromBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        String age = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            Calendar birth = Calendar.getInstance();
            Date birthdayDate = dateFormat.parse(birthday);
            birth.setTime(birthdayDate);
            // A future birthday gives "0", which still gets the 岁 suffix below.
            if (birth.after(now)) {//如果传入的时间，在当前时间的后面，返回0岁
                age = "0";
            } else {
                // Counts whole years: born month 8 day 20, today month 8 day 19, with a year
                // difference of 24, the month and day check drops it to 23.
                int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                        || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                    years--;
                }
                age = String.valueOf(years);
            }
            age = age + "岁";
        } catch (Exception e) {
            age = "0岁";
        }
        return age;
    }

    /**
     * @param par       //1年 2月 3日
     */
    public static int getBirthdayPart(String birthday, int par) {
        // An empty birthday gives the defaults 1995, 6 and 15 for par 1, 2 and 3.
        if (TextUtils.isEmpty(birthday)) {
            if (par == 1) {
                return 1995;
            } else if (par == 2) {
                return 6;
            } else if (par == 3) {
                return 15;
            }
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            Date birthdayDate = dateFormat.parse(birthday);
            calendar.setTime(birthdayDate);
        } catch (Exception e) {
            if (par == 1) {
                return 1995;
            } else if (par == 2) {
                return 6;
            } else if (par == 3) {
                return 15;
            }
        }
        int date = 0;
        switch (par) {
            case 1:
                date = calendar.get(Calendar.YEAR);
                break;
            case 2:
                // Calendar.MONTH is zero-based, so a June birthday returns 5.
                date = calendar.get(Calendar.MONTH);
                break;
            case 3:
                date = calendar.get(Calendar.DAY_OF_MONTH);
                break;
        }
        return date;
    }

    public static String getEducationName(int level){
        List<String> educations = new ArrayList<>();
        Collections.addAll(educations, AppContext.getResources().getStringArray(R.array.education_array));
        // level is one-based: 1 gives the first entry, and 0 or anything past the array size gives
        // "".
        if (level > 0  && level < educations.size() + 1) {
            return educations.get(level - 1);
        }else{
            return "";
        }
    }

    public static String getYearPayName(int index){
        List<String> pays = new ArrayList<>();
        Collections.addAll(pays, AppContext.getResources().getStringArray(R.array.year_pay_array));
        // index is zero-based and goes straight to List.get, so a value outside the array throws
        // IndexOutOfBoundsException.
        return pays.get(index);
    }

    public static String getHouseName(int index){
        List<String> houses = new ArrayList<>();
        Collections.addAll(houses, AppContext.getResources().getStringArray(R.array.house_array));
        return houses.get(index);
    }

    public static String getCarName(int index){
        List<String> cars = new ArrayList<>();
        Collections.addAll(cars, AppContext.getResources().getStringArray(R.array.car_array));
        // Zero-based like the two methods above, but an index out of range gives "" instead of
        // throwing.
        if (index >= 0  && index < cars.size()) {
            return cars.get(index);
        }else{
            return "";
        }
    }
}
