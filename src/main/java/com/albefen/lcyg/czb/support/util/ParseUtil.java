package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.StringUtils;

/**
 * Reads a number typed into a field; the work is StringUtils'.
 */
public class ParseUtil {
    public static double parse(String value, double def) { return StringUtils.parseDouble(value, def); }
}
