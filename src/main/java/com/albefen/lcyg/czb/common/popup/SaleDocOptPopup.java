/*
 * Attached popup offering three options. Each click closes the popup and then passes the clicked
 * view to the listener from setClickListener. The option views are found by building their
 * resource names at runtime.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.albefen.lcyg.fbj.R;

public class SaleDocOptPopup extends AttachPopupView {

    private View.OnClickListener clickListener;

    public SaleDocOptPopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public SaleDocOptPopup(@NonNull Context context) {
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
        // Looks up doc_type_tv0 through doc_type_tv2 by name, so each must exist in
        // popup_sale_doc_opt: a missing name yields id 0, findViewById returns null and setting
        // the listener throws.
        for (int i = 0; i <= 2; i++) {
            findViewById(getContext().getResources().getIdentifier("doc_type_tv" + i,
                    "id", getContext().getPackageName())).setOnClickListener(this::onClick);
        }
    }

    public void onClick(View v) {
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sale_doc_opt;
    }
}
