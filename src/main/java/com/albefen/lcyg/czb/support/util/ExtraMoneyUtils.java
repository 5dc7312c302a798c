package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.CommonUtils;

/**
 * The tenant's name for the extra fee; the work is CommonUtils'.
 */
public class ExtraMoneyUtils {
    public static String getLabel() { return CommonUtils.getExtraFeeName(); }
}
