/*
 * Reads typed numbers and tidies texts, each method a single StringUtils call: five parse names go
 * to parseDouble, and the text names go to defaultIfEmpty, nullToEmpty or normalize.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.StringUtils;

/**
 * Reads numbers typed into fields and tidies texts, under the names some screens use; the work is
 * StringUtils'.
 */
public class MoneyParser {
    public static Double parse(String value, Double def) { return StringUtils.parseDouble(value, def); }
    public static Double parseNullable(String value, Double def) { return StringUtils.parseDouble(value, def); }
    public static Double parseMoney(String value, Double def) { return StringUtils.parseDouble(value, def); }
    /**
     * The default's type picks the overload: parseMoney(s, 0.0) takes this primitive version,
     * while a Double or null default takes the one above, which returns a boxed Double.
     */
    public static double parseMoney(String value, double def) { return StringUtils.parseDouble(value, def); }
    public static double parseDouble(String value, double def) { return StringUtils.parseDouble(value, def); }
    public static String parseMoneyText(String value, String def) { return StringUtils.defaultIfEmpty(value, def); }
    public static String textOrDefault(String value, String def) { return StringUtils.defaultIfEmpty(value, def); }
    public static String text(String value) { return StringUtils.nullToEmpty(value); }
    public static String normalize(String value) { return StringUtils.normalize(value); }
}
