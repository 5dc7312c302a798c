package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.WeightFormatter;

/**
 * Weight texts; the work is WeightFormatter's.
 */
public class WeightUtils {
    public static String format(Double weight) { return WeightFormatter.format(weight); }
}
