/*
 * Fills TextViews in three ways: it joins strings into a span through SpannableFactory, writes a
 * label followed by a colored value as HTML, and adds a tap-to-read dialog to views whose text is
 * cut off. The last four methods are aliases.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.application.App;

public class TextViewHelper {


    /**
     * Throws for a null or empty array, and skips empty entries. Entries before the last go
     * through appendLine and the last through append2, so for {"a","b",""} both "a" and "b" use
     * appendLine and append2 is never called.
     */
    public static SpannableStringBuilder concatSpans(String... span) {
        if (span == null || span.length == 0) {
            throw new IllegalArgumentException("length error");
        }
        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
        for (int i = 0; i < span.length; i++) {
            if (!TextUtils.isEmpty(span[i])) {
                if (i != span.length - 1) {
                    builder.appendLine(span[i]);
                } else {
                    builder.append2(span[i]);
                }
            }
        }
        return builder.build();
    }

    /**
     * text and coloredText are parsed as HTML. The colour resource is resolved to an int and written
     * into the font tag as that decimal number.
     */
    public static void appendColoredText(TextView textView, String text, String coloredText, int colorResId) {
        textView.setText(Html.fromHtml(text + "<font color=" + App.getInstance().getResources().getColor(colorResId) + ">" + coloredText + "</font>"));
    }

    /**
     * 为省略的字符串追加点击监听事件
     *
     * @param views
     */
    public static void showEllipsisContent(Context context, TextView... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (TextView textView : views) {
            if (textView == null) {
                continue;
            }
            // Posted so it runs after the view has laid out; before that, getLayout can be null.
            textView.post(() -> {
                Layout layout = textView.getLayout();
                // Only the last line's ellipsis count is checked. The check runs once per call, so
                // later text changes neither add nor remove the listener.
                if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                    // The dialog shows the view's full text as it stands when tapped.
                    textView.setOnClickListener(v ->
                            new MaterialDialog.Builder(context)
                                    .content(textView.getText())
                                    .show());
                }
            });
        }
    }

    public static void setLabelValue(TextView textView, String label, String value, int color_id) { appendColoredText(textView, label, value, color_id); }

    public static void setTextWithHint(TextView textView, String text, String hint, int color_id) { appendColoredText(textView, text, hint, color_id); }

    public static SpannableStringBuilder joinText(String... span) { return concatSpans(span); }

    public static SpannableStringBuilder combine(String... span) { return concatSpans(span); }
}
