/*
 * Shows a label whose text gets a red asterisk appended once, at construction, while the original
 * characters keep the view's current text color.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.albefen.lcyg.fbj.R;

public class RequiredTextView extends AppCompatTextView {
    public RequiredTextView(Context context) {
        this(context, null);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Appends a red "*" after the label text
        SpannableString string = new SpannableString(getText() + "*");
        // The first span covers every character but the last, and the second covers only the
        // appended star. For "Name" the label is colored over 0..4 and the star over 4..5.
        string.setSpan(new ForegroundColorSpan(getCurrentTextColor()), 0, string.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRed)), string.length() - 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The star exists only in the text set here, so text set later through setText replaces
        // the label and does not get a star.
        super.setText(string, BufferType.SPANNABLE);
    }
}
