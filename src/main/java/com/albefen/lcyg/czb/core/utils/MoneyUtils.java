/*
 * Does money, weight and count arithmetic on nullable Double values and formats the results for
 * display. Each value first goes through NullSafe with 0.0 as the default. It is then turned into
 * a BigDecimal from Double.toString, so decimal inputs add exactly, and the result comes back as a
 * double, rounded HALF_UP where a scale is given. Display strings use DecimalFormat patterns:
 * "0.00" for two fixed decimals, "#.#####" for up to five decimals without trailing zeros, or
 * decimalPattern for a chosen scale. The short methods after the core ones forward to them with
 * fixed arguments.
 */
package com.albefen.lcyg.czb.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class MoneyUtils {

   // 格式化两位小数的金额，不带绝对值
    public static String formatMoney(Double value) {
        return formatMoneyAbs(value, false);
    }

    // 格式化金额（根据参数指定的精度）
    public static String formatScaled(Double value, int scale) {
        return formatWithScale(value, false, scale);
    }

    // 格式化两位小数的金额，带绝对值选项
    public static String formatMoneyAbs(Double value, boolean abs) {
        return formatWithScale(value, abs, 2);
    }

    // 主要的格式化逻辑
    public static String formatWithScale(Double value, boolean abs, int scale) {
        Double v = NullSafe.doubleOrDefault(value, 0.0);
        double effective = abs ? Math.abs(v) : v;
        // The value is rounded HALF_UP before formatting because DecimalFormat alone rounds
        // HALF_EVEN, so 2.345 at scale 2 becomes 2.35 and prints "2.35". The pattern shows at most
        // 5 decimals, so scale 7 rounds to 7 places and the formatter then cuts to 5. Scale 0
        // rounds to a whole number but still prints two decimals, e.g. 2.6 gives "3.00". A
        // negative scale throws from round.
        DecimalFormat df = new DecimalFormat(decimalPattern(scale));
        return df.format(round(effective, scale));
    }

    // 计算绝对值
    public static double absValue(Double value) {
        Double v = NullSafe.doubleOrDefault(value, 0.0);
        return Math.abs(v);
    }

    // 加法
    public static double add3(Double v1, Double v2) {
        Double a = NullSafe.doubleOrDefault(v1, 0.0);
        Double b = NullSafe.doubleOrDefault(v2, 0.0);
        // Building from Double.toString keeps the short decimal form, so 0.1 + 0.2 gives 0.3
        // instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.add(b2).doubleValue();
    }

    // 多个值的总和
    public static double sum(Double... values) {
        // A missing or empty argument list throws, so sum() with no arguments fails. Null elements
        // inside the list take the 0.0 default.
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("no value");
        }
        BigDecimal b1 = new BigDecimal("0");
        for (Double value : values) {
            Double v = NullSafe.doubleOrDefault(value, 0.0);
            b1 = b1.add(new BigDecimal(Double.toString(v)));
        }
        return b1.doubleValue();
    }

    // 获取总和的字符串表示
    public static String sumText(Double... values) {
        // Up to five decimals, with trailing zeros dropped: 1.5 + 1.5 prints "3" and 0.1 + 0.25
        // prints "0.35".
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(sum(values));
    }

    // 计算总金额并格式化
    public static String sumMoney(Double... values) {
        // Always two decimals: a total of 3 prints "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(sum(values));
    }

    // 除法（精度为2）
    public static double divide2(Double v1, Double v2) {
        return divide3(v1, v2, 2);
    }

    // 除法（自定义精度）
    public static double divide3(Double v1, Double v2, int scale) {
        Double a = NullSafe.doubleOrDefault(v1, 0.0);
        Double b = NullSafe.doubleOrDefault(v2, 0.0);
        // A zero divisor returns 0 instead of throwing ArithmeticException. Otherwise the quotient
        // is rounded HALF_UP at scale: 10 / 3 at scale 2 gives 3.33 and 2 / 3 gives 0.67.
        if (b == 0.0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    // 除法的字符串表示
    public static String divideText(Double v1, Double v2) {
        // divide2 has already rounded to two places, so this pattern never shows more than two
        // decimals here. divideTextScaled shows up to the smaller of scale and 5.
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(divide2(v1, v2));
    }

    // 除法的精度字符串表示
    public static String divideTextScaled(Double v1, Double v2, int scale) {
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(divide3(v1, v2, scale));
    }

    // 格式化除法的结果为金额
    public static String divideMoney(Double v1, Double v2, int scale) {
        // Rounding and pattern share scale: 1 / 3 at scale 4 prints "0.3333" and 1 / 2 at scale 4
        // prints "0.50".
        DecimalFormat df = new DecimalFormat(decimalPattern(scale));
        return df.format(divide3(v1, v2, scale));
    }

    // 构造小数格式化模式
    private static String decimalPattern(int scale) {
        // A scale of 0 or below uses 2, and a scale above 5 uses 5. Up to two leading decimals are
        // fixed zeros and the rest are optional: scale 1 gives "0.0", 2 gives "0.00", 4 gives
        // "0.00##" and 5 gives "0.00###".
        int s = scale <= 0 ? 2 : scale;
        // 限制最多 5 位小数
        if (s > 5) {
            s = 5;
        }
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = s; i > 0; i--) {
            // Digits are appended left to right while i counts down, so only the last s-2
            // positions become "#".
            if (i <= s - 2) {
                pattern.append("#");
            } else {
                pattern.append("0");
            }
        }

        return pattern.toString();
    }

    // 两个成员的乘积
    public static double multiply2(Double v1, Double v2) {
        return multiply3(v1, v2, 2);
    }

    // 带有精度的乘法
    public static double multiply3(Double v1, Double v2, int scale) {
        // A negative scale throws before any work. Otherwise the product is exact in BigDecimal
        // and then rounded HALF_UP: 2.5 × 1.33 = 3.325 gives 3.33.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        Double a = NullSafe.doubleOrDefault(v1, 0.0);
        Double b = NullSafe.doubleOrDefault(v2, 0.0);
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    // 乘法的字符串表示
    public static String multiplyText(Double v1, Double v2) {
        return multiplyTextAbs(v1, v2, false);
    }

    // 乘法的绝对值表示
    public static String multiplyTextAbs(Double v1, Double v2, boolean abs) {
        // Rounded to two places first, then printed without trailing zeros: 2 × 1.5 prints "3" and
        // 1.234 × 1 prints "1.23".
        double result = multiply2(v1, v2);
        return formatPlainAbs(result, abs);
    }

    // 乘法的金额字符串表示
    public static String multiplyMoney(Double v1, Double v2) {
        // multiply2 has already rounded to two places, so this always prints exactly two decimals:
        // 2 × 1.5 prints "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(multiply2(v1, v2));
    }

    // 格式化为字符串
    public static String formatPlain(Double value) {
        return formatPlainAbs(value, false);
    }

    // 格式化为字符串（带绝对值选项）
    public static String formatPlainAbs(Double value, boolean abs) {
        Double v = NullSafe.doubleOrDefault(value, 0.0);
        double effective = abs ? Math.abs(v) : v;
        // There is no rounding step here, so DecimalFormat's own HALF_EVEN rounding applies at the
        // fifth decimal.
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(effective);
    }

    // 计算余数
    public static double remainder2(Double v1, Double v2) {
        Double a = NullSafe.doubleOrZero(v1);
        Double b = NullSafe.doubleOrZero(v2);
        // A zero divisor returns 0. BigDecimal.remainder keeps the sign of the dividend: -7 rem 3
        // gives -1 and 7.5 rem 2 gives 1.5.
        if (b == 0.0) {
            return 0;
        }

        BigDecimal b1 = new BigDecimal(String.valueOf(a));
        BigDecimal b2 = new BigDecimal(String.valueOf(b));
        return b1.remainder(b2).doubleValue();
    }

    // 四舍五入到两位小数
    public static double round2(Double value) {
        return round(value, 2);
    }

    // 四舍五入到指定的精度
    public static double round(Double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        Double v = NullSafe.doubleOrDefault(value, 0.0);
        BigDecimal b = new BigDecimal(Double.toString(v));
        // HALF_UP on the decimal text rounds ties away from zero: 2.345 gives 2.35 and -2.345
        // gives -2.35.
        return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    // 两个成员的减法
    public static double subtract3(Double v1, Double v2) {
        Double a = NullSafe.doubleOrDefault(v1, 0.0);
        Double b = NullSafe.doubleOrDefault(v2, 0.0);
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.subtract(b2).doubleValue();
    }

    // 一系列的减法
    public static double subtractAll(Double... values) {
        // Follows the same empty-list rule as sum. The first value is the starting amount and each
        // later one is subtracted: (10, 3, 2) gives 5, and a single value comes back unchanged.
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("no value");
        }
        BigDecimal b1 = new BigDecimal("0");
        for (int i = 0; i < values.length; i++) {
            Double v = NullSafe.doubleOrDefault(values[i], 0.0);
            if (i == 0) {
                b1 = new BigDecimal(Double.toString(v));
            } else {
                b1 = b1.subtract(new BigDecimal(Double.toString(v)));
            }
        }
        return b1.doubleValue();
    }

    // 一系列减法的字符串表示
    public static String subtractAllText(Double... values) {
        // For (10, 2.5) this prints "7.5", while subtractAllMoney prints the same result as
        // "7.50".
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(subtractAll(values));
    }

    // 两个数字的减法金额表示
    public static String subtractMoney(Double v1, Double v2) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(subtract3(v1, v2));
    }

    // 一系列减法的金额字符串表示
    public static String subtractAllMoney(Double... values) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(subtractAll(values));
    }

    // 调用方使用的别名
    public static String formatNumber(Double value) { return formatPlain(value); }
    public static String formatQuantity(Double value) { return formatPlain(value); }
    public static String formatCount(Double value) { return formatPlain(value); }
    public static String formatCountText(Double value) { return formatPlain(value); }
    public static String toCountText(Double value) { return formatPlain(value); }
    public static String formatPlainCount(Double value) { return formatPlain(value); }
    public static String formatLong(Double value) { return formatPlain(value); }
    public static String doubleToString(Double value) { return formatPlain(value); }
    public static String toPlainString(Double value) { return formatPlain(value); }
    public static String formatDouble(Double value) { return formatPlain(value); }
    public static String formatSpeech(Double value) { return formatPlain(value); }
    public static String formatDoublePlain(Double value) { return formatPlain(value); }
    public static String formatNumber(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String formatQuantity(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String formatCount(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String formatCountText(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String formatNumberTrimmed(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String formatQuantityOpt(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String formatCountAbs(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    public static String noDot(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    /**
     * With showDecimals false the value is rounded HALF_UP to a whole number, so 2.5 gives "3".
     */
    public static String formatCountOptional(Double value, boolean showDecimals) { return showDecimals ? formatPlain(value) : formatScaledInt(value); }
    public static String format(Double value) { return formatMoney(value); }
    public static String formatAmount(Double value) { return formatMoney(value); }
    public static String formatMoneyText(Double value) { return formatMoney(value); }
    public static String toMoneyText(Double value) { return formatMoney(value); }
    public static String formatPlainMoney(Double value) { return formatMoney(value); }
    public static String formatMoneyPlain(Double value) { return formatMoney(value); }
    public static String moneyText(Double value) { return formatMoney(value); }
    public static String formatMoneyAmount(Double value) { return formatMoney(value); }
    public static String formatDecimal(Double value) { return formatMoney(value); }
    public static String formatPrice(Double value) { return formatMoney(value); }
    public static String format(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatAmount(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatMoney(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatMoneyText(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatMoneyValue(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatBasketMoney(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatDecimal(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatMoneyOptional(Double value, boolean showDecimals) { return showDecimals ? formatMoney(value) : formatScaledInt(value); }
    /**
     * The symbol goes before the sign: -5 gives "¥-5.00".
     */
    public static String formatMoneyWithSymbol(Double value) { return "¥" + formatMoney(value); }
    public static String formatPrice(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatDecimal(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatFixed(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatScale(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatMoneyFixed(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatWithDecimals(Double value, int scale) { return formatScaled(value, scale); }
    public static String priceWithScale(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatDoubleFixed(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatMoney(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatWithScale(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatWeight(Double value) { return formatPlain(value); }
    public static String formatWeight(Double value, boolean abs) { return formatPlainAbs(value, abs); }
    /**
     * This overload adds the two values and prints up to five decimals: 10 and 0.5 give "10.5".
     */
    public static String formatWeight(Double v1, Double v2) { return sumText(v1, v2); }
    public static String formatWeightSum(Double v1, Double v2) { return sumText(v1, v2); }
    /**
     * All three values are added as an exact decimal sum, and nulls take the 0.0 default.
     */
    public static double grossWeight(Double weight, Double peel, Double peel2) { return sum(weight, peel, peel2); }
    public static String formatGrossWeight(Double weight, Double peel, Double peel2) { return sumText(weight, peel, peel2); }
    public static String formatPeelWeight(Double weight, Double peel, Double peel2) { return sumText(weight, peel, peel2); }
    public static double add(Double v1, Double v2) { return add3(v1, v2); }
    /**
     * This varargs add with no arguments throws from sum. A call with two Doubles resolves to the
     * add3 overload instead.
     */
    public static double add(Double... values) { return sum(values); }
    public static double subtract(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double subtract(Double... values) { return subtractAll(values); }
    public static double multiply(Double v1, Double v2) { return multiply2(v1, v2); }
    public static double divide(Double v1, Double v2, int scale) { return divide3(v1, v2, scale); }
    public static double divide(int v1, int v2) { return divide2((double) v1, (double) v2); }
    public static String divide(Double v1, Double v2) { return divideText(v1, v2); }
    public static double sub(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double minus(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double difference(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double remainingWeight(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double subtractValues(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double calcMaxPayable(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double availableAmount(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double deduct(Double... values) { return subtractAll(values); }
    public static double remainingAfter(Double... values) { return subtractAll(values); }
    public static double remainingStock(Double... values) { return subtractAll(values); }
    public static double remainingCount(Double... values) { return subtractAll(values); }
    public static double calcRemaining(Double... values) { return subtractAll(values); }
    public static double netWeight(Double... values) { return subtractAll(values); }
    public static double calcNetWeight(Double... values) { return subtractAll(values); }
    public static double calcSaleWeight(Double... values) { return subtractAll(values); }
    public static double adjust(Double... values) { return sum(values); }
    public static double applyDelta(Double... values) { return sum(values); }
    public static double adjustBalance(Double... values) { return sum(values); }
    public static double applyBalanceChange(Double... values) { return sum(values); }
    public static double addAll(Double... values) { return sum(values); }
    public static double addThree(Double... values) { return sum(values); }
    public static double totalWeight(Double... values) { return sum(values); }
    // 应付金额: 货款 + 押筐 + 附加费 + 客户支出 - 退筐 (退筐金额为正数, 退还给客户)
    public static double calculatePayable(Double goods, Double basketDeposit, Double extra, Double expense, Double returnedBaskets) { return sum(goods, basketDeposit, extra, expense, -NullSafe.doubleOrZero(returnedBaskets)); }
    public static double subtractThree(Double v1, Double v2, Double v3) { return subtractAll(v1, v2, v3); }
    public static double accumulate(Double v1, Double v2) { return add3(v1, v2); }
    public static double addMoney(Double v1, Double v2) { return add3(v1, v2); }
    public static double addSzMoney(Double v1, Double v2) { return add3(v1, v2); }
    public static double addBasketMoney(Double v1, Double v2) { return add3(v1, v2); }
    public static double sumDouble(Double v1, Double v2) { return add3(v1, v2); }
    public static double sumOf(Double v1, Double v2) { return add3(v1, v2); }
    public static double sumWeight(Double v1, Double v2) { return add3(v1, v2); }
    public static double addValues(Double v1, Double v2) { return add3(v1, v2); }
    public static double quantityRatio(Double v1, Double v2) { return add3(v1, v2); }
    /**
     * Swaps an old part of a total for a new one: total 100, old 30, new 45 gives 115. calcTotal
     * does the same.
     */
    public static double calcSaleMoney(Double total, Double oldPart, Double newPart) { return sum(total, -NullSafe.doubleOrZero(oldPart), newPart); }
    public static double calcTotal(Double total, Double oldPart, Double newPart) { return sum(total, -NullSafe.doubleOrZero(oldPart), newPart); }
    /**
     * Quantity × price, rounded HALF_UP to two places: 3 × 2.335 = 7.005 gives 7.01.
     */
    public static double calcSaleMoney(Double quantity, Double price) { return multiply2(quantity, price); }
    public static double multiplyAmounts(Double v1, Double v2) { return multiply2(v1, v2); }
    public static double calculateMoney(Double v1, Double v2) { return multiply2(v1, v2); }
    public static double remainder(Double v1, Double v2) { return remainder2(v1, v2); }
    public static double mod(Double v1, Double v2) { return remainder2(v1, v2); }
    /**
     * Without a scale, round always uses two places, unlike round(Double, int).
     */
    public static double round(Double value) { return round2(value); }
    public static double roundValue(Double value) { return round2(value); }
    public static double roundWeight(Double value) { return round2(value); }
    public static double roundMoney(Double value) { return round2(value); }
    public static double abs(Double value) { return absValue(value); }
    public static double toDebtAmount(Double value) { return absValue(value); }
    /**
     * The unary minus needs a primitive, so the value is unboxed through doubleOrZero first.
     */
    public static double negate(Double value) { return -NullSafe.doubleOrZero(value); }
    public static double asDouble(Double value) { return NullSafe.doubleOrZero(value); }
    public static double orZero(Double value) { return NullSafe.doubleOrZero(value); }
    public static double valueOrZero(Double value) { return NullSafe.doubleOrZero(value); }
    public static double toDouble(Double value) { return NullSafe.doubleOrZero(value); }
    public static double nullToZero(Double value) { return NullSafe.doubleOrZero(value); }
    public static String multiplyToString(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String multiplyToText(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String multiplyToMoneyText(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String multiplyPrice(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String calcAmount(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String multiplyToMoney(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String formatMultiplied(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static double multiplyValue(Double v1, Double v2) { return multiply2(v1, v2); }
    public static String multiplyWeight(Double v1, Double v2) { return multiplyText(v1, v2); }
    public static String multiplyWeightText(Double v1, Double v2) { return multiplyText(v1, v2); }
    public static String scaleText(Double v1, Double v2) { return multiplyText(v1, v2); }
    public static String calcWeight(Double v1, Double v2) { return multiplyText(v1, v2); }
    public static String subtractToString(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String subtractToText(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatSub(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatQkMoney(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatRemainder(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatMoneyPair(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatSplit(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatSplitMoney(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String remainingAmount(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatDifference(Double v1, Double v2) { return subtractMoney(v1, v2); }
    public static String formatDifference(Double value) { return formatMoney(value); }
    public static String formatRemaining(Double... values) { return subtractAllMoney(values); }
    public static String formatSum(Double v1, Double v2) { return sumMoney(v1, v2); }
    public static String formatBalanceAfter(Double v1, Double v2) { return sumMoney(v1, v2); }
    public static String formatTotalMoney(Double v1, Double v2) { return sumMoney(v1, v2); }
    public static String formatMoneyWithBasket(Double v1, Double v2) { return sumMoney(v1, v2); }
    public static String formatTotal(Double... values) { return sumMoney(values); }
    public static String divideToString(Double v1, Double v2) { return divideText(v1, v2); }
    public static String divideScale(Double v1, Double v2, int scale) { return divideTextScaled(v1, v2, scale); }
    public static String formatAvgPrice(Double v1, Double v2, int scale) { return divideTextScaled(v1, v2, scale); }
    public static String divideToFixedString(Double v1, Double v2, int scale) { return divideMoney(v1, v2, scale); }

    // 不带小数的格式
    private static String formatScaledInt(Double value) {
        // Rounds HALF_UP to zero places, then prints without a decimal point: 2.5 gives "3" and
        // -2.5 gives "-3".
        return new DecimalFormat("0").format(round(value, 0));
    }
    public static double calculateWeight(Double v1, Double v2) { return add3(v1, v2); }
    public static double addNullable(Double v1, Double v2) { return add3(v1, v2); }
    public static double availableCount(Double v1, Double v2) { return add3(v1, v2); }
    public static double subtractNullable(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double subtractBasket(Double payable, Double returnedBasket) { return add3(payable, returnedBasket); } // 删除退筐行: 不再扣除其金额
    public static double calcDifference(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double deductWeight(Double v1, Double v2) { return subtract3(v1, v2); }
    public static double subtractBoth(Double... values) { return subtractAll(values); }
    public static double calcPayable(Double goods, Double basketDeposit, Double extra, Double expense, Double returnedBaskets) { return calculatePayable(goods, basketDeposit, extra, expense, returnedBaskets); }
    public static double sumTotal(Double goods, Double basketDeposit, Double extra, Double expense, Double returnedBaskets) { return calculatePayable(goods, basketDeposit, extra, expense, returnedBaskets); }
    public static double calcSaleTotal(Double goods, Double basketDeposit, Double extra, Double expense, Double returnedBaskets) { return calculatePayable(goods, basketDeposit, extra, expense, returnedBaskets); }
    public static double accumulateGrossWeight(Double... values) { return sum(values); }
    public static String formatMoneySum(Double... values) { return sumMoney(values); }
    public static String formatWeightSummary(Double weight, Double peel, Double peel2) { return sumText(weight, peel, peel2); }
    public static String calcGrossWeight(Double weight, Double peel, Double peel2) { return sumText(weight, peel, peel2); }
    public static double calcMoney(Double v1, Double v2) { return multiply2(v1, v2); }
    public static String multiplyAndFormat(Double v1, Double v2) { return multiplyMoney(v1, v2); }
    public static String calcTotalWeight(Double v1, Double v2) { return multiplyText(v1, v2); }
    public static String multiplyToWeightString(Double v1, Double v2) { return multiplyText(v1, v2); }
    public static double divideScaled(Double v1, Double v2, int scale) { return divide3(v1, v2, scale); }
    public static double divideBy(Double v1, Double v2) { return divide2(v1, v2); }
    public static String divideToText(Double v1, Double v2) { return divideText(v1, v2); }
    public static String averageWeightText(Double v1, Double v2) { return divideText(v1, v2); }
    public static String formatProductAmount(Double v1, Double v2) { return divideText(v1, v2); }
    public static double toWeight(Double value) { return round2(value); }
    public static double toFixedWeight(Double value) { return round2(value); }
    public static String formatForSpeech(Double value) { return formatSpeech(value); }
    public static String toSpeechText(Double value) { return formatSpeech(value); }
    public static String formatRoundMoney(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatRounding(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatMoneyFull(Double value, boolean abs) { return formatMoneyAbs(value, abs); }
    public static String formatMoneySymbol(Double value, boolean abs) { return "¥" + formatMoneyAbs(value, abs); }
    public static String formatMoneyWithDigits(Double value, int scale) { return formatScaled(value, scale); }
    public static String formatSigned(Double value) { return formatMoney(value); }
    public static String getCountUnit(Double value) { return formatCount(value); }
    /**
     * These two- and three-argument overloads add their arguments instead of formatting one value:
     * 1.5 and 2 give "3.50".
     */
    public static String formatMoney(Double v1, Double v2) { return sumMoney(v1, v2); }
    public static String formatMoney(Double v1, Double v2, Double v3) { return sumMoney(v1, v2, v3); }
}
