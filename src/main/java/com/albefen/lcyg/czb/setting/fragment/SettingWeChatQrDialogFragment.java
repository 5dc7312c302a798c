/*
 * Shows a fixed contact QR image fetched from a remote address and closes when the close button is
 * pressed. It reads no arguments and keeps no state of its own.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.databinding.DialogSettingWechatQrBinding;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class SettingWeChatQrDialogFragment extends BaseDialogFragment<DialogSettingWechatQrBinding> {

    public static SettingWeChatQrDialogFragment newInstance() {
        Bundle args = new Bundle();
        SettingWeChatQrDialogFragment fragment = new SettingWeChatQrDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_wechat_qr;
    }

    @Override
    protected void initView() {
        // The ic_default_qr_pic placeholder is shown until the remote image has loaded, and stays
        // if it cannot be loaded.
        GlideUtils.loadImageWithPlaceholder(activity,"https://www.shop.example/images/main/contact-kf-xs.png",binding.qrIv,R.drawable.ic_default_qr_pic);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @NoFastClick
    @OnClick({R.id.close_btn})
    public void onViewClicked(View view) {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Static helper that calls onViewClicked on the given fragment with the given view.
     */
    static final void onViewClicked_aroundBody0(SettingWeChatQrDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }
}
