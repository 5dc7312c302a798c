/*
 * Attached popup with three share options, the views layout1 to layout3. Each click closes the
 * popup and then passes the clicked view to the listener from setClickListener. Offsets come from
 * the popup settings when the content is initialized.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.albefen.lcyg.fbj.R;

public class SharePopup extends AttachPopupView {

    private View.OnClickListener clickListener;

    public SharePopup(@NonNull Context context) {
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
        // Resource names are built at runtime, so the layout must define all three ids, or
        // findViewById returns null and this call throws.
        for (int i = 1; i <= 3; i++) {
            findViewById(getContext().getResources().getIdentifier("layout" + i,
                    "id", getContext().getPackageName())).setOnClickListener(this::onClick);
        }
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Returns the animator that the base class derives from the configured popup type.
        return genAnimatorByPopupType();
    }

    public void onClick(View v) {
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    public SharePopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_opr;
    }
}
