/*
 * Shows a QR code image in commonQrIv, loaded through GlideUtils from a fixed URL when the screen
 * initialises, with a default QR drawable also handed to the loader.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.databinding.ActivityMiniProgramTenantBinding;
import com.albefen.lcyg.fbj.R;

import com.bumptech.glide.load.DataSource;

/**
 * 功能：显示账户小程序二维码
 */
public class TenantMiniProgramActivity extends BaseActivity<ActivityMiniProgramTenantBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_program_tenant;
    }

    /**
     * Nothing is read from the saved state bundle.
     */
    @Override
    protected void initData(Bundle savedInstance) {}

    @Override
    protected void init() {
        GlideUtils.loadBitmapUrl(this, "https://images.example/images/wm/wm_code_xt.png", binding
            .commonQrIv,R.drawable.ic_default_qr_pic,new RequestListener<Bitmap>() {
            // Returning false from both callbacks leaves Glide's normal handling in place, so
            // Glide itself sets the bitmap or the failure result on the target.
            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        });
    }

}
