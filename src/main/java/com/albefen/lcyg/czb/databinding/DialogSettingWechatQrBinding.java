package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of dialog_setting_wechat_qr. Every field is final and set once in the constructor.
 */
public abstract class DialogSettingWechatQrBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView qrIv;

    protected DialogSettingWechatQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeBtn
        , ImageView qrIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.qrIv = qrIv;
    }
}
