/*
 * Attached popup with copy, reuse and delete buttons for a pack calculation document. All three
 * buttons go through one handler that closes the popup and then passes the tapped view to the
 * listener, which tells them apart by view id. The static show builds and displays it anchored to
 * a view without a shadow background.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.popup.DialogAttachPopupWindow;
import com.albefen.lcyg.fbj.R;

/**
 * 包装计算单操作弹窗（复制、复用、删除）
 */
public class SalePackCalcDocPopup extends DialogAttachPopupWindow {

    private OnClickListener clickListener;

    public SalePackCalcDocPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Offsets come straight from the builder; show sets none, so the builder's defaults apply.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The three buttons share one handler, so the listener must switch on the view id to know
        // which action was chosen.
        findViewById(R.id.copy_btn).setOnClickListener(this::onClick);
        findViewById(R.id.reuse_btn).setOnClickListener(this::onClick);
        findViewById(R.id.delete_btn).setOnClickListener(this::onClick);
    }

    public SalePackCalcDocPopup setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sale_pack_calc_doc;
    }

    public void onClick(View v) {
        dismissWith(() -> {
            if(clickListener != null) clickListener.onClick(v);
        });
    }

    /**
     * Anchors the popup to the given view with no dimmed background and attaches the listener
     * before showing it.
     */
    public static void show(Context context, View anchor, OnClickListener clickListener) {
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .atView(anchor)
                .asCustom(new SalePackCalcDocPopup(context).setClickListener(clickListener))
                .show();
    }
}
