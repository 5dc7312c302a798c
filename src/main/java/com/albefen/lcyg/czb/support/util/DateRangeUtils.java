package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.DateUtils;

/**
 * The "from - to" text of a query's date range.
 */
public class DateRangeUtils {
    public static String formatRange(String startDate, String endDate) { return DateUtils.toDisplayDate(startDate) + " - " + DateUtils.toDisplayDate(endDate); }
}
