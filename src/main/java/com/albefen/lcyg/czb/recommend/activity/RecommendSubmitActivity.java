/*
 * Collects a referral: the user types an account, looks it up, picks a relationship and attaches
 * four image URLs, then submits through ReferrerSubmitPresenter. initData fills the region table
 * and, when the intent has an "ID" extra, asks the presenter for an existing record. That record
 * comes back through showReferrerInfo, account lookups through onTenantInfoLoaded, image URLs
 * through onImagePicked and completion through onSubmitSuccess. selectedImageType ties a tapped
 * image slot (1 to 4) to the bottom sheet, the viewer dialog and the field that a received URL is
 * stored in. A non-null tenantInfo unlocks the image slots, and onEtTextChanged clears it again.
 */
package com.albefen.lcyg.czb.recommend.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.by.lcyg.lib_img_sel.config.CameraConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.bean.Province2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.AssetTextReader;
import com.albefen.lcyg.czb.databinding.ActivitySettingReferrerSubmitBinding;
import com.albefen.lcyg.czb.recommend.popup.RecommendRelationPopup;
import com.albefen.lcyg.fbj.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import model.RecommendItem;

import recommendview.ReferrerSubmitView;

import recommendpresenter.ReferrerSubmitPresenter;

import cache.CacheDirUtils;

/**
 * Implements View.OnClickListener for the buttons inside the bottom sheet, which are wired in
 * showQrCodeDialog. It implements ReferrerSubmitView so the presenter can call back into it.
 */
