/*
 * Shows a tip at a fixed position rather than next to a view, reusing the same tip layout. It
 * shows the text and a close button, and its width is limited to most of the screen.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.fbj.R;

public class TipPositionPopup extends PositionPopupView {
    private CharSequence text;

    /**
     * Protected, so instances come from subclasses or this package; unlike the attach tip, the
     * text is not checked.
     */
    protected TipPositionPopup(@NonNull Context context, CharSequence text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip_attach;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv)).setText(this.text);
        ((ImageView)findViewById(R.id.close_btn)).setOnClickListener(view->dismiss());
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 90% of the screen width, for example 972 px on a 1080 px screen.
        return (int) (DisplayUtils.getScreenWidth(getContext())*0.9);
    }
}
