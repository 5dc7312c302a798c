/*
 * Shows an attached popup from popup_ship_complete whose type_tv0 option closes the popup and then
 * passes the tap to the listener from setClickListener.
 */
package com.albefen.lcyg.czb.ship.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.albefen.lcyg.czb.common.popup.DialogAttachPopupWindow;
import com.albefen.lcyg.fbj.R;

public class ShipCompletePopup extends DialogAttachPopupWindow {

    private View.OnClickListener clickListener;

    public ShipCompletePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        // These assignments run after super.initPopupContent(), so they replace any values it set for u and v.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.type_tv0).setOnClickListener(this::onClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ship_complete;
    }

    /**
     * Returns this for chaining; the field is read only when a tap's dismissal finishes, so it can
     * be set or replaced any time before that.
     */
    public ShipCompletePopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * dismissWith runs the callback after the popup has closed; with a null listener the tap just
     * closes it.
     */
    public void onClick(View v) {
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }
}
