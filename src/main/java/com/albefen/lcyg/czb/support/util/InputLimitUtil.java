package com.albefen.lcyg.czb.support.util;

import android.text.Editable;
import android.widget.EditText;

import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;

/**
 * Limits what can be typed into number fields; the work is DecimalInputHelper's. Prices keep
 * three decimals.
 */
public class InputLimitUtil {
    public static void limitDecimal(Editable editable, int precision) { DecimalInputHelper.filterDecimals(editable, precision); }
    public static void limitPrice(Editable editable) { DecimalInputHelper.filterDecimals(editable, 3); }
    public static void limitIntegerLength(EditText editText, int number) { DecimalInputHelper.filterDecimalInput(editText, number); }
}
