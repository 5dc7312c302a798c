/*
 * Shows the tenant's mini program code image. It first loads the URL stored in the local
 * TenantInfo record; if that load fails, it requests a URL through WxaCodePresenter, which
 * delivers it to showWxaCode. The tenant record is read once in initData, and the stored image is
 * reloaded on every onStart. The needsFetch flag limits the fallback request to one per activity
 * instance, however often the stored URL fails.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeMiniProgramBinding;
import com.albefen.lcyg.czb.order.presenter.WxaCodePresenter;
import com.albefen.lcyg.fbj.R;

import view.order.MiniProgramView;

import app.dao.TenantInfoDao;

import com.bumptech.glide.load.DataSource;

public class EmployeeMiniProgramActivity extends BaseActivity<ActivityEmployeeMiniProgramBinding> implements MiniProgramView {

    private WxaCodePresenter presenter;

    private TenantInfo tenantInfo;

    /**
     * Cleared after the first fallback request, so later failures in onStart do not request again.
     */
    private boolean needsFetch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_mini_program;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new WxaCodePresenter(this, this);
        // Read once; onStart dereferences tenantInfo without a null check.
        tenantInfo = TenantInfoDao.create().findFirst();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so returning to the screen loads the stored URL again, not the one
        // received in showWxaCode.
        GlideUtils.loadBitmapUrl(this, tenantInfo.getWxacodeUrl(),
                binding.qrImageView,
                R.drawable.ic_default_qr_pic,
                new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // the stored code could not be loaded: request a fresh one once
                        if (needsFetch) {
                            presenter.fetchWxaCode();
                            needsFetch = false;
                        }
                        // Returning false leaves the failure for Glide to handle in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
    }

    @Override
    public void showWxaCode(String url) {
        // Loads the fresh URL from the presenter; a failure here triggers no further request.
        GlideUtils.loadBitmapUrl(this, url,
                binding.qrImageView,
                R.drawable.ic_default_qr_pic,
                new RequestListener<Bitmap>() {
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
}
