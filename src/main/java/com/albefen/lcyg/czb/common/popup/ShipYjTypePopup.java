/*
 * Popup built on DialogAttachPopupWindow offering three options, the views doc_type_tv0 to
 * doc_type_tv2. Each click closes the popup and then hands the clicked view to the listener from
 * setClickListener. Offsets are copied from the popup settings.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PopupInfo;
import com.albefen.lcyg.fbj.R;

public class ShipYjTypePopup extends DialogAttachPopupWindow {

    private View.OnClickListener clickListener;

    public ShipYjTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // take the offsets from the popup settings
        PopupInfo pi = this.popupInfo;
        defaultOffsetY = pi.offsetY;
        defaultOffsetX = pi.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Ids are resolved by name at runtime; popup_ship_yj_type must define all three, or the
        // lookup returns null and setting the listener throws.
        for (int i = 0; i <= 2; i++) {
            findViewById(getContext().getResources().getIdentifier("doc_type_tv" + i,
                    "id", getContext().getPackageName())).setOnClickListener(this::onClick);
        }
    }

    public ShipYjTypePopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onClick(View v) {
        // Forwarding waits for dismissal to finish.
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ship_yj_type;
    }
}
