/*
 * Attach-style popup with one action view, th_tv: tapping it first dismisses the popup and then
 * passes the tapped view on to the listener set through setClickListener.
 */
package com.albefen.lcyg.czb.supplier.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

/**
 * 供应商更多功能弹窗
 */
public class SupplierMoreFunctionPopup extends AttachPopupView {
    private View.OnClickListener clickListener;

    public SupplierMoreFunctionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Copies the offsets from the popup's builder info into the default offsets, so
        // positioning uses whatever offsets the caller configured.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.th_tv).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        // The listener runs in the dismiss callback, after the popup has closed; with no listener
        // set, a tap only closes the popup.
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_supplier_more_function;
    }
}
