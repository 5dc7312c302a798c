/*
 * Shows an attached popup with three option views. Tapping any of them closes the popup and then
 * passes the tapped view to the listener set through setClickListener.
 */
package com.albefen.lcyg.czb.vip.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

/**
 * 会员更多功能弹出框
 */
public class VipMoreFunctionPopup extends AttachPopupView {

    private View.OnClickListener clickListener;

    public VipMoreFunctionPopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public VipMoreFunctionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Copies the offsets from popupInfo into the default offsets after the base content is set
        // up, so the attach position uses them.
        defaultOffsetY = this.popupInfo.offsetY;
        defaultOffsetX = this.popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Looks up tv0, tv1 and tv2 by resource name, so the layout must define all three ids.
        for(int i = 0; i <= 2; i ++){
            View tv = findViewById(getContext().getResources().getIdentifier("tv" + i, "id", getContext().getPackageName()));
            //设置点击监听器
            tv.setOnClickListener(this::onClick);
        }
    }

    public void onClick(View view) {
        // The listener runs only after the popup has finished closing. With no listener set, a tap
        // just closes the popup.
        dismissWith(() -> {
            if(clickListener != null)
                clickListener.onClick(view);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_more_function;
    }

}
