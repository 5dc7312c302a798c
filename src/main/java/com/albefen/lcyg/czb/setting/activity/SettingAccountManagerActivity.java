/*
 * Account-management screen for the current tenant. On start it asks TenantInfoPresenter2 for the
 * tenant, and the TenantDetailView callbacks then cache the three pay-code link URLs and
 * wmLinkCode in fields and show or hide each code view. Row clicks reach onViewClicked through the
 * ButterKnife binding and do one of four things: open another settings screen, show a tip, ask
 * PayCodePresenter for a code (answered in showActionResult), or save a new wmLinkCode through
 * updateTenant (answered in onTenantSaved). Image-selection and preview buttons go through
 * onClick, which ends by closing mBottomSheetDialog if one is set.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.CameraConfig;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.common.bean.FileLink;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.PayChannel;
import com.albefen.lcyg.czb.common.enums.PayQrCodeType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.common.popup.WmLinkPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountManagerBinding;
import com.albefen.lcyg.czb.setting.fragment.SettingShowMultiQrCodeDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import com.bumptech.glide.request.transition.Transition;

import cache.CacheDirUtils;

import app.tenant.PayCodePresenter;
import app.tenant.TenantInfoPresenter2;

import tenantview.TenantActionView;
import tenantview.TenantDetailView;
import org.aspectj.lang.JoinPoint;

public class SettingAccountManagerActivity extends BaseActivity<ActivitySettingAccountManagerBinding>
        implements TenantDetailView, TenantActionView, View.OnClickListener {

    private TenantInfoPresenter2 tenantPresenter;
    private PayCodePresenter payCodePresenter;
    /**
     * These three URLs are cached from the latest tenant, from either showTenantInfo or
     * onTenantSaved. A null or empty value hides the matching code view, and the preview dialog
     * reads ylkCodeLinkUrl from here.
     */
    private String alipayCodeLinkUrl;
    private String wechatCodeLinkUrl;
    private String ylkCodeLinkUrl;
    /**
     * Holds the last known code. The wm-link popup compares its pick against this value to skip a
     * save that would change nothing. A null or zero value is shown as empty text.
     */
    private Integer wmLinkCode;
    /**
     * Only checked for null and dismissed at the end of onClick.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private final int selectMode = 0;

    /**
     * TextUtils.isEmpty is true for null and for zero length, so both hide the view. Otherwise the
     * view is made visible again, which undoes an earlier hide from a previous call.
     */
    private void setTextOrHide(String value, TextView textView) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters get this activity as context and as view, so their results come back
        // through the interfaces this class implements. The fields and views stay unset until a
        // tenant reaches showTenantInfo.
        this.tenantPresenter = new TenantInfoPresenter2(this, this);
        this.payCodePresenter = new PayCodePresenter(this, this);
        this.tenantPresenter.loadTenantInfo();
    }

    @Override
    public void showTenantInfo(TenantInfo tenant) {
        // The fields are refreshed before the views, so later clicks, such as the preview dialog,
        // use the same URLs the screen reflects.
        this.alipayCodeLinkUrl = tenant.getPersonalAlipayCodeLinkUrl();
        this.wechatCodeLinkUrl = tenant.getPersonalWechatCodeLinkUrl();
        this.ylkCodeLinkUrl = tenant.getPersonalYlkCodeLinkUrl();
        this.wmLinkCode = tenant.getWmLinkCode();

        binding.usernameTv.setText(tenant.getUsername());
        // Username is always written, but the phone row disappears when there is no number.
        setTextOrHide(tenant.getMobilePhone(), binding.phoneTv);

        binding.wechatpayCodeView.setVisibility(TextUtils.isEmpty(this.wechatCodeLinkUrl) ? View.GONE : View.VISIBLE);
        binding.alipayCodeView.setVisibility(TextUtils.isEmpty(this.alipayCodeLinkUrl) ? View.GONE : View.VISIBLE);
        binding.unionpayCodeView.setVisibility(TextUtils.isEmpty(this.ylkCodeLinkUrl) ? View.GONE : View.VISIBLE);

        // The null-or-zero guard keeps PayChannel.fromCode from being called without a real code.
        // For example, a wmLinkCode of 0 shows "" and does no lookup.
        if (!NullSafe.isNullOrZero(this.wmLinkCode)) {
            PayChannel channel = PayChannel.fromCode(wmLinkCode);
            binding.wmLinkCodeTv.setText(channel.getDesc());
        } else {
            binding.wmLinkCodeTv.setText("");
        }
    }

    /**
     * Records are not used on this screen.
     */
    @Override
    public void showRecords(List<DictItem> records) {
        // ignore
    }

    @Override
    public void showActionResult(PayQrCodeType type, List<FileLink> attaches) {
        // Nothing opens when either argument is null. An empty attaches list still opens the
        // dialog.
        if (null != type && null != attaches) {
            SafeDialogUtils.showActivityDialog(this,
                    SettingShowMultiQrCodeDialogFragment.newInstance(type, attaches)
                            .setOnDismissListener(dialogInterface -> {
                                // Reloading on dismiss fetches the tenant again, so the cached
                                // URLs and code-view visibility follow anything changed while the
                                // dialog was open.
                                this.tenantPresenter.loadTenantInfo();
                            }));
        }
    }

    @Override
    protected void init() {
        // The loader is set on the ImageSelector singleton, so every image the selector shows is
        // loaded with Glide.
        ImageSelector.getInstance().setImageLoader((context, path, imageView) ->
                Glide.with(context).load(path).into(imageView));
    }

    @Override
    public void showMessage(String message) {
        TenantInfo tenant = new TenantInfo();
    }

    @Override
    public void onTenantSaved(TenantInfo tenant, boolean action) {
        // When action is true, only the three URLs and their views are refreshed. When it is
        // false, this is the wm-link save, and the field is updated so a repeat pick of the same
        // option is skipped.
        if (action) {
            // 上传二维码
            showToast("二维码上传成功");
            this.alipayCodeLinkUrl = tenant.getPersonalAlipayCodeLinkUrl();
            this.wechatCodeLinkUrl = tenant.getPersonalWechatCodeLinkUrl();
            this.ylkCodeLinkUrl = tenant.getPersonalYlkCodeLinkUrl();
            binding.wechatpayCodeView.setVisibility(TextUtils.isEmpty(this.wechatCodeLinkUrl) ? View.GONE : View.VISIBLE);
            binding.alipayCodeView.setVisibility(TextUtils.isEmpty(this.alipayCodeLinkUrl) ? View.GONE : View.VISIBLE);
            binding.unionpayCodeView.setVisibility(TextUtils.isEmpty(this.ylkCodeLinkUrl) ? View.GONE : View.VISIBLE);
        } else {
            this.wmLinkCode = tenant.getWmLinkCode();
            binding.wmLinkCodeTv.setText(PayChannel.fromCode(tenant.getWmLinkCode()).getDesc());
            showToast("保存成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode. The phone-change screen is opened with request code 108,
        // this branch matches a result code of 108, and the new number is read from the PHONE
        // extra.
        switch (resultCode) {
            case 108:
                setTextOrHide(data.getStringExtra("PHONE"), binding.phoneTv);
                break;
            default:
                break;
        }
    }

    @NoFastClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request codes 104 for the camera and 105 for the album tell the two selector results
            // apart.
            case R.id.dialog_image_camera_btn:
                // 相机拍照 参数1 activity 参数2 配置类 参数3 请求码
                ImageSelector.getInstance().openCamera(this,
                        new CameraConfig.Builder().build(),
                        104);
                break;
            case R.id.dialog_image_album_btn:
                // 相册选图 参数1 activity 参数2 配置类 参数3 请求码
                AlbumConfig imageSelectConfig = new AlbumConfig.Builder()
                        .multiSelect(false)
                        .statusBarColor(this.getResources().getColor(R.color.colorPrimary))
                        .backResId(R.drawable.ic_back)
                        .title("选择图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(this.getResources().getColor(R.color.colorPrimary))
                        .allImagesText("所有图片")
                        .needCamera(false)
                        .build();
                ImageSelector.getInstance().openAlbum(this, imageSelectConfig, 105);
                break;
            case R.id.dialog_show_qr_code_btn:
                // A new Dialog is built on each click. It previews the cached ylkCodeLinkUrl and
                // can be closed with its button or by touching outside.
                Dialog dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(R.layout.dialog_qr_code);
                ImageView imageView = dialog.findViewById(R.id.image_view);
                // BitmapTarget receives the loaded bitmap and resizes the ImageView to the image's
                // aspect ratio.
                GlideUtils.loadUrlWithTarget(this, this.ylkCodeLinkUrl, imageView, null, new BitmapTarget(this, imageView));
                dialog.findViewById(R.id.close_btn).setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            default:
                break;
        }
        // Every branch, including unmatched ids, ends by closing the bottom sheet when there is one.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Static forwarder that takes the activity explicitly, plus an AspectJ JoinPoint, and calls
     * onClick on that activity.
     */
    static final void onClick_aroundBody2(SettingAccountManagerActivity activity, View v, JoinPoint joinPoint) {
        activity.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the CacheDirUtils cache directory once the screen is gone, so files written
        // there do not outlive it.
        CacheDirUtils.deleteDir(CacheDirUtils.getCacheDir(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_manager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed to ImageSelector as well as to the base class.
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The ids listed here match the twelve views wired in the ViewBinding class. An id without a
     * case below falls into default and does nothing.
     */
    @NoFastClick
    @OnClick({R.id.account_pwd_layout, R.id.account_phone_layout, R.id.account_alipay_layout, R.id.account_wechatpay_layout, R.id.account_unionpay_layout, R.id
            .wm_link_code_tv, R.id.order_close_layout, R.id.clear_data_layout, R.id.cancellation_account_layout,
             R.id.tv0, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_pwd_layout: // 跳转修改密码页面
                ActivityNavigator.startActivity(this, SettingAccountChangePwdActivity.class, false);
                break;

            case R.id.account_phone_layout: // 跳转修改手机号页面
                // Opened for result with 108, which onActivityResult compares against resultCode.
                ActivityNavigator.startActivityForResult(this, SettingAccountChangePhoneActivity.class, false, 108);
                break;

            case R.id.account_alipay_layout: // 支付宝
                // Each pay-code row asks PayCodePresenter for one PayQrCodeType. The answer
                // arrives in showActionResult together with the type.
                this.payCodePresenter.loadCode(PayQrCodeType.ALIPAY_CODE);
                break;
            case R.id.account_wechatpay_layout: // 微信
                this.payCodePresenter.loadCode(PayQrCodeType.WECHAT_CODE);
                break;
            case R.id.account_unionpay_layout: // 银联
                this.payCodePresenter.loadCode(PayQrCodeType.YLK_CODE);
                break;
            case R.id.order_close_layout: // 跳转订单关闭页面
                ActivityNavigator.startActivity(this, OrderCloseActivity.class, false);
                break;
            case R.id.clear_data_layout: // 跳转清除数据页面
                ActivityNavigator.startActivity(this, SettingClearDataActivity.class, false);
                break;
            case R.id.cancellation_account_layout: // 跳转注销账号页面
                ActivityNavigator.startActivity(this, SettingAccountDeleteActivity.class, false);
                break;
            // The three tip views each attach a text popup to the tapped view itself.
            case R.id.tv1:
                TipAttachPopup.show(this, "编辑添加微支付收款码、销售收款页面显示添加的\n收款码方便客户扫码付款、平板手机端双击支付方式\n名称显示收款码。", view);
                break;
            case R.id.tv2:
                TipAttachPopup.show(this, "编辑添加银联卡收款码、销售收款页面显示添加的\n收款码方便客户扫码付款、平板手机端双击支付方式\n名称显示收款码。", view);
                break;
            case R.id.tv0:
                TipAttachPopup.show(this, "编辑添加支付宝收款码、销售收款页面显示添加的\n收款码方便客户扫码付款、平板手机端双击支付方式\n名称显示收款码。", view);
                break;
            case R.id.wm_link_code_tv:
                // The popup is anchored at the tapped code text and has no shadow behind it.
                new XPopup.Builder(this).hasShadowBg(false).atView(view).asCustom(new WmLinkPopup(this).setListener(optionView -> {
                    // 选项的 hint 保存对应的编码
                    TextView textView = (TextView) optionView;
                    // Each option carries its numeric code in its hint. Integer.parseInt throws
                    // NumberFormatException if a hint is not a plain integer.
                    int value = Integer.parseInt(textView.getHint().toString());
                    // The Integer is unboxed for the comparison. For example, a cached 2 with a
                    // pick of 2 returns without saving, and a null cache lets any pick through.
                    if (null != this.wmLinkCode && this.wmLinkCode == value) {
                        return;
                    }
                    // The update sends a new TenantInfo with only wmLinkCode set, so that value is
                    // the one thing it carries.
                    TenantInfo tenant = new TenantInfo();
                    tenant.setWmLinkCode(value);
                    this.tenantPresenter.updateTenant(tenant);
                })).show();
            default:
                break;
        }
    }

    /**
     * Static forwarder that takes the activity explicitly, plus an AspectJ JoinPoint, and calls
     * onViewClicked on that activity.
     */
    static final void onViewClicked_aroundBody0(SettingAccountManagerActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * Glide target for the preview dialog. It holds the activity and the ImageView it was built
     * for.
     */
    static class BitmapTarget extends SimpleTarget<Bitmap> {

        final SettingAccountManagerActivity activity;
        final ImageView view;

        BitmapTarget(SettingAccountManagerActivity activity, ImageView view) {
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            // 按图片宽高比调整高度
            view.post(() -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = view.getWidth();
                // The height is width / bitmapWidth * bitmapHeight, computed through MoneyUtils.
                // For example, a 600 px view and a 300×450 bitmap give 600/300 = 2, then 2*450 =
                // 900 px, and the int cast drops any fraction.
                layoutParams.height = (int) MoneyUtils.multiply(MoneyUtils.divide(view.getWidth(), bitmap.getWidth()), (double) bitmap.getHeight());
                view.setLayoutParams(layoutParams);
            });
            // The bitmap is set right away, before the posted resize runs.
            view.setImageBitmap(bitmap);
        }
    }

}
