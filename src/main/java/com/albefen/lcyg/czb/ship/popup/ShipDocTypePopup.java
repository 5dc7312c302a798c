/*
 * Shows an attached popup from popup_ship_doc_type with three options; a tap on any of them closes
 * the popup and then hands the tapped view to the listener from setClickListener.
 */
package com.albefen.lcyg.czb.ship.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class ShipDocTypePopup extends AttachPopupView {

    private View.OnClickListener clickListener;

    public ShipDocTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ship_doc_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The ids doc_type_tv0 to doc_type_tv2 are looked up by name at run time, so the layout
        // must define all three; getIdentifier returns 0 for a missing name, and findViewById then
        // yields null.
        for (int i = 0; i <= 2; i++) {
            String id = "doc_type_tv" +  i;
            int resId =  getContext().getResources().getIdentifier(id, "id", getContext().getPackageName());
            findViewById(resId).setOnClickListener(this::onClick);
        }
    }

    public ShipDocTypePopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return genAnimatorByPopupType();
    }

    public void onClick(View v) {
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }
}
