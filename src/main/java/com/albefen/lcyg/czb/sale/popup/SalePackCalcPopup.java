/*
 * Attached edit and delete menu for a pack calculation entry. Both buttons share one handler that
 * closes the popup and then hands the tapped view to the listener, which tells them apart by view
 * id. The static show centres the popup horizontally on the anchor, scrolls it in from the top and
 * lifts it by the size_dp_10 dimension.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * 包装计算编辑/删除菜单弹窗
 */
public class SalePackCalcPopup extends AttachPopupView {

    private OnClickListener clickListener;

    public SalePackCalcPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        defaultOffsetY = popupInfo.offsetY;
        // Copies the builder offsets; through show this gives defaultOffsetY the negative
        // size_dp_10 value.
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.edit_btn).setOnClickListener(this::onClick);
        findViewById(R.id.delete_btn).setOnClickListener(this::onClick);
    }

    public SalePackCalcPopup setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Uses the animation chosen on the builder, which show sets to ScrollAlphaFromTop.
        return genAnimatorByPopupType();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sale_pack_calc;
    }

    public void onClick(View v) {
        // The listener is called only after the dismiss completes, and is skipped when null.
        dismissWith(() -> {
            if(clickListener != null) clickListener.onClick(v);
        });
    }

    /**
     * For example, if size_dp_10 resolves to 30 pixels, offsetY(-30) is set on the builder and
     * copied into defaultOffsetY by initPopupContent, and the popup then appears centred on the
     * anchor.
     */
    public static void show(Context context, View anchor, OnClickListener clickListener) {
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .atView(anchor)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .offsetY(-context.getResources().getDimensionPixelOffset(R.dimen.size_dp_10))
                .asCustom(new SalePackCalcPopup(context).setClickListener(clickListener))
                .show();
    }
}
