/*
 * Extension helpers that turn nullable dates and numbers into display text, treating null and zero
 * alike.
 */
package com.albefen.lcyg.czb.core.utils

import java.util.Date

/**
 * 空日期返回 null
 */
fun Date?.toDateString(): String? = this?.let { DateUtils.formatDateTime(it) }

/**
 * Compares as a Double, so 0, 0L, 0f and -0.0 all count as zero.
 */
fun Number?.isNullOrZero(): Boolean = this == null || this.toDouble() == 0.0

/**
 * null 或零返回空字符串，否则返回定点数字符串
 */
fun Double?.toScaledString(scale: Int): String = if (isNullOrZero()) "" else MoneyUtils.formatScaled(this, scale)

/**
 * null 或零返回空字符串，否则返回去尾零的精简字符串
 */
fun Double?.toNoDotString(): String = if (isNullOrZero()) "" else MoneyUtils.formatPlain(this)

/**
 * 安全解包，null 返回 0.0
 */
fun Double?.orZero(): Double = this ?: 0.0
