/*
 * Attached popup with a single anti_btn button; a click dismisses the popup and only then forwards
 * the clicked view to the listener given through setClickListener.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class PhAntiPopup extends AttachPopupView {

    private OnClickListener clickListener;

    public PhAntiPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Takes the offsets set on the XPopup builder as the attach offsets, so callers position
        // the popup through the builder.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.anti_btn).setOnClickListener(this::onClick);
    }

    public PhAntiPopup setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return genAnimatorByPopupType();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ph_anti;
    }

    public void onClick(View v) {
        // The listener runs in the dismiss callback, after the popup has closed; a null listener
        // just closes it.
        dismissWith(() -> {
            if(clickListener != null) clickListener.onClick(v);
        });
    }
}
