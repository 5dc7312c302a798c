package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.TextViewHelper;

/**
 * Texts of the statistics popup: a header line and the lines below it, empty lines left out.
 */
public class StatTextUtils {
    public static CharSequence buildHeader(String text, String extra) { return TextViewHelper.concatSpans(text, extra); }
    public static CharSequence buildHeader(String text) { return TextViewHelper.concatSpans(text); }
    public static CharSequence buildContent(String... lines) { return TextViewHelper.concatSpans(lines); }
    public static CharSequence buildCompactContent(String... lines) { return TextViewHelper.concatSpans(lines); }
}
