/*
 * Turns dates, epoch seconds and second counts into display strings in Chinese, and offers a few
 * helpers that check or slice date strings laid out as yyyy-MM-dd HH:mm:ss. Each formatter builds
 * its own SimpleDateFormat on each call, so no formatter state is shared between calls.
 * getTimeFormatText and getTimeStr both place a moment relative to the current time and use
 * getWeekDayStr for the past week, but they use different boundaries and output patterns. The
 * duration formatters work on whole seconds and keep no state.
 */
package cn.lansarex.commlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    /**
     * 消息列表/文本区域时间格式化：
     * 不属于同年，显示为yyyy/MM/dd
     * 同一天，显示为HH:mm，例如：23:59
     * 前一天，显示为昨天
     * 2到7天前，显示为星期X，例如星期五
     * 超过7天，显示为MM/dd，例如08/01
     */
    public static String getTimeFormatText(Date date) {
        // A null date gives null rather than an empty string.
        if (date == null) {
            return null;
        }
        String timeFormatText = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();

        // nowDay and nowYear must be read before setTime below, because the same Calendar is then
        // moved to the given date; the DAY_OF_WEEK read later is therefore the date's weekday, not
        // today's.
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        int curYear = calendar.get(Calendar.YEAR);
        int curDay = calendar.get(Calendar.DAY_OF_YEAR);
        int curMinute = calendar.get(Calendar.MINUTE);//分钟

        // A different year always gives the full date, even for yesterday across a year boundary:
        // Dec 31 seen on Jan 1 shows yyyy/MM/dd.
        if (nowYear != curYear) {
            timeFormatText = sdf.format(date);
        } else {
            if (nowDay == curDay) {
                sdf = new SimpleDateFormat("HH:mm");
                timeFormatText = sdf.format(date);
            } else if ((nowDay - curDay) == 1) {
                timeFormatText = "昨天";
            } else if ((nowDay - curDay) > 1 && (nowDay - curDay) <= 7) {
                timeFormatText = getWeekDayStr(calendar.get(Calendar.DAY_OF_WEEK));
            } else if ((nowDay - curDay) > 7) {
                sdf = new SimpleDateFormat("MM/dd");
                timeFormatText = sdf.format(date);
            } else {
                sdf = new SimpleDateFormat("yyyy/MM/dd");
                timeFormatText = sdf.format(date);
            }
        }
        return timeFormatText;
    }

    /**
     * 秒数转换为x天x小时x分x秒
     */
    public static String formatSeconds(long seconds) {
        // Values of 60 or less stay as plain seconds, so 60 gives "60秒"; the strict checks also
        // make 3600 give "60分0秒", since min is exactly 60 there.
        String timeStr = seconds + "秒";
        if (seconds > 60) {
            long second = seconds % 60;
            long min = seconds / 60;
            timeStr = min + "分" + second + "秒";
            // Example 3661: min is 61, which becomes 1 with hour 1, giving "1小时1分1秒".
            if (min > 60) {
                min = min % 60;
                long hour = (seconds / 60) / 60;
                timeStr = hour + "小时" + min + "分" + second + "秒";
                // Here hour is at least 1. An exact whole number of days is shown as days only,
                // e.g. 86400 s gives "1天"; otherwise 86460 s gives "1天0小时1分0秒".
                if (hour % 24 == 0 && min == 0 && second == 0) {
                    timeStr = hour / 24 + "天";
                } else {
                    if (hour >= 24) {
                        timeStr = (hour / 24) + "天" + (hour % 24) + "小时" + min + "分" + second + "秒";
                    }
                }
            }
        }
        return timeStr;
    }

    /**
     * Formats a whole-second count as a clock string, each field padded to two digits: 3725 gives
     * 01:02:05, 125 gives 02:05 and 45 gives 00:45. The hour field appears only from one hour up,
     * and hours of 100 or more are printed in full.
     */
    public static String formatSecondsTo00(int time) {
        String minutesStr = "";
        String secondsStr = "";
        String hourStr = "";
        int hours = 0;
        int minutes = 0;
        int seconds = time % 60;
        String timeStr = "";
        minutes = time / 60;
        if (minutes > 0) {
            hours = minutes / 60;
            minutes = minutes % 60;
            if (hours > 0) {
                hourStr = hours >= 10 ? hours + "" : "0" + hours;
                minutesStr = minutes >= 10 ? minutes + "" : "0" + minutes;
                secondsStr = seconds >= 10 ? seconds + "" : "0" + seconds;
                timeStr = hourStr + ":" + minutesStr + ":" + secondsStr;
            } else {
                minutesStr = minutes >= 10 ? minutes + "" : "0" + minutes;
                secondsStr = seconds >= 10 ? seconds + "" : "0" + seconds;
                timeStr = minutesStr + ":" + secondsStr;
            }
        } else {
            secondsStr = seconds >= 10 ? seconds + "" : "0" + seconds;
            timeStr = "00:" + secondsStr;
        }
        return timeStr;
    }

    /**
     * Same layout as formatSecondsTo00, but a count under one minute is shown as padded seconds
     * followed by 秒, so 5 gives "05秒". The Long is unboxed, so null throws NullPointerException,
     * and the minute count is narrowed to int.
     */
    public static String formatSecondsTo(Long time) {
        String minutesStr = "";
        String secondsStr = "";
        String hourStr = "";
        int hours = 0;
        int minutes = 0;
        int seconds = (int) (time % 60);
        String timeStr = "";
        minutes = (int) (time / 60);
        if (minutes > 0) {
            hours = minutes / 60;
            minutes = minutes % 60;
            if (hours > 0) {
                hourStr = hours < 10 ? "0" + hours : hours + "";
                minutesStr = minutes >= 10 ? minutes + "" : "0" + minutes;
                secondsStr = seconds < 10 ? "0" + seconds : seconds + "";
                timeStr = hourStr + ":" + minutesStr + ":" + secondsStr;
            } else {
                minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
                secondsStr = seconds < 10 ? "0" + seconds : seconds + "";
                timeStr = minutesStr + ":" + secondsStr;
            }
        } else {
            secondsStr = seconds < 10 ? "0" + seconds : seconds + "";
            timeStr = secondsStr + "秒";
        }
        return timeStr;
    }

    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // 指定日期格式为yyyy-MM-dd HH:mm:ss，区分大小写；
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007-02-29会被接受，并转换成2007-03-01
            format.setLenient(false);
            // DateFormat.parse(String) need not consume the whole text, so characters after a
            // valid timestamp do not by themselves make this check fail.
            format.parse(str);
        } catch (Exception e) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * 得到格式化后的日期，格式为yyyy-MM-dd
     */
    public static String getStringDateShort() {
        // Uses the device's default time zone and locale, as getStringToday does.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }


    /**
     * 得到现在时间
     */
    public static String getStringToday() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    /**
     * These slicers assume the yyyy-MM-dd prefix that getStringToday and getStringDateShort
     * produce; shorter input throws StringIndexOutOfBoundsException.
     */
    public static String getYearMonthDay(String str) {
        return str.substring(0, 10);
    }

    public static String getYear(String str) {
        return str.substring(0, 4);
    }

    public static String getMonth(String str) {
        // Parsing through Integer drops the leading zero, so month text "08" gives "8", while
        // getDay keeps it; non-digits there throw NumberFormatException.
        return Integer.valueOf(str.substring(5, 7)).toString();
    }

    public static String getDay(String str) {
        return str.substring(8, 10);
    }


    public static String timeFormatStr(Calendar cldr, String timeStr) {
        // Hours 12 to 23 of the 24-hour clock get the 下午 prefix and 0 to 11 get 上午; timeStr
        // follows a space, unchanged.
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        String sss = "";
        if (hour > 11) {
            sss = "下午 " + timeStr;
        } else {
            sss = "上午 " + timeStr;
        }
        return sss;
    }

    public static String getTimeStr(long time_s) {
        // time_s counts seconds since the epoch and is scaled to milliseconds below; 0 means no
        // time and gives an empty string.
        if (time_s == 0) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time_s * 1000);
        Date date = cal.getTime();
        String format = "";
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);

        // c becomes local midnight at the start of today, the first boundary tested.
        c.set(Calendar.HOUR_OF_DAY, 00);
        c.set(Calendar.MINUTE, 00);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // before is strict, so a moment exactly at a midnight boundary falls through to the next,
        // older bucket.
        if (c.before(cal)) {
            format = "HH:mm";
            return new SimpleDateFormat(format).format(date);
        }
        // c moves to yesterday's midnight; anything from then until today's midnight is 昨天.
        c.add(Calendar.DAY_OF_MONTH, -1);
        if (c.before(cal)) {
            format = "昨天";
            return format;
        }
        // c is now midnight six days before today, so weekday names cover moments from two to six
        // days back.
        c.add(Calendar.DAY_OF_MONTH, -5);
        if (c.before(cal)) {
            format = getWeekDayStr(cal.get(Calendar.DAY_OF_WEEK));
            return format;
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, 0);// 1月从0开始
        // Calendar.MONTH is zero-based, hence the +1; month and day are not zero-padded, so the
        // first of August ends in -8-1.
        String currentTimeStr = "" + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE);
        return currentTimeStr;
    }

    /**
     * day follows Calendar.DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday; any other
     * value gives an empty string.
     */
    public static String getWeekDayStr(int day) {
        String str = "";
        switch (day) {
            case 1:
                str = "星期日";
                break;
            case 2:
                str = "星期一";
                break;
            case 3:
                str = "星期二";
                break;
            case 4:
                str = "星期三";
                break;
            case 5:
                str = "星期四";
                break;
            case 6:
                str = "星期五";
                break;
            case 7:
                str = "星期六";
                break;
        }

        return str;
    }

}
