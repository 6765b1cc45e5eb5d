/*
 * Formats epoch-millisecond timestamps and Date values into display strings, parses date-only
 * text, builds relative day labels, and turns durations into countdown or remaining-time text.
 * Some methods use the public static formatter constants directly, while most build a fresh
 * SimpleDateFormat or Calendar on each call. All formatting and calendar fields follow the
 * device's default time zone. The relative-label methods read the current clock once per call and
 * compare its year, month and day fields with those of the given timestamp. Duration helpers split
 * milliseconds or seconds by integer division, so fractions are truncated.
 */
package com.zenvevio.lib.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared instance created with the default locale; getTime(long) and so
     * getCurrentTimeInString() format through it.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(DEFAULT_PATTERN);
    /**
     * Used by strToDate for parsing and by getWeek to drop the time of day before reading the
     * weekday.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats both ends in getTimeSlot and the end in getDayTimeSlot.
     */
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_DATE_CHINESE = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat DATE_FORMAT_DATE_CHINESE_MONTH_DAY = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat DATA_FORMAT_MONTH_DATA_HOURS = new SimpleDateFormat("MM.dd HH:mm");

    public static final SimpleDateFormat NEW_DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static final SimpleDateFormat NEW_DATE_FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd");

    public static final SimpleDateFormat DATE_FORMAT_MONTH_DAY = new SimpleDateFormat("MM.dd");


    /**
     * 根据时间戳获取时间
     */
    public static String getTime(long time, SimpleDateFormat simpleDateFormat) {
        // Formats with whichever formatter the caller passes, including the shared constants
        // above.
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String getDayTimeSlot(long timeStar, long timeEnd) {
        // Only the start carries month and day, so a start at 09:30 and an end at 11:00 give
        // "MM.dd 09:30-11:00" and the end's date never appears.
        return DATA_FORMAT_MONTH_DATA_HOURS.format(new Date(timeStar)) + "-" + DATE_FORMAT_TIME.format(new Date(timeEnd));
    }

    public static String getTimeSlot(long timeStar, long timeEnd) {
        // Shows times only, so a range crossing midnight still reads as start-end, e.g.
        // "23:00-01:00".
        return DATE_FORMAT_TIME.format(new Date(timeStar)) + "-" + DATE_FORMAT_TIME.format(new Date(timeEnd));
    }

    /**
     * 根据时间戳获取时间
     */
    public static String getTime(long time) {
        return getTime(time, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取当前的时间戳
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取当前的时间
     */
    public static String getCurrentTimeInString(SimpleDateFormat simpleDateFormat) {
        return getTime(getCurrentTimeInLong(), simpleDateFormat);
    }

    /**
     * Returns null for null or empty input and when parsing fails; the exception is printed, not
     * rethrown.
     */
    public static Date strToDate(String strDate) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(strDate)) {
                // DateFormat.parse reads from the start of the text and may ignore trailing
                // characters, so text with a time after the date still yields that day's midnight.
                date = DATE_FORMAT_DATE.parse(strDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将整型转换成00:00:00格式时间
     */
    public static String formatTimeValue(int time) {
        // Negative input is clamped so the result is "00:00:00".
        if (time < 0) {
            time = 0;
        }
        int s = time % 60;
        int m = (time / 60) % 60;
        // Worked example: 3725 seconds gives h=1, m=2, s=5, formatted as "01:02:05"; hours are not
        // capped at 23, and values over 99 print more digits.
        int h = time / 60 / 60;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * 获取当前系统时间 时间格式的自定义
     */
    public static String getTime(String formatPattern) {
        // The pattern is compiled on every call; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat simpleFatmat = new SimpleDateFormat(formatPattern);
        return simpleFatmat.format(new Date());
    }

    public static String getTime(Date date, String formatPattern) {
        SimpleDateFormat simpleFatmat = new SimpleDateFormat(formatPattern);
        return simpleFatmat.format(date);
    }


    /**
     * long转时间格式
     */
    public static String longToStr(long dateLong) {
        Date date = new Date(dateLong);
        // The pattern has two spaces between date and time.
        return new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(date);
    }

    public static String longToStr2(long dateLong) {
        Date date = new Date(dateLong);
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    public static String longToStr3(long dateLong) {
        Date date = new Date(dateLong);
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String longToStr4(long dateLong) {
        Date date = new Date(dateLong);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    /**
     * 获取系统当前日期(精确到天)
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        return formatDate.format(new Date());
    }

    /**
     * Returns four digits from the default-locale formatter.
     */
    public static String getYear(Date date) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy");
        String year = formatDate.format(date);
        return year;
    }

    public static String getMonth(Date date) {
        // Zero-padded ("03"), unlike getMonthInMills, which returns "3".
        SimpleDateFormat formatDate = new SimpleDateFormat("MM");
        String month = formatDate.format(date);
        return month;
    }

    /**
     * 获取日期 电子课程页面
     */
    public static String getDateTodayChineseDay(long timestamp) {
        // Labels are "今天 | weekday" for today, "昨天 | weekday" when the day number is one less
        // within the same month, "M.d | weekday" for other days of the current year, and "yyyy M.d
        // | weekday" for other years. The weekday comes from the "EE" pattern in the Chinese
        // locale.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatWeek = new SimpleDateFormat("EE", Locale.CHINA);
        Date date = new Date(timestamp);
        Date currentTime = new Date(getCurrentTimeInLong());
        String yearString = formatDate.format(date);
        String weekString = formatWeek.format(date);
        String monthString = formatMonth.format(date);
        // replaceFirst strips only a leading zero, so "05" becomes "5" while "10" is untouched.
        if (monthString.startsWith("0")) {
            monthString = monthString.replaceFirst("0", "");
        }
        String dayString = formatDay.format(date);
        if (dayString.startsWith("0")) {
            dayString = dayString.replaceFirst("0", "");
        }
        String weekDateString = "";
        if (formatDate.format(date).equals(formatDate.format(currentTime))) {  //当年无需显示年份
            if (formatMonth.format(date).equals(formatMonth.format(currentTime))) { //当月无需显示年月
                String currentTimeDay = formatDay.format(currentTime);
                if (formatDay.format(date).equals(currentTimeDay)) { //当日
                    weekDateString = "今天" + " | " + weekString;
                } else if (Integer.valueOf(currentTimeDay) - Integer.valueOf(dayString) == 1) { //昨天
                    weekDateString = "昨天" + " | " + weekString;
                } else {  //当月其他日
                    weekDateString = monthString + "." + dayString + " | " + weekString;
                }
            } else {//当年其他月
                weekDateString = monthString + "." + dayString + " | " + weekString;
            }
        } else {
            weekDateString = yearString + " " + monthString + "." + dayString + " | " + weekString;
        }
        return weekDateString;
    }


    /**
     * 将毫秒转换为java时间
     *
     * @param millisecond    毫秒数
     * @param pattern 时间格式
     */
    public static String millisecondToDate(long millisecond, String pattern) {
        // Same result as getTime(Date, String) applied to new Date(millisecond).
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(millisecond));
    }

    /*获取时间毫秒值的年份*/
    public static String getYearInMills(long millis) {
        // Calendar.getInstance uses the default time zone and locale.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return String.valueOf(instance.get(Calendar.YEAR));
    }

    /*获取时间毫秒值的月份*/
    public static String getMonthInMills(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12 without padding.
        return String.valueOf(instance.get(Calendar.MONTH) + 1);
    }

    /*获取时间毫秒值的号数*/
    public static String getDayInMills(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // Calendar.DATE is the day of the month, unpadded.
        return String.valueOf(instance.get(Calendar.DATE));
    }

    /*获取时间毫秒值的小时数*/
    public static String getHourInMills(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // HOUR_OF_DAY is the 24-hour value, 0 to 23.
        return String.valueOf(instance.get(Calendar.HOUR_OF_DAY));
    }

    /*获取时间毫秒值的分钟数*/
    public static String getMinuteInMills(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return String.valueOf(instance.get(Calendar.MINUTE));
    }

    /**
     * 获取剩余时间
     */
    public static String getLessTime(long time) {
        // Negative durations give an empty string.
        if (time < 0) {
            return "";
        }

        String timeRemaining;


        // Seconds are truncated and never shown; anything under a minute reads "0分钟".
        int seconds = (int) (time / 1000);
        int minutes = seconds / 60;
        int minute = minutes % 60;
        int hour = minutes / 60;

        if (hour > 0) {
            // Worked example: 5,430,000 ms gives 5430 s and 90 minutes, so hour=1 and minute=30,
            // giving "1小时30分钟"; hours are not folded into days.
            timeRemaining = String.valueOf(hour + "小时" + minute + "分钟");
        } else {
            timeRemaining = String.valueOf(minute + "分钟");
        }
        return timeRemaining;
    }

    /**
     * 倒计时时间格式
     */
    public static String generateTime(long time) {
        // Worked example: 3,725,000 ms gives 3725 s, so hours=1, minutes=2, seconds=5, giving
        // "01:02:05".
        int totalSeconds = (int) (time / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        String timeRemaining;
        String strSecond;
        String strMinute;

        if (seconds < 10) {
            strSecond = "0" + seconds;
        } else {
            strSecond = seconds + "";
        }

        if (minutes < 10) {
            strMinute = "0" + minutes;
        } else {
            strMinute = minutes + "";
        }

        // Hours are padded only below 10; 12 hours reads "12:00:00" and 100 hours prints three
        // digits.
        if (hours < 10) {
            timeRemaining = "0" + hours + ":" + strMinute + ":" + strSecond;
        } else {
            timeRemaining = hours + ":" + strMinute + ":" + strSecond;
        }

        return timeRemaining;
    }

    public static String dealTime(long time){
        // Full year, month, day and minute in one default-locale string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Long l = new Long(time);
        return simpleDateFormat.format(new java.util.Date(l));
    }


    /**
     * Returns currentTime.compareTo(parsed date): 1 when the date is before today, 0 for the same
     * day, and -1 when it is after today. It also returns 0 for empty input and when parsing
     * fails.
     */
    public static int comareToDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }

        if (TextUtils.isEmpty(date)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Today is formatted and parsed back, so both sides are local midnight and only whole days
        // are compared.
        String currentDate = format.format(new Date());


        try {
            Date resultStartTime = sdf.parse(date);
            Date currentTime = sdf.parse(currentDate);
            return currentTime.compareTo(resultStartTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 两个时间相差的距离*/
    public static String getDistanceTime(long ts1, long ts2) {
        long timeOne;
        // The order of the arguments does not matter; only the absolute difference is used.
        if(ts1 < ts2){
            timeOne = ts2-ts1;
        }else{
            timeOne = ts1-ts2;
        }

        // 1000*60*60*24 is 86,400,000, which still fits in an int.
        long day = timeOne / (1000 * 60 * 60 * 24);

        long hour = (timeOne / (1000 * 60 * 60) - day * 24);

        // Minutes left after removing whole days and hours.
        long min = ((timeOne / (60 * 1000)) - day * 24 * 60 - hour * 60);

        long s = (timeOne / 1000);

        StringBuilder stringBuilder = new StringBuilder();
        // Worked example: 90,061,000 ms gives day=1 and hour=1, so "1天1小时" with minutes dropped.
        // When day is 0, zero hour or minute parts are omitted, so a gap under one minute yields
        // an empty string.
        if (day > 0) {
            stringBuilder.append(day).append("天").append(hour).append("小时");
        } else {
            if (hour != 0) {
                stringBuilder.append(hour).append("小时");
            }
            if (min != 0) {
                stringBuilder.append(min).append("分钟");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 判断本周是否是这个周
     */
    public static boolean isSameWeekWithToday(Date date) {
        // A null date is treated as a different week.
        if (date == null) {
            return false;
        }

        // WEEK_OF_YEAR depends on the default locale's first day of the week.
        Calendar todayCalendar = Calendar.getInstance();
        Calendar dateTodayCalendar = Calendar.getInstance();
        Date today = new Date();
        todayCalendar.setTime(today);
        dateTodayCalendar.setTime(date);
        // WEEK_OF_YEAR must match and the dates must be less than seven days apart, so the same
        // week number in another year returns false.
        if (todayCalendar.get(Calendar.WEEK_OF_YEAR) == dateTodayCalendar.get(Calendar.WEEK_OF_YEAR)
                && Math.abs(date.getTime() - today.getTime()) < 7 * 24 * 60 * 60 * 1000L) {
            return true;
        }

        return false;
    }

    /**
     * 获取会话 时间标题*/
    public static String getMsgTime(long timestamp) {
        // Today shows "HH:mm", a day number one less within the same month shows "昨天HH:mm" with no
        // space, and other days of this year show "yyyy/MM/dd HH:mm". A timestamp from any other
        // year returns an empty string.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatWeek = new SimpleDateFormat("EE", Locale.CHINA);
        Date date = new Date(timestamp);
        Date currentTime = new Date(getCurrentTimeInLong());
        String yearString = formatDate.format(date);
        String weekString = formatWeek.format(date);
        String monthString = formatMonth.format(date);
        if (monthString.startsWith("0")) {
            monthString = monthString.replaceFirst("0", "");
        }
        String dayString = formatDay.format(date);
        if (dayString.startsWith("0")) {
            dayString = dayString.replaceFirst("0", "");
        }
        String weekDateString = "";
        if (yearString.equals(formatDate.format(currentTime))) {  //当年无需显示年份
            if (formatMonth.format(date).equals(formatMonth.format(currentTime))) { //当月无需显示年月
                String currentTimeDay = formatDay.format(currentTime);
                if (formatDay.format(date).equals(currentTimeDay)) { //当日
                    // Returns early, so weekDateString is not used for today.
                    return  getTime(timestamp,new SimpleDateFormat("HH:mm"));
                } else if (Integer.valueOf(currentTimeDay) - Integer.valueOf(dayString) == 1) { //昨天
                    weekDateString = "昨天" + getTime(timestamp,new SimpleDateFormat("HH:mm"));
                } else {  //当月其他日
                    weekDateString = getTime(timestamp,new SimpleDateFormat("yyyy/MM/dd HH:mm"));
                }

            } else {//当年其他月
                weekDateString = getTime(timestamp,new SimpleDateFormat("yyyy/MM/dd HH:mm"));
            }
        }

        return weekDateString;
    }

    /** 获取关注列表的时间标题*/
    public static String getFocusDate(long timestamp) {
        // Labels by the difference in DAY_OF_YEAR between today and the timestamp. Zero gives
        // "HH:mm", 1 to 7 give fixed day labels, a negative difference (a future day) gives an
        // empty string, and larger gaps or another year give "一周前". A timestamp from late in the
        // previous year falls into the other-year branch even if it is only a day earlier.
        SimpleDateFormat sdf;
        String date;
        Date dat = new Date(timestamp);
        Calendar cdNow = Calendar.getInstance();
        cdNow.setTime(dat);
        Calendar today = Calendar.getInstance();//今天

        if(cdNow.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
            //今年
            int i = today.get(Calendar.DAY_OF_YEAR)-cdNow.get(Calendar.DAY_OF_YEAR);
            if(i==0){
                //日期差为0
                sdf = new SimpleDateFormat("HH:mm");
                date = sdf.format(dat);
            }else{
                 // Default for differences above 7 that no branch below overrides.
                 date = "一周前";
                if(i <= -1){
                    date = "";
                }else if(i == 1){
                    date = "昨天";
                }else if(i == 2){
                    date = "两天前";
                }else if(i == 3){
                    date = "三天前";
                }else if(i == 4){
                    date = "四天前";
                }else if(i == 5){
                    date = "五天前";
                }else if(i == 6){
                    date = "六天前";
                }
                else if(i == 7){
                    date = "七天前";
                }
            }
        }else{
            date = "一周前";
        }
        return date;
    }

    /**
     * 获取时间所代表的周几
     */
    public static String getWeek(long timestamp) {
        // The format-then-parse round trip sets the Calendar to local midnight of that day.
        String timeString = TimeUtils.getTime(timestamp, TimeUtils.DATE_FORMAT_DATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(timeString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weekString = "";
        //获取星期
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayWeek == 1) {
            weekString = weekString + "周日";
        }
        if (dayWeek == 2) {
            weekString = weekString + "周一";
        }
        if (dayWeek == 3) {
            weekString = weekString + "周二";
        }
        if (dayWeek == 4) {
            weekString = weekString + "周三";
        }
        if (dayWeek == 5) {
            weekString = weekString + "周四";
        }
        if (dayWeek == 6) {
            weekString = weekString + "周五";
        }
        if (dayWeek == 7) {
            weekString = weekString + "周六";
        }
        return weekString;
    }

    /**
     * Returns 0 for null.
     */
    public static int getTimeBySecond(Date date) {
        if(date==null){
            return  0;
        }

        // Seconds since the epoch via a string round trip; if the value exceeds the int range,
        // Integer.valueOf throws NumberFormatException.
        return Integer.valueOf(String.valueOf(date.getTime() / 1000));

    }
}
