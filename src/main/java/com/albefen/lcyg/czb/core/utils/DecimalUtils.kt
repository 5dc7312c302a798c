/*
 * Null-tolerant decimal helpers for Double amounts. Each operation converts its inputs through
 * Double.toString into BigDecimal, computes, then returns a Double or a string. Null inputs count
 * as 0.0. The formatting functions build on mul, div and round, so values are rounded first and
 * then given a DecimalFormat pattern, which uses the default locale's symbols.
 */
@file:JvmName("DecimalUtils")

package com.albefen.lcyg.czb.core.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs

// double数值类型处理的工具类

/**
 * 提供（相对）精确的减法运算。
 *
 * @param v1 被减数
 * @param v2 减数
 * @return 两个参数的差
 */
fun subtract2(v1: Double?, v2: Double?): Double {
    // toString gives the short decimal form, so 0.3 minus 0.1 yields 0.2 rather than
    // 0.19999999999999998. NaN or infinity would make the BigDecimal constructor throw
    // NumberFormatException.
    val b1 = BigDecimal((v1 ?: 0.0).toString())
    val b2 = BigDecimal((v2 ?: 0.0).toString())
    return b1.subtract(b2).toDouble()
}

/**
 * 提供（相对）精确的减法运算,多次多个参数的减法。
 *
 * @param vs 多个减数,相对第一个
 * @return 第一个参数依次减去其余参数的差
 */
fun subtractAll(vararg vs: Double?): Double {
    // The first value is the starting minuend, so at least one is required. For example, (10.0,
    // 3.3, null) gives 6.7.
    if (vs.isEmpty()) {
        throw IllegalArgumentException("no value")
    }
    var result = BigDecimal.ZERO
    for (i in vs.indices) {
        val v2 = vs[i] ?: 0.0
        result = if (i == 0) {
            BigDecimal(v2.toString())
        } else {
            result.subtract(BigDecimal(v2.toString()))
        }
    }
    return result.toDouble()
}


/**
 * 提供（相对）精确的加法运算
 *
 * @param v1 被加数
 * @param v2 加数
 * @return 两个参数的和
 */
fun add2(v1: Double?, v2: Double?): Double {
    val b1 = BigDecimal((v1 ?: 0.0).toString())
    val b2 = BigDecimal((v2 ?: 0.0).toString())
    return b1.add(b2).toDouble()
}

/**
 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
 * 定精度，以后的数字四舍五入。除数为0时返回0。
 *
 * @param v1    被除数
 * @param v2    除数
 * @param scale 表示表示需要精确到小数点以后几位。
 * @return 两个参数的商
 */
fun div(v1: Double?, v2: Double?, scale: Int = 2): Double {
    var d1 = v1?:0.0
    var d2 = v2?:0.0
    // A zero or null divisor returns 0.0 instead of throwing ArithmeticException.
    if (d2 == 0.0) {
        return 0.0
    }
    val b1: BigDecimal = BigDecimal(d1.toString())
    val b2: BigDecimal = BigDecimal(d2.toString())
    // HALF_UP at the given scale: div(2.0, 3.0) gives 0.67 and div(1.0, 3.0) gives 0.33.
    return b1.divide(b2, scale, RoundingMode.HALF_UP).toDouble()
}

/**
 * 四舍五入计算，默认保留两位小数
 *
 * @receiver     待计算值
 * @param scale 精度，默认保留两位小数
 * @return 结果
 */
fun Double?.round(scale: Int = 2): Double {
    if (scale < 0) {
        throw IllegalArgumentException(
            "The scale must be a positive integer or zero"
        )
    }

    // Rounding the decimal string avoids binary drift: 2.675.round() gives 2.68.
    var value = BigDecimal((this ?: 0.0).toString())
    value = value.setScale(scale, RoundingMode.HALF_UP)
    return value.toDouble()
}

/**
 * 相乘后四舍五入，默认保留两位小数
 */
fun mul(v1: Double?, v2: Double?, scale: Int = 2): Double {
    if (scale < 0) {
        throw IllegalArgumentException(
            "The scale must be a positive integer or zero"
        )
    }
    val value = BigDecimal((v1?:0.0).toString()).multiply(BigDecimal((v2?:0.0).toString()))
    // The exact product is rounded afterwards: mul(2.5, 0.333) is 0.8325, which becomes 0.83.
    return value.toDouble().round(scale)
}

/**
 * 相乘后 按照金额显示格式 ,自定义小数精度格式显示
 *
 * @see MoneyUtils.noDot 传入金额，输出金额
 */
fun mul2NoDotString(v1: Double?, v2: Double?, isAbs: Boolean = false): String {
    // The product is rounded to the default scale of 2 before MoneyUtils.noDot formats it.
    return MoneyUtils.noDot(mul(v1, v2), isAbs)
}

/** 相乘,按 0.00 格式显示,保留2位小数 */

fun multiplyFormatted(v1: Double?, v2: Double?): String {
    val format = "0.00"
    val df = DecimalFormat(format)
    val mc = mul(v1, v2)
    // The pattern always shows two decimals, so 1.5 × 2 gives "3.00".
    return df.format(mc)
}
/** 相除,保留2位小数后按 #.##### 格式显示 */

fun divideFormatted(v1: Double?, v2: Double?): String{
    val format = "#.#####"
    val df = DecimalFormat(format)
    // div has already rounded to 2 places, so at most two of the five optional digits appear: 1/2
    // gives "0.5" and 4/2 gives "2".
    val v = div(v1,v2)
    return df.format(v)
}

/** 默认小数两位 */
fun  Double?.formatAmount():String{
    return this.formatDecimal(false,2)
}

fun Double?.formatWithScale(scale: Int):String{
    return this.formatDecimal(false,scale)
}

fun Double?.formatDecimal(isAbs: Boolean, scale: Int):String{
    val mon = this?:0.0
    // The absolute value is taken before rounding. The raw scale goes to round, while the pattern
    // uses the clamped scale.
    return DecimalFormat(scalePattern(scale)).format((if (isAbs) abs(mon) else mon).round(scale))
}

// 精度限制在1到5位（不大于0时取2），超出前两位的小数位可省略
private fun scalePattern(dot:Int):String{
    val dots = if (dot <= 0) {
        2
    } else if (dot > 5) {
        5
    } else {
        dot
    }
    val r = StringBuilder("0.")

    // The first two positions appended are '0' and the rest are '#'. For example, dot=4 gives
    // "0.00##" and dot=1 gives "0.0".
    for (i in dots downTo 1) {
        if (i <= dots - 2) {
            r.append("#")
        } else {
            r.append("0")
        }
    }
    return r.toString()
}

/**
 * 金额格式显示
 *
 * @receiver    传入金额
 * @param isAbs 是否取绝对值
 * @return 输出金额
 */
fun Double?.noDot(isAbs: Boolean = false): String {
    val formatLength = "#.#####"
    val bigN = this?:0.0
    val df = DecimalFormat(formatLength)
    // There is no explicit rounding step here, so DecimalFormat's default HALF_EVEN applies:
    // 1.234567 gives "1.23457" and null gives "0".
    return df.format(if (isAbs) abs(bigN) else bigN)
}