public class RecommendSubmitActivity extends BaseActivity<ActivitySettingReferrerSubmitBinding>
                                     implements View.OnClickListener, ReferrerSubmitView {

    /**
     * The request codes route results in onActivityResult. They must stay distinct so that camera
     * and album results take the right branch.
     */
    private static final int CAMERA_REQ_CODE = 104;
    private static final int ALBUM_PICKER_REQ_CODE = 105;

    /**
     * A province, city and district tree parsed from the asset JSON. It is filled only by
     * loadAreaData and searched by resolveAreaNames.
     */
    private final List<Province2> areaList = new ArrayList<>();

    private ReferrerSubmitPresenter presenter;

    /**
     * Non-null means an account's details were accepted, or an existing record was loaded. The
     * submit_info taps return early while it is null.
     */
    private TenantInfo tenantInfo;

    /**
     * Created on the first showQrCodeDialog call and reused afterwards. onClick dismisses it after
     * every sheet button.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Taken from the "ID" intent extra. When non-empty it loads an existing record, is sent along
     * with the lookup and the submit, and makes onSubmitSuccess post a refresh event.
     */
    private String recommendId;
    /**
     * 0 until a record or lookup sets it. onEtTextChanged uses non-zero as its signal to clear the
     * form, and the value 52 lets validateInputs and onTenantInfoLoaded skip the market name.
     */
    private int tenantType;

    /**
     * One drawable shared by all four slot labels. It is reassigned by every DrawableTinter.tint
     * call, so its colour follows whichever state was applied last.
     */
    private Drawable tintedIcon;
    private View qrCodeView;

    /**
     * An empty value marks that slot as missing in validateInputs and hides the view button in the
     * bottom sheet.
     */
    private String marketImageUrl;
    private String tenantImageUrl;
    private String deviceImageUrl;
    private String accountImageUrl;

    /**
     * Stays 0 until a submit_info slot is tapped. In the viewer any value other than 1, 2 or 3
     * falls through to accountImageUrl, and onImagePicked ignores values outside 1 to 4.
     */
    private int selectedImageType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_referrer_submit;
    }

    /**
     * Finds the first province whose id equals province, then the first matching city inside it,
     * then the first matching district. It returns a map from each matched id to its name, so ids
     * that were not found are simply absent. For example, a known province with an unknown city
     * gives a one-entry map. Callers read it with getOrDefault(..., "") so missing levels become
     * empty text.
     */
    private Map<String, String> resolveAreaNames(String province, String city, String district) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < areaList.size(); i++) {
            if (Objects.equals(province, areaList.get(i).getId())) {
                map.put(province, areaList.get(i).getAreaName());
                List<Province2.City> cities = areaList.get(i).getList();
                for (int j = 0; j < cities.size(); j++) {
                    if (Objects.equals(city, cities.get(j).getId())) {
                        map.put(city, cities.get(j).getAreaName());
                        List<Province2.City.District> districts = cities.get(j).getList();
                        if (districts == null) {
                            // With no district list for the matched city, the result holds only
                            // the province and city names.
                            break;
                        }
                        for (Province2.City.District d : districts) {
                            if (Objects.equals(district, d.getId())) {
                                map.put(district, d.getAreaName());
                                break;
                            }
                        }
                        break;
                    }
                }
                // Only the first matching province is searched; later duplicates are never
                // examined.
                break;
            }
        }
        return map;
    }

    /**
     * Reads the bundled tenant_address.json and appends the parsed provinces. addAll appends, so
     * calling this twice would duplicate every entry.
     */
    private void loadAreaData() {
        String data = AssetTextReader.readAssetText(this, "tenant_address.json");
        areaList.addAll(JsonUtils.parseList(data, Province2.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The region table is loaded before the presenter is asked for a record, so areaList is
        // filled before showReferrerInfo resolves names from it.
        loadAreaData();
        presenter = new ReferrerSubmitPresenter(this, this);
        // If the extra is missing or empty, the screen starts as a new referral and nothing is
        // loaded.
        recommendId = getIntent().getStringExtra("ID");
        if (!TextUtils.isEmpty(recommendId)) {
            presenter.loadRecommend(recommendId);
        }
    }

    @Override
    protected void init() {
        // Gives ImageSelector a Glide-backed loader for the images its album screen displays.
        ImageSelector.getInstance()
                .setImageLoader(
                        (context, url, imageView) ->
                                com.bumptech.glide.Glide.with(context)
                                        .load(url)
                                        .into(imageView));

        // The grey default tint for the four slot labels. Later states re-tint the same shared
        // drawable.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_add);
        tintedIcon = DrawableTinter.tint(drawable, getResources().getColor(R.color.textColor_999));

        binding.submitInfo01.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon, null, null, null);
        binding.submitInfo02.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon, null, null, null);
        binding.submitInfo03.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon, null, null, null);
        binding.submitInfo04.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon, null, null, null);
    }

    /**
     * Fills the form from an existing record and marks all four image slots as filled in the
     * primary colour. It stores a fresh empty TenantInfo so that the submit_info taps pass their
     * null check, and sets tenantType from the record so a later edit to the account text triggers
     * onEtTextChanged's reset.
     */
    @Override
    public void showReferrerInfo(RecommendItem recommendItem) {
        binding.recommendAccountEt.setText(recommendItem.getTargetUsername());
        this.tenantType = NullSafe.intOrZero(recommendItem.getTargetTenantType());
        if (NullSafe.intOrZero(recommendItem.getTargetTenantType()) == 52) {
            binding.marketNameTv.setCustomHint("/");
        }
        Map<String, String> areaMap = resolveAreaNames(
                recommendItem.getTargetFirstAddress(),
                recommendItem.getTargetSecondAddress(),
                recommendItem.getTargetThirdAddress());
        // The resolved names are concatenated with no separator. For example, a province "A" and
        // city "B" with an unresolved district display as "AB".
        binding.marketAddressTv.setText(areaMap.getOrDefault(recommendItem.getTargetFirstAddress(), "") +
                areaMap.getOrDefault(recommendItem.getTargetSecondAddress(), "") +
                areaMap.getOrDefault(recommendItem.getTargetThirdAddress(), ""));
        binding.addressTv.setText(recommendItem.getTargetFourthAddress());
        binding.marketNameTv.setText(recommendItem.getTargetMarketName());
        binding.tenantNameTv.setText(recommendItem.getTargetTenantName());
        binding.relationTv.setText(recommendItem.getRelationship());
        // Re-tints the shared icon to the primary colour once. That same drawable is then applied
        // to all four labels below.
        tintedIcon =
                DrawableTinter.tint(
                        tintedIcon, getResources().getColor(R.color.colorPrimary));

        marketImageUrl = recommendItem.getMarketImageUrl();
        binding.submitInfo01.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.submitInfo01.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tintedIcon, null, null, null);
        binding.submitIv01.setImageTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

        tenantImageUrl = recommendItem.getTenantImageUrl();
        binding.submitInfo02.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.submitInfo02.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tintedIcon, null, null, null);
        binding.submitIv02.setImageTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

        deviceImageUrl = recommendItem.getDeviceImageUrl();
        binding.submitInfo03.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.submitInfo03.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tintedIcon, null, null, null);
        binding.submitIv03.setImageTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

        accountImageUrl = recommendItem.getAccountImageUrl();
        binding.submitInfo04.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.submitInfo04.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tintedIcon, null, null, null);
        binding.submitIv04.setImageTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

        // An empty object, used only so that tenantInfo is non-null; none of its values are read
        // here.
        tenantInfo = new TenantInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQ_CODE:
            {
                if (data != null) {
                    // The camera result carries a single path in the "result" string extra.
                    File file = new File(data.getStringExtra("result"));
                    top.zibin.luban.Luban.with(this)
                            .load(file)
                            .setTargetDir(CacheDirUtils.getDirPath(CacheDirUtils.getCacheDir(this)))
                            .setCompressListener(
                                    new top.zibin.luban.OnCompressListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            // The loading dialog is dismissed before the upload
                                            // starts. Any progress shown during the upload is left
                                            // to the presenter.
                                            dismissLoading();
                                            presenter.uploadImage(file);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            showToast("图片压缩失败，请重试");
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onStart() {
                                            showLoadingDialog();
                                        }
                                    })
                            .launch();
                }
                break;
            }
            case ALBUM_PICKER_REQ_CODE:
            {
                if (data != null) {
                    // The album result carries a list. Only its first entry is used, which matches
                    // the multiSelect(false) setting in onClick.
                    File file =
                            new File(
                                    data.getStringArrayListExtra("result").get(0));
                    top.zibin.luban.Luban.with(this)
                            .load(file)
                            .setTargetDir(CacheDirUtils.getDirPath(CacheDirUtils.getCacheDir(this)))
                            .setCompressListener(
                                    new top.zibin.luban.OnCompressListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            dismissLoading();
                                            presenter.uploadImage(file);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            showToast("图片压缩失败，请重试");
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onStart() {
                                            showLoadingDialog();
                                        }
                                    })
                            .launch();
                }
                break;
            }
            default:
                break;
        }
    }

    @NoFastClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_image_album_btn:
            {
                AlbumConfig config =
                        new AlbumConfig.Builder()
                                .multiSelect(false)
                                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                                .backResId(R.drawable.ic_back)
                                .title("选择图片")
                                .titleColor(Color.WHITE)
                                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                .allImagesText("所有图片")
                                .needCamera(false)
                                .build();
                // The result comes back to onActivityResult under ALBUM_PICKER_REQ_CODE.
                ImageSelector.getInstance().openAlbum(this, config, ALBUM_PICKER_REQ_CODE);
            }
            break;
            case R.id.dialog_image_camera_btn:
            {
                CameraConfig config = new CameraConfig.Builder().build();
                ImageSelector.getInstance().openCamera(this, config, CAMERA_REQ_CODE);
            }
            break;
            case R.id.dialog_show_qr_code_btn:
            {
                Dialog dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(R.layout.dialog_qr_code);
                ImageView imageView = dialog.findViewById(R.id.image_view);
                // Picks the URL for the slot last tapped. For example, selectedImageType 2 shows
                // tenantImageUrl, and any value outside 1 to 3 shows accountImageUrl.
                String url =
                        selectedImageType == 1
                                ? marketImageUrl
                                : (selectedImageType == 2)
                                        ? tenantImageUrl
                                        : (selectedImageType == 3) ? deviceImageUrl : accountImageUrl;
                // BitmapTargetCallback sets the bitmap and then stretches the ImageView's height
                // to the image's aspect ratio.
                GlideUtils.loadUrlWithTarget(
                        this, url, imageView, null, new BitmapTargetCallback(this, imageView));
                dialog.findViewById(R.id.close_btn).setOnClickListener(v1 -> dialog.dismiss());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
            break;
            default:
                break;
        }
        // Dismissing here, after the switch, closes the sheet for every button, including cancel,
        // which only reaches the default branch.
        bottomSheetDialog.dismiss();
    }

    /**
     * The static form of the click handler. It takes the activity and an AspectJ JoinPoint
     * explicitly, and its body only delegates to the instance method.
     */
    static final void onClick_aroundBody2(RecommendSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @OnTextChanged(value = 2131297370, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEtTextChanged(Editable editable) {
        if (tenantType != 0) {
            tenantType = 0;
            tenantInfo = null;
            binding.marketAddressTv.setText(null);
            binding.addressTv.setText(null);
            binding.marketNameTv.setText(null);
            // Restores the non-52 hint in case showReferrerInfo or onTenantInfoLoaded had set it
            // to "/".
            binding.marketNameTv.setCustomHint("获取市场名称");
            binding.tenantNameTv.setText(null);

            binding.marketAddressTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
            binding.addressTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
            binding.marketNameTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
            binding.tenantNameTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so ImageSelector can continue a camera or album request that
        // was waiting on a grant.
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NoFastClick
    @OnClick(
            value = {
                    R.id.ok_btn,
                    R.id.submit_btn,
                    R.id.submit_iv_01,
                    R.id.submit_iv_02,
                    R.id.submit_iv_03,
                    R.id.submit_iv_04,
                    R.id.select_relation_tv,
                    R.id.submit_info_01,
                    R.id.submit_info_02,
                    R.id.submit_info_03,
                    R.id.submit_info_04
            })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
            {
                // The text is trimmed, so an account made of spaces counts as empty and no lookup
                // is sent.
                String username = binding.recommendAccountEt.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    return;
                }
                // recommendId is null or empty for a new referral. The lookup result arrives in
                // onTenantInfoLoaded.
                presenter.queryTenantInfo(username, recommendId);
            }
            break;
            case R.id.select_relation_tv:
            {
                RecommendRelationPopup.show(
                        this,
                        view,
                        view1 -> {
                            // The popup's callback view is cast to TextView, so the popup must
                            // pass the tapped TextView itself.
                            TextView tv = (TextView) view1;
                            binding.relationTv.setText(tv.getText());
                        });
            }
            break;
            case R.id.submit_iv_01:
                TipAttachPopup.show(
                        this,
                        "市场大门口/全部门口及能看清市场名称\n（因版本不同 上传图片需求不一致 如有疑问 联系客服）",
                        view);
                break;
            case R.id.submit_iv_02:
                TipAttachPopup.show(
                        this,
                        "店铺门口/全部门口及能看清店铺招牌\n（因版本不同 上传图片需求不一致 如有疑问 联系客服）",
                        view);
                break;
            case R.id.submit_iv_03:
                TipAttachPopup.show(this, "安装设备/软件载体全部(电脑、平板或手机)", view);
                break;
            case R.id.submit_iv_04:
                TipAttachPopup.show(this, "被推荐账号/设置-账户管理页面账号及全页", view);
                break;
            case R.id.submit_info_01:
            {
                // The slot cannot be opened until a lookup has been accepted or a record has been
                // loaded. The same guard repeats for slots 2 to 4.
                if (tenantInfo == null) {
                    return;
                }
                // Must be set before the sheet opens, because onClick and onImagePicked read it to
                // decide which URL to show or replace.
                selectedImageType = 1;
                // The sheet's view button appears only when this slot already has an image.
                showQrCodeDialog(!TextUtils.isEmpty(marketImageUrl));
            }
            break;
            case R.id.submit_info_02:
            {
                if (tenantInfo == null) {
                    return;
                }
                selectedImageType = 2;
                showQrCodeDialog(!TextUtils.isEmpty(tenantImageUrl));
            }
            break;
            case R.id.submit_info_03:
            {
                if (tenantInfo == null) {
                    return;
                }
                selectedImageType = 3;
                showQrCodeDialog(!TextUtils.isEmpty(deviceImageUrl));
            }
            break;
            case R.id.submit_info_04:
            {
                if (tenantInfo == null) {
                    return;
                }
                selectedImageType = 4;
                showQrCodeDialog(!TextUtils.isEmpty(accountImageUrl));
            }
            break;
            case R.id.submit_btn:
            {
                // validateInputs marks every missing field red before the error text is shown.
                if (!validateInputs()) {
                    showError("输入内容不完整");
                    return;
                }
                submitReferrer();
            }
            break;
            default:
                break;
        }
    }

    /**
     * The static form of the annotated click handler, taking the activity and a JoinPoint. It only
     * delegates to onViewClicked.
     */
    static final void onViewClicked_aroundBody0(RecommendSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * Inflates the sheet layout only on the first call. That call relabels the view button, wires
     * all four buttons to this activity's onClick and creates the BottomSheetDialog around the
     * view. Later calls only update the view button's visibility, so the same view and dialog are
     * reused for every slot.
     */
    private void showQrCodeDialog(boolean showQrCode) {
        if (qrCodeView == null) {
            qrCodeView =
                    LayoutInflater.from(this)
                            .inflate(R.layout.dialog_bottom_qr_code_image_layout, null);
            ((Button) qrCodeView.findViewById(R.id.dialog_show_qr_code_btn)).setText("查看图片");

            qrCodeView
                    .findViewById(R.id.dialog_show_qr_code_btn)
                    .setVisibility(showQrCode ? View.VISIBLE : View.GONE);
            qrCodeView.findViewById(R.id.dialog_show_qr_code_btn).setOnClickListener(this);
            qrCodeView.findViewById(R.id.dialog_image_camera_btn).setOnClickListener(this);
            qrCodeView.findViewById(R.id.dialog_image_album_btn).setOnClickListener(this);
            qrCodeView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
        } else {
            qrCodeView
                    .findViewById(R.id.dialog_show_qr_code_btn)
                    .setVisibility(showQrCode ? View.VISIBLE : View.GONE);
        }

        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(qrCodeView);
        }

        bottomSheetDialog.show();
    }

    @Override
    public void onImagePicked(String url) {
        // Re-tinting the shared drawable before the switch means the label being updated gets the
        // primary colour.
        tintedIcon = DrawableTinter.tint(tintedIcon, getResources().getColor(R.color.colorPrimary));
        switch (selectedImageType) {
            case 1:
                marketImageUrl = url;
                binding.submitInfo01.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.submitInfo01.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        tintedIcon, null, null, null);
                binding.submitIv01.setImageTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                break;
            case 2:
                tenantImageUrl = url;
                binding.submitInfo02.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.submitInfo02.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        tintedIcon, null, null, null);
                binding.submitIv02.setImageTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                break;
            case 3:
                deviceImageUrl = url;
                binding.submitInfo03.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.submitInfo03.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        tintedIcon, null, null, null);
                binding.submitIv03.setImageTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                break;
            case 4:
                accountImageUrl = url;
                binding.submitInfo04.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.submitInfo04.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        tintedIcon, null, null, null);
                binding.submitIv04.setImageTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new RecommendItem holding only the optional id, the trimmed account and
     * relationship, and the four image URLs. The displayed address, market and tenant names are
     * not copied into it.
     */
    private void submitReferrer() {
        RecommendItem recommendItem = new RecommendItem();
        if (!TextUtils.isEmpty(recommendId)) {
            // The id is included only when editing, which lets the presenter tell an update from a
            // new record.
            recommendItem.setId(recommendId);
        }
        recommendItem.setTargetUsername(binding.recommendAccountEt.getText().toString().trim());
        recommendItem.setRelationship(binding.relationTv.getText().toString().trim());
        recommendItem.setMarketImageUrl(marketImageUrl);
        recommendItem.setTenantImageUrl(tenantImageUrl);
        recommendItem.setDeviceImageUrl(deviceImageUrl);
        recommendItem.setAccountImageUrl(accountImageUrl);
        presenter.submit(recommendItem);
    }

    @Override
    public void onTenantInfoLoaded(TenantInfo tenantInfo) {
        if (tenantInfo == null) {
            return;
        }

        this.tenantType = NullSafe.intOrZero(tenantInfo.getTenantType());
        if (NullSafe.intOrZero(tenantInfo.getTenantType()) == 52) {
            binding.marketNameTv.setCustomHint("/");
            if (TextUtils.isEmpty(tenantInfo.getFirstAddress())
                    || TextUtils.isEmpty(tenantInfo.getSecondAddress())
                    || TextUtils.isEmpty(tenantInfo.getThirdAddress())
                    || TextUtils.isEmpty(tenantInfo.getFourthAddress())
                    || TextUtils.isEmpty(tenantInfo.getTenantName())) {
                showError("被推荐账号信息不完整 完善后重新提交");
            } else {
                this.tenantInfo = tenantInfo;
            }
        } else {
            binding.marketNameTv.setCustomHint("获取市场名称");
            if (TextUtils.isEmpty(tenantInfo.getFirstAddress())
                    || TextUtils.isEmpty(tenantInfo.getSecondAddress())
                    || TextUtils.isEmpty(tenantInfo.getThirdAddress())
                    || TextUtils.isEmpty(tenantInfo.getFourthAddress())
                    || TextUtils.isEmpty(tenantInfo.getMarketName())
                    || TextUtils.isEmpty(tenantInfo.getTenantName())) {
                showError("被推荐账号信息不完整 完善后重新提交");
            } else {
                this.tenantInfo = tenantInfo;
            }
        }

        // The parameter is displayed even when it failed the completeness check, so the user sees
        // which values are missing.
        Map<String, String> areaMap = resolveAreaNames(
                tenantInfo.getFirstAddress(),
                tenantInfo.getSecondAddress(),
                tenantInfo.getThirdAddress());
        binding.marketAddressTv.setText(areaMap.getOrDefault(tenantInfo.getFirstAddress(), "") +
                areaMap.getOrDefault(tenantInfo.getSecondAddress(), "") +
                areaMap.getOrDefault(tenantInfo.getThirdAddress(), ""));
        binding.addressTv.setText(tenantInfo.getFourthAddress());
        binding.marketNameTv.setText(tenantInfo.getMarketName());
        binding.tenantNameTv.setText(tenantInfo.getTenantName());
        // Each hint is reset to grey first and turns red only when its text ended up empty. A
        // market name left empty for type 52 stays grey.
        binding.marketAddressTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.marketAddressTv.getText())) {
            binding.marketAddressTv.setHintTextColor(getResources().getColor(R.color.colorRed));
        }

        binding.addressTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.addressTv.getText())) {
            binding.addressTv.setHintTextColor(getResources().getColor(R.color.colorRed));
        }

        binding.marketNameTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.marketNameTv.getText())) {
            if (NullSafe.intOrZero(tenantInfo.getTenantType()) != 52) {
                binding.marketNameTv.setHintTextColor(getResources().getColor(R.color.colorRed));
            }
        }

        binding.tenantNameTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.tenantNameTv.getText())) {
            binding.tenantNameTv.setHintTextColor(getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (!TextUtils.isEmpty(recommendId)) {
            EventBus.getDefault().post(EventType.EVENT_REFRESH_DOC);
        }
        finish();
    }

    /**
     * Every check runs, with no early return, so all missing fields turn red in one pass. It
     * returns true only when none failed. Text hints are reset to grey before their check, so
     * fields filled since the last attempt lose their red. The image slots are only ever set red
     * here; their primary colour comes back from onImagePicked.
     */
    private boolean validateInputs() {
        boolean hasError = false;
        binding.recommendAccountEt.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.recommendAccountEt.getText())) {
            binding.recommendAccountEt.setHintTextColor(getResources().getColor(R.color.colorRed));
            hasError = true;
        }
        binding.marketAddressTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.marketAddressTv.getText())) {
            binding.marketAddressTv.setHintTextColor(getResources().getColor(R.color.colorRed));
            hasError = true;
        }

        binding.addressTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.addressTv.getText())) {
            binding.addressTv.setHintTextColor(getResources().getColor(R.color.colorRed));
            hasError = true;
        }

        binding.marketNameTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.marketNameTv.getText())) {
            // tenant type 52 does not need a market name
            if (tenantType != 52) {
                binding.marketNameTv.setHintTextColor(getResources().getColor(R.color.colorRed));
                hasError = true;
            }
        }

        binding.tenantNameTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.tenantNameTv.getText())) {
            binding.tenantNameTv.setHintTextColor(getResources().getColor(R.color.colorRed));
            hasError = true;
        }

        binding.relationTv.setHintTextColor(getResources().getColor(R.color.textColor_999));
        if (TextUtils.isEmpty(binding.relationTv.getText())) {
            binding.relationTv.setHintTextColor(getResources().getColor(R.color.colorRed));
            hasError = true;
        }

        if (TextUtils.isEmpty(marketImageUrl)) {
            // Each missing slot re-tints the shared icon red before applying it. Labels that were
            // filled keep the drawable instance they were given earlier.
            tintedIcon =
                    DrawableTinter.tint(tintedIcon, getResources().getColor(R.color.colorRed));
            binding.submitInfo01.setTextColor(getResources().getColor(R.color.colorRed));
            binding.submitInfo01.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    tintedIcon, null, null, null);
            binding.submitIv01.setImageTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
            hasError = true;
        }
        if (TextUtils.isEmpty(tenantImageUrl)) {
            tintedIcon =
                    DrawableTinter.tint(tintedIcon, getResources().getColor(R.color.colorRed));
            binding.submitInfo02.setTextColor(getResources().getColor(R.color.colorRed));
            binding.submitInfo02.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    tintedIcon, null, null, null);
            binding.submitIv02.setImageTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
            hasError = true;
        }
        if (TextUtils.isEmpty(deviceImageUrl)) {
            tintedIcon =
                    DrawableTinter.tint(tintedIcon, getResources().getColor(R.color.colorRed));
            binding.submitInfo03.setTextColor(getResources().getColor(R.color.colorRed));
            binding.submitInfo03.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    tintedIcon, null, null, null);
            binding.submitIv03.setImageTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
            hasError = true;
        }
        if (TextUtils.isEmpty(accountImageUrl)) {
            tintedIcon =
                    DrawableTinter.tint(tintedIcon, getResources().getColor(R.color.colorRed));
            binding.submitInfo04.setTextColor(getResources().getColor(R.color.colorRed));
            binding.submitInfo04.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    tintedIcon, null, null, null);
            binding.submitIv04.setImageTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
            hasError = true;
        }

        return !hasError;
    }
}
