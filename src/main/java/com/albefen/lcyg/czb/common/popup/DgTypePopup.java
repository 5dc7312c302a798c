/*
 * Shows a popup with three choices whose views have the ids doc_type_tv0 to doc_type_tv2 in
 * popup_dg_type. Because it extends DialogAttachPopupWindow, it gets that class's size-limited
 * placement. Tapping a choice dismisses the popup and then passes the tapped view to the listener
 * set through setClickListener.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albefen.lcyg.fbj.R;

public class DgTypePopup extends DialogAttachPopupWindow {
    private View.OnClickListener clickListener;
    public DgTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The popup info's offsets become the defaults that doAttach adds when it computes the
        // translations.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        for (int i = 0; i <= 2; i++) {
            findViewById(getContext().getResources()
                    .getIdentifier("doc_type_tv" + i, "id", getContext().getPackageName()))
                    .setOnClickListener(this::onClick);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dg_type;
    }

    public DgTypePopup  setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void onClick(final View view) {
        // The listener runs once dismissal is done. With a null listener, a tap only closes the
        // popup.
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }
}
