/*
 * Runs the About Us settings screen: it shows the support phone number and version state, loads
 * three QR-code images, and lets the user save or share each one, dial the number, open agreement
 * pages or go to the upgrade screen. initData asks UpgradePresenter for an update, whose answer
 * arrives in showUpgradeInfo, and asks a QrCodePresenter for the download QR once its image view
 * has a width, whose answer arrives in showQrCode. init loads the other two codes through Glide.
 * Each of the three bitmaps stays null until its load succeeds, and each save or share action
 * returns early while its bitmap is null.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.Manifest;
import android.app.Dialog;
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
import com.albefen.lcyg.czb.common.activity.PrivacyWebActivity;
import com.albefen.lcyg.czb.common.activity.UpgradeActivity;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.AgreementUrl;
import com.albefen.lcyg.czb.common.enums.GuideMessage;
import com.albefen.lcyg.czb.common.enums.SettingKey;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.QrCodeBitmapBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.PermissionUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.core.utils.ScreenshotUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivitySettingAboutUsBinding;
import com.albefen.lcyg.fbj.R;

import app.dao.SystemParamDao;

import app.presenter3.QrCodePresenter;
import app.presenter3.UpgradePresenter;

import app.view.AboutUsView;
import app.view.QrCodeView;
import org.aspectj.lang.JoinPoint;

public class SettingAboutUsActivity extends BaseActivity<ActivitySettingAboutUsBinding> implements AboutUsView, QrCodeView {
    /**
     * Kept so that a later tap on the version row can run checkUpgrade again.
     */
    private UpgradePresenter presenter;
    /**
     * Latest value given to showUpgradeInfo; null means no newer version, and then the version row
     * checks again instead of opening UpgradeActivity.
     */
    private UpgradeInfo versionInfo;
    /**
     * Download QR set by showQrCode; with the two fields below it, this is the source image for
     * saving and sharing, and it stays null until loaded.
     */
    private Bitmap appQrBitmap;
    private Bitmap wechatQrBitmap;
    private Bitmap serviceQrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The update check starts as soon as data is initialised; the result, or null, comes back
        // through showUpgradeInfo.
        presenter = new UpgradePresenter(this, this);
        presenter.checkUpgrade();
        // 加载下载二维码
        binding.appQrIv.post(() -> {
            // Posting delays the request until the view is laid out, so getWidth returns the
            // measured width rather than 0 and the QR is built at the size it is shown; this local
            // presenter shadows the field, which keeps the UpgradePresenter.
            QrCodePresenter presenter = new QrCodePresenter(this, this);
            presenter.loadUpgradeQrCode(2, binding.appQrIv.getWidth());
        });
    }

    @Override
    protected void init() {
        // Falls back to the built-in number when no TELEPHONE system parameter is stored; the dial
        // action later reads whatever text ends up in phoneTv.
        binding.phoneTv.setText(SystemParamDao.create().getValueOrDefault(SettingKey.TELEPHONE.code(), "400-123-4567"));
        binding.versionTv.setText("V2.6.7");
        // Stays until showUpgradeInfo replaces it with the update prompt.
        binding.versionTipTv.setText("当前为最新版本");
        // 服务号二维码
        GlideUtils.loadBitmapUrl(this, "https://www.company.example/images/main/contact-kf-xs.png", binding.serviceQrIv, R.drawable.ic_default_qr_pic, new RequestListener<Bitmap>() {
            // Returning false from both callbacks lets Glide still put the result or the
            // placeholder into the view; the success callback only keeps the bitmap for the save
            // and share actions, so a failed load leaves serviceQrBitmap null.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                serviceQrBitmap = bitmap;
                return false;
            }
        });
        // 公众号二维码
        GlideUtils.loadBitmapUrl(this, "https://www.company.example/images/main/wx-gzh.png", binding.wechatQrIv, R.drawable.ic_default_qr_pic, new RequestListener<Bitmap>() {
            // Same pattern as the service code, filling wechatQrBitmap.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                wechatQrBitmap = bitmap;
                return false;
            }
        });
    }

    /**
     * A non-null info switches the tip to the update prompt; null means the current version is the
     * newest and is reported as a toast through onError2, which also happens on each re-check from
     * the version row.
     */
    @Override
    public void showUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.versionInfo = upgradeInfo;
        if (upgradeInfo != null) {
            binding.versionTipTv.setText("有新版本，现在更新");
        } else {
            onError2("当前为最新版本");
        }
    }

    /**
     * One handler for all eleven listed ids; NoFastClick sits on top of the click binding, and the
     * switch picks the action from the clicked view's id.
     */
    @OnClick({
            R.id.version_layout,
            R.id.phone_layout,
            R.id.save_app_qr_tv,
            R.id.save_wechat_qr_tv,
            R.id.save_wechat_service_qr_tv,
            R.id.user_agreement_tv,
            R.id.privacy_agreement_tv,
            R.id.use_sdk_tv,
            R.id.share_app_qr_tv,
            R.id.share_wechat_qr_tv,
            R.id.share_wechat_service_qr_tv
    })
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.version_layout:
                // With no known update the tap repeats the check; with one it passes the
                // UpgradeInfo to UpgradeActivity under the VERSION key.
                if (versionInfo == null) {
                    presenter.checkUpgrade();
                } else {
                    ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class, new String[]{"VERSION"}, new Object[]{versionInfo}, false);
                }
                break;
            case R.id.phone_layout:
                PhoneUtils2.dial(this, binding.phoneTv.getText().toString());
                break;
            case R.id.save_app_qr_tv:
                // When storage is denied the tap only shows a non-cancelable explanation whose
                // confirm button requests WRITE_EXTERNAL_STORAGE with request code 1; the save is
                // not retried after a grant, so the user must tap again.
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
                // Nothing is saved before the QR has loaded; QrCodeBitmapBuilder wraps the bitmap
                // with the save variant of the guide text before it is written out.
                if (null == appQrBitmap)
                    return;
                Bitmap appBmp = new QrCodeBitmapBuilder(this, GuideMessage.APP_DOWNLOAD_SAVE, appQrBitmap).build();
                ScreenshotUtils.saveViewScreenshot(this, appBmp);
                break;
            case R.id.save_wechat_qr_tv:
                // Same permission and null checks as the download code, using the official-account
                // bitmap and its save text.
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
                if (null == wechatQrBitmap)
                    return;
                Bitmap wxBmp = new QrCodeBitmapBuilder(this, GuideMessage.WECHAT_PUBLIC_SAVE, wechatQrBitmap).build();
                ScreenshotUtils.saveViewScreenshot(this, wxBmp);
                break;
            case R.id.save_wechat_service_qr_tv:
                // Same flow for the service-account code and its save text.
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
                if (null == serviceQrBitmap)
                    return;
                Bitmap wxServiceBmp = new QrCodeBitmapBuilder(this, GuideMessage.WECHAT_SERVICE_SAVE, serviceQrBitmap).build();
                ScreenshotUtils.saveViewScreenshot(this, wxServiceBmp);
                break;
            case R.id.user_agreement_tv:
                // The three agreement entries differ only in which AgreementUrl is passed to
                // PrivacyWebActivity under the DATA key.
                ActivityNavigator.startActivityWithExtras(this, PrivacyWebActivity.class, new String[]{"DATA"}, new Object[]{AgreementUrl.USER.getUrl()}, false);
                break;
            case R.id.privacy_agreement_tv:
                ActivityNavigator.startActivityWithExtras(this, PrivacyWebActivity.class, new String[]{"DATA"}, new Object[]{AgreementUrl.PRIVACY.getUrl()}, false);
                break;
            case R.id.use_sdk_tv:
                ActivityNavigator.startActivityWithExtras(this, PrivacyWebActivity.class, new String[]{"DATA"}, new Object[]{AgreementUrl.SDK.getUrl()}, false);
                break;
            case R.id.share_app_qr_tv:
                // Sharing needs no storage permission but still needs the bitmap; the clicked id
                // is passed on so the dialog knows which code to share.
                if (null == appQrBitmap)
                    return;
                showShareDialog(view.getId());
                break;
            case R.id.share_wechat_qr_tv:
                if (null == wechatQrBitmap)
                    return;
                showShareDialog(view.getId());
                break;
            case R.id.share_wechat_service_qr_tv:
                if (null == serviceQrBitmap)
                    return;
                showShareDialog(view.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Static entry point that calls onViewClicked on the given activity; the JoinPoint parameter
     * is not read here.
     */
    static final void onViewClicked_aroundBody0(SettingAboutUsActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on a denial for request code 1; a grant needs no handling here, because the
        // user repeats the save tap.
        if (requestCode == 1 && grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // After a denial, shouldShowRequestPermissionRationale returns false when the system
            // will no longer show the prompt, so this dialog offers the app settings page as the
            // remaining route.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
    public void onClear() {
        // Paired with onRefresh: this one shows the loading dialog and the other dismisses it.
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    /**
     * 加二维码
     * @param bitmap 二维码图片
     */
    @Override
    public void showQrCode(Bitmap bitmap) {
        // Keeps the bitmap for the save and share actions before it is displayed.
        appQrBitmap = bitmap;
        GlideUtils.loadBitmap(this, bitmap, binding.appQrIv, R.drawable.ic_default_qr_pic);
    }

    /**
     * 显示提示信息
     *
     * @param msg 提示内容
     */
    @Override
    public void onError2(String msg) {
        showToast(msg);
    }

    /**
     * 展示分享弹框
     * @param shareType 点击的分享按钮 id
     */
    private void showShareDialog(int shareType) {
        // Each call inflates a new bottom sheet; all three buttons get their own listener with the
        // same dialog and shareType, and the listener tells them apart by view id.
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
        BottomSheetDialog shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(shareView);
        shareView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(new SettingAboutUsActivity.onShareClickListener(this, shareDialog, shareType));
        shareView.findViewById(R.id.dialog_share_wechat_friends_btn).setOnClickListener(new SettingAboutUsActivity.onShareClickListener(this, shareDialog, shareType));
        shareView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new SettingAboutUsActivity.onShareClickListener(this, shareDialog, shareType));
        shareDialog.show();
    }

    /**
     * 分享列表点击事件
     */
    class onShareClickListener implements View.OnClickListener {
        private final Context context;
        private final Dialog dialog;
        private final int shareType;
        /**
         * Set from the tapped button just before sharing, and passed as the channel argument of
         * shareBitmapToWeChat.
         */
        private int shareChannel = 0; // 0-好友，1-朋友圈

        onShareClickListener(Context context, Dialog dialog, int shareType) {
            this.context = context;
            this.dialog = dialog;
            this.shareType = shareType;
        }

        @Override
        @NoFastClick
        public void onClick(View v) {
            // The cancel button, or any other id, falls to default and only dismisses the dialog
            // without sharing.
            switch (v.getId()) {
                case R.id.dialog_share_wechat_btn:
                    shareChannel = 0;
                    break;
                case R.id.dialog_share_wechat_friends_btn:
                    shareChannel = 1;
                    break;
                default:
                    dialog.dismiss();
                    return;
            }
            // shareType is the source button id from onViewClicked; it selects the bitmap and the
            // guide text without the save suffix, reading the activity's bitmap fields at tap
            // time.
            switch (shareType) {
                case R.id.share_app_qr_tv:
                    Bitmap appBmp = new QrCodeBitmapBuilder(context, GuideMessage.APP_DOWNLOAD, appQrBitmap).build();
                    WeChatShare.shareBitmapToWeChat(context, appBmp, shareChannel);
                    break;
                case R.id.share_wechat_qr_tv:
                    Bitmap wxBmp = new QrCodeBitmapBuilder(context, GuideMessage.WECHAT_PUBLIC, wechatQrBitmap).build();
                    WeChatShare.shareBitmapToWeChat(context, wxBmp, shareChannel);
                    break;
                case R.id.share_wechat_service_qr_tv:
                    Bitmap wxServiceBmp = new QrCodeBitmapBuilder(context, GuideMessage.WECHAT_SERVICE, serviceQrBitmap).build();
                    WeChatShare.shareBitmapToWeChat(context, wxServiceBmp, shareChannel);
                    break;
                default:
                    break;
            }
            // The dialog is dismissed after every share, whichever code was chosen.
            dialog.dismiss();
        }

        /**
         * Static forwarder that calls onClick on the given listener; the JoinPoint parameter is
         * not read here.
         */
        static final void onClick_aroundBody0(onShareClickListener listener, View view, JoinPoint point) {
            listener.onClick(view);
        }
    }

}
