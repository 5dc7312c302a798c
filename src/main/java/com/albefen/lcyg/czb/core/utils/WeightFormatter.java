/*
 * Formats weight values as display strings in two ways. format and formatWithDecimals divide the
 * value by 1000 when CommonUtils.isKilogramUnit() is true and by 2000 otherwise, then fix the
 * decimal places through MoneyUtils. The label methods read the tenant's PRODUCT_WEIGHT_UNIT
 * setting on every call and print the value, followed for settings "1" and "2" by a separator and
 * a tonnage figure that formatTonnage and roundWeight produce by dividing by 1000 and keeping 4
 * decimal places.
 */
package com.albefen.lcyg.czb.core.utils;

import com.albefen.lcyg.czb.common.enums.TenantSettingKey;

import app.dao.TenantConfigDao;

/**
 * 重量格式化工具类
 * 统一处理公斤(KG)/吨(T)的转换和显示
 */
public class WeightFormatter {

    /**
     * 默认格式化（4位小数）
     */
    public static String format(Double kg) {
        return formatWithDecimals(kg, 4);
    }

    /**
     * 按指定精度格式化重量
     *
     * @param kg            原始值（公斤或吨）
     * @param decimalPlaces 保留小数位数
     */
    public static String formatWithDecimals(Double kg, int decimalPlaces) {
        if (CommonUtils.isKilogramUnit()) {
            // Example: 2500 is divided to 2.5 in the kilogram case and to 1.25 otherwise, before
            // being fixed to decimalPlaces.
            return MoneyUtils.divideToFixedString(kg, 1000.0, decimalPlaces);
        } else {
            return MoneyUtils.divideToFixedString(kg, 2000.0, decimalPlaces);
        }
    }

    /**
     * 吨制字符串格式化
     */
    public static String formatTonnage(Double kg, boolean appendUnit) {
        String formatted = MoneyUtils.formatNumber(roundWeight(kg));
        return formatted + (appendUnit ? "t" : "");
    }

    /**
     * 重量换算为吨并保留4位小数
     */
    public static double roundWeight(Double kg) {
        // Null is taken as 0, so roundWeight(null) and formatTonnage(null, ...) give zero rather
        // than failing.
        Double safeValue = NullSafe.doubleOrDefault(kg, 0d);
        return MoneyUtils.divideScaled(safeValue, 1000.0, 4);
    }

    // ================================================================
    // 重量标签格式化
    // ================================================================

    /**
     * 格式化重量标签：原值/吨
     */
    public static String formatWeightLabel(Double kg) {
        return formatWeightLabelWithSeparator(kg, UnitSeparator.NORMAL);
    }

    /**
     * 按分隔符格式化重量标签
     *
     * @param kg        原始值（公斤或吨）
     * @param separator 分隔符类型
     */
    public static String formatWeightLabelWithSeparator(Double kg, UnitSeparator separator) {
        return formatWeightLabelAbs(kg, separator, false);
    }

    /**
     * 按分隔符格式化重量标签（支持取绝对值）
     * 根据租户配置的计重单位决定是否附加换算后的吨数
     *
     * @param weight      原始值（公斤或吨）
     * @param separator   分隔符类型
     * @param useAbsolute 是否取绝对值
     */
    public static String formatWeightLabelAbs(Double weight, UnitSeparator separator, boolean useAbsolute) {
        Double value = NullSafe.doubleOrDefault(weight, 0d);
        if (useAbsolute) {
            value = Math.abs(value);
        }
        // Read from tenant config on each call, with "0" passed as the default.
        String wType = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.PRODUCT_WEIGHT_UNIT.name(), "0");

        switch (wType) {
            case "1":
                // Setting "1" halves the value before the tonnage step: 3000 prints as its
                // formatted value, the separator, then 3000 / 2 / 1000 = 1.5 formatted.
                return MoneyUtils.formatNumber(value) + separator.getValue() + formatTonnage(MoneyUtils.divideBy(value, 2.0), false);
            case "2":
                // Setting "2" uses the value itself, so 3000 gives 3 after the separator.
                return MoneyUtils.formatNumber(value) + separator.getValue() + formatTonnage(value, false);
            case "0":
            default:
                // Setting "0" and any unknown value print the plain number with no separator or
                // tonnage.
                return MoneyUtils.formatNumber(value);
        }
    }

    /**
     * 重量标签分隔符类型
     */
    public enum UnitSeparator {
        /**
         * NORMAL puts "/" between the value and the tonnage; UNIT puts "kg/".
         */
        NORMAL {
            @Override
            public String getValue() {
                return "/";
            }
        },
        UNIT {
            @Override
            public String getValue() {
                return "kg/";
            }
        };

        public abstract String getValue();
    }

    /**
     * Alias of format, so it keeps 4 decimal places.
     */
    public static String formatWeight(Double kg) { return format(kg); }
}
