package com.albefen.lcyg.czb.core.utils;

/**
 * Text parsing under the name some screens use.
 */
public class ParseUtils extends StringUtils {
}
