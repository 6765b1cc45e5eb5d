/*
 * Static helpers that format millisecond timestamps as display strings, classify a timestamp
 * against the current clock (today, yesterday, this week, this month, a day offset) and split a
 * millisecond duration into day, hour, minute and second parts. Most methods build a new
 * SimpleDateFormat or Calendar on each call, using the default time zone and locale. The static
 * formats at the top are single instances shared by every caller that passes them in. Relative
 * checks read new Date() or Calendar.getInstance() at call time, so their results follow the
 * device clock, except getTitleDate and getWillCourseDate, which take "now" as an argument. The
 * duration helpers build on each other: getLimitHour uses getLimitDay, getLimitMinute uses both,
 * and getLimitSecond uses all three plus dayMs.
 */
package com.cyvozo.lib.basic.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Pattern behind DEFAULT_DATE_FORMAT, which getTime(long) and getCurrentTimeInString() use.
     */
    public static final String DEFAULT_PATTERN = "yyyy.MM.dd HH:mm:ss";
    public static final String DEFAULT_TIME = "yyyy.MM.dd";
    /**
     * Each format is one instance created at class load with the default locale and time zone, and
     * it is shared by every caller that passes it to getTime(long, SimpleDateFormat) or
     * getCurrentTimeInString(SimpleDateFormat).
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(DEFAULT_PATTERN);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat DATE_FORMAT_DATE_TIME = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_FOR_MSG = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_DAY = new SimpleDateFormat("M月d日");
    public static final SimpleDateFormat DATE_FORMAT_DATE_CHINESE = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat DATA_FORMAT_MONTH_DATA_HOURS = new SimpleDateFormat("MM.dd HH:mm");


    /**
     * Formats epoch milliseconds with the caller's format, so the output follows that format's
     * pattern and time zone.
     */
    public static String getTime(long time, SimpleDateFormat sdf) {
        return sdf.format(new Date(time));
    }


    /**
     * 返回带时间段的时间.
     * @param startTime 开始时间.
     * @param endTime 结束时间.
     * @return 带时间段的时间.
     */
    public static String getTime(long startTime, long endTime) {
        // The start shows date and minutes and the end shows only HH:mm, giving "yyyy.MM.dd HH:mm
        // - HH:mm"; the end's date is not shown even when it falls on another day.
        return DATE_FORMAT_DATE_TIME.format(new Date(startTime)) + " - " + DATE_FORMAT_TIME.format(new Date(endTime));
    }

    public static String getTime(long time) {
        return getTime(time, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取当前的系统时间 返回 long型 时间戳
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的系统时间 返回 String 类型 时间戳
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }


    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 字符串到日期的转换
     *
     * @param str String
     * @return Date
     */
    public static Date strToDate(String str) {

        // Expects dashes (yyyy-MM-dd), unlike the dotted patterns elsewhere in this class. Null or
        // empty input returns null, and a parse failure is printed and also returns null rather
        // than throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            if (!TextUtils.isEmpty(str))
                date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }


    /**
     * 时间秒数转换成时分秒的对应格式：如：00：00：00
     *
     * @param second
     * @return
     */
    public static String formatTimeValue(int second) {
        // Negative input is clamped, so the result is never negative.
        if (second < 0) {
            second = 0;
        }
        int time = second;
        // Worked example, 3725 s: m = 62, h = 1, s = 5, then m = 2, giving "01:02:05". Hours are
        // not capped at 24, so 360000 s gives "100:00:00".
        int m = time / 60;
        int h = m / 60;
        int s = time % 60;
        m = m % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * The pattern is compiled on every call, and an invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException.
     */
    public static String getTime(String timeFormat) {
        return (new SimpleDateFormat(timeFormat)).format(new java.util.Date());
    }

    public static String getTime(java.util.Date date, String timeFormat) {
        return (new SimpleDateFormat(timeFormat)).format(date);
    }

    public static String getTime(long time, String timeFormat) {
        Date dt = new Date(time);
        return (new SimpleDateFormat(timeFormat)).format(dt);
    }


    /**
     * 转换为包含年/月/日/时/分格式时间
     *
     * @param time
     * @return yyyy.MM.dd  HH:mm
     */
    public static String longToStr(long time) {
        Date dt = new Date(time);
        // The pattern has two spaces between the date and the time.
        return (new SimpleDateFormat("yyyy.MM.dd  HH:mm")).format(dt);
    }


    /**
     * 转换为包含年/月/日格式时间
     *
     * @param time
     * @return yyyy.MM.dd
     */
    public static String longToStrDay(long time) {
        Date dt = new Date(time);
        return (new SimpleDateFormat("yyyy.MM.dd")).format(dt);
    }

    /**
     * 转换为包含月/日/周/时/分格式时间
     *
     * @param time
     * @return MM月dd日  EEE HH:mm
     */
    public static String longToStrWeek(long time) {
        Date dt = new Date(time);
        // EEE gives the abbreviated weekday name in the default locale.
        return (new SimpleDateFormat("MM月dd日  EEE HH:mm")).format(dt);
    }

    /**
     * yyyy.MM.dd
     * 年-月-日
     *
     * @param time
     * @return 年-月-日
     */
    public static String longToStr2(long time) {
        Date dt = new Date(time);
        // Uses the same pattern as longToStrDay, so both methods return identical strings.
        return (new SimpleDateFormat("yyyy.MM.dd")).format(dt);
    }

    /**
     * "HH:mm"
     * 时:分
     *
     * @param time
     * @return 时:分
     */
    public static String longToStr3(long time) {
        Date dt = new Date(time);
        // HH gives a 24-hour clock, from 00 to 23.
        return (new SimpleDateFormat("HH:mm")).format(dt);
    }

    /**==========================================================================**/

    /*
     * 重要的3种时间判断。
     * 1、判断是不是今天的时间
     * 2、判断或许比特定的时间晚； 返回值true： 比特定的时延迟一天
     * 3、判断是不是这个月的时间
     *
     */

    /**
     * 判断是否晚一天。
     *
     * @param time
     * @param time2
     * @return 比那个时间点晚一天
     */
    public static boolean compareDate(String time, String time2) {
        // Both strings must use the dotted yyyy.MM.dd form and are compared only at day precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date dt = null;
        Date dt2 = null;
        try {

            if (!TextUtils.isEmpty(time))
                dt = sdf.parse(time);
            else dt = null;

            if (!TextUtils.isEmpty(time2))
                dt2 = sdf.parse(time2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns true only when both strings parsed and the first day is strictly later. Equal
        // days, an empty string or a parse failure all give false. If the first string fails to
        // parse, the second is never parsed.
        return dt != null && dt2 != null && dt.after(dt2);
    }


    /**
     * Result has the form "<title> | <weekday> HH:mm-HH:mm". The title comes from getTitleDate
     * measured against the caller's now rather than the device clock, and the weekday is taken
     * from the start time.
     */
    public static String getWillCourseDate(long now, long bTime, long eTime) {
        Date begin = new Date(bTime);
        Date end = new Date(eTime);
        String headDate = getTitleDate(bTime, now);
        DateFormat df = new SimpleDateFormat("HH:mm");
        String bT = df.format(begin);
        String eT = df.format(end);
        String week = getTimeWithWeek(begin);

        return headDate + " | " + week + " " + bT + "-" + eT;
    }

    /**
     * 获取回看时间
     *
     * @param bgTime 起始时间
     * @param edTime 结束时间
     * @return 回看时间
     */
    public static String getReviewCourseDate(long bgTime, long edTime) {

        // Same layout as getWillCourseDate without the relative-day title: "<weekday>
        // HH:mm-HH:mm".
        Date begin = new Date(bgTime);
        Date end = new Date(edTime);
        DateFormat df = new SimpleDateFormat("HH:mm");
        String bT = df.format(begin);
        String eT = df.format(end);
        String week = getTimeWithWeek(begin);

        return week + " " + bT + "-" + eT;
    }

    /**
     * 获取时间周几
     *
     * @param dataTime 时间戳
     * @return 带周几的时间
     */
    @Nullable
    public static String getTimeWithWeek(long dataTime) {

        return getTimeWithWeek(new Date(dataTime));
    }

    /**
     * 获取时间周几
     *
     * @param date 时间戳
     * @return 带周几的时间
     */
    @Nullable
    public static String getTimeWithWeek(Date date) {

        String weekDay = null;

        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so a real date always matches one
        // label, and the null result happens only through the case 0 branch.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        switch (i) {
            case 0:
                break;

            case Calendar.SUNDAY:
                weekDay = "周日";
                break;
            case Calendar.MONDAY:
                weekDay = "周一";
                break;
            case Calendar.TUESDAY:
                weekDay = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "周三";
                break;
            case Calendar.THURSDAY:
                weekDay = "周四";
                break;
            case Calendar.FRIDAY:
                weekDay = "周五";
                break;
            case Calendar.SATURDAY:
                weekDay = "周六";
                break;
        }

        return weekDay;
    }

    /**
     * what day is this week
     *
     * @param time 给定时间
     * @return true 是本周
     */
    public static boolean isThisWeek(long time) {

        // WEEK_OF_YEAR must match and the times must be less than seven days apart. The week
        // boundary follows the default locale's first day of week.
        Calendar calendar = Calendar.getInstance();
        // now is read from the same Calendar before setTime overwrites it. A time exactly one year
        // earlier can share WEEK_OF_YEAR but fails the seven-day check.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        long now = calendar.getTimeInMillis();

        calendar.setTime(new Date(time));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);

        return paramWeek == currentWeek && Math.abs(time - now) < 7 * dayMs;
    }

    /**
     * 判断是否为今天
     *
     * @param time 传入的 时间戳
     * @return 是否今天 true 是 false 不是
     */
    public static boolean isToday(long time) {
        // Compares the yyyy-MM-dd strings of the argument and the current moment in the default
        // time zone.
        return isThisTime(time, "yyyy-MM-dd");

    }

    /**
     * 判断是否为昨天
     *
     * @param time 传入的 时间戳
     * @return 是否昨天 true 是 false 不是
     */
    public static boolean isYesterday(long time) {
        boolean b = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            // Formatting and then parsing truncates the current moment to today's local midnight.
            Date today = format.parse(format.format(new Date()));

            // The window is open at both ends and fixed at 24 hours: today's midnight itself is
            // excluded, and so is a time exactly 86400000 ms before it.
            if (time < today.getTime() && time > today.getTime() - 24 * 60 * 60 * 1000) { // 表示传入的时间戳在【昨天】的时间内
                b = true;
            } else {
                b = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 判断是否为本月
     *
     * @param time 传入的 时间戳
     * @return 是否本月 true 是 false 不是
     */
    public static boolean isThisMonth(long time) {
        // Because the pattern includes the year, the same month in another year returns false.
        return isThisTime(time, "yyyy-MM");
    }

    /**
     * 判断两个时间戳是否相同时间，如 2016-07-04 11:00:00 返回 yyyy-MM-dd 格式，就会判断为true
     * 故 注意调用此判断方法时，传入对应区间，如果要判断是否是同一个月，就传入 yyyy-MM 如果要判断同一天，就传入到dd，甚至到 HH 等
     *
     * @param time          传入的时间戳
     * @param timeFormatStr 返回的时间格式
     * @return 比如 2016-07-04 11:00:00 返回 yyyy 格式，就会判断同一年
     */
    private static boolean isThisTime(long time, String timeFormatStr) {
        // The pattern sets the granularity: both times must produce the same string, so "yyyy"
        // tests the year and a pattern down to HH tests the hour.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormatStr);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    public static String getTitleDate(long bTime, long now) {
        Date d = new Date(bTime);
        Date nd = new Date(now);
        String titleDate = null;

        Calendar param = Calendar.getInstance();
        param.setTime(nd);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        // When the years differ, the full year form is always used, even for adjacent days across
        // a year change.
        if (calendar.get(Calendar.YEAR) == param.get(Calendar.YEAR)) {

            // Day-of-year of the target minus that of now: 0 gives 今天, 1 gives 明天, -1 gives 昨天,
            // and any other value falls back to "M月d日".
            int judgmentDay = calendar.get(Calendar.DAY_OF_YEAR) - param.get(Calendar.DAY_OF_YEAR);

            switch (judgmentDay) {

                case 0:
                    titleDate = "今天";
                    break;

                case 1:
                    titleDate = "明天";
                    break;
                case -1:
                    titleDate = "昨天";
                    break;

                default:
                    titleDate = new SimpleDateFormat("M月d日").format(d);
                    break;

            }

        } else {
            titleDate = new SimpleDateFormat("yyyy年M月d日").format(d);
        }
        return titleDate;

    }


    /**
     * 日期判断 依照现状和给定的日期比较时间戳（时间戳必须为同一年）
     *
     * @param date   设定时间
     * @param param1 判断时间
     * @return 返回的时间相差
     */
    public static Integer JudgmentDay(Date date, Date param1) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar param = Calendar.getInstance();
        param.setTime(param1);
        // Returns param1's day-of-year minus date's, so the result is positive when param1 is
        // later. Different years return null, so callers must check before unboxing.
        if (param.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return param.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
        }
        return null;
    }

    /**
     * 获取相对当前时间的显示文案：当天显示时分，七天内显示几天前，否则显示一周前
     *
     * @param time 时间戳
     * @return 显示文案
     */
    public static String getFocusDate(long time) {
        Date date = new Date(time);
        Calendar param = Calendar.getInstance();
        param.setTime(date);
        Calendar calendar = Calendar.getInstance();
        if (param.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // Positive diff means the argument lies that many days before today.
            int diff = calendar.get(Calendar.DAY_OF_YEAR) - param.get(Calendar.DAY_OF_YEAR);
            if (diff == 0) {
                return new SimpleDateFormat("HH:mm").format(date);
            }
            // Any later day in the same year returns an empty string.
            if (diff <= -1) {
                return "";
            }
            switch (diff) {
                case 1:
                    return "昨天";
                case 2:
                    return "两天前";
                case 3:
                    return "三天前";
                case 4:
                    return "四天前";
                case 5:
                    return "五天前";
                case 6:
                    return "六天前";
                case 7:
                    return "七天前";
                default:
                    break;
            }
        }
        // Reached for diff above 7 and for any date in a different year, earlier or later.
        return "一周前";
    }

    /**
     * 比较今天与给定日期（yyyy-MM-dd）
     *
     * @param time 给定日期
     * @return 今天与给定日期的比较结果，解析失败返回 0
     */
    public static int compareToDate(String time) {
        // Format-then-parse truncates now to local midnight before comparing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        int result;
        try {
            Date param = sdf.parse(time);
            // Date.compareTo gives 1 when the given day is before today, 0 on the same day and -1
            // when it is after. A parse failure also gives 0.
            result = sdf.parse(now).compareTo(param);
        } catch (ParseException e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * 计算今天与给定时间相差的天数
     *
     * @param time 给定时间戳
     * @return 给定时间早于当前时返回相差天数，否则返回与当前时间的比较结果
     */
    public static int diffDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date param = new Date(time);
        Date now = new Date();
        String paramStr = sdf.format(param);
        String nowStr = sdf.format(now);
        // Compares exact milliseconds, so a future time returns -1 and an identical instant
        // returns 0.
        int compare = now.compareTo(param);
        if (compare > 0) {
            try {
                // Both sides are truncated to local midnight, and the difference is rounded so a
                // 23 or 25 hour day still counts as 1. A time earlier today gives 0; 23:00
                // yesterday seen at 01:00 gives 1.
                return (int) Math.round((sdf.parse(nowStr).getTime() - sdf.parse(paramStr).getTime()) / (double) dayMs);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return compare;
    }


    /**
     * 输出计算时间，提供的是以毫秒为单位，处理成单位为天的时间
     *
     * @param time
     * @return
     */
    public static int getLimitDay(long time) {
        // Integer division truncates toward zero. For example, 93784000 ms (1 d 2 h 3 m 4 s) gives
        // 1.
        return (int) (time / (24 * 60 * 60 * 1000));
    }

    /**
     * 输出计算时间，提供的是以毫秒为单位，处理成单位为小时的时间
     *
     * @param time
     * @return
     */
    public static int getLimitHour(long time) {
        int day = getLimitDay(time);
        int hour = 0;

        if (day > 0) {
            // Hours left after removing whole days. In the example: (93784000 - 86400000) /
            // 3600000 = 2.
            hour = (int) (time - (long)day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        } else {
            // With no whole day, this is the plain hour count, which is negative for negative
            // input.
            hour = (int) (time / (60 * 60 * 1000));
        }
        return hour;
    }

    /**
     * 输出计算时间，提供的是以毫秒为单位，处理成单位为分钟的时间
     *
     * @param time
     * @return
     */
    public static int getLimitMinute(long time) {
        int day = getLimitDay(time);
        int hour = getLimitHour(time);
        int miniute = 0;
        if (day > 0) { //大于一天
            // Example: (93784000 - 86400000 - 7200000) / 60000 = 3.
            miniute = (int) ((time - (long)day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000L)) / (60 * 1000));
        } else {
            miniute = (int) ((time - hour * (60 * 60 * 1000L)) / (60 * 1000));
        }
        return miniute;
    }

    /**
     * 输出计算时间，截取的时间没有除尽的秒数
     *
     * @param time
     * @return
     */
    public static int getLimitSecond(long time) {
        int day = getLimitDay(time);
        int hour = getLimitHour(time);
        int miniute = getLimitMinute(time);
        // Removes hours and minutes first, then whole days. Example: 93784000 - 7200000 - 180000 =
        // 86404000, minus dayMs gives 4000, which is 4 s.
        long rest = time - hour * (60 * 60 * 1000L) - miniute * (60 * 1000L);
        if (day > 0) { //大于一天时小时数不含整天
            rest -= day * dayMs;
        }
        int second = (int) (rest / 1000);

        return second;

    }

    /**
     * 校验时间 判断开课时间所处阶段并返回
     *
     * @return 早上中午晚上等几个阶段
     */
    public static int getTimeStatus() {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date now = null;
        Date beginTime = null;
        Date noonbeginTime = null;
        Date afternoonbeginTime = null;
        int resultTime = 1;
        try {

            // Reducing now to HH:mm makes every comparison about time of day only, on the same
            // base day.
            String format = sdf.format(new Date());
            now = sdf.parse(format);
            beginTime = sdf.parse("6:00");
            noonbeginTime = sdf.parse("12:00");
            afternoonbeginTime = sdf.parse("18:00");
            // Returns 4 before 06:00, 1 from 06:00 to before 12:00, 2 from 12:00 up to and
            // including 18:00, and 3 after 18:00. A parse failure keeps the default of 1.
            if (now.before(beginTime)) {
                resultTime = 4;
            } else if (!now.before(noonbeginTime)) {
                resultTime = now.after(afternoonbeginTime) ? 3 : 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultTime;
    }

    /**
     * 将时间毫秒表示成 时间单位形式
     *
     * @param timeMil 毫秒单位
     * @return '天' '时' '分' '秒'
     */
    public static String getRemindTime(long timeMil) {
        StringBuilder builder = new StringBuilder();

        // Each unit is taken from the remainder of the previous one. Example: 93784000 ms gives
        // day 1, hour 2, minute 3, second 4, which builds "1天02时03分04秒".
        long day = timeMil / (24 * 60 * 60 * 1000);

        timeMil = timeMil % (24 * 60 * 60 * 1000);
        long hour = timeMil / (60 * 60 * 1000);

        timeMil = timeMil % (60 * 60 * 1000);
        long minute = timeMil / (60 * 1000);

        timeMil = timeMil % (60 * 1000);
        long second = timeMil / 1000;

        if (day > 0) {
            builder.append(day);
            builder.append("天");
        }

        // Units are left out until the first non-zero one, and every unit after it is zero-padded,
        // so 65000 ms gives "01分05秒". Input under one second, or negative input, gives an empty
        // string.
        if (hour > 0 || day > 0) {
            if (hour < 10) {
                builder.append("0");
            }
            builder.append(hour);
            builder.append("时");
        }

        if (minute > 0 || hour > 0 || day > 0) {
            if (minute < 10) {
                builder.append("0");
            }
            builder.append(minute);
            builder.append("分");
        }

        if (second > 0 || day > 0 || hour > 0 || minute > 0) {
            if (second < 10) {
                builder.append(0);
            }
            builder.append(second);
            builder.append("秒");
        }

        return builder.toString();
    }

    /**
     * ms = milliseconds
     */
    static final long secMs = 1000;
    /**
     * All are long, so products such as dayMs = 86400000 are computed without int overflow
     * wherever they are used.
     */
    static final long minMs = 60 * secMs;
    static final long hourMs = 60 * minMs;
    static final long dayMs = 24 * hourMs;

}
