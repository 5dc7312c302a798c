/*
 * Shows an upgrade prompt for the UpgradeInfo passed in the "VERSION" intent extra, then downloads
 * the APK and installs it. loadData and onNewIntent both go through handleIntent. It either shows
 * the version dialog or, when FileDownloader reports a download already running, goes straight to
 * the progress dialog. Confirming starts startDownload, whose downloadListener callbacks drive the
 * progress dialog and end in installApk, a browser fallback or finish. The confirmed flag is
 * shared by the confirm button, handleIntent and the dismiss listener, so that a dismissal caused
 * by moving on to the download does not close the page. onDestroy cancels the request and
 * dismisses both dialogs.
 */
package com.albefen.lcyg.czb.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.core.base.BaseActivity2;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.ToastUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.FileDownloader;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.core.utils.StatusBarUtil;
import com.albefen.lcyg.czb.databinding.ActivityCommonBinding;
import com.albefen.lcyg.fbj.R;

import java.io.File;

import okhttp3.Call;

/** 版本更新 */
public class UpgradeActivity extends BaseActivity2<ActivityCommonBinding> {

    /** 版本信息 */
    private UpgradeInfo versionInfo;
    /** 版本检查提示框 */
    private MaterialDialog versionDialog;
    /** 下载提示框 */
    private MaterialDialog downloadDialog;
    /** 下载请求 */
    private Call downloadCall;
    /** 待安装的安装包 */
    private File apkFile;
    /** 是否确定 */
    private boolean confirmed = false;

    /**
     * 下载监听
     * */
    private final FileDownloader.DownloadCallback downloadListener = new FileDownloader.DownloadCallback() {

        // Closes the progress dialog first and then hands the file to installApk, which may pause
        // for the install-permission screen instead of finishing.
        @Override
        public void onSuccess(File file) {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            installApk(file);
        }

        // A cancelled download always ends the page after the toast.
        @Override
        public void onCancel() {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            ToastUtils.showShort("下载已取消");
            finish();
        }

        // Shows the error, then falls back to opening appPath in a browser. If openBrowser throws,
        // a browser-not-found dialog is shown instead. The page finishes in every case.
        @Override
        public void onError(String msg) {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            ToastUtils.showShort(msg);
            // 下载失败，跳转到浏览器进行下载
            if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getAppPath())) {
                try {
                    PhoneUtils2.openBrowser(UpgradeActivity.this, versionInfo.getAppPath());
                } catch (Exception e) {
                    CommonUtils.showBrowserNotFoundDialog(UpgradeActivity.this);
                }
            }
            finish();
        }

        // The progress dialog is built with a maximum of 100, so the value is treated as a
        // percentage; updates arriving while the dialog is hidden are dropped.
        @Override
        public void onProgress(int progress) {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.setProgress(progress);
            }
        }
    };

    @Override
    protected void init() {
        ;
    }

    /**
     * The override neither does anything nor calls super, so the base class's handling of this
     * callback is skipped and the dialogs are the only way out.
     */
    @Override
    public void onBackPressedSupport() {
        ;
    }

    /**
     * Runs on first load and again on every new intent. A missing or non-UpgradeInfo extra simply
     * closes the page.
     */
    private void handleIntent(Intent intent) {
        versionInfo = (UpgradeInfo) intent.getSerializableExtra("VERSION");
        if (versionInfo == null) {
            finish();
            return;
        }
        if (FileDownloader.isDownloading()) {
            if (versionDialog != null && versionDialog.isShowing()) {
                // The flag is set before dismiss so the dismiss listener does not finish the page;
                // the listener then resets it to false.
                confirmed = true;
                versionDialog.dismiss();
            }
            showProgressDialog();
        } else {
            showVersionDialog();
        }
    }

    /**
     * The file is kept in apkFile so onActivityResult can retry the install after the user returns
     * from the permission settings screen opened with request code 1001.
     */
    private void installApk(File file) {
        this.apkFile = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1001);
                ToastUtils.showShort("请开启【允许来自此来源的应用】权限");
                return;
            }
        }
        // The page is finished right after handing the file to the installer, so this path never
        // returns to the dialogs.
        FileDownloader.installApk(this, file);
        finish();
    }

    /**
     * The dialog is built once and reused across calls. progress(false, 100, true) makes it a
     * determinate bar from 0 to 100 that shows its min/max. Because it is not cancelable, only the
     * listener callbacks or onDestroy close it.
     */
    private void showProgressDialog() {
        if (downloadDialog == null) {
            downloadDialog = new MaterialDialog.Builder(this)
                    .title("下载中 请稍等...")
                    .progress(false, 100, true)
                    .cancelable(false)
                    .build();
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * A new dialog is built on every call. With autoDismiss(false), the positive button has to
     * dismiss it itself. The dismiss listener finishes the page unless confirmed was set just
     * before, and it always clears the flag afterwards.
     */
    private void showVersionDialog() {
        versionDialog = new MaterialDialog.Builder(this)
                .title("版本更新")
                .customView(R.layout.dialog_version, false)
                .positiveText("下载更新")
                .onPositive((dialog, which) -> {
                    // confirmed must be set before dismiss, because dismissing triggers the
                    // listener that would otherwise finish the page.
                    confirmed = true;
                    dialog.dismiss();
                    startDownload();
                })
                .autoDismiss(false)
                .cancelable(false)
                .dismissListener(dialog -> {
                    // 未点击下载更新就关闭时，结束当前页面
                    if (!confirmed) {
                        finish();
                    }
                    confirmed = false;
                })
                .build();
        // The custom view comes from dialog_version and is expected to contain the version_name
        // and version_desc TextViews.
        View v = versionDialog.getCustomView();
        if (v != null) {
            TextView tvVersionName = v.findViewById(R.id.version_name);
            TextView tvContent = v.findViewById(R.id.version_desc);
            tvVersionName.setText(versionInfo.getVersionName());
            tvContent.setText(versionInfo.getDescription());
        }
        versionDialog.show();
    }

    /**
     * Only a non-empty path ending in ".apk" starts a download; any other path closes the page.
     */
    private void startDownload() {
        String appPath = versionInfo.getAppPath();
        if (!TextUtils.isEmpty(appPath) && appPath.endsWith(".apk")) {
            // 从下载地址中截取文件名并保存
            String fileName = appPath.substring(appPath.lastIndexOf("/") + 1);
            ConfigPrefs.putValue("upgradeFileName", fileName);
            // 关闭显示的对话框
            if (versionDialog != null && versionDialog.isShowing()) {
                versionDialog.dismiss();
            }
            showProgressDialog();
            // The returned call is kept so onDestroy can cancel it; downloadCall is assigned only
            // here.
            downloadCall = FileDownloader.download(this, appPath, fileName, downloadListener);
        } else {
            ToastUtils.showShort("下载地址无效");
            finish();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        handleIntent(getIntent());
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTranslucentStatus(this, 0);
    }

    @NonNull
    @Override
    protected ActivityCommonBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityCommonBinding.inflate(inflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The retry happens whatever resultCode is. If the permission is still missing, installApk
        // opens the settings screen again.
        if (requestCode == 1001 && apkFile != null){
            installApk(apkFile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消下载的请求
        FileDownloader.cancelDownload(downloadCall);
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see the new extras;
        // handleIntent then re-reads the version info and picks a dialog again.
        setIntent(intent);
        handleIntent(intent);
    }

}
