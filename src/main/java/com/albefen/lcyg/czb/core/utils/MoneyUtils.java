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
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.add(b2).doubleValue();
    }

    // 多个值的总和
    public static double sum(Double... values) {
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
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(sum(values));
    }

    // 计算总金额并格式化
    public static String sumMoney(Double... values) {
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
        if (b == 0.0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    // 除法的字符串表示
    public static String divideText(Double v1, Double v2) {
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
        DecimalFormat df = new DecimalFormat(decimalPattern(scale));
        return df.format(divide3(v1, v2, scale));
    }

    // 构造小数格式化模式
    private static String decimalPattern(int scale) {
        int s = scale <= 0 ? 2 : scale;
        // 限制最多 5 位小数
        if (s > 5) {
            s = 5;
        }
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = s; i > 0; i--) {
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
        double result = multiply2(v1, v2);
        return formatPlainAbs(result, abs);
    }

    // 乘法的金额字符串表示
    public static String multiplyMoney(Double v1, Double v2) {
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
        DecimalFormat df = new DecimalFormat("#.#####");
        return df.format(effective);
    }

    // 计算余数
    public static double remainder2(Double v1, Double v2) {
        Double a = NullSafe.doubleOrZero(v1);
        Double b = NullSafe.doubleOrZero(v2);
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
}
