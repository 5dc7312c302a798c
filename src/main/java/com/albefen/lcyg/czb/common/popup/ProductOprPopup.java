/*
 * Attached popup with a single tappable option, the view tv0. A click first closes the popup, then
 * forwards the clicked view to the listener set through setClickListener. Offsets are copied from
 * the popup settings when the content is initialized.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.albefen.lcyg.fbj.R;

public class ProductOprPopup extends AttachPopupView {

    private View.OnClickListener clickListener;

    public ProductOprPopup(@NonNull Context context) {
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
        findViewById(R.id.tv0).setOnClickListener(this::onClick);
    }

    /**
     * Public, so it can also be invoked directly; the forwarded view lets the caller tell which
     * option was chosen.
     */
    public void onClick(View v) {
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    public ProductOprPopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_product_opr;
    }
}
