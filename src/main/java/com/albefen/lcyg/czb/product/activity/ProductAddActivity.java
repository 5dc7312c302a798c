/*
 * Collects a new product's fields on one form, checks them, and creates the product through
 * ProductPresenter. On start a code is generated and shown through showCode, and the
 * province/city/area lists for the origin picker are built from an asset JSON file. Product type
 * and unit are picked in other activities and come back as Result2 events on the main thread; the
 * chosen unit decides whether the split panel is shown. A photo from the camera or album is kept
 * as a file path. On save it is uploaded first and the product is created in onImageUploaded; with
 * no photo the product is created at once. onSaved posts EVENT_PRODUCT_ADD_OR_EDIT and closes the
 * screen.
 */
package com.albefen.lcyg.czb.product.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.by.lcyg.lib_img_sel.config.CameraConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.Province;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.AssetTextReader;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityProductInfoBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.fbj.R;

import view.ProductView;
import app.db2.ProductDao;
import app.db2.ProductTypeDao;
import app.presenter.ProductPresenter;
import app.presenter3.CodePresenter;
import cache.CacheDirUtils;
import app.view.BaseDialogListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Gets presenter results through ProductView. It also serves as the click listener for the image
 * bottom sheet's buttons, and shows or dismisses the loading dialog in onClear and onRefresh.
 */
public class ProductAddActivity extends BaseActivity<ActivityProductInfoBinding> implements ProductView, View.OnClickListener, BaseDialogListener {

    private ProductPresenter presenter;
    /**
     * Built on the first image tap and reused after that, so the dialog is inflated only once.
     */
    private BottomSheetDialog bottomSheetDialog;

    private Drawable arrowDownDrawable;
    private Drawable arrowRightDrawable;

    /**
     * Starts true to match the enable checkbox. init checks that box before adding the listener,
     * so this stays true until the user unchecks it.
     */
    private boolean enableFlag = true;
    /**
     * Set from the CURRENT_TYPE extra or a type-choice event, and read by saveProduct for the type
     * id.
     */
    private ProductType productType;
    /**
     * Set only by a unit-choice event; its id decides between package and weight mode in
     * saveProduct and in the panel layout.
     */
    private ProductUnit productUnit;

    /**
     * Last selected picker positions. They start at 0,0,0 and are given back to the picker so it
     * reopens on the previous choice.
     */
    private int provinceIndex, cityIndex, areaIndex;
    /**
     * Three parallel structures for the picker. Entry i of each belongs to province i, entry
     * [i][j] of the nested list to city j of that province, so their indices must stay aligned.
     */
    private final ArrayList<Province> addressList = new ArrayList<>();
    private final ArrayList<ArrayList<String>> areaNameLists = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<String>>> areaNameListsNested = new ArrayList<>();

