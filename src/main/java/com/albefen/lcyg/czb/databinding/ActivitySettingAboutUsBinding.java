/*
 * Stores twenty-one views of one layout for callers that read them directly: fifteen TextView,
 * three ImageView, two RelativeLayout and one ByToolbar. A subclass passes them through the single
 * protected constructor, which forwards the first three arguments to ViewDataBinding and then
 * assigns each view to its field. No text, image or listener is set here.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.albefen.lcyg.czb.core.ui.ByToolbar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of activity_setting_about_us. Every field is final and set once in the constructor.
 */
public abstract class ActivitySettingAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView appQrIv;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView privacyAgreementTv;

    @NonNull
    public final TextView saveAppQrTv;

    @NonNull
    public final TextView saveWechatQrTv;

    @NonNull
    public final TextView saveWechatServiceQrTv;

    @NonNull
    public final ImageView serviceQrIv;

    @NonNull
    public final TextView shareAppQrTv;

    @NonNull
    public final TextView shareWechatQrTv;

    @NonNull
    public final TextView shareWechatServiceQrTv;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final TextView tv00;

    @NonNull
    public final TextView tv03;

    @NonNull
    public final TextView tv04;

    @NonNull
    public final TextView useSdkTv;

    @NonNull
    public final TextView userAgreementTv;

    @NonNull
    public final RelativeLayout versionLayout;

    @NonNull
    public final TextView versionTipTv;

    @NonNull
    public final TextView versionTv;

    @NonNull
    public final ImageView wechatQrIv;

    /**
     * Arguments are matched by position alone. Because fifteen of them share the TextView type,
     * swapping two in a caller still compiles but leaves fields pointing at the wrong views, so
     * any caller must follow this exact order.
     */
    protected ActivitySettingAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appQrIv
        , RelativeLayout phoneLayout
        , TextView phoneTv
        , TextView privacyAgreementTv
        , TextView saveAppQrTv
        , TextView saveWechatQrTv
        , TextView saveWechatServiceQrTv
        , ImageView serviceQrIv
        , TextView shareAppQrTv
        , TextView shareWechatQrTv
        , TextView shareWechatServiceQrTv
        , ByToolbar toolbar
        , TextView tv00
        , TextView tv03
        , TextView tv04
        , TextView useSdkTv
        , TextView userAgreementTv
        , RelativeLayout versionLayout
        , TextView versionTipTv
        , TextView versionTv
        , ImageView wechatQrIv
    ) {
        // Java requires the super call first, so ViewDataBinding already holds the root before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appQrIv = appQrIv;
        this.phoneLayout = phoneLayout;
        this.phoneTv = phoneTv;
        this.privacyAgreementTv = privacyAgreementTv;
        this.saveAppQrTv = saveAppQrTv;
        this.saveWechatQrTv = saveWechatQrTv;
        this.saveWechatServiceQrTv = saveWechatServiceQrTv;
        this.serviceQrIv = serviceQrIv;
        this.shareAppQrTv = shareAppQrTv;
        this.shareWechatQrTv = shareWechatQrTv;
        this.shareWechatServiceQrTv = shareWechatServiceQrTv;
        this.toolbar = toolbar;
        this.tv00 = tv00;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.useSdkTv = useSdkTv;
        this.userAgreementTv = userAgreementTv;
        this.versionLayout = versionLayout;
        this.versionTipTv = versionTipTv;
        this.versionTv = versionTv;
        this.wechatQrIv = wechatQrIv;
    }
}
