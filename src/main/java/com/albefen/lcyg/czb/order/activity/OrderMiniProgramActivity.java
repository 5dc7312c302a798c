/*
 * Shows the tenant's mini-program QR code and offers to save it, share it as an image to WeChat,
 * or share the mini program itself. onStart loads the stored code URL from TenantInfo. On the
 * first load failure it asks WxaCodePresenter.fetchWxaCode for a code, which comes back through
 * showWxaCode. The presenter's onClear and onRefresh show and hide a loading dialog. Both loaders
 * cache the decoded image in qrBitmap, which the save and image-share actions need. The toolbar
 * icon opens a lazily built bottom sheet handled by onClick, and its image-share choice opens a
 * second sheet handled by ShareDialogClickListener.
 */
package com.albefen.lcyg.czb.order.activity;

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

import butterknife.OnClick;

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
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.ScreenshotUtils;
import com.albefen.lcyg.czb.core.utils.PermissionUtils;
import com.albefen.lcyg.czb.core.ui.QrCodeBitmapBuilder;
import com.albefen.lcyg.czb.databinding.ActivityOrderMiniProgramBinding;
import com.albefen.lcyg.czb.order.presenter.WxaCodePresenter;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;
import view.order.MiniProgramView;
import app.share.MiniProgramShareView;
import org.aspectj.lang.JoinPoint;

public class OrderMiniProgramActivity extends BaseActivity<ActivityOrderMiniProgramBinding> implements View.OnClickListener, MiniProgramView {

    private WxaCodePresenter presenter;
    /**
     * Built once in initData and reused for every mini-program share.
     */
    private View shareView;
    private TenantInfo tenantInfo;
    private BottomSheetDialog saveShareDialog;
    private BottomSheetDialog wechatShareDialog;
    /**
     * Bitmap from the most recent successful load. It stays null until a load succeeds, and
     * actions that need it return early until then.
     */
    private Bitmap qrBitmap;
    /**
     * Limits the server fetch to once per activity instance, even though onStart runs again each
     * time the screen returns.
     */
    private boolean firstLoad = true;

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
        shareView = new MiniProgramShareView(this).createView();
        tenantInfo = TenantInfoDao.create().findFirst();
    }

    @Override
    public void showWxaCode(String url) {
        // Returning false from both callbacks lets Glide still place the loaded image or the
        // placeholder into the view.
        GlideUtils.loadBitmapUrl(this, url, binding.qrImageView, R.drawable.ic_default_qr_pic, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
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
        binding.toolbar.setTitleImageClick(v->{
            showSaveShareDialog();
        });
    }

    @OnClick(R.id.share_btn)
    public void onViewClick() {
        // 微信小程序分享
        WeChatShare.shareMiniProgram(this, shareView, ShareType.ORDER.getTitle());
    }

    /**
     * Invokes onViewClick on the given activity; the join point is not used.
     */
    static final void onViewClick_aroundBody0(OrderMiniProgramActivity activity, JoinPoint joinPoint) {
        activity.onViewClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_mini_program;
    }

    /**
     * Handles the four buttons of the save/share sheet. Cases that reach the end of the switch
     * dismiss the sheet below.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.dialog_save_qr_code_btn:
                // 判断是否有文件读写权限，如果没有则申请权限
                if (PermissionUtils.isStorageDenied(this)) {
                    new MaterialDialog.Builder(this)
                            .title("权限申请")
                            .content("当前需要存储权限，用于保存图片")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1))
                            .negativeText("取消")
                            .cancelable(false)
                            .show();
                    return;
                }
                // Nothing can be saved until a QR image has loaded; the early return also leaves
                // the sheet open.
                if (qrBitmap == null) {
                    return;
                }
                // The saved image is composed by QrCodeBitmapBuilder from qrBitmap and the save
                // guide message.
                ScreenshotUtils.saveViewScreenshot(this, new QrCodeBitmapBuilder(this, GuideMessage.WECHAT_MINI_PROGRAM_SAVE, qrBitmap).build());
                break;
            case R.id.dialog_share_qr_code_btn:
                if (qrBitmap == null) {
                    return;
                }
                // Opens the second sheet for choosing the WeChat target; the first sheet is
                // dismissed below.
                showWechatShareDialog();
                break;
            case R.id.dialog_share_mini_program_btn:
                WeChatShare.shareMiniProgram(this, shareView, ShareType.ORDER.getTitle());
                break;
            case R.id.dialog_cancel_btn:
                // 关闭
                break;
        }

        if (saveShareDialog != null) {
            saveShareDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to a denial for request code 1. A grant needs no action here, so the user
        // taps save again.
        if (requestCode == 1 && grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // 判断是否勾选禁止后不再询问
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // A false rationale after a denial means the system will no longer prompt, so the
            // dialog offers the app settings screen instead.
            if (!shouldShowRequestPermissionRationale) {
                // 用户点击了禁止后不在询问
                new MaterialDialog.Builder(this)
                        .title("权限申请")
                        .content("当前需要存储权限，用于保存图片\n是否打开设置页面？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> ActivityNavigator.openAppSettings(this))
                        .negativeText("取消")
                        .cancelable(false)
                        .build()
                        .show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the code image is reloaded each time the activity becomes
        // visible.
        GlideUtils.loadBitmapUrl(this, tenantInfo.getWxacodeUrl(), binding.qrImageView, R.drawable.ic_default_qr_pic, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // When the stored URL fails to load, a fresh code is requested only on the first
                // failure.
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

    /**
     * 显示保存和分享对话框
     */
    private void showSaveShareDialog() {
        // Built on first use and reused afterwards. The activity is the click listener, so its
        // buttons route to onClick.
        if (saveShareDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_order_mini_program_share_layout, null);
            view.findViewById(R.id.dialog_save_qr_code_btn).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_qr_code_btn).setOnClickListener(this);
            view.findViewById(R.id.dialog_share_mini_program_btn).setOnClickListener(this);
            view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            saveShareDialog = new BottomSheetDialog(this);
            saveShareDialog.setContentView(view);
        }
        saveShareDialog.show();
    }

    /**
     * 显示图片分享对话框
     */
    private void showWechatShareDialog() {
        // Also built once and reused. Its clicks go to ShareDialogClickListener rather than
        // onClick.
        if (wechatShareDialog == null) {
            wechatShareDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            View.OnClickListener listener = new ShareDialogClickListener(this);
            view.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(listener);
            view.findViewById(R.id.dialog_share_wechat_friends_btn).setOnClickListener(listener);
            view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(listener);
            wechatShareDialog.setContentView(view);
        }
        wechatShareDialog.show();
    }

    /**
     * As an inner class it reads the activity's current qrBitmap at click time. Every click,
     * including cancel, dismisses the image-share sheet.
     */
    private class ShareDialogClickListener implements View.OnClickListener {

        private final Context context;

        ShareDialogClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_share_wechat_btn:// 微信
                    // Both targets receive the same image composed with the WECHAT_MINI_PROGRAM
                    // guide message.
                    WeChatShare.shareViewAsImage(context, new QrCodeBitmapBuilder(context, GuideMessage.WECHAT_MINI_PROGRAM, qrBitmap).build());
                    break;
                case R.id.dialog_share_wechat_friends_btn:// 微信朋友圈
                    WeChatShare.shareBitmapToWeChat(context, new QrCodeBitmapBuilder(context, GuideMessage.WECHAT_MINI_PROGRAM, qrBitmap).build(), 1);
                    break;
            }
            if (wechatShareDialog != null) {
                wechatShareDialog.dismiss();
            }
        }
    }
}