    private boolean isFromSale;
    /**
     * Province id and area id from the picker, saved as the first and second address. Both are set
     * to empty when the origin field's clear button is pressed.
     */
    private String firstAddressId;
    private String secondAddressId;
    /**
     * Path of the cropped image from the camera or album; an empty value means no upload on save.
     */
    private String imagePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to ImageSelector so that camera or album permission requests it
        // started can go on.
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered first so that type and unit events are received; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);

        // The generated product code comes back through showCode, which fills the code field.
        new CodePresenter<>(this, this).generateCode(ObjectType.PRODUCT);
        presenter = new ProductPresenter(this, this);
        loadAddressData();
        // Not used on this screen except to pass it on to ProductTypeActivity when the type field
        // is tapped.
        isFromSale = getIntent().getBooleanExtra("IS_FROM_SALE", false);
        String currentType = getIntent().getStringExtra("CURRENT_TYPE");
        // A type id in the intent selects that type ahead of time. If the DAO finds no match, the
        // field is left blank and productType is null.
        if (!TextUtils.isEmpty(currentType)) {
            productType = ProductTypeDao.create().findById(currentType);
            binding.productTypeTv.setText(productType != null ? productType.getProductTypeName() : "");
        }
        String prodName = getIntent().getStringExtra("NAME");
        if (!TextUtils.isEmpty(prodName)) {
            binding.productInfo2.productNameEt.setText(prodName);
        }
        binding.productInfo2.productNameEt.requestFocus();
    }


    @Override
    public void onCostPriceUpdated(String costPrice) {

    }

    @Override
    public void onError2(String error) {
        super.showToast(error);
    }

    @Override
    protected void init() {

        // Hides the bottom bar while the soft keyboard is up. Showing it again is posted to the
        // handler, so it runs on a later turn of the main message loop instead of inside the
        // keyboard callback.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (visible, height) -> {
            if (visible) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                });
            }
        });
        // ImageSelector needs a loader for its thumbnails; Glide loads each path into the given
        // view.
        ImageSelector.getInstance().setImageLoader((context, path, imageView) -> {
            Glide.with(context).load(path).into(imageView);
        });
        binding.toolbar.setTitleText("新增商品");
        binding.productInfo1.enableCb.setChecked(true);
        binding.productInfo1.enableCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.enableFlag = isChecked;
        });
        arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_thin);
        arrowRightDrawable = getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        TextViewHelper.appendColoredText(binding.choseTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.choseTv.setOnClickListener(v -> toggleOtherInfoPanel());
        binding.advTv.setOnClickListener(v -> toggleSplitPanel());
        // Keeps the unit label and hint next to the split amount in line with the chosen rule.
        // clearCheck reports id -1, which reaches the default branch and blanks both, for example
        // when the split box is unchecked.
        binding.productInfo5.splitRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.split_package_rbtn:
                    // Package split: the label reads "/" plus the unit name, with "/件" as the
                    // fallback when no unit has been chosen yet.
                    binding.productInfo5.splitUnitTv.setText(productUnit == null ? "/件" : "/" + productUnit.getProductUnitName());
                    binding.productInfo5.splitEt.setHint(productUnit == null ? "填写小件数量" : "填写小" + productUnit.getProductUnitName() + "数量");
                    break;
                case R.id.split_weight_rbtn:
                    binding.productInfo5.splitUnitTv.setText("/" + CommonUtils.getWeightUnit());
                    binding.productInfo5.splitEt.setHint(productUnit == null ? "填写每件重量" : "填写每" + productUnit.getProductUnitName() + "重量");
                    break;
                default:
                    binding.productInfo5.splitUnitTv.setText("");
                    binding.productInfo5.splitEt.setHint("");
                    break;
            }
        });
        // Clearing the origin text also drops the ids, so saveProduct does not store an address
        // the field no longer shows.
        binding.productInfo4.productAddressTv.setOnClearBtnClickListener(view -> {
            firstAddressId = "";
            secondAddressId = "";
        });

    }

    /**
     * Reads address.json and fills the two name lists the picker needs next to the Province list.
     * For every city, its area names go into the nested list.
     */
    private void loadAddressData() {
        String addressText = AssetTextReader.readAssetText(this, "address.json");
        addressList.addAll(JsonUtils.parseList(addressText, Province.class));
        for (int i = 0; i < addressList.size(); i++) {
            Province province = addressList.get(i);// 遍历省
            ArrayList<String> cityList = new ArrayList<>();// 该省的城市列表
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();// 该省的所有地区列表
            int cityCount = province.getList().size();
            for (int j = 0; j < cityCount; j++) {
                // 遍历该省的城市
                Province.City city = province.getList().get(j);
                cityList.add(city.getAreaName());// 添加城市
                ArrayList<String> cityAreaList = new ArrayList<>();// 该城市的所有地区列表
                // 无地区数据时添加空字符串
                if (city.getList() == null || city.getList().size() == 0) {
                    // A city without areas still gets one empty name. The third picker column then
                    // always has index 0, and the text shown in showAddressPicker ends in "/" for
                    // such a city.
                    cityAreaList.add("");
                } else {
                    for (int i1 = 0, size1 = city.getList().size(); i1 < size1; i1++) {
                        cityAreaList.add(city.getList().get(i1).getAreaName());
                    }
                }
                areaList.add(cityAreaList);
            }
            areaNameLists.add(cityList);// 添加城市数据
            this.areaNameListsNested.add(areaList);// 添加地区数据

        }
    }

    @OnTextChanged(value = R.id.product_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void productNameEtAfterTextChanged(Editable s) {
        String productName = s.toString();
        // Updates the pinyin field on each edit; saveProduct stores that field's text as the
        // product pinyin.
        binding.productInfo4.productPinyinTv.setText(PinyinUtils.getPinyin(productName).toUpperCase());
    }

    @OnCheckedChanged(R.id.split_cb)
    public void onSplitCheckedChanged(boolean isChecked) {
        // The rule buttons and the amount field are active only while splitting is checked.
        // Unchecking also clears the rule and the amount, so a hidden value is not saved.
        if (isChecked) {
            binding.productInfo5.splitPackageRbtn.setEnabled(true);
            binding.productInfo5.splitWeightRbtn.setEnabled(true);
            binding.productInfo5.splitEt.setEnabled(true);
        } else {
            binding.productInfo5.splitEt.setEnabled(false);
            binding.productInfo5.splitRg.clearCheck();
            binding.productInfo5.splitPackageRbtn.setEnabled(false);
            binding.productInfo5.splitWeightRbtn.setEnabled(false);
            binding.productInfo5.splitEt.setText("");
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.split_et)
    public void productSplitEtAfterTextChanged(Editable editable) {
        // The filter follows the rule checked at the time of the edit. Switching rules does not
        // filter text that is already typed; only the next edit does.
        if (binding.productInfo5.splitWeightRbtn.isChecked()) {
            DecimalInputHelper.filterTwoDecimals(editable);
        } else {
            DecimalInputHelper.filterDecimals(editable, 1);
        }
        DecimalInputHelper.filterDecimalInput(binding.productInfo5.splitEt, 5);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.package_weight_tv)
    public void productPackageWeightAfterTextChanged(Editable editable) {
        DecimalInputHelper.filterTwoDecimals(editable);
        DecimalInputHelper.filterDecimalInput(binding.packageWeightEt, 5);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.product_max_inventory_count_et)
    public void productMaxInventoryCountEtAfterTextChanged(Editable editable) {
        // Both inventory limits go through filterDecimals with 0; saveProduct reads them with
        // StringUtils.toInt.
        DecimalInputHelper.filterDecimals(editable, 0);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.product_min_inventory_count_et)
    public void productMinInventoryCountEtAfterTextChanged(Editable editable) {
        DecimalInputHelper.filterDecimals(editable, 0);
    }

    /**
     * Shows or hides the split panel. The arrow points right when the panel is hidden and down
     * when it is shown.
     */
    private void toggleSplitPanel() {
        if (binding.productInfo5.getRoot().getVisibility() == View.VISIBLE) {
            binding.productInfo5.getRoot().setVisibility(View.GONE);
            binding.advTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
        } else {
            binding.productInfo5.getRoot().setVisibility(View.VISIBLE);
            binding.advTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    /**
     * Same toggle as the split panel, for the optional other-info panel.
     */
    private void toggleOtherInfoPanel() {
        if (binding.productInfo4.getRoot().getVisibility() == View.VISIBLE) {
            binding.productInfo4.getRoot().setVisibility(View.GONE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
        } else {
            binding.productInfo4.getRoot().setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104: 拍照, 105: 相册
        if (requestCode == 104 && data != null) {
            imagePath = data.getStringExtra("result");
            // imagePath has already been replaced at this point, so an empty result leaves the
            // path empty and save skips the upload.
            if (TextUtils.isEmpty(imagePath)) return;
            GlideUtils.loadFile(this, new File(imagePath), binding.productInfo2.productImg);
        }
        if (requestCode == 105 && data != null) {
            // Album results carry a list. Multi-select is off, so only the first entry is used.
            ArrayList<String> list = data.getStringArrayListExtra("result");
            if (list == null || list.isEmpty()) return;
            imagePath = list.get(0);
            if (TextUtils.isEmpty(imagePath)) return;
            GlideUtils.loadFile(this, new File(imagePath), binding.productInfo2.productImg);
        }
    }

    @OnClick({R.id.product_type_tv, R.id.product_img, R.id.product_address_tv, R.id.product_unit_tv, R.id.save_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.product_img:
                showImageDialog();
                break;
            case R.id.save_tv:
                saveProduct();
                break;
            case R.id.product_address_tv:
                showAddressPicker();
                break;
            case R.id.product_type_tv:
                // The current type and unit are passed on to their chooser screens. The choice
                // comes back as a Result2 event handled in onEventMessage.
                ActivityNavigator.startActivity(this, ProductTypeActivity.class,
                        new String[]{"PRODUCT_TYPE", "IS_FROM_SALE"}, new Object[]{productType, isFromSale}, false);
                break;
            case R.id.product_unit_tv:
                ActivityNavigator.startActivity(this, ProductUnitActivity.class,
                        new String[]{"PRODUCT_UNIT"}, new Object[]{productUnit}, false);
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that calls onViewClick on the given activity with the same view.
     */
    static final void onViewClick_aroundBody0(ProductAddActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClick(view);
    }

    //选择产地
    private void showAddressPicker() {
        // Builds a new three-column picker each time it opens, fed from the lists loadAddressData
        // made. It opens on the last selected indices.
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this)
                .setTitleText("产地选择")
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .setOnOptionsSelectListener((v, option2, options3, v2) -> {
                    provinceIndex = v;
                    cityIndex = option2;
                    areaIndex = options3;
                    //返回的分别是三个级别的选中位置
                    if (addressList.size() != 0) {
                        // The province id is always taken from the first level.
                        firstAddressId = addressList.get(v).getId();
                    }
                    // If the city has no areas, secondAddressId is cleared.
                    secondAddressId = "";
                    // The area id is taken from the third level, and only when the province has
                    // cities and the chosen city has areas. Otherwise it stays empty, as set just
                    // above.
                    if (addressList.get(v).getList().size() != 0) {
                        if (addressList.get(v).getList().get(option2).getList().size() != 0) {
                            secondAddressId = addressList.get(v).getList().get(option2).getList().get(options3).getId();
                        }
                    }
                    // The text joins the province and area names; the city name is not part of it.
                    // For a city whose area list is the single empty placeholder, it ends in "/".
                    binding.productInfo4.productAddressTv.setText(addressList.get(v).getPickerViewText() + "/" + areaNameListsNested.get(v).get(option2).get(options3));
                })
                .build();
        pvOptions.setPicker(addressList, areaNameLists, areaNameListsNested);
        pvOptions.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        pvOptions.show();
    }


    /**
     * Bottom sheet with camera, album and cancel buttons. Their clicks go to onClick in this
     * class.
     */
    private void showImageDialog() {
        if (bottomSheetDialog == null) {
            View cameraLayout = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_image_layout, null);
            cameraLayout.findViewById(R.id.dialog_image_camera_btn).setOnClickListener(this);
            cameraLayout.findViewById(R.id.dialog_image_album_btn).setOnClickListener(this);
            cameraLayout.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(cameraLayout);
        }
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_image_camera_btn:
                // Camera capture cropped to a 1:1 ratio at 400x400. The result returns in
                // onActivityResult under request code 104.
                CameraConfig cameraConfig = new CameraConfig.Builder()
                        .needCrop(true)
                        .cropSize(1, 1, 400, 400)
                        .build();
                ImageSelector.getInstance().openCamera(this, cameraConfig, 104);
                bottomSheetDialog.dismiss();
                break;
            case R.id.dialog_image_album_btn:
                // Picks one image from the album, with the same 1:1, 400x400 crop and no camera
                // tile. The result returns under code 105.
                AlbumConfig albumConfig = new AlbumConfig.Builder()
                        .multiSelect(false)
                        .statusBarColor(getResources().getColor(R.color.colorPrimary))
                        .backResId(R.drawable.ic_back)
                        .title("选择图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        .allImagesText("所有图片")
                        .needCrop(true)
                        .cropSize(1, 1, 400, 400)
                        .needCamera(false)
                        .build();
                ImageSelector.getInstance().openAlbum(this, albumConfig, 105);
                bottomSheetDialog.dismiss();
                break;
            case R.id.dialog_cancel_btn:
                bottomSheetDialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Runs the checks in order and stops at the first failure, showing its message as a toast.
     * Only when every check passes is a Product built and sent to the presenter.
     */
    private void saveProduct() {
        String productCode = binding.productInfo2.productCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(productCode)) {
            onError2("请填写商品编号");
            return;
        }
        if (productCode.length() < 4) {
            onError2("商品编号不足4位");
            return;
        }
        if (ProductDao.create().countByCode(productCode) > 0L) {
            onError2("商品编号已存在");
            return;
        }
        String productName = binding.productInfo2.productNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(productName)) {
            onError2("请填写商品名称");
            return;

        }
        // This value is the text of the spec field and is saved as the product spec.
        String productPy = binding.productInfo2.productSpecTv.getText().toString().trim();
        if (TextUtils.isEmpty(productPy)) {
            onError2("请选择商品规格");
            return;
        }
        String productTypeStr = binding.productTypeTv.getText().toString().trim();
        if (TextUtils.isEmpty(productTypeStr)) {
            onError2("请选择商品分类");
            return;
        }
        String maxInventoryCount = binding.productInfo4.productMaxInventoryCountEt.getText().toString().trim();
        String minInventoryCount = binding.productInfo4.productMinInventoryCountEt.getText().toString().trim();
        // Blank or unparsable limits become 0. The min/max check runs only when a max is given, so
        // min 5 with a blank max passes and is saved as max 0, min 5.
        int maxCount = StringUtils.toInt(maxInventoryCount, 0);
        int minCount = StringUtils.toInt(minInventoryCount, 0);
        if (!TextUtils.isEmpty(maxInventoryCount) && minCount > maxCount) {
            onError2("库存下限不能大于库存上限");
            return;
        }
        String productUnitStr = binding.productUnitTv.getText().toString().trim();
        if (TextUtils.isEmpty(productUnitStr)) {
            onError2("请选择商品单位");
            return;
        }

        // When splitting is on, a rule must be chosen. Its amount must parse to a number other
        // than 0; a blank value parses to null and is rejected with the same message.
        if (binding.productInfo5.splitCb.isChecked()) {
            if (binding.productInfo5.splitRg.getCheckedRadioButtonId() == -1) {
                onError2("请选择拆分规则");
                return;
            }
            if (binding.productInfo5.splitPackageRbtn.isChecked()) {
                Double regular = StringUtils.parseDoubleObjOr(binding.productInfo5.splitEt.getText().toString(), null);
                if (regular == null) {
                    onError2("请输入1件商品包含的小件");
                    return;
                }
                if (regular == 0) {
                    onError2("请输入1件商品包含的小件");
                    return;
                }
            }

            if (binding.productInfo5.splitWeightRbtn.isChecked()) {
                Double unpackSpec = StringUtils.parseDoubleObjOr(binding.productInfo5.splitEt.getText().toString(), null);
                if (unpackSpec == null) {
                    onError2("请输入1件商品的重量");
                    return;
                }
                if (unpackSpec == 0) {
                    onError2("请输入1件商品的重量");
                    return;
                }
            }
        }
        Product product = new Product();
        product.setEnableFlag(enableFlag);
        product.setProductCode(productCode);
        product.setProductName(productName);
        product.setPinYin(binding.productInfo4.productPinyinTv.getText().toString());
        // The address ids come only from the picker, while the origin text is read from the field
        // itself.
        product.setFirstAddress(firstAddressId);
        product.setSecondAddress(secondAddressId);
        product.setProductSpec(productPy);
        product.setProduceAddress(binding.productInfo4.productAddressTv.getText().toString().trim());
        product.setMaxInventoryCount(maxCount);
        product.setMinInventoryCount(minCount);
        product.setProductTypeId(productType.getId());
        product.setProductUnitId(productUnit.getId());
        // An empty or unparsable package weight is saved as 0.
        product.setPackageWeight(StringUtils.toDouble(binding.packageWeightEt.getText().toString().trim(), 0d));
        int packagingType, shipType;
        // A unit with a non-empty id means package mode, otherwise weight mode. The ship value
        // goes into the sale mode and the packaging value into the supply mode.
        if (!TextUtils.isEmpty(productUnit.getId())) {
            packagingType = PackagingType.PACKAGE.getV();
            shipType = ShipType.PACKAGE.getV();
        } else {
            packagingType = PackagingType.WEIGHT.getV();
            shipType = ShipType.WEIGHT.getV();
        }
        product.setSaleMode(shipType);
        product.setSupplyMode(packagingType);
        // Unpack settings are written only in package mode. In weight mode the split box has
        // already been unchecked by onEventMessage.
        if (packagingType == PackagingType.PACKAGE.getV()) {
            if (binding.productInfo5.splitCb.isChecked()) {
                product.setEnableUnpack(true);
                if (binding.productInfo5.splitPackageRbtn.isChecked()) {
                    product.setUnpackMode(SaleUnitType.PACKAGE.getV());
                } else if (binding.productInfo5.splitWeightRbtn.isChecked()) {
                    product.setUnpackMode(SaleUnitType.WEIGHT.getV());
                }
                // The value was checked above to be neither null nor 0, so a number is stored
                // here.
                product.setUnpackSpec(StringUtils.parseDoubleObjOr(binding.productInfo5.splitEt.getText().toString(), null));
            } else {
                product.setEnableUnpack(false);
            }
        }
        // With an image, the product is created only after the upload finishes, in
        // onImageUploaded.
        if (TextUtils.isEmpty(imagePath)) {
            presenter.createProduct(product);
        } else {
            presenter.uploadProductImage(new File(imagePath), product);
        }
    }

    @Override
    public void onImageUploaded(Product p) {
        // Second step of a save with an image: the product returned from the upload is created.
        presenter.createProduct(p);
    }

    @Override
    public void onFetched(Product p) {

    }

    @Override
    public void onSaved() {
        // Tells other screens that products changed, then closes this form.
        EventBus.getDefault().post(EventType.EVENT_PRODUCT_ADD_OR_EDIT);
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the whole directory returned by CacheDirUtils.getCacheDir when the screen is
        // destroyed.
        CacheDirUtils.deleteDir(CacheDirUtils.getCacheDir(this));
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_CHOICE_PRODUCT_TYPE:
                productType = (ProductType) result.data;
                // A null type clears the field, so the type check in saveProduct will fail.
                binding.productTypeTv.setText(productType == null ? "" : productType.getProductTypeName());
                break;
            case EVENT_CHOICE_PRODUCT_UNIT:
                // The field is updated before the null check, and a null unit returns without any
                // change to the views.
                productUnit = (ProductUnit) result.data;
                if (productUnit == null) return;
                binding.productUnitTv.setText(productUnit.getProductUnitName());
                binding.packageWeightEt.setHint("选填" + productUnit.getProductUnitName() + "重量");
                // A unit with a non-empty id shows the split link, the weight field and the split
                // panel. Otherwise all three are hidden and the split box is unchecked, which also
                // clears its rule and amount through onSplitCheckedChanged.
                if (!TextUtils.isEmpty(productUnit.getId())) {
                    binding.advTv.setVisibility(View.VISIBLE);
                    binding.packageWeightEt.setVisibility(View.VISIBLE);
                    binding.productInfo5.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.advTv.setVisibility(View.GONE);
                    binding.packageWeightEt.setVisibility(View.INVISIBLE);
                    binding.productInfo5.getRoot().setVisibility(View.GONE);
                    binding.productInfo5.splitCb.setChecked(false);
                }
                // The button and label texts follow the new unit name.
                binding.productInfo5.splitPackageRbtn.setText("拆" + productUnit.getProductUnitName() + "销售");
                binding.productInfo5.splitLabelTv.setText("1大" + productUnit.getProductUnitName() + "= ");
                // Repeats the splitRg listener's label and hint logic, so a rule chosen before the
                // unit changed shows the new unit name.
                if (binding.productInfo5.splitPackageRbtn.isChecked()) {
                    binding.productInfo5.splitUnitTv.setText("/" + productUnit.getProductUnitName());
                    binding.productInfo5.splitEt.setHint("填写小" + productUnit.getProductUnitName() + "数量");
                } else if (binding.productInfo5.splitWeightRbtn.isChecked()) {
                    binding.productInfo5.splitUnitTv.setText("/" + CommonUtils.getWeightUnit());
                    binding.productInfo5.splitEt.setHint("填写每" + productUnit.getProductUnitName() + "重量");
                } else {
                    binding.productInfo5.splitUnitTv.setText("");
                    binding.productInfo5.splitEt.setHint("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClear() {
        // Shows the loading dialog; onRefresh below dismisses it.
        showLoadingDialog();
    }


    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void resetCodeInput() {
    }

    @Override
    public void onDeleted() {
    }

    @Override
    public void showCode(String code, ObjectType objectType) {
        // Receives the code requested in initData and puts it in the code field, where the user
        // can still edit it before saving.
        binding.productInfo2.productCodeEt.setText(code);
    }
}
