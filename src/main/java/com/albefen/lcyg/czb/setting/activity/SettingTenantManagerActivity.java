/*
 * Shop-settings screen that shows the tenant's profile and lets the user edit name, print phone,
 * description, address, market, industry and logo. At startup it asks the presenter for industry
 * dictionaries. When they arrive in showRecords, it caches them and requests the tenant info,
 * which showTenantInfo renders by mapping the industry code through the cached dictionary. Text
 * edits go through MaterialDialogs that pass a TenantInfo holding only the changed field to
 * updateTenant, while address and industry are edited in dialog fragments that hand back a new
 * TenantInfo. Logo changes go through camera or album selection with a 1:1 crop, then Luban
 * compression into an image cache directory that onDestroy deletes, then an upload through the
 * presenter.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.CameraConfig;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingTenantManagerBinding;
import com.albefen.lcyg.czb.setting.fragment.SettingAddressDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingIndustryDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import app.tenant.TenantInfoPresenter2;

import tenantview.TenantDetailView;

import cache.CacheDirUtils;
import org.aspectj.lang.JoinPoint;

/**
 * 店铺管理界面
 */
public class SettingTenantManagerActivity
        extends
        BaseActivity<ActivitySettingTenantManagerBinding>
        implements
        TenantDetailView,
        View.OnClickListener {

    /**
     * Buffers filled by the input callbacks of the name, phone and description dialogs on every
     * keystroke, and read when the user confirms.
     */
    private String tenantName;
    private String printPhone;
    private String description;
    /**
     * Latest tenant snapshot, from the presenter, a save or a fragment callback. It stays null
     * until the first one arrives, and the address, market and industry editors refuse to open
     * while it is null.
     */
    private TenantInfo tenantInfo;
    /**
     * Industry dictionary entries, passed to the industry picker. When empty, the picker does not
     * open.
     */
    private final List<DictItem> industries = new ArrayList<>();
    /**
     * Index of the same entries by dictValue, used to turn the tenant's industry code into a
     * display name. If two entries share a value, the later one wins.
     */
    private final Map<String, DictItem> dictByValue = new HashMap<>();

    /**
     * Handles the buttons of the logo bottom sheet and is registered only on them in
     * showLogoDialog, right before logoDialog is created. That is why logoDialog is non-null by
     * the time the trailing dismiss runs.
     */
    @NoFastClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_image_camera_btn:
                // Opens the camera with a square crop scaled to 800x800. Request code 104 is
                // matched in onActivityResult, which reads a single path from the "result" extra.
                ImageSelector.getInstance().openCamera(this, new CameraConfig.Builder().needCrop(true).cropSize(1, 1, 800, 800).build(), 104);
                break;
            case R.id.dialog_image_album_btn:
                // The album is single-select with the same 1:1, 800x800 crop and no camera tile.
                // Its result comes back under request code 105 as a list of paths.
                AlbumConfig options = new AlbumConfig.Builder()
                        .multiSelect(false)
                        .statusBarColor(getResources().getColor(R.color.colorPrimary))
                        .backResId(R.drawable.ic_back)
                        .title("选择图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        .allImagesText("所有图片")
                        .needCrop(true)
                        .cropSize(1, 1, 800, 800)
                        .needCamera(false)
                        .build();
                ImageSelector.getInstance().openAlbum(this, options, 105);
                break;
            case R.id.dialog_show_qr_code_btn:
                Dialog dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(R.layout.dialog_qr_code);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.image_view);
                // Loads the current logo URL into the dialog's image. ResizeImageTarget then
                // stretches the view's height to match the image's proportions at the dialog's
                // width.
                GlideUtils.loadUrlWithTarget(this, avatarUrl, imageView, null, new ResizeImageTarget(this, imageView));
                dialog.findViewById(R.id.close_btn).setOnClickListener(v1 -> dialog.dismiss());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }
        // Runs after every button, including the cancel button, which has no case of its own, so
        // the bottom sheet closes on any choice.
        logoDialog.dismiss();
    }

    /**
     * Static form of onClick that takes the activity explicitly, plus an AspectJ JoinPoint that it
     * does not read.
     */
    static final void onClick_aroundBody2(SettingTenantManagerActivity activity, View v, JoinPoint joinPoint) {
        activity.onClick(v);
    }

    private TenantInfoPresenter2 presenter;
    /**
     * Created once in showLogoDialog and reused for every later opening.
     */
    private BottomSheetDialog logoDialog; // LOGO显示框
    private String avatarUrl; // LOGO地址
    /**
     * Inflated once in showLogoDialog. Later calls only toggle the "view logo" button.
     */
    private View logoDialogView;

    /**
     * The received string is treated as the new avatar link: a TenantInfo carrying only that link
     * is submitted with true. That is the same flag value under which onTenantSaved refreshes
     * avatarUrl instead of the text rows.
     */
    @Override
    public void showMessage(String msg) {
        TenantInfo tenantInfo = new TenantInfo();
        tenantInfo.setAvatarLinkUrl(msg);
        presenter.submitTenant(tenantInfo, true);
    }

    @Override
    public void showRecords(List<DictItem> itemList) {
        // Tenant info is requested only here, after the dictionaries come back, so that
        // showTenantInfo has industry names to map against.
        presenter.loadTenantInfo();
        // The lists are cleared before refilling so a repeated load does not duplicate entries.
        industries.clear();
        industries.addAll(itemList);
        dictByValue.clear();
        for (DictItem item : itemList) {
            dictByValue.put(item.getDictValue(), item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_tenant_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new TenantInfoPresenter2(this, this);
        presenter.loadIndustryDicts();
    }

    @Override
    public void showTenantInfo(TenantInfo tenantInfo) {
        this.tenantInfo = tenantInfo;
        // avatarUrl decides both the visibility of the logo-bound label and whether the "view
        // logo" button is offered in the bottom sheet.
        avatarUrl = tenantInfo.getAvatarLinkUrl();
        setTextOrHide(tenantInfo.getMarketName(), binding.marketNameTv);
        setTextOrHide(tenantInfo.getTenantName(), binding.accountNameTv);
        setTextOrHide(tenantInfo.getPrintPhone(), binding.accountTelTv);
        setTextOrHide(tenantInfo.getDescription(), binding.accountDescriptionTv);
        setTextOrHide(tenantInfo.getAddress(), binding.accountAddressTv);
        binding.accountLogoBindTv.setVisibility(TextUtils.isEmpty(avatarUrl) ? View.GONE : View.VISIBLE);
        // The name is misleading: this holds the matched dictValue parsed as an int, not a
        // visibility. A dictValue that is not numeric makes parseInt throw NumberFormatException.
        int visibility = 0;
        if (dictByValue != null && !dictByValue.isEmpty()) {
            DictItem dictItem = dictByValue.get(tenantInfo.getIndustry());
            if (dictItem != null) {
                visibility = Integer.parseInt(dictItem.getDictValue());
                binding.accountIndustryNameTv.setText(dictItem.getDictName());
            }
        }
        // The server-supplied industryName is used when no dictionary entry matches or when the
        // matched value parses to 0. For example, code "3" with an entry named "Retail" shows
        // "Retail", while an unmatched code falls back to getIndustryName.
        if (visibility == 0) {
            binding.accountIndustryNameTv.setText(tenantInfo.getIndustryName());
        }
        // Re-reads the label's own trimmed text so the industry row is hidden when neither source
        // gave a name.
        setTextOrHide(binding.accountIndustryNameTv.getText().toString().trim(), binding.accountIndustryNameTv);
    }

    /**
     * For null or empty text, this hides the view and leaves its old text in place. Otherwise it
     * shows the view with the new text.
     */
    private void setTextOrHide(String text, TextView textView) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    protected void init() {
        // Installs Glide as the loader for the selector singleton, so picker thumbnails load by
        // path. This affects every user of ImageSelector from this point on.
        ImageSelector.getInstance().setImageLoader((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
    }

    @Override
    public void onTenantSaved(TenantInfo tenantInfo, boolean result) {
        // The stored snapshot is replaced in both branches.
        this.tenantInfo = tenantInfo;
        // When true, this is treated as the logo save: only the avatar state is refreshed. When
        // false, it is a text-field save, and the name, phone, description and market rows are
        // redrawn.
        if (result) {
            showToast("上传完成");
            avatarUrl = tenantInfo.getAvatarLinkUrl();
            binding.accountLogoBindTv.setVisibility(TextUtils.isEmpty(avatarUrl) ? View.GONE : View.VISIBLE);
        } else {
            setTextOrHide(tenantInfo.getMarketName(), binding.marketNameTv);
            setTextOrHide(tenantInfo.getTenantName(), binding.accountNameTv);
            setTextOrHide(tenantInfo.getPrintPhone(), binding.accountTelTv);
            setTextOrHide(tenantInfo.getDescription(), binding.accountDescriptionTv);
            showToast("保存成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: an empty or missing path ends handling without any message.
            case 104:
                if (data != null) {
                    String path = data.getStringExtra("result");
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    final File file = new File(path);
                    // The picked file is compressed into the image cache directory. ignoreBy(300)
                    // is Luban's size threshold in KB below which no compression is done. The
                    // loading dialog is shown on start and dismissed on both success and error.
                    Luban.with(this).load(file).ignoreBy(300).setTargetDir(CacheDirUtils.createDir(CacheDirUtils.getImageCacheDir(this))).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            // The compressed file is uploaded with false. What follows the upload
                            // depends on the presenter's callbacks.
                            presenter.uploadFile(file,false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("图片压缩失败，请重试");
                            dismissLoading();
                        }
                    }).launch();
                }
                break;
            case 105:
                if (data != null) {
                    // Album result: only the first selected path is used, which matches the
                    // single-select option set in onClick.
                    List<String> images = data.getStringArrayListExtra("result");
                    if (images == null || images.isEmpty()) {
                        return;
                    }
                    String path = images.get(0);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    final File file = new File(path);
                    // Same compression and upload pipeline as the camera branch.
                    Luban.with(this).load(file).ignoreBy(300).setTargetDir(CacheDirUtils.createDir(CacheDirUtils.getImageCacheDir(this))).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            presenter.uploadFile(file,false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("图片压缩失败，请重试");
                            dismissLoading();
                        }
                    }).launch();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the compressed images written by onActivityResult when the screen closes.
        CacheDirUtils.deleteDir(CacheDirUtils.getImageCacheDir(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the selector can act on the outcome of its own camera or storage permission
        // request.
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 店铺名称编辑框
     */
    private void showNameDialog() {
        // Confirm sends a TenantInfo that holds only the new name. Empty input or input failing
        // PhoneUtils.isValidName keeps the dialog open with a toast, because the dialog is not
        // cancelable and dismiss is skipped.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("店铺名称")
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    if (TextUtils.isEmpty(tenantName)) {
                        showToast("请输入店铺名称");
                        return;
                    }
                    if (!PhoneUtils.isValidName(tenantName)) {
                        showToast("店铺名称不能包含特殊字符");
                        return;
                    }
                    TenantInfo tenantInfo = new TenantInfo();
                    tenantInfo.setTenantName(tenantName);
                    presenter.updateTenant(tenantInfo);
                    dialog1.dismiss();
                })
                .negativeText("取消")
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .alwaysCallInputCallback()
                .inputRange(0, 15)
                .input("汉字输入",
                        binding.accountNameTv.getText().toString().trim(),
                        (dialog13, input) -> tenantName = input.toString())
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // The LengthFilter hard-stops typing at 15 characters, where inputRange alone only flags
        // the limit in the dialog.
        if (dialog.getInputEditText() != null) {
            dialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
        dialog.show();
    }

    /**
     * 店铺介绍编辑框
     */
    private void showDescDialog() {
        // Confirm sends a TenantInfo that holds only the description. Empty input keeps the dialog
        // open with a toast.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("店铺介绍")
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    if (TextUtils.isEmpty(description)) {
                        showToast("请输入店铺介绍");
                        return;
                    }
                    TenantInfo tenantInfo = new TenantInfo();
                    tenantInfo.setDescription(description);
                    presenter.updateTenant(tenantInfo);
                    dialog1.dismiss();
                })
                .negativeText("取消")
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .alwaysCallInputCallback()
                .inputRange(0, 60)
                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input("店铺介绍",
                        binding.accountDescriptionTv.getText().toString().trim(),
                        (dialog13, input) -> description = input.toString())
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // Multi-line editing is re-enabled on the EditText itself, and typing is capped at 60
        // characters to match inputRange.
        if (dialog.getInputEditText() != null) {
            EditText editText = dialog.getInputEditText();
            editText.setSingleLine(false);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        }
        dialog.show();
    }

    /**
     * 电话编辑框
     */
    private void showTelDialog() {
        // Confirm sends a TenantInfo that holds only the print phone. Only emptiness is checked
        // here, and no number format is validated.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("打印显示手机")
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    if (TextUtils.isEmpty(printPhone)) {
                        showToast("请输入有效手机号码");
                        return;
                    }
                    TenantInfo tenantInfo = new TenantInfo();
                    tenantInfo.setPrintPhone(printPhone);
                    presenter.updateTenant(tenantInfo);
                    dialog1.dismiss();
                })
                .negativeText("取消")
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .alwaysCallInputCallback()
                .inputRange(0, 15)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input("有效手机号码",
                        binding.accountTelTv.getText().toString().trim(),
                        (dialog13, input) -> printPhone = input.toString())
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // The 11-character filter is tighter than the inputRange of 15, so at most 11 characters
        // can be entered. The key listener limits those to digits, so a 12th digit is simply
        // rejected.
        if (dialog.getInputEditText() != null) {
            EditText editText = dialog.getInputEditText();
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        dialog.show();
    }

    @OnClick({
            R.id.account_name_layout,
            R.id.account_tel_layout,
            R.id.account_industry_layout,
            R.id.account_address_layout,
            R.id.account_logo_layout,
            R.id.account_description_layout,
            R.id.market_name_layout
    })
    @NoFastClick
    public void onViewClicked(View view) {
        // Each row opens its own editor. The address and market rows share one fragment, and the
        // logo row opens the bottom sheet.
        switch (view.getId()) {
            case R.id.account_name_layout:
                showNameDialog();
                break;
            case R.id.account_description_layout:
                showDescDialog();
                break;
            case R.id.account_address_layout:
            case R.id.market_name_layout:
                if (tenantInfo == null) {
                    return;
                }
                SettingAddressDialogFragment addressDialogFragment = SettingAddressDialogFragment.newInstance(tenantInfo);
                // The fragment returns an updated TenantInfo, which replaces the snapshot. Only
                // the address and market rows are redrawn.
                addressDialogFragment.setOnAddressSubmitListener(tenantInfo -> {
                    this.tenantInfo = tenantInfo;
                    setTextOrHide(tenantInfo.getAddress(), binding.accountAddressTv);
                    setTextOrHide(tenantInfo.getMarketName(), binding.marketNameTv);
                });
                SafeDialogUtils.showActivityDialog(this, addressDialogFragment);
                break;
            case R.id.account_logo_layout:
                // The "view logo" button is offered only when a logo URL is known.
                showLogoDialog(!TextUtils.isEmpty(avatarUrl));
                break;
            case R.id.account_tel_layout:
                showTelDialog();
                break;
            case R.id.account_industry_layout:
                if (tenantInfo == null) {
                    return;
                }
                if (industries.isEmpty()) {
                    return;
                }
                SettingIndustryDialogFragment industryDialogFragment = SettingIndustryDialogFragment.newInstance(tenantInfo, industries);
                // Repeats the industry-name mapping from showTenantInfo for the TenantInfo the
                // picker returns.
                industryDialogFragment.setOnIndustryChangedListener(tenantInfo -> {
                    this.tenantInfo = tenantInfo;
                    int visibility = 0;
                    if (dictByValue != null && !dictByValue.isEmpty()) {
                        DictItem dictItem = dictByValue.get(tenantInfo.getIndustry());
                        if (dictItem != null) {
                            visibility = Integer.parseInt(dictItem.getDictValue());
                            binding.accountIndustryNameTv.setText(dictItem.getDictName());
                        }
                    }
                    if (visibility == 0) {
                        binding.accountIndustryNameTv.setText(tenantInfo.getIndustryName());
                    }
                    setTextOrHide(binding.accountIndustryNameTv.getText().toString().trim(), binding.accountIndustryNameTv);
                });
                SafeDialogUtils.showActivityDialog(this, industryDialogFragment);
                break;
        }
    }

    /**
     * Static form of onViewClicked that takes the activity explicitly, plus an AspectJ JoinPoint
     * that it does not read.
     */
    static final void onViewClicked_aroundBody0(SettingTenantManagerActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * LOGO显示框
     */
    private void showLogoDialog(boolean hasQrCode) {
        // The sheet's view and listeners are built only on the first call. hasQrCode is re-applied
        // on each call, so the button tracks the current avatarUrl.
        if (logoDialogView == null) {
            logoDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_qr_code_image_layout, null);
            TextView show = logoDialogView.findViewById(R.id.dialog_show_qr_code_btn);
            show.setVisibility(hasQrCode ? View.VISIBLE : View.GONE);
            show.setText("查看店铺LOGO");
            logoDialogView.findViewById(R.id.dialog_show_qr_code_btn).setOnClickListener(this);
            logoDialogView.findViewById(R.id.dialog_image_camera_btn).setOnClickListener(this);
            logoDialogView.findViewById(R.id.dialog_image_album_btn).setOnClickListener(this);
            logoDialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
        } else {
            logoDialogView.findViewById(R.id.dialog_show_qr_code_btn).setVisibility(hasQrCode ? View.VISIBLE : View.GONE);
        }
        // The dialog is built once around the cached view. Building it again would try to attach
        // the same view to a second parent.
        if (logoDialog == null) {
            logoDialog = new BottomSheetDialog(this);
            logoDialog.setContentView(logoDialogView);
        }
        logoDialog.show();
    }
}
