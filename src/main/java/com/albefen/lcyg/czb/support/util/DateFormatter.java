/*
 * Gives screens date parsing, formatting and day or month bound texts under several names each;
 * every method makes exactly one DateUtils call and keeps no state, so methods that name the same
 * DateUtils method return the same text for the same argument.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.DateUtils;

import java.util.Date;

/**
 * Date texts and day or month bounds under the names some screens use; the work is DateUtils'.
 */
public class DateFormatter {
    public static Date parse(String time) { return DateUtils.parse(time); }
    public static String format(Date date) { return DateUtils.format(date); }
    public static String format(Date date, DateUtils.DateFormatType formatType) { return DateUtils.format(date, formatType); }
    public static String formatDateTime(Date date) { return DateUtils.formatDateTime(date); }
    public static String formatDate(String time) { return DateUtils.formatDate(time); }
    /**
     * This and the next two all return DateUtils.toDisplayDate, the text DateRangeUtils puts on
     * each side of a range; formatDate above calls DateUtils.formatDate instead.
     */
    public static String formatDisplayDate(String time) { return DateUtils.toDisplayDate(time); }
    public static String toDisplay(String time) { return DateUtils.toDisplayDate(time); }
    public static String toDisplayText(String time) { return DateUtils.toDisplayDate(time); }
    public static String startOfDay(Date date) { return DateUtils.formatStartDate(date); }
    public static String startOf(Date date) { return DateUtils.formatStartDate(date); }
    /**
     * Takes a Date and calls formatStartDate, unlike the DateUtils.toStartTime that
     * SupplyPresenter applies to query texts; toEndTime below likewise differs from
     * DateUtils.toEndTime.
     */
    public static String toStartTime(Date date) { return DateUtils.formatStartDate(date); }
    public static String formatStartTime(Date date) { return DateUtils.formatStartDate(date); }
    public static String endOfDay(Date date) { return DateUtils.formatEndDate(date); }
    public static String endOf(Date date) { return DateUtils.formatEndDate(date); }
    public static String toEndTime(Date date) { return DateUtils.formatEndDate(date); }
    public static String formatEndTime(Date date) { return DateUtils.formatEndDate(date); }
    public static String monthBound(int year, int month, boolean start) { return DateUtils.formatMonthBoundary(year, month, start); }
}
