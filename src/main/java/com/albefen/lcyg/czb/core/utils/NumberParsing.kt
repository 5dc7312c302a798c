/*
 * Null-tolerant parsing to Double and Int: input is trimmed, and null, blank or unparseable text
 * gives null or the supplied default.
 */
package com.albefen.lcyg.czb.core.utils

/**
 * This function and the extension compile to the same static JVM signature, so one needs a
 * distinct JVM name.
 */
@JvmName("parseDoubleOrNullOf")
fun parseDoubleOrNull(value: String?): Double? = value.parseDoubleOrNull()

fun String?.parseDoubleOrNull(): Double? {
    val value = this?.trim().orEmpty()
    if (value.isEmpty()) return null
    return try {
        value.toDouble()
    } catch (_: NumberFormatException) {
        null
    }
}

fun String?.parseIntOrDefault(defaultValue: Int): Int {
    return parseIntOrNull() ?: defaultValue
}

fun String?.parseIntOrNull(): Int? {
    val value = this?.trim().orEmpty()
    if (value.isEmpty()) return null
    return try {
        // Out-of-range text such as "3000000000" throws here and so comes back as null.
        value.toInt()
    } catch (_: NumberFormatException) {
        null
    }
}

