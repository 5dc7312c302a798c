package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.StringUtils;

/**
 * Reads a number typed into a field, null when empty; the work is StringUtils'.
 */
public class NumberParseUtil {
    public static Double parseDouble(String value, Double def) { return StringUtils.parseDouble(value, def); }
}
