package com.albefen.lcyg.czb.support.util;

import android.text.Editable;
import android.widget.EditText;

import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;

/**
 * Limits what can be typed into number fields; the work is DecimalInputHelper's.
 */
public class InputUtil {
    public static void format(Editable editable, int precision) { DecimalInputHelper.filterDecimals(editable, precision); }
    public static void formatText(EditText editText, int number) { DecimalInputHelper.filterDecimalInput(editText, number); }
}
