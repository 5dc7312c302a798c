/*
 * Shows the shipper's mini program code image. initData creates a presenter and asks it to load
 * the code. showWxaCode then loads the returned URL into commonQrIv through GlideUtils and passes
 * ic_default_qr_pic as the default drawable.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipperMiniProgramBinding;
import com.albefen.lcyg.czb.ship.presenter.ShipQrCodePresenter;
import com.albefen.lcyg.fbj.R;

import com.bumptech.glide.load.DataSource;

import view.order.MiniProgramView;

/**
 * 送货工小程序码Activity
 */
public class ShipMiniProgramActivity extends BaseActivity<ActivityShipperMiniProgramBinding> implements MiniProgramView {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is kept only in this local variable. The code arrives later through
        // showWxaCode.
        final ShipQrCodePresenter presenter = new ShipQrCodePresenter(this, this);
        presenter.loadWxaCode();
    }

    /**
     * 显示小程序码
     *
     * @param qrCodeUrl 小程序码URL
     */
    @Override
    public void showWxaCode(String qrCodeUrl) {
        // Both listener callbacks return false, which in Glide lets the request go on with its
        // default handling: the loaded bitmap is set on the target, or the failure is handled
        // normally.
        GlideUtils.loadBitmapUrl(this, qrCodeUrl, binding.commonQrIv, R.drawable.ic_default_qr_pic, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_mini_program;
    }

    @Override
    protected void init() {
    }
}
