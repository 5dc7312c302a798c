/*
 * Shows the tenant's mini-program QR code image and lets the user save it, share it as an image,
 * or share the mini program itself through WeChat. onStart first tries the URL stored with the
 * tenant record. If that load fails, it asks WxaCodePresenter once for a code, and the presenter's
 * result arrives through showWxaCode. Both load paths store the decoded bitmap in qrBitmap, which
 * the save and share actions need. The toolbar image opens an action sheet, and its share button
 * opens a second sheet handled by ShareClickListener.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.GuideMessage;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.QrCodeBitmapBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.PermissionUtils;
import com.albefen.lcyg.czb.core.utils.ScreenshotUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityDgMiniProgramBinding;
import com.albefen.lcyg.czb.order.presenter.WxaCodePresenter;
import com.albefen.lcyg.fbj.R;

import view.order.MiniProgramView;
import app.dao.TenantInfoDao;
import app.share.MiniProgramShareView;

public class DgMiniProgramActivity extends BaseActivity<ActivityDgMiniProgramBinding> implements View.OnClickListener, MiniProgramView {

    /**
     * Both sheets are built lazily on first show and then reused, so their views are inflated and
     * their listeners attached only once per activity.
     */
    private BottomSheetDialog shareDialog;
    private BottomSheetDialog qrCodeDialog;

    private WxaCodePresenter presenter;
    private View miniProgramView;
    // Only request a new code from the server on the first failed load
    private boolean firstLoad = true;
    private TenantInfo tenantInfo;
    /**
     * The last bitmap Glide delivered from either load path; it stays null until a load succeeds,
     * and save and share do nothing while it is null.
     */
    private Bitmap qrBitmap;

    /**
     * Every button in this sheet, including cancel, routes to this activity's onClick, which
     * dismisses the sheet after handling the tap.
     */
    private void showQrCodeDialog() {
        if (qrCodeDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_order_mini_program_share_layout, null);
            contentView.findViewById(R.id.dialog_save_qr_code_btn).setOnClickListener(this);
            contentView.findViewById(R.id.dialog_share_qr_code_btn).setOnClickListener(this);
            contentView.findViewById(R.id.dialog_share_mini_program_btn).setOnClickListener(this);
            contentView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            qrCodeDialog = new BottomSheetDialog(this);
            qrCodeDialog.setContentView(contentView);
        }
        qrCodeDialog.show();
    }

    /**
     * These buttons go to ShareClickListener rather than to onClick, so the two sheets' cancel
     * buttons, which share one id, are handled separately.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            ShareClickListener listener = new ShareClickListener(this);
            contentView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(listener);
            contentView.findViewById(R.id.dialog_share_wechat_friends_btn).setOnClickListener(listener);
            contentView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(listener);
            shareDialog.setContentView(contentView);
        }
        shareDialog.show();
    }

    /**
     * The presenter calls onClear and onRefresh as a pair around its request, showing the loading
     * dialog and then hiding it.
     */
    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new WxaCodePresenter(this, this);
        miniProgramView = new MiniProgramShareView(this).createView();
        // Only the first stored tenant record is used; onStart reads its code URL on every start.
        tenantInfo = TenantInfoDao.create().findFirst();
    }

    @Override
    public void showWxaCode(String url) {
        // The presenter's URL goes into the same image view as the stored one. A success replaces
        // qrBitmap, and a failure here triggers no further fetch.
        GlideUtils.loadBitmapUrl(this, url, binding.qrImage, R.drawable.ic_default_qr_pic, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal handling, so the view keeps
                // the default QR drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                qrBitmap = resource;
                return false;
            }
        });
    }

    @Override
    protected void init() {
        // Tapping the toolbar title image is the only entry to the save and share actions.
        binding.toolbar.setTitleImageClick(v -> showQrCodeDialog());
    }

    @Override
    public void onClick(View v) {
        // The cancel button has no case here and falls straight through to the dismiss below.
        switch (v.getId()) {
            case R.id.dialog_save_qr_code_btn:
                // The request uses code 1, which onRequestPermissionsResult checks for. Returning
                // here skips the dismiss, so the sheet stays open. Granting the permission does
                // not retry the save, and the user must tap save again.
                if (PermissionUtils.isStorageDenied(this)) {
                    new MaterialDialog.Builder(this)
                            .title("\u6743\u9650\u7533\u8bf7")
                            .content("\u5f53\u524d\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4fdd\u5b58\u56fe\u7247")
                            .positiveText("\u786e\u5b9a")
                            .onPositive((dialog, which) -> ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1))
                            .negativeText("\u53d6\u6d88")
                            .cancelable(false)
                            .show();
                    return;
                }
                // Returning early also leaves the sheet open when no bitmap has loaded yet.
                if (qrBitmap == null) {
                    return;
                }
                // The QR bitmap is wrapped with the save guide message into a composed view before
                // it is captured and saved.
                ScreenshotUtils.saveViewScreenshot(this, new QrCodeBitmapBuilder(this,
                        GuideMessage.WECHAT_MINI_PROGRAM_SAVE, qrBitmap).build());
                break;
            case R.id.dialog_share_qr_code_btn:
                if (qrBitmap == null) {
                    return;
                }
                // The action sheet is dismissed after the switch, so the share sheet takes its
                // place on screen.
                showShareDialog();
                break;
            case R.id.dialog_share_mini_program_btn:
                WeChatShare.shareMiniProgram(this, miniProgramView, ShareType.ORDER.getTitle());
                break;
        }
        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an empty result array, which Android delivers when the request
        // is interrupted. Nothing is done when the permission is granted.
        if (requestCode == 1 && grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Permission permanently denied: offer to open the app settings
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new MaterialDialog.Builder(this)
                        .title("\u6743\u9650\u7533\u8bf7")
                        .content("\u5f53\u524d\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4fdd\u5b58\u56fe\u7247\n\u662f\u5426\u6253\u5f00\u8bbe\u7f6e\u9875\u9762\uff1f")
                        .positiveText("\u786e\u5b9a")
                        .onPositive((dialog, which) -> ActivityNavigator.openAppSettings(this))
                        .negativeText("\u53d6\u6d88")
                        .cancelable(false)
                        .build()
                        .show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the stored URL is reloaded on
        // every start. Because firstLoad stays false afterwards, the server fallback runs at most
        // once per activity instance.
        GlideUtils.loadBitmapUrl(this, tenantInfo.getWxacodeUrl(), binding.qrImage, R.drawable.ic_default_qr_pic,
                new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (firstLoad) {
                            presenter.fetchWxaCode();
                            firstLoad = false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        qrBitmap = resource;
                        return false;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_mini_program;
    }

    /**
     * Handles the share sheet; it reads the activity's qrBitmap at click time, so it shares
     * whichever code loaded last.
     */
    private class ShareClickListener implements View.OnClickListener {

        private final Context context;

        ShareClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Both cases wrap qrBitmap with the plain mini-program guide message. They rely on
            // onClick having opened this sheet only when qrBitmap was non-null. The cancel button
            // again falls through to the dismiss.
            switch (v.getId()) {
                case R.id.dialog_share_wechat_btn:
                    WeChatShare.shareViewAsImage(context, new QrCodeBitmapBuilder(context,
                            GuideMessage.WECHAT_MINI_PROGRAM, qrBitmap).build());
                    break;
                case R.id.dialog_share_wechat_friends_btn:
                    WeChatShare.shareBitmapToWeChat(context, new QrCodeBitmapBuilder(context,
                            GuideMessage.WECHAT_MINI_PROGRAM, qrBitmap).build(), 1);
                    break;
            }
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    }

}
