package com.albefen.lcyg.czb.core.utils;

/**
 * Null-safe reads under the name some screens use.
 */
public class MathUtils extends NullSafe {
}
