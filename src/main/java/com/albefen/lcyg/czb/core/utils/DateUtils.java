/*
 * Formats and parses dates with SimpleDateFormat patterns taken from DateFormatType, always under
 * Locale.CHINA and the device's default time zone. Each call builds its own formatter, so no
 * formatter instance is shared between threads. On a ParseException the parsing methods print the
 * stack trace and return null or an empty string. The millisecond helpers call getTime on that
 * result, so they throw NullPointerException for text that does not parse. Day and month
 * boundaries are built with Calendar, and most public methods at the end are thin aliases for the
 * core ones above them.
 */
package com.albefen.lcyg.czb.core.utils;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Each constant returns one SimpleDateFormat pattern. DAY_TIME_LINE_FEED puts a newline
     * between the time and the date, and MILLI_TIME is the only pattern with milliseconds, which
     * toMillis relies on.
     */
    public enum DateFormatType {
        // 24H格式
        ALL_TIME {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH:mm:ss";
            }
        },
        ONLY_MONTH {
            @Override
            public String getValue() {
                return "yyyy-MM";
            }
        },
        ONLY_MONTH_CN {
            @Override
            public String getValue() {
                return "yyyy年MM月";
            }
        },
        ONLY_DAY {
            @Override
            public String getValue() {
                return "yyyy-MM-dd";
            }
        },
        ONLY_DAY_CHN {
            @Override
            public String getValue() {
                return "yyyy年MM月dd日";
            }
        },
        ONLY_HOUR {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH";
            }
        },
        ONLY_MINUTE {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH:mm";
            }
        },
        ONLY_MONTH_DAY {
            @Override
            public String getValue() {
                return "MM-dd";
            }
        },
        ONLY_MONTH_MIN {
            @Override
            public String getValue() {
                return "MM-dd HH:mm";
            }
        },
        ONLY_MONTH_SEC {
            @Override
            public String getValue() {
                return "MM-dd HH:mm:ss";
            }
        },
        ONLY_MONTH_SEC_CN {
            @Override
            public String getValue() {
                return "MM月dd日 HH:mm:ss";
            }
        },
        ONLY_TIME {
            @Override
            public String getValue() {
                return "HH:mm:ss";
            }
        },
        ONLY_HOUR_MINUTE {
            @Override
            public String getValue() {
                return "HH:mm";
            }
        },
        NO_SPLIT_ALL_TIME {
            @Override
            public String getValue() {
                return "yyyyMMddHHmmss";
            }
        },
        NO_SPLIT_ONLY_DAY {
            @Override
            public String getValue() {
                return "yyyyMMdd";
            }
        },
        DAY_TIME_LINE_FEED {
            @Override
            public String getValue() {
                return "HH:mm:ss\nMM-dd";
            }
        },
        MILLI_TIME {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH:mm:ss.SSS";
            }
        },
        ONLY_YEAR {
            @Override
            public String getValue() {
                return "yyyy年";
            }
        };

        public abstract String getValue();
    }


    /**
     * Parses with "yyyy-MM" and formats back with the same pattern. Parsing reads only the start
     * of the text and is lenient, so "2024-05-20" gives "2024-05", "2024-5" gives "2024-05" and
     * "2024-13" rolls over to "2025-01". Text that does not parse gives "".
     */
    public static String normalizeMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatType.ONLY_MONTH.getValue(), Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat(DateFormatType.ONLY_MONTH.getValue(), Locale.CHINA);
        return date == null ? "" : sdf.format(date);
    }

    /**
     * 去掉时分秒，只保留年月日
     *
     * @param time    2000-01-02 15:41:12
     * @return 2000-01-02
     */
    public static String toDayString(String time) {
        // The input must carry a time: "2000-01-02" alone fails the full pattern and the method
        // returns "".
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatType.ALL_TIME.getValue(), Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat(DateFormatType.ONLY_DAY.getValue(), Locale.CHINA);
        return date == null ? "" : sdf.format(date);
    }

    /**
     * @param start 计算开始日期
     * @param end   计算结束日期
     * @return 两个日期间的天数
     */
    public static int daysBetween(Date start, Date end) {
        // Counts by stepping start forward one calendar day until it is no longer before end, so a
        // part day counts as a whole one: 01-01 00:00 to 01-02 00:01 gives 2. When end is not
        // after start the result is 0. The loop runs once per day counted.
        int days = 0;
        while (start.before(end)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);
            calendar.add(Calendar.DATE, 1);
            start = calendar.getTime();
            days++;
        }
        return days;
    }

    public static boolean checkDateRange(BaseActivity activity, String from, String to) {
        // Both strings are parsed as "yyyy-MM-dd", and any trailing time text is ignored by the
        // parse. Equal dates pass; only an end strictly before the start shows the toast and
        // returns false.
        long f = DateUtils.parseMillisFormat(from, DateFormatType.ONLY_DAY);
        long t = DateUtils.parseMillisFormat(to, DateFormatType.ONLY_DAY);
        if (t < f) {
            activity.showToast("结束时间不能小于开始时间");
            return false;
        }
        return true;
    }

    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29, while 1900 and 2023 give 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return -1; // 无效的月份
        }
    }

    public static Date monthBoundary(int year, int month, boolean start) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the 1-based month is lowered by one: month 2 sets
        // February.
        calendar.set(Calendar.MONTH, month - 1);
        if (start) {
            // 第一天
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else {
            // 最后一天
            int day = daysInMonth(year, month);
            // Example: monthBoundary(2024, 2, false) gives 2024-02-29 23:59:59, and with
            // start=true it gives 2024-02-01 00:00:00.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        }
        return calendar.getTime();
    }

    public static String formatMonthBoundary(int year, int month, boolean start) {
        return formatDateTime(monthBoundary(year, month, start));
    }


    public static String endOfDayString(Date date) {
        // The day part comes from formatDate, so a null date yields only the time text "
        // 23:59:59". startOfDayString behaves the same way with " 00:00:00".
        return formatDate(date, DateFormatType.ONLY_DAY) + " 23:59:59";
    }

    public static String startOfDayString(Date date) {
        return formatDate(date, DateFormatType.ONLY_DAY) + " 00:00:00";
    }

    public static boolean isEndOfDay(Date date) {
        String time = DateUtils.formatDateTime(date);
        // Only the seconds-resolution text is compared, so any instant from 23:59:59.000 to .999
        // counts, and a null date formats as "" and gives false. Every boolean alias below that
        // takes a single Date relies on this check, except isToday.
        return time.endsWith("23:59:59");
    }

    public static String currentTime() {
        return currentTimeFormatted(DateFormatType.ALL_TIME);
    }

    public static String currentTimeFormatted(DateFormatType formatType) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(formatType.getValue(), Locale.CHINA);
        return sdf.format(date);
    }


    public static String stripEndOfDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // "2024-05-01 23:59:59" becomes "2024-05-01", and text without that suffix comes back
        // unchanged. replaceAll removes every occurrence of the suffix text, not only the last
        // one.
        if (time.endsWith(" 23:59:59")) {
            return time.replaceAll(" 23:59:59", "");
        }
        return time;
    }

    public static String formatDateTrimmed(Date date) {
        if (null == date) return "";
        // An end-of-day timestamp shows as a date alone, while other timestamps keep their time.
        String str = formatDateTime(date);
        return stripEndOfDay(str);
    }


    public static Date parseDateTime(String time) {
        return parseDate(time, DateFormatType.ALL_TIME);
    }

    /**
     * Returns null rather than throwing when the text does not match the pattern.
     */
    public static Date parseDate(String time, DateFormatType formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType.getValue(), Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long parseMillis(String time) {
        // The text must match the full "yyyy-MM-dd HH:mm:ss" pattern. Otherwise parseDate returns
        // null and getTime throws NullPointerException.
        return parseDate(time, DateFormatType.ALL_TIME).getTime();
    }

    public static long parseMillisFormat(String time, DateFormatType formatType) {
        return parseDate(time, formatType).getTime();
    }

    public static String toMillisStart(String time) {
        return toMillis(time , false);
    }

    public static String toMillis(String time, boolean endOfDay) {
        // Appends milliseconds, parses with MILLI_TIME and returns epoch milliseconds as text.
        // With endOfDay the instant ends in .999, otherwise in .000, so "2024-05-01 23:59:59"
        // covers its whole last second. The input must be the full date-time: "2024-05-01" alone
        // fails to parse and getTime throws NullPointerException.
        if (endOfDay) {
            return String.valueOf(parseDate(time + ".999", DateFormatType.MILLI_TIME).getTime());
        } else {
            return String.valueOf(parseDate(time + ".0", DateFormatType.MILLI_TIME).getTime());
        }
    }

    public static String normalizeDateTime(String time) {
        // Round-trips through the full pattern, which pads lenient input: "2024-5-1 8:3:9" becomes
        // "2024-05-01 08:03:09". Unparseable text gives "".
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatType.ALL_TIME.getValue(), Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat(DateFormatType.ALL_TIME.getValue(), Locale.CHINA);
        return date == null ? "" : sdf.format(date);
    }


    /**
     * toShiftId and toId call this with ALL_TIME to NO_SPLIT_ALL_TIME, so "2024-05-01 08:03:09"
     * becomes "20240501080309".
     */
    public static String convertFormat(String dateStr, DateFormatType fromType, DateFormatType toType) {
        SimpleDateFormat sdf = new SimpleDateFormat(fromType.getValue(), Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat(toType.getValue(), Locale.CHINA);
        return date == null ? "" : sdf.format(date);
    }


    public static String formatDateTime(Date date) {
        return formatDate(date, DateFormatType.ALL_TIME);
    }

    public static String formatDate(Date date, DateFormatType formatType) {
        // A null date gives "" instead of throwing, and formatDateTime, formatDateTrimmed and the
        // Date aliases inherit this.
        if (null == date) {
            return "";
        }
        return new SimpleDateFormat(formatType.getValue(), Locale.CHINA).format(date);
    }

    // 调用方使用的别名
    public static String formatStartDate(String time) { return toMillisStart(time); }
    public static String toStartTime(String time) { return toMillisStart(time); }
    public static String formatStartTime(String time) { return toMillisStart(time); }
    public static String startOfDay(String time) { return toMillisStart(time); }
    public static String toStartDate(String time) { return toMillisStart(time); }
    public static String parseStartTime(String time) { return toMillisStart(time); }
    public static String formatStart(String time) { return toMillisStart(time); }
    public static String formatEndDate(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String toEndTime(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String formatEndTime(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String endOfDay(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String toEndDate(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String parseEndTime(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String formatEnd(String time, boolean endOfDay) { return toMillis(time, endOfDay); }
    public static String formatStartDate(Date date) { return startOfDayString(date); }
    public static String getDayStart(Date date) { return startOfDayString(date); }
    public static String getStartTime(Date date) { return startOfDayString(date); }
    public static String startOfDay(Date date) { return startOfDayString(date); }
    public static String formatEndDate(Date date) { return endOfDayString(date); }
    public static String getDayEnd(Date date) { return endOfDayString(date); }
    public static String getEndTime(Date date) { return endOfDayString(date); }
    public static String formatMonthDate(int year, int month, boolean start) { return formatMonthBoundary(year, month, start); }
    public static String getMonthBoundary(int year, int month, boolean start) { return formatMonthBoundary(year, month, start); }
    public static String getMonthTime(int year, int month, boolean start) { return formatMonthBoundary(year, month, start); }
    /**
     * Both go through monthStart. For any date in February 2024, firstDayOfMonth gives "2024-02-01
     * 00:00:00" and lastDayOfMonth gives "2024-02-29 23:59:59".
     */
    public static String firstDayOfMonth(Date date) { return startOfDayString(monthStart(date, true)); }
    public static String lastDayOfMonth(Date date) { return endOfDayString(monthStart(date, false)); }
    public static String formatDate(DateFormatType formatType) { return currentTimeFormatted(formatType); }
    public static String formatNow(DateFormatType formatType) { return currentTimeFormatted(formatType); }
    public static String getToday(DateFormatType formatType) { return currentTimeFormatted(formatType); }
    public static String getCurrentDate(DateFormatType formatType) { return currentTimeFormatted(formatType); }
    public static String formatCurrentYear(DateFormatType formatType) { return currentTimeFormatted(formatType); }
    public static String formatByType(DateFormatType formatType) { return currentTimeFormatted(formatType); }
    public static String formatDate(Date date) { return formatDateTime(date); }
    public static String format(Date date) { return formatDateTime(date); }
    public static String toDateString(Date date) { return formatDateTime(date); }
    public static String toFullDate(Date date) { return formatDateTime(date); }
    public static String formatTime(Date date) { return formatDateTime(date); }
    public static String formatShortDate(Date date) { return formatDateTime(date); }
    public static String formatDefault(Date date) { return formatDateTime(date); }
    public static String format(Date date, DateFormatType formatType) { return formatDate(date, formatType); }
    public static String formatByType(Date date, DateFormatType formatType) { return formatDate(date, formatType); }
    public static String formatDateWithType(Date date, DateFormatType formatType) { return formatDate(date, formatType); }
    public static String formatWithType(Date date, DateFormatType formatType) { return formatDate(date, formatType); }
    public static String formatDateTime(Date date, DateFormatType formatType) { return formatDate(date, formatType); }
    public static String formatDate(String time) { return toDayString(time); }
    public static String formatDisplayDate(String time) { return toDayString(time); }
    public static String toDisplayDate(String time) { return toDayString(time); }
    public static String formatDisplay(String time) { return toDayString(time); }
    public static String formatForDisplay(String time) { return toDayString(time); }
    public static String toShowDate(String time) { return toDayString(time); }
    public static String formatDay(String time) { return toDayString(time); }
    public static String formatDateString(String time) { return toDayString(time); }
    public static String formatTime(String time) { return normalizeDateTime(time); }
    public static String toRequestTime(String time) { return normalizeDateTime(time); }
    public static Date parseDate(String time) { return parseDateTime(time); }
    public static Date parse(String time) { return parseDateTime(time); }
    public static Date toDate(String time) { return parseDateTime(time); }
    /**
     * Returns the same Date object it was given.
     */
    public static Date parse(Date date) { return date; }
    public static Date toDate(Date date) { return date; }
    public static long toTimeKey(String time) { return parseMillis(time); }
    public static long parseTime(String time) { return parseMillis(time); }
    public static long parseToMillis(String time) { return parseMillis(time); }
    public static long toMillis(String time) { return parseMillis(time); }
    public static long toInnerId(String time) { return parseMillis(time); }
    public static String toShiftId(String time) { return convertFormat(time, DateFormatType.ALL_TIME, DateFormatType.NO_SPLIT_ALL_TIME); }
    public static String toId(String time) { return convertFormat(time, DateFormatType.ALL_TIME, DateFormatType.NO_SPLIT_ALL_TIME); }
    public static boolean isBackdated(Date date) { return isEndOfDay(date); }
    public static boolean isSupplement(Date date) { return isEndOfDay(date); }
    public static boolean isDateOnly(Date date) { return isEndOfDay(date); }
    public static boolean useMonthDayFormat(Date date) { return isEndOfDay(date); }
    /**
     * Compares the day text only, so any time on the current day matches. A null date formats as
     * "" and is never today.
     */
    public static boolean isToday(Date date) { return formatDate(date, DateFormatType.ONLY_DAY).equals(currentTimeFormatted(DateFormatType.ONLY_DAY)); }

    // 所在月的第一天或最后一天
    private static Date monthStart(Date date, boolean start) {
        // Calendar.MONTH is zero-based, hence the +1 before monthBoundary, which lowers it again.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return monthBoundary(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, start);
    }
    /**
     * These forward through the Date overloads of formatStartDate and formatEndDate to
     * startOfDayString and endOfDayString.
     */
    public static String toDayStart(Date date) { return formatStartDate(date); }
    public static String getStartOfDay(Date date) { return formatStartDate(date); }
    public static String toDayEnd(Date date) { return formatEndDate(date); }
    public static String getEndOfDay(Date date) { return formatEndDate(date); }
    public static String endOfDay(Date date) { return formatEndDate(date); }
}
