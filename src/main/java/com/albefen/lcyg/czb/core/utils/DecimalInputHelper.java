/*
 * Cleans number text in edit fields in place on the Editable. filterDecimals clears text that is
 * not a plain signed decimal, puts a 0 before a leading dot, drops a leading 0 before another
 * digit and trims one digit past the allowed decimals. filterDecimalInput limits integer digits by
 * deleting the character just before the cursor. Each rule removes at most one character per call.
 */
package com.albefen.lcyg.czb.core.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputHelper {

    /**
     * 匹配小数
     * @param decimal 小数
     */
    public static boolean matchesDecimal(String decimal) {
        // Every part is optional, so partial input such as "-", "." or "1." matches, and so does
        // the empty string.
        String floatMatcher = "([-+])?(\\d+)?(\\.)?(\\d+)?";
        Pattern pattern = Pattern.compile(floatMatcher);
        Matcher matcher = pattern.matcher(decimal);
        return matcher.matches();
    }


    /**
     * 过滤两位小数
     * @param editable editable
     */
    public static void filterTwoDecimals(Editable editable) {
        filterDecimals(editable, 2);
    }


    /**
     * 过滤小数
     * @param editable editable
     */
    public static void filterDecimals(Editable editable, int precision) {
        // The checks read this snapshot of the text before this call's edits.
        String s = editable.toString();
        // 如果不为空，判断是否是浮点数，如果不是，则清空
        if (!TextUtils.isEmpty(s) && !matchesDecimal(s)) {
            editable.replace(0, editable.length(), "");
            return;
        }
        // E.g. "." becomes "0." and ".5" becomes "0.5".
        if (s.trim().equals(".") || s.startsWith(".")) {
            editable.insert(0, "0");
        }
        // E.g. "05" becomes "5" while "0.5" is kept; the test reads the snapshot, so a 0 just
        // inserted above is not removed.
        if (s.startsWith("0") && s.trim().length() > 1) {
            if (!s.substring(1, 2).equals(".")) {
                editable.delete(0, 1);
            }
        }
        // 小数位数超出限制时删除最后输入的数字
        // Read again, as the edits above may have changed the text.
        s = editable.toString();
        int index = s.indexOf(".");
        // With no dot, index is -1 and the index > 0 check skips the trim; e.g. "1.234" with
        // precision 2 has three decimals and loses its last digit to become "1.23".
        int lenDecimal = s.length() - index - 1;
        if (index > 0 && lenDecimal > precision && Character.isDigit(s.charAt(s.length() - 1))) {
            editable.delete(s.length() - 1, s.length());
        }
    }


    /**
     * 数字输入过滤
     * @param editableText 文本框
     * @param number 整数部分最多位数
     */
    public static void filterDecimalInput(EditText editableText, int number) {
        if (editableText == null) {
            return;
        }
        Editable editable = editableText.getText();
        // Invalid text is cleared, and the checks below then run on the empty text.
        if (!TextUtils.isEmpty(editable.toString()) && !matchesDecimal(editable.toString())) {
            editable.replace(0, editable.length(), "");
        }

        int selectionStart = editableText.getSelectionStart(); //光标开始位置
        int selectionEnd = editableText.getSelectionEnd(); //光标结束位置
        String msg = editable.toString();
        if (msg.contains(".")) {
            // The dot's index counts every character before it, a sign included; e.g. number 3 and
            // "1234.5" give index 4, so the character before the cursor is removed.
            if (msg.indexOf(".") >= number + 1) { //小数点前的整数位数超出限制
                if (selectionStart == selectionEnd && selectionStart > 0) { //光标没有选择其他内容，才删除，这样直接输入数字才不会卡
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }
        } else { //没有小数点时限制总位数
            // E.g. number 3 and "1234" is one character too long.
            if (editable.length() > number) {
                if (selectionStart == selectionEnd && selectionStart > 0) { //光标没有选择其他内容，才删除，这样直接输入数字才不会卡
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }
        }
    }



    /**
     * The one-line methods below only forward to the filters above, either with the given
     * precision or with a fixed precision of two.
     */
    public static boolean matchesDecimal(Editable decimal) { return matchesDecimal(decimal.toString()); }

    public static void limitDecimalPlaces(Editable editable, int precision) { filterDecimals(editable, precision); }

    public static void limitDecimals(Editable editable, int precision) { filterDecimals(editable, precision); }

    public static void limitWeightDecimals(Editable editable) { filterTwoDecimals(editable); }

    public static void limitWeightDecimalPlaces(Editable editable) { filterTwoDecimals(editable); }

    public static void formatDecimal(Editable editable) { filterTwoDecimals(editable); }

    public static void filter(Editable editable) { filterTwoDecimals(editable); }

    public static void limitIntegerDigits(EditText editText, int number) { filterDecimalInput(editText, number); }
}
