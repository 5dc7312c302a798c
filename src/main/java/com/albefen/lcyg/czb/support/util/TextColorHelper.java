/*
 * Writes a label followed by a coloured value into a TextView, or styles several views. The five
 * setter names all make the same appendColoredText call, so any of them gives the same result.
 */
package com.albefen.lcyg.czb.support.util;

import android.content.Context;
import android.widget.TextView;

import com.albefen.lcyg.czb.core.utils.TextViewHelper;

/**
 * A label followed by a value in a given colour, under the names some screens use; the work is
 * TextViewHelper's.
 */
public class TextColorHelper {
    public static void setLabelValue(TextView textView, String label, String value, int colorId) { TextViewHelper.appendColoredText(textView, label, value, colorId); }
    public static void setColoredText(TextView textView, String label, String value, int colorId) { TextViewHelper.appendColoredText(textView, label, value, colorId); }
    public static void setColorText(TextView textView, String label, String value, int colorId) { TextViewHelper.appendColoredText(textView, label, value, colorId); }
    public static void setColoredValue(TextView textView, String label, String value, int colorId) { TextViewHelper.appendColoredText(textView, label, value, colorId); }
    public static void setHighlightText(TextView textView, String label, String value, int colorId) { TextViewHelper.appendColoredText(textView, label, value, colorId); }
    /**
     * Calls showEllipsisContent over every given view rather than a colour call; go by that call,
     * not by the name.
     */
    public static void applyColors(Context context, TextView... views) { TextViewHelper.showEllipsisContent(context, views); }
}
