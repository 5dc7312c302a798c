/*
 * Reads QR codes from the live camera or from one image picked from the gallery, checks them as
 * login codes and then opens QRLoginActivity with the ticket. Both sources feed the same
 * analyzeListener. Each rejection shows a dialog, and dismissing it restarts the camera preview so
 * scanning continues. A valid code must contain the app host and a "t" parameter. A "t" of "l"
 * also needs "tt" equal to 2 and, when "u" is present, a match with the stored tenant; a "t" of
 * "wl" needs only the ticket.
 */
package com.albefen.lcyg.czb.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.by.lcyg.lib_zxing.activity.CaptureFragment;
import com.by.lcyg.lib_zxing.activity.CodeUtils;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.ActivityScannerBinding;
import com.albefen.lcyg.czb.login.activity.QRLoginActivity;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.dao.TenantInfoDao;

public class ScannerActivity extends BaseActivity<ActivityScannerBinding> {

    /**
     * Assigned in init, and every rejection dialog calls restartPreview on it, so it must exist
     * before any scan result arrives.
     */
    private CaptureFragment captureFragment;
    /**
     * One callback serves both camera scans and decoding of a picked image.
     */
    CodeUtils.AnalyzeCallback analyzeListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            new MaterialDialog.Builder(ScannerActivity.this)
                    .title("系统提示")
                    .content("解析二维码失败 请重新扫描")
                    .positiveText("确定")
                    .dismissListener(dialog -> captureFragment.restartPreview())
                    .build()
                    .show();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            if (result.contains("app.example")) {
                //判断版本
                Uri uri = Uri.parse(result);
                String version = uri.getQueryParameter("t");
                // A missing or empty "t" counts as an invalid code; otherwise "l", "wl" or any
                // other value selects the branch.
                if (TextUtils.isEmpty(version)) {
                    new MaterialDialog.Builder(ScannerActivity.this)
                            .title("系统提示")
                            .content("无效二维码 请重新扫描")
                            .positiveText("确定")
                            .dismissListener(dialog -> captureFragment.restartPreview())
                            .build()
                            .show();
                } else if ("l".equals(version)) {
                    String ticket = uri.getQueryParameter("tk");
                    // The ticket is checked first, and each return ends handling once its
                    // rejection dialog is shown.
                    if (TextUtils.isEmpty(ticket)) {
                        new MaterialDialog.Builder(ScannerActivity.this)
                                .title("系统提示")
                                .content("无效二维码 请重新扫描")
                                .positiveText("确定")
                                .dismissListener(dialog -> captureFragment.restartPreview())
                                .build()
                                .show();
                        return;
                    }
                    String mVersion = uri.getQueryParameter("tt");
                    // The checks run in order, so parseInt only sees text that isNumeric accepted;
                    // "tt=2" passes, while "tt=3", "tt=abc" or a missing "tt" shows the version
                    // mismatch dialog.
                    if (TextUtils.isEmpty(mVersion) || !PhoneUtils.isNumeric(mVersion) || Integer.parseInt(mVersion) != 2) {
                        new MaterialDialog.Builder(ScannerActivity.this)
                                .title("系统提示")
                                .content("版本不一致")
                                .positiveText("确定")
                                .dismissListener(dialog -> captureFragment.restartPreview())
                                .build()
                                .show();
                        return;
                    }
                    String userName = uri.getQueryParameter("u");
                    // The first stored tenant is the reference account; because of the checks that
                    // follow, it is only read when "u" is non-empty.
                    TenantInfo tenant = TenantInfoDao.create().findFirst();
                    // An absent "u" skips the account check; a present one must equal either the
                    // tenant's username or its mobile phone.
                    if (!TextUtils.isEmpty(userName) && !tenant.getUsername().equals(userName) && !tenant.getMobilePhone().equals(userName)) {
                        new MaterialDialog.Builder(ScannerActivity.this)
                                .title("系统提示")
                                .content("账号不一致")
                                .positiveText("确定")
                                .dismissListener(dialog -> captureFragment.restartPreview())
                                .build()
                                .show();
                        return;
                    }
                    // The ticket travels to QRLoginActivity as the "TICKET" extra.
                    ActivityNavigator.startActivityWithExtras(ScannerActivity.this, QRLoginActivity.class, new String[]{"TICKET"}, new Object[]{ticket}, true);
                } else if ("wl".equals(version)) {
                    // "wl" codes skip the version and account checks and need only a non-empty
                    // ticket.
                    String ticket = uri.getQueryParameter("tk");
                    if (TextUtils.isEmpty(ticket)) {
                        new MaterialDialog.Builder(ScannerActivity.this)
                                .title("系统提示")
                                .content("无效二维码 请重新扫描")
                                .positiveText("确定")
                                .dismissListener(dialog -> captureFragment.restartPreview())
                                .build()
                                .show();
                        return;
                    }
                    ActivityNavigator.startActivityWithExtras(ScannerActivity.this, QRLoginActivity.class, new String[]{"TICKET"}, new Object[]{ticket}, true);
                } else {
                    // Any other non-empty "t" value is reported as unsupported.
                    new MaterialDialog.Builder(ScannerActivity.this)
                            .title("系统提示")
                            .content("当前版本不支持 请重新扫描")
                            .positiveText("确定")
                            .dismissListener(dialog -> captureFragment.restartPreview())
                            .build()
                            .show();
                }
            } else {
                new MaterialDialog.Builder(ScannerActivity.this)
                        .title("系统提示")
                        .content("非法二维码 请重新扫描")
                        .positiveText("确定")
                        .dismissListener(dialog -> captureFragment.restartPreview())
                        .build()
                        .show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        //初始化相册
        ImageSelector.getInstance().setImageLoader((context, url, view) -> Glide.with(context).load(url).into(view));
        //初始化相册按钮
        binding.toolbar.setTitleEndTvClick(view -> {
            AlbumConfig config = new AlbumConfig.Builder()
                    //是否多选
                    .multiSelect(false)
                    //状态栏颜色
                    .statusBarColor(getResources().getColor(R.color.colorPrimary))
                    // 设置导航栏图标
                    .backResId(R.drawable.ic_back)
                    // 标题
                    .title("选择图片")
                    //导航栏背景颜色
                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                    .titleColor(Color.WHITE)
                    //全部图片显示名称
                    .allImagesText("所有图片")
                    //是否需要裁剪
                    .needCrop(false)
                    //是否使用相机
                    .needCamera(false)
                    .build();
            // Request code 105 is the one onActivityResult matches to handle the picked image.
            ImageSelector.getInstance().openAlbum(this, config, 105);
        });
        //配置截图控件布局
        captureFragment = new CaptureFragment();
        // The camera layout and the callback are set on the fragment before it is committed into
        // the container.
        CodeUtils.setCameraLayout(captureFragment, R.layout.scanner_camera);
        captureFragment.setAnalyzeCallback(analyzeListener);
        //将扫描Fragment放入容器
        getSupportFragmentManager().
                beginTransaction().replace(R.id.fl_my_container, captureFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handling depends only on request code 105 and a non-null data, whatever the resultCode
        // is.
        if (requestCode == 105 && data != null) {
            List<String> selectList = data.getStringArrayListExtra("result");
            if (selectList != null && !selectList.isEmpty()) {
                // Multi-select is off, so only the first path is used, and an empty path ends
                // handling silently.
                String imgPath = selectList.get(0);
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }
                try {
                    CodeUtils.analyzeImage(imgPath, analyzeListener);
                } catch (Exception e) {
                    // Exceptions from decoding are only printed, so the user sees no dialog for
                    // them.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the image selector so it receives the outcome of its
        // own permission requests.
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
