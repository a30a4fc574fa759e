/*
 * Formats timestamps and durations into display strings and computes week ranges and calendar
 * fields. Most methods reuse the static CURRENT_CALENDAR, POST_CALENDAR, DATE, CURRENT_TIME and
 * FORMATTER_1 objects rather than creating new ones, so each call resets their time or pattern and
 * overwrites whatever the previous call left there. Localized labels come from BasicConfig's
 * application context. The weekday names are read when the class is first loaded, so that context
 * must be set before any member of this class is touched. The week-range helpers start weeks on
 * Monday.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final long MILLIS_OF_SECOND = 1000;

    public static final long HOURS_OF_DAY = 24;

    public static final long MINUTES_OF_HOUR = 60;

    public static final long SECONDS_OF_MINUTE = 60;

    public static final long SECOND = 1 * MILLIS_OF_SECOND;

    public static final long MINUTE = SECONDS_OF_MINUTE * SECOND;

    public static final long HOUR = MINUTES_OF_HOUR * MINUTE;

    /**
     * Millisecond lengths built from the counts above; DAY works out to 24 * 60 * 60 * 1000 =
     * 86,400,000.
     */
    public static final long DAY = HOURS_OF_DAY * HOUR;

    public static final String RULE_y_MM_dd = "yyyy-MM-dd";

    public static final String RULE_y_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    /**
     * The embedded newline puts the date and the time on two lines.
     */
    public static final String RULE_y_MM_dd_n_HH_mm_ss = "yyyy-MM-dd\nHH:mm:ss";

    public static final String RULE_MM_dd_HH_mm = "MM-dd HH:mm";

    public static final String RULE_MM_dd_HH_mm_ss = "MM-dd HH:mm:ss";

    public final static String RULE_HH_mm = "HH:mm";

    public final static String RULE_mm_ss = "mm:ss";

    public static final String RULE_hh_mm = "hh:mm";

    /**
     * KK gives hours 0 to 11 and hh gives 1 to 12, so half past noon prints as 00:30 with KK and
     * 12:30 with hh.
     */
    public static final String RULE_KK_mm = "KK:mm";

    public static final String RULE_HH_mm_ss = "HH:mm:ss";

    /**
     * There is no separator between month and day: month 3, day 7 yields "0307".
     */
    public static final String RULE_MM_dd = "MMdd";

    public static final String RULE_s = "s";

    /**
     * The order matches Calendar.DAY_OF_WEEK minus one, with Sunday at index 0, which
     * getWeekOfDate relies on.
     */
    private static final String[] weekDaysName = {
            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.sunday),

            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.monday),

            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.tuesday),

            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.wednesday),

            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.thursday),

            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.friday),

            BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.saturday)};

    /**
     * Each method that uses this formatter replaces its pattern with applyPattern, so the initial
     * pattern only matters until the first such call.
     */
    private static final SimpleDateFormat FORMATTER_1 = new SimpleDateFormat(RULE_y_MM_dd, Locale.US);

    /**
     * Used only by getTodayTimeBucket, for the 12-hour afternoon and night forms.
     */
    private static final SimpleDateFormat FORMATTER_2 = new SimpleDateFormat(RULE_y_MM_dd, Locale.US);

    private static final Calendar CURRENT_CALENDAR = Calendar.getInstance();

    private static final Calendar POST_CALENDAR = Calendar.getInstance();

    private static final Date CURRENT_TIME = new Date();

    private static final Date DATE = new Date();

    /**
     * Filled on the first getCurrentAndLastWeekRange call and returned unchanged afterwards.
     */
    private static final List<String> _weekRangeListOf = new ArrayList<String>();

    /**
     * 按照指定的{@code format}格式输出日期字符串, 替换其中的year/mon/day/hour/min/sec
     *
     * @param time 距离1970年1月1日0:0:0 的毫秒数
     */
    public static String getFormatTimeString(long time, String format) {
        if (format == null || format.length() == 0) {
            return null;
        }

        // Fields are read in the device's default time zone, because the shared calendar is never
        // given another zone.
        CURRENT_CALENDAR.setTimeInMillis(time);

        int year = CURRENT_CALENDAR.get(Calendar.YEAR);
        int month = CURRENT_CALENDAR.get(Calendar.MONTH) + 1;
        int day = CURRENT_CALENDAR.get(Calendar.DAY_OF_MONTH);
        int hour = CURRENT_CALENDAR.get(Calendar.HOUR_OF_DAY);
        int min = CURRENT_CALENDAR.get(Calendar.MINUTE);
        int sec = CURRENT_CALENDAR.get(Calendar.SECOND);

        try {
            // Placeholders are replaced in this order, and every number except the year is
            // zero-padded to two digits. For example, "mon/day hour:min" at month 3, day 7, 9:05
            // gives "03/07 09:05". Every occurrence of a placeholder is replaced, not just the
            // first.
            String result = format;
            result = result.replaceAll("year", String.valueOf(year));
            result = result.replaceAll("mon", month < 10 ? "0" + month : "" + month);
            result = result.replaceAll("day", day < 10 ? "0" + day : "" + day);
            result = result.replaceAll("hour", hour < 10 ? "0" + hour : "" + hour);
            result = result.replaceAll("min", min < 10 ? "0" + min : "" + min);
            result = result.replaceAll("sec", sec < 10 ? "0" + sec : "" + sec);

            return result;
        } catch (Exception e) {
            LogUtil.d("TimeUtils", "getFormatTimeString error! " + e.toString());
            return null;
        }
    }

    /**
     * 获取本周和上周的日期范围
     */
    public static List<String> getCurrentAndLastWeekRange(long time) {

        // The list is computed only while the cache is empty. Later calls return the same list,
        // built from the first time passed, and ignore their own argument.
        if (_weekRangeListOf.isEmpty()) {
            Date startDate = getStartTimeOfCurrentWeek(time);

            Date endDate = getEndTimeOfCurrentWeek(startDate);

            StringBuilder sb = new StringBuilder();

            sb.append(getDateTimeString(startDate.getTime(), RULE_MM_dd));
            sb.append("-");
            sb.append(getDateTimeString(endDate.getTime(), RULE_MM_dd));

            // Entry 0 is this week from Monday to Sunday, written as MMdd-MMdd.
            _weekRangeListOf.add(sb.toString());


            // Last week's Monday is exactly seven days before this Monday, and its end is six days
            // after that, i.e. the Sunday just before this week.
            Date startDate2 = getStartTimeOfLastWeek(startDate);

            Date endDate2 = getEndTimeOfLastWeek(startDate2);

            StringBuilder sb2 = new StringBuilder();

            sb2.append(getDateTimeString(startDate2.getTime(), RULE_MM_dd));
            sb2.append("-");
            sb2.append(getDateTimeString(endDate2.getTime(), RULE_MM_dd));

            _weekRangeListOf.add(sb2.toString());
        }

        return _weekRangeListOf;
    }

    /**
     * 获取以指定开始时间为起点的一周的最后一天的时间
     */
    public static Date getEndTimeOfLastWeek(Date startDate) {
        // Adds six whole days of milliseconds, giving the sixth day after the start at the same
        // clock time; getEndTimeOfCurrentWeek does the same.
        Date endDate = new Date(startDate.getTime());
        endDate.setTime(startDate.getTime() + (DAY * 6));

        return endDate;
    }

    private static Date getEndTimeOfCurrentWeek(Date startDate) {
        Date endDate = new Date(startDate.getTime());
        endDate.setTime(startDate.getTime() + (DAY * 6));

        return endDate;
    }

    /**
     * 获取指定时间的上一周的第一天时间
     */
    public static Date getStartTimeOfLastWeek(Date curDate) {

        // Moves back seven days by plain millisecond arithmetic.
        Date timesMondayAm = new Date(curDate.getTime());
        timesMondayAm.setTime(curDate.getTime() - (DAY * 7));

        return timesMondayAm;
    }

    private static Date getStartTimeOfCurrentWeek(long currentTimeMillis) {

        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTimeInMillis(currentTimeMillis);

        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to the
        // Monday on or before the given time, so a Sunday maps back six days.
        c.setFirstDayOfWeek(Calendar.MONDAY);

        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        c.setTimeZone(TimeZone.getDefault());

        // Clears the time of day so the result is midnight at the start of that Monday.
        setMinTimeOfDay(c);

        return c.getTime();
    }

    private static void setMinTimeOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static String getDateTimeString(long time, String format) {

        // Changes the shared formatter's pattern; the next user of FORMATTER_1 sets its own
        // pattern again.
        FORMATTER_1.applyPattern(format);

        DATE.setTime(time);

        return FORMATTER_1.format(DATE);
    }

    public static String getPostTimeString(Context context, long postMillis, boolean useLongTimeSpec, boolean showHour) {
        if (context == null) {
            return null;
        }

        String rightNow = context.getString(R.string.str_right_now);
        String yiXiTian = context.getString(R.string.str_yesterday);
        String qianTian = context.getString(R.string.str_day_before_yesterday);
        String monthDayFormat = context.getString(R.string.str_short_date_format);
        String fullFormat = context.getString(R.string.str_date_format);
        String hoursAgoFormat = context.getString(R.string.str_hours_ago_format);
        String miniutesFormat = context.getString(R.string.str_minutes_ago_format);

        CURRENT_CALENDAR.setTimeInMillis(System.currentTimeMillis());
        POST_CALENDAR.setTimeInMillis(postMillis);
        // Elapsed whole seconds from the post to now. A post in the future or within the current
        // second gives zero or less and returns the right-now text.
        int span = (int) ((CURRENT_CALENDAR.getTimeInMillis() - POST_CALENDAR.getTimeInMillis()) / MILLIS_OF_SECOND);

        if (span <= 0) {
            return rightNow;
        }
        int hours_ago = span / 60 / 60;
        // The day-of-year difference is only meaningful when both times fall in the same year,
        // which the branches below check before using it.
        int dayDiff = CURRENT_CALENDAR.get(Calendar.DAY_OF_YEAR) - POST_CALENDAR.get(Calendar.DAY_OF_YEAR);
        boolean sameYear = POST_CALENDAR.get(Calendar.YEAR) == CURRENT_CALENDAR.get(Calendar.YEAR);

        boolean within24Hour = hours_ago <= 24;

        StringBuilder sb = new StringBuilder();

        // Posts more than 24 hours old, or from another year, get a date label plus a trailing
        // space. In the same year, one or two days back gives yesterday or the day before; other
        // same-year posts use the month/day format, and other years use the full date. For
        // example, a post 30 hours old with dayDiff 1 gives the yesterday label.
        if (!within24Hour || !sameYear) {
            if (sameYear && dayDiff > 0 && dayDiff <= 2) {
                sb.append(dayDiff == 1 ? yiXiTian : qianTian);
            } else if (sameYear) {
                sb.append(String.format(Locale.US, monthDayFormat, POST_CALENDAR.get(Calendar.MONTH) + 1, POST_CALENDAR.get(Calendar.DAY_OF_MONTH)));
            } else {
                sb.append(String.format(Locale.US, fullFormat, POST_CALENDAR.get(Calendar.YEAR), POST_CALENDAR.get(Calendar.MONTH) + 1, POST_CALENDAR.get(Calendar.DAY_OF_MONTH)));
            }
            sb.append(" ");
        } else if (useLongTimeSpec) {
            if (hours_ago > 0) {
                sb.append(String.format(hoursAgoFormat, hours_ago));
            } else {
                // Under an hour, span 600 gives 10 minutes; under a minute, e.g. span 30, gives 0,
                // which is shown as 1 minute.
                int miniutes_ago = span / 60;
                if (miniutes_ago > 0) {
                    sb.append(String.format(Locale.US, miniutesFormat, miniutes_ago));
                } else {
                    sb.append(String.format(miniutesFormat, miniutes_ago + 1));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 格式化为今天或昨天或前天或跟当前日期在同一周的直接显示星期几，不在同一周内的直接显示年月日
     *
     * @param date 当前所要显示的日期
     * @return 具体到第几天的日期
     */
    public static String getTimeShowString(long date, final boolean bHourFormat) {
        String retStr = "";
        // CURRENT_TIME holds the date being shown and DATE holds now, for the same-week test
        // below.
        CURRENT_TIME.setTime(date);

        DATE.setTime(System.currentTimeMillis());

        // 今天零点
        CURRENT_CALENDAR.setTimeInMillis(System.currentTimeMillis());
        CURRENT_CALENDAR.set(Calendar.HOUR_OF_DAY, 00);
        CURRENT_CALENDAR.set(Calendar.MINUTE, 00);
        CURRENT_CALENDAR.set(Calendar.SECOND, 00);
        CURRENT_CALENDAR.set(Calendar.MILLISECOND, 000);
        Date today = CURRENT_CALENDAR.getTime();

        // 昨天和前天零点
        Date yesterday = new Date(today.getTime() - (DAY * 1));
        // These are midnight one and two days before today; the chain below picks the latest
        // boundary the date is not before.
        Date todayy = new Date(yesterday.getTime() - (DAY * 1));

        // 格式化日期
        if (!CURRENT_TIME.before(today))
            retStr = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.str_today);
        else if (!CURRENT_TIME.before(yesterday))
            retStr = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.str_yesterday);
        else if (!CURRENT_TIME.before(todayy))
            retStr = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.str_day_before_yesterday);
        else if (isSameWeekDates(CURRENT_TIME, DATE)) {
            // Older dates in the same calendar week as now show only the weekday name.
            retStr = getWeekOfDate(CURRENT_TIME);
        } else {
            FORMATTER_1.applyPattern(RULE_y_MM_dd);
            retStr = FORMATTER_1.format(CURRENT_TIME);
        }

        // 格式化时间
        FORMATTER_1.applyPattern(RULE_HH_mm);
        // The time text is computed after the label because the label branches may have changed
        // FORMATTER_1's pattern.
        String timeStr = FORMATTER_1.format(CURRENT_TIME);

        // Without the hour format, " HH:mm" is appended to every label, e.g. the yesterday label
        // plus " 08:15". With it, dates from today onward are replaced by getTodayTimeBucket's
        // text, and earlier dates keep only their label.
        if (!bHourFormat)
            retStr += " " + timeStr;
        else {
            retStr = CURRENT_TIME.before(today) ? retStr : getTodayTimeBucket(CURRENT_TIME);
        }

        return retStr;
    }

    public static String getTodayTimeBucket(Date date) {

        CURRENT_CALENDAR.setTime(date);
        FORMATTER_1.applyPattern(RULE_KK_mm);
        FORMATTER_2.applyPattern(RULE_hh_mm);

        // Hours before 12 use KK:mm (0 to 11) and later hours use hh:mm (1 to 12). For example,
        // 14:30 gives the pm label plus "02:30", and 0:40 gives the wee-hours label plus "00:40".
        int hour = CURRENT_CALENDAR.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            return BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.wee_hours) + FORMATTER_1.format(date);
        } else if (hour < 12) {
            return BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.am) + FORMATTER_1.format(date);
        } else if (hour < 18) {
            return BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.pm) + FORMATTER_2.format(date);
        } else {
            return BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.night) + FORMATTER_2.format(date);
        }
    }

    /**
     * 返回给定日期的星期
     *
     * @return 星期名称
     */
    public static String getWeekOfDate(Date time) {

        CURRENT_CALENDAR.setTime(time);
        int dayOfWeek = CURRENT_CALENDAR.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array.
        return weekDaysName[(dayOfWeek - 1)];
    }

    public static boolean isSameWeekDates(Date date1, Date date2) {
        CURRENT_CALENDAR.setTime(date1);
        POST_CALENDAR.setTime(date2);

        // date1 goes into CURRENT_CALENDAR and date2 into POST_CALENDAR; week numbers follow the
        // calendars' default locale rules.
        int yDiff = CURRENT_CALENDAR.get(Calendar.YEAR) - POST_CALENDAR.get(Calendar.YEAR);

        if (0 == yDiff) {
            return CURRENT_CALENDAR.get(Calendar.WEEK_OF_YEAR) == POST_CALENDAR.get(Calendar.WEEK_OF_YEAR);
        }

        // 12.31/1.1 or 1.1/12-31
        if ((1 == yDiff) && (11 == POST_CALENDAR.get(Calendar.MONTH))) {
            // Across a year boundary, week numbers are compared only when the earlier date is in
            // December, where late-December days can share the week number of early January in the
            // next year.
            return CURRENT_CALENDAR.get(Calendar.WEEK_OF_YEAR) == POST_CALENDAR.get(Calendar.WEEK_OF_YEAR);
        } else if ((-1 == yDiff) && (11 == CURRENT_CALENDAR.get(Calendar.MONTH))) {
            return (CURRENT_CALENDAR.get(Calendar.WEEK_OF_YEAR) == POST_CALENDAR.get(Calendar.WEEK_OF_YEAR));
        }

        // Dates two or more years apart, or one year apart with the earlier date outside December,
        // are never treated as the same week.
        return false;
    }

    public static String secondToTime(long timer) {
        // Input is milliseconds, truncated to whole seconds before being split into days, hours,
        // minutes and seconds.
        timer = timer / MILLIS_OF_SECOND;

        long day = timer / (60 * 60 * 24);// 天
        long hour = (timer - day * 24 * 60 * 60) / (60 * 60);// 小时
        long minute = (timer - day * 24 * 60 * 60 - hour * 60 * 60) / 60;// 分钟
        long second = timer - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;// 秒

        StringBuilder stringBuffer = new StringBuilder();

        // The day part appears only when positive. Hours, minutes and seconds always appear,
        // padded to two digits, so 90,061,000 ms gives "01" in each of the day, hour, minute and
        // second resources.
        if (day > 0) {
            stringBuffer.append(BasicConfig.INSTANCE.getAppContext().getString(R.string.count_down_day, day >= 10 ? String.valueOf(day) : "0" + day));
        }


        stringBuffer.append(BasicConfig.INSTANCE.getAppContext().getString(R.string.count_down_hour, hour >= 10 ? String.valueOf(hour) : (hour > 0 ? "0" + hour : "00")))
                .append(BasicConfig.INSTANCE.getAppContext().getString(R.string.count_down_minute, minute >= 10 ? String.valueOf(minute) : (minute > 0 ? "0" + minute : "00")))
                .append(BasicConfig.INSTANCE.getAppContext().getString(R.string.count_down_second, second >= 10 ? String.valueOf(second) : (second > 0 ? "0" + second : "00")));

        return stringBuffer.toString();
    }

    /**
     * 00:00:00
     */
    public static String secondToTimes(long timer) {
        timer = timer / MILLIS_OF_SECOND;

        long day = timer / (60 * 60 * 24);// 天
        long hour = (timer - day * 24 * 60 * 60) / (60 * 60);// 小时
        long minute = (timer - day * 24 * 60 * 60 - hour * 60 * 60) / 60;// 分钟
        long second = timer - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;// 秒

        StringBuilder stringBuffer = new StringBuilder();

        // Whole days are dropped: 90,061,000 ms is 1 day 1:01:01 and prints "01:01:01".
        stringBuffer.append(hour >= 10 ? String.valueOf(hour) : (hour > 0 ? "0" + hour : "00")).append(":")
                .append(minute >= 10 ? String.valueOf(minute) : (minute > 0 ? "0" + minute : "00")).append(":")
                .append(second >= 10 ? String.valueOf(second) : (second > 0 ? "0" + second : "00"));

        return stringBuffer.toString();
    }

    /**
     * 07:02
     */
    public static String secondToMinuteSecond(long timer) {
        timer = timer / MILLIS_OF_SECOND;

        long day = timer / (60 * 60 * 24);// 天
        long hour = (timer - day * 24 * 60 * 60) / (60 * 60);// 小时
        long minute = (timer - day * 24 * 60 * 60 - hour * 60 * 60) / 60;// 分钟
        long second = timer - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;// 秒

        StringBuilder stringBuffer = new StringBuilder();

        // Only the minute within the hour and the seconds are printed, so 3,725,000 ms (1:02:05)
        // gives "02:05".
        stringBuffer.append(unitFormat((int) minute)).append(":")
                .append(unitFormat((int) second));

        return stringBuffer.toString();
    }

    public static String secondToHourMinuteSecond(long timer) {
        timer = timer / MILLIS_OF_SECOND;

        long day = timer / (60 * 60 * 24);// 天
        long hour = (timer - day * 24 * 60 * 60) / (60 * 60);// 小时
        long minute = (timer - day * 24 * 60 * 60 - hour * 60 * 60) / 60;// 分钟
        long second = timer - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;// 秒

        // Days are folded back into hours, so 90,061,000 ms gives "25:01:01".
        hour = day * 24 + hour;

        StringBuilder stringBuffer = new StringBuilder();

        stringBuffer.append(unitFormat((int) hour)).append(":");
        stringBuffer.append(unitFormat((int) minute)).append(":");

        stringBuffer.append(unitFormat((int) second));

        return stringBuffer.toString();
    }

    /**
     * 获取比给定的时间早六天的时间戳
     */
    public static long lastWeek(long timestamp) {
        // Six days back, so the result and the given day span seven calendar days when both ends
        // are counted.
        return timestamp - DAY * 6;
    }

    /**
     * 获取一年前的时间戳
     */
    public static long lastYear() {
        Calendar instance = Calendar.getInstance();
        // Keeps the current month, day and time and lowers only the year; Calendar adjusts a date
        // that does not exist in that year, such as February 29.
        instance.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 1);

        return instance.getTimeInMillis();
    }

    /* 00:00*/
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Input is in seconds, not milliseconds; zero or a negative value gives "00:00".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            // Under an hour prints mm:ss, e.g. 125 gives "02:05". From one hour on it prints
            // hh:mm:ss, e.g. 3725 gives "01:02:05", and anything over 99 hours is capped.
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; negative values and values of 10 or more print
        // unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }


    public static String timeToDay(long time) {
        long seconds = time / MILLIS_OF_SECOND;
        // Hours are total hours and do not wrap at a day; minutes are what remains after those
        // hours, and seconds are the remainder within a minute. For example, 3,725,000 ms gives h
        // 1, m 2, s 5 and "01:02:05".
        int h = (int) (seconds / 60 / 60);
        int m = (int) ((time - h * 3600000L) / 1000 / 60);
        int s = (int) (seconds % 60);

        return String.format("%s:%s:%s", unitFormat(h), unitFormat(m), unitFormat(s));
    }

    public static int getYear(long beginTime) {

        // Uses the shared calendar in the default time zone; getMonth and getDayOfMonth do the
        // same, with the month shifted from 0-based to 1-based.
        CURRENT_CALENDAR.setTimeInMillis(beginTime);

        return CURRENT_CALENDAR.get(Calendar.YEAR);
    }

    public static int getMonth(long beginTime) {

        CURRENT_CALENDAR.setTimeInMillis(beginTime);

        return CURRENT_CALENDAR.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long beginTime) {

        CURRENT_CALENDAR.setTimeInMillis(beginTime);

        return CURRENT_CALENDAR.get(Calendar.DAY_OF_MONTH);
    }

    public static long getSecondsByMilliseconds(long milliseconds) {
        // Divides as a float, then rounds half up, so 1,500 ms gives 2 and 1,499 ms gives 1; the
        // int result is widened to long on return.
        float temp = milliseconds / 1000.0f;

        return BigDecimal.valueOf(temp).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(); // 四舍五入
    }
}
