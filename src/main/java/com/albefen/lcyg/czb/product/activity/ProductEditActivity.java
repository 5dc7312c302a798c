/*
 * An Android screen that loads one product by the id in the "ID" intent extra, fills an edit form
 * with its fields and writes the changes back through ProductPresenter. The presenter reports back
 * through the ProductView callbacks: onFetched fills the form, and onCostPriceUpdated,
 * onImageUploaded, onSaved and onDeleted finish their flows. Category and unit choices made on
 * other screens return as EventBus Result2 events on the main thread. Picked images return through
 * onActivityResult, with request code 104 for the camera and 105 for the album. Saving, deleting,
 * cost price editing and split toggling all read the product field, so they rely on onFetched
 * having stored it first.
 */
package com.albefen.lcyg.czb.product.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.by.lcyg.lib_img_sel.config.CameraConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.Province;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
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
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityProductInfoBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.fbj.R;

import app.db2.ProductDao;
import app.db2.ProductTypeDao;
import app.db2.ProductUnitDao;

import app.presenter.ProductPresenter;

import view.ProductView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cache.CacheDirUtils;
import org.aspectj.lang.JoinPoint;

public class ProductEditActivity extends BaseActivity<ActivityProductInfoBinding> implements ProductView, View.OnClickListener {
    /**
     * Ids of the chosen origin: firstAddressId holds a province id and secondAddressId a district
     * id, not a city id. Both are saved as the product's first and second address, and the clear
     * button sets both to "".
     */
    private String firstAddressId;
    private String secondAddressId;
    /**
     * Positions of province, city and district in the three address picker lists. They are set
     * from the stored ids by loadAddressData and by each picker selection, and they stay 0 when
     * nothing matches.
     */
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    /**
     * Local file path of a newly picked image. When it is non-empty, saveProduct uploads the file
     * before the product is updated.
     */
    private String imagePath;

    /**
     * Mirrors the enable checkbox. It is copied into the product on save.
     */
    private boolean enableFlag;
    /**
     * The current category and unit selections. They start from the fetched product's relations
     * and are replaced by the choice events. A unit with an empty id is treated as weight-based.
     */
    private ProductType productType;
    private ProductUnit productUnit;
    /**
     * Indicator icons for the collapsible sections: down when a section is expanded, right when it
     * is collapsed.
     */
    private Drawable arrowDownDrawable;
    private Drawable arrowRightDrawable;

    private Product product;

    private ProductPresenter productPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering before the fetch ensures the choice events from the type and unit screens
        // arrive here. onDestroy unregisters.
        EventBus.getDefault().register(this);
        productPresenter = new ProductPresenter(this, this);
        // The fetched product comes back through onFetched, which may receive null.
        productPresenter.fetchProduct(getIntent().getStringExtra("ID"));
    }

    @Override
    public void onClear() {
        // Shows the loading dialog, and onRefresh dismisses it.
        this.showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        this.dismissLoading();
    }

    @Override
    public void onCostPriceUpdated(String costPrice) {
        binding.productInfo4.productCostPriceTv.setText(costPrice);
        product.setCostPrice(Double.valueOf(costPrice));
        costPriceDialog.dismiss();
    }

    @Override
    public void onImageUploaded(Product product) {
        productPresenter.updateProduct(product);
    }

    @Override
    public void onSaved() {
        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_PRODUCT));
        finish();
    }

    @Override
    public void onError2(String msg) {
        super.showToast(msg);
    }

    @Override
    protected void init() {
        // Hides the bottom save and delete bar while the soft keyboard is open. Showing it again
        // is posted to the handler, so it runs on a later turn of the message loop rather than
        // inside the keyboard callback.
        KeyboardVisibilityHelper.observe(this, (isOpen, keyboardHeight) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
        // ImageSelector is a shared singleton, so this Glide loader applies to every image it
        // shows from now on.
        ImageSelector.getInstance().setImageLoader((context, path, imageView) -> Glide.with(context).load(path).into(imageView));

        binding.toolbar.setTitleText("编辑商品");

        // This listener also fires when onFetched calls setChecked, which keeps enableFlag in step
        // with the loaded product.
        binding.productInfo1.enableCb.setOnCheckedChangeListener((v, isChecked) -> this.enableFlag = isChecked);

        this.arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_thin);
        this.arrowRightDrawable = getResources().getDrawable(R.drawable.ic_arrow_right_thin);

        // 其他信息和单位拆分
        TextViewHelper.appendColoredText(binding.choseTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.choseTv.setOnClickListener(v -> this.toggleDetailPanel());
        binding.advTv.setOnClickListener(v -> this.toggleUnpackPanel());
        // The delete action is shown because this screen always edits an existing product.
        binding.deleteTv.setVisibility(View.VISIBLE);

        // 拆分规则单位选择
        binding.productInfo5.splitRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.split_package_rbtn:
                    binding.productInfo5.splitUnitTv.setText("/" + (productUnit == null ? "件" : productUnit.getProductUnitName()));
                    binding.productInfo5.splitEt.setHint("填写小" + (productUnit == null ? "件" : productUnit.getProductUnitName()) + "数量");
                    break;
                case R.id.split_weight_rbtn:
                    binding.productInfo5.splitUnitTv.setText("/" + CommonUtils.getWeightUnitName());
                    binding.productInfo5.splitEt.setHint("填写每" + (productUnit == null ? "件" : productUnit.getProductUnitName()) + "重量");
                    break;
                default:
                    binding.productInfo5.splitUnitTv.setText("");
                    binding.productInfo5.splitEt.setHint("");
                    break;
            }
        });

        // 商品产地重置事件
        binding.productInfo4.productAddressTv.setOnClearBtnClickListener(v -> this.firstAddressId = this.secondAddressId = "");
    }

    /**
     * Three parallel lists for the linked picker, indexed by province, then city, then district.
     * loadAddressData fills them and the selection callback reads them with the same indexes.
     */
    private final ArrayList<Province> addressOptions = new ArrayList<>();
    private final ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<String>>> districtOptions = new ArrayList<>();

    // 地址数据加载
    private void loadAddressData() {
        // Appends every province parsed from the bundled address.json asset. Alongside, it builds
        // the city name and district name lists and finds the picker positions of the stored ids.
        // The district id is searched across every province and city, and the last match sets both
        // secondIndex and thirdIndex.
        String jsonData = AssetTextReader.readAssetText(this, "address.json");
        this.addressOptions.addAll(JsonUtils.parseList(jsonData, Province.class));

        for (int i = 0; i < addressOptions.size(); i++) {
            Province province = addressOptions.get(i);
            // 记录当前省份的选中位置
            if (Objects.equals(this.firstAddressId, province.getId())) {
                this.firstIndex = i;
            }

            final ArrayList<String> cityOption = new ArrayList<>();
            final ArrayList<ArrayList<String>> districtOption = new ArrayList<>();

            // 格式化城市
            final int citySize = province.getList().size();
            for (int c = 0; c < citySize; c++) {
                // 城市数据
                Province.City city = province.getList().get(c);
                // 城市添加到二级列表数据
                cityOption.add(city.getAreaName());

                final ArrayList<String> cityStringOption = new ArrayList<>();
                // 无地区数据时添加空项
                if (city.getList() == null || city.getList().size() == 0) {
                    // A city without districts gets one empty entry, so every city has at least
                    // one third-level item. Picking such a city yields text like "province/" with
                    // nothing after the slash.
                    cityStringOption.add("");
                } else {
                    final int districtSize = city.getList().size();
                    // 添加地区
                    for (int d = 0; d < districtSize; d++) {
                        // 地区数据
                        Province.City.District district = city.getList().get(d);
                        // 记录当前城市和地区的选中位置
                        if (Objects.equals(this.secondAddressId, district.getId())) {
                            this.secondIndex = c;
                            this.thirdIndex = d;
                        }
                        cityStringOption.add(district.getAreaName());//添加该城市所有地区的数据
                    }
                }
                districtOption.add(cityStringOption);
            }
            this.cityOptions.add(cityOption);
            this.districtOptions.add(districtOption);
        }
    }

    private BottomSheetDialog imageDialog;

    private void showImagePicker() {
        if (imageDialog == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_image_layout, null);
            view.findViewById(R.id.dialog_image_camera_btn).setOnClickListener(this);
            view.findViewById(R.id.dialog_image_album_btn).setOnClickListener(this);
            view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            imageDialog = new BottomSheetDialog(this);
            imageDialog.setContentView(view);
        }
        imageDialog.show();
    }

    private void toggleDetailPanel() {
        if (binding.productInfo4.getRoot().getVisibility() == View.VISIBLE) {
            binding.productInfo4.getRoot().setVisibility(View.GONE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
        } else {
            binding.productInfo4.getRoot().setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    private void toggleUnpackPanel() {
        if (binding.productInfo5.getRoot().getVisibility() == View.VISIBLE) {
            binding.productInfo5.getRoot().setVisibility(View.GONE);
            binding.advTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
        } else {
            binding.productInfo5.getRoot().setVisibility(View.VISIBLE);
            binding.advTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    // 商品产地选择器
    private void showAddressPicker() {
        // A new picker is built on each open. It starts at the current indexes, and its callback
        // updates the indexes, both ids and the origin text.
        final OptionsPickerView optionsPickerView = new OptionsPickerView.OptionsPickerBuilder(this)
                .setTitleText("产地选择")
                .setDividerColor(Color.BLACK)
                .setTextColor(Color.BLACK)
                .setTextSize(20)
                //选中之后回调
                .setOnOptionsSelectListener(((firstAddressIndex, secondAddressIndex, thirdAddressIndex, v) -> {
                    //返回的分别是三个级别的选中位置
                    firstIndex = firstAddressIndex;
                    secondIndex = secondAddressIndex;
                    thirdIndex = thirdAddressIndex;
                    // Only the province id is guarded by this emptiness check. The lines after it
                    // index addressOptions directly.
                    if (addressOptions.size() != 0) {
                        firstAddressId = addressOptions.get(firstAddressIndex).getId();
                    }
                    // secondAddressId takes the chosen district; it is cleared when the chosen
                    // city has no districts.
                    if (addressOptions.get(firstAddressIndex).getList().size() != 0 && addressOptions.get(firstAddressIndex).getList().get(secondAddressIndex).getList().size() != 0) {
                        secondAddressId = addressOptions.get(firstAddressIndex).getList().get(secondAddressIndex).getList().get(thirdAddressIndex).getId();
                    } else {
                        secondAddressId = "";
                    }
                    //商品产地文本设置
                    binding.productInfo4.productAddressTv.setText(
                            addressOptions.get(firstAddressIndex).getPickerViewText() + "/" +
                                    districtOptions.get(firstAddressIndex).get(secondAddressIndex).get(thirdAddressIndex)
                    );
                })).build();

        // 三级联动加载数据
        optionsPickerView.setPicker(addressOptions, cityOptions, districtOptions);
        // 设置当前选中项
        optionsPickerView.setSelectOptions(firstIndex, secondIndex, thirdIndex);
        optionsPickerView.show();
    }

    // 保存商品
    private void saveProduct() {
        // 商品名称
        final String productName = binding.productInfo2.productNameEt.getText().toString().trim();
        // Checks run in a fixed order: name, spec, category, inventory bounds, unit, then split
        // settings. The first failure shows a toast and stops the save, and the product is changed
        // only after every check passes.
        if (TextUtils.isEmpty(productName)) {
            onError2("请填写商品名称");
            return;
        }

        // 商品规格
        final String productSpec = binding.productInfo2.productSpecTv.getText().toString().trim();
        if (TextUtils.isEmpty(productSpec)) {
            onError2("请选择商品规格");
            return;
        }

        // 商品分类
        final String productTypeName = binding.productTypeTv.getText().toString().trim();
        if (TextUtils.isEmpty(productTypeName)) {
            onError2("请选择商品分类");
            return;
        }

        // 商品最大最小库存判断
        final String maxInventoryCountStr = binding.productInfo4.productMaxInventoryCountEt.getText().toString().trim();
        final String minInventoryCountStr = binding.productInfo4.productMinInventoryCountEt.getText().toString().trim();
        // Blank or unparsable text becomes 0. An empty maximum skips the bound check, so max ""
        // with min "5" passes, while max "3" with min "5" is rejected.
        final int maxInventoryCount = StringUtils.parseInt(maxInventoryCountStr, 0);
        final int minInventoryCount = StringUtils.parseInt(minInventoryCountStr, 0);
        if (!TextUtils.isEmpty(maxInventoryCountStr) && minInventoryCount > maxInventoryCount) {
            onError2("库存下限不能大于库存上限");
            return;
        }

        final String productUnitName = binding.productUnitTv.getText().toString().trim();
        if (TextUtils.isEmpty(productUnitName)) {
            onError2("请选择商品单位");
            return;
        }

        // 是否支持拆件
        if (binding.productInfo5.splitCb.isChecked()) {
            // 判断是拆分规则
            if (binding.productInfo5.splitRg.getCheckedRadioButtonId() == -1) {
                onError2("请选择拆分规则");
                return;
            }
            //判断商品是否填写了小件的数量
            if (binding.productInfo5.splitPackageRbtn.isChecked()) {
                final Double packageSpec = StringUtils.parseDoubleObjOr(binding.productInfo5.splitEt.getText().toString(), null);
                if (packageSpec == null) {
                    onError2("请输入1件商品包含的小件");
                    return;
                }
                if (packageSpec == 0) {
                    onError2("请输入1件商品包含的小件");
                    return;
                }
            }
            //判断商品是否填写了小件的重量
            if (binding.productInfo5.splitWeightRbtn.isChecked()) {
                final Double weightSpec = StringUtils.parseDoubleObjOr(binding.productInfo5.splitEt.getText().toString(), null);
                if (weightSpec == null) {
                    onError2("请输入1件商品的重量");
                    return;
                }
                if (weightSpec == 0) {
                    onError2("请输入1件商品的重量");
                    return;
                }
            }
        }

        //设置商品包装方式
        if (PackagingType.of(this.product.getSupplyMode()) == PackagingType.NONE) {
            final int supplyMode, saleMode;
            if (!TextUtils.isEmpty(this.productUnit.getId())) {
                supplyMode = PackagingType.PACKAGE.getV();
                saleMode = ShipType.PACKAGE.getV();
            } else {
                supplyMode = PackagingType.WEIGHT.getV();
                saleMode = ShipType.WEIGHT.getV();
            }
            product.setSupplyMode(supplyMode);
            product.setSaleMode(saleMode);
        }

        // 基础信息
        product.setEnableFlag(this.enableFlag);
        product.setProductName(productName);

        //设置商品码
        product.setPinYin(binding.productInfo4.productPinyinTv.getText().toString());
        //设置商品的地址
        product.setFirstAddress(this.firstAddressId);
        product.setSecondAddress(this.secondAddressId);
        product.setProduceAddress(binding.productInfo4.productAddressTv.getText().toString().trim());
        //设置商品规格
        product.setProductSpec(productSpec);
        // 最大最小库存
        product.setMaxInventoryCount(maxInventoryCount);
        product.setMinInventoryCount(minInventoryCount);
        //设置商品分类
        product.setProductTypeId(this.productType.getId());

        product.setProductUnitId(productUnit == null ? null : productUnit.getId());
        //设置每件商品的重量
        product.setPackageWeight(StringUtils.parseDouble(binding.packageWeightEt.getText().toString().trim(), 0.00D));

        // 是否拆件
        if (binding.productInfo5.splitCb.isChecked()) {
            // The unpack mode comes from whichever rule button is checked. The amount, already
            // checked to be non-zero, is stored as the unpack spec.
            product.setEnableUnpack(true);
            if (binding.productInfo5.splitPackageRbtn.isChecked()){
                product.setUnpackMode(SaleUnitType.PACKAGE.getV());
            } else if (binding.productInfo5.splitWeightRbtn.isChecked()){
                product.setUnpackMode(SaleUnitType.WEIGHT.getV());
            }
            product.setUnpackSpec(StringUtils.parseDoubleObjOr(binding.productInfo5.splitEt.getText().toString(), null));
        } else {
            // Turning splitting off clears only the flag, so any unpack mode and spec already on
            // the product stay as they were.
            product.setEnableUnpack(false);
        }

        //判断是否有商品图片
        if (TextUtils.isEmpty(this.imagePath)) {
            // With no new image the product is updated directly. Otherwise the file is uploaded
            // first, and onImageUploaded performs the update with the product it receives.
            productPresenter.updateProduct(product);
        } else {
            File file = new File(this.imagePath);
            productPresenter.uploadProductImage(file, product);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 104 comes from the camera, which returns one path string under "result". Code 105
        // comes from the album, which returns a list under the same key, and only its first path
        // is used. Each valid path is previewed and kept in imagePath, so the next save uploads
        // it.
        if (requestCode == 104) {
            if (data != null) {
                this.imagePath = data.getStringExtra("result");
                if (TextUtils.isEmpty(this.imagePath)) return;
                GlideUtils.loadFile(this, new File(this.imagePath), binding.productInfo2.productImg);
            }
        } else if (requestCode == 105) {
            if (data != null) {
                final List<String> path = data.getStringArrayListExtra("result");
                if (path == null || path.isEmpty()) return;
                // 保存图片路径
                this.imagePath = path.get(0);
                if (TextUtils.isEmpty(this.imagePath)) return;
                GlideUtils.loadFile(this, new File(this.imagePath), binding.productInfo2.productImg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three buttons of the image bottom sheet. Both sources crop to a 1:1 ratio at
        // 400 by 400, and they use the request codes that onActivityResult checks. The sheet is
        // dismissed after each choice.
        switch (v.getId()) {
            case R.id.dialog_image_camera_btn:
                // 拍照获取
                final CameraConfig cameraConfig = new CameraConfig.Builder()
                        .needCrop(true)
                        .cropSize(1, 1, 400, 400)
                        .build();
                ImageSelector.getInstance().openCamera(this, cameraConfig, 104);
                imageDialog.dismiss();
                break;
            case R.id.dialog_image_album_btn:
                // 相册获取
                final AlbumConfig albumConfig = new AlbumConfig.Builder()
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
                imageDialog.dismiss();
                break;
            case R.id.dialog_cancel_btn:
                imageDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the base class and also to the ImageSelector singleton.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both are rebuilt each time the cost price field is clicked. onCostPriceUpdated dismisses the
     * dialog, and the watcher reads the edit text.
     */
    private MaterialDialog costPriceDialog;
    private EditText costPriceEditText;


    @Override
    protected void onDestroy() {
        // Deletes the directory returned by CacheDirUtils.getCacheDir and undoes the EventBus
        // registration made in initData.
        super.onDestroy();
        CacheDirUtils.deleteDir(CacheDirUtils.getCacheDir(this));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDeleted() {
        // Called after the confirmed delete succeeds. It closes the screen.
        finish();
    }

    @Override
    public void onFetched(Product product) {
        if (product == null) {
            CommonUtils.handleDataNotFound(this);
            return;
        }

        this.product = product;

        ProductDao.create().put(product);

        // Relations are looked up only for non-empty ids. Otherwise the targets are left as the
        // fetched product holds them, which may be null.
        if (!TextUtils.isEmpty(product.getProductTypeId())) {
            product.productTypeToOne.setTarget(ProductTypeDao.create().findById(product.getProductTypeId()));
        }
        if (!TextUtils.isEmpty(product.getProductUnitId())) {
            product.productUnitToOne.setTarget(ProductUnitDao.create().findById(product.getProductUnitId()));
        }

        this.productType = product.productTypeToOne.getTarget();
        this.productUnit = product.productUnitToOne.getTarget();

        this.enableFlag = product.getEnableFlag();
        this.firstAddressId = product.getFirstAddress();
        this.secondAddressId = product.getSecondAddress();

        // This also runs the checkbox listener, which sets enableFlag again to the same value.
        binding.productInfo1.enableCb.setChecked(this.enableFlag);

        binding.productInfo2.productCodeEt.setText(product.getProductCode());
        // The product code is shown but cannot be edited.
        binding.productInfo2.productCodeEt.setEnabled(false);

        binding.productInfo2.productNameEt.setText(product.getProductName());
        binding.productInfo2.productNameEt.requestFocus();
        // Focuses the name field and places the cursor after the last character.
        binding.productInfo2.productNameEt.setSelection(product.getProductName().length());

        binding.productTypeTv.setText(product.getProductTypeName());

        binding.packageWeightEt.setHint("选填" + product.getProductUnitName() + "重量");

        binding.productUnitTv.setEnabled(true);
        // Weight products show the weight unit in a locked unit field, their inventory weight and
        // no split section. Package products show their own unit, their inventory count in the
        // same view and the package weight field. Any other mode matches no case, and the unit
        // field is left unset here.
        switch (PackagingType.of(product.getSupplyMode())) {
            case WEIGHT:
                binding.productUnitTv.setText(CommonUtils.getWeightUnitName());
                binding.productUnitTv.setEnabled(false);
                binding.productInfo4.productInventoryWeightTv.setText(MoneyUtils.formatNumber(product.getInventoryWeight()));
                binding.advTv.setVisibility(View.GONE);
                break;
            case PACKAGE:
                binding.productUnitTv.setText(product.getProductUnitName());
                binding.productUnitTv.setEnabled(true);
                binding.productInfo4.productInventoryWeightTv.setText(MoneyUtils.formatNumber(product.getInventoryCount()));
                binding.advTv.setVisibility(View.VISIBLE);
                binding.packageWeightEt.setVisibility(View.VISIBLE);
                binding.packageWeightEt.setText(NullSafe.formatDecimal(product.getPackageWeight()));
                break;
        }

        binding.productInfo4.productAddressTv.setText(product.getProduceAddress());
        binding.productInfo4.productCostPriceTv.setText(MoneyUtils.formatMoney(product.getCostPrice()));
        binding.productInfo4.productPinyinTv.setText(product.getPinYin());

        binding.productInfo2.productSpecTv.setText(product.getProductSpec());

        binding.productInfo4.productMaxInventoryCountEt.setText(NullSafe.formatInteger(product.getMaxInventoryCount()));
        binding.productInfo4.productMinInventoryCountEt.setText(NullSafe.formatInteger(product.getMinInventoryCount()));

        GlideUtils.loadUrl(this, product.getImageUrl(), binding.productInfo2.productImg);

        this.loadAddressData();

        // The optional "other info" section opens only when an origin or a non-zero inventory
        // bound exists. For example, a stored maximum of 10 opens it.
        if (!TextUtils.isEmpty(product.getProduceAddress()) || NullSafe.intOrDefault(product.getMaxInventoryCount(), 0) != 0 || NullSafe.intOrDefault(product.getMinInventoryCount(), 0) != 0) {
            binding.productInfo4.getRoot().setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }

        // A null unpack flag counts as false.
        if (NullSafe.boolOrDefault(product.getEnableUnpack(), false)) {
            binding.productInfo5.splitCb.setChecked(true);
        }

        // 展开商品字段
        if (binding.productInfo5.splitCb.isChecked()) {
            binding.productInfo5.getRoot().setVisibility(View.VISIBLE);
            binding.advTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }

        binding.productInfo5.splitPackageRbtn.setText("拆" + product.getProductUnitName() + "销售");
        binding.productInfo5.splitLabelTv.setText("1大" + product.getProductUnitName() + "= ");
        // Restores the saved split rule and its labels, and clears the choice when no rule is
        // saved. The amount is shown without a fixed format, and the cursor is moved to its end.
        final SaleUnitType unpackMode = SaleUnitType.of(product.getUnpackMode());
        if (unpackMode == SaleUnitType.PACKAGE) {
            binding.productInfo5.splitRg.check(R.id.split_package_rbtn);
            binding.productInfo5.splitUnitTv.setText("/" + product.getProductUnitName());
            binding.productInfo5.splitEt.setHint("填写小" + product.getProductUnitName() + "数量");
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            binding.productInfo5.splitRg.check(R.id.split_weight_rbtn);
            binding.productInfo5.splitUnitTv.setText("/" + CommonUtils.getWeightUnitName());
            binding.productInfo5.splitEt.setHint("填写每" + product.getProductUnitName() + "重量");
        } else {
            binding.productInfo5.splitRg.clearCheck();
        }
        binding.productInfo5.splitEt.setText(product.getUnpackSpec() == null ? null : MoneyUtils.formatNumber(product.getUnpackSpec()));
        binding.productInfo5.splitEt.setSelection(binding.productInfo5.splitEt.getText().length());

        // After the product has been unpacked, its split rule and amount are locked and can no
        // longer be edited.
        if (NullSafe.boolOrDefault(product.getDidUnpack(), false)) {
            binding.productInfo5.splitRg.setEnabled(false);
            binding.productInfo5.splitPackageRbtn.setEnabled(false);
            binding.productInfo5.splitWeightRbtn.setEnabled(false);
            binding.productInfo5.splitEt.setEnabled(false);
        }
    }

    // 商品拆件状态改变
    @OnCheckedChanged(R.id.split_cb)
    public void onSplitCheckedChanged(boolean isChecked) {
        // Does nothing once the product has been unpacked. Checking unlocks both rules and the
        // amount. Unchecking locks the amount. If a spec is saved, the saved rule and amount are
        // restored and both buttons are locked, with the saved rule's text in the primary color.
        // Otherwise the choice and the amount are cleared.
        if (NullSafe.boolOrDefault(product.getDidUnpack(), false)) return;

        if (isChecked) {
            binding.productInfo5.splitPackageRbtn.setEnabled(true);
            binding.productInfo5.splitWeightRbtn.setEnabled(true);
            binding.productInfo5.splitEt.setEnabled(true);
        } else {
            binding.productInfo5.splitEt.setEnabled(false);
            // 已有拆分规格时恢复原设置
            if (product.getUnpackSpec() != null) {
                binding.productInfo5.splitEt.setText(MoneyUtils.formatNumber(product.getUnpackSpec()));
                SaleUnitType unpackMode = SaleUnitType.of(product.getUnpackMode());

                // 根据拆分方式恢复选中项
                if (unpackMode == SaleUnitType.PACKAGE) {
                    binding.productInfo5.splitRg.check(R.id.split_package_rbtn);
                    binding.productInfo5.splitPackageRbtn.setEnabled(false);
                    binding.productInfo5.splitPackageRbtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.productInfo5.splitWeightRbtn.setEnabled(false);
                } else if (unpackMode == SaleUnitType.WEIGHT) {
                    binding.productInfo5.splitRg.check(R.id.split_weight_rbtn);
                    binding.productInfo5.splitWeightRbtn.setEnabled(false);
                    binding.productInfo5.splitWeightRbtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.productInfo5.splitPackageRbtn.setEnabled(false);
                }
            } else {
                binding.productInfo5.splitRg.clearCheck();
                binding.productInfo5.splitPackageRbtn.setEnabled(false);
                binding.productInfo5.splitWeightRbtn.setEnabled(false);
                binding.productInfo5.splitEt.setText("");
            }
        }
    }

    // 成本价输入回调函数
    private final TextWatcher costPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            DecimalInputHelper.filterTwoDecimals(editable);
            DecimalInputHelper.filterDecimalInput(costPriceEditText, 5);
        }
    };

    // 商品最大库存静默输入回调函数
    @OnTextChanged(value = R.id.product_max_inventory_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void productMaxInventoryCountEtAfterTextChanged(Editable editable) {
        // Passes 0 as the decimals argument, which matches the integer parse of the inventory
        // bounds in saveProduct.
        DecimalInputHelper.filterDecimals(editable, 0);
    }

    // 商品最小库存静默输入回调函数
    @OnTextChanged(value = R.id.product_min_inventory_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void productMinInventoryCountEtAfterTextChanged(Editable editable) {
        DecimalInputHelper.filterDecimals(editable, 0);
    }

    // 商品重量静默输入回调函数
    @OnTextChanged(value = R.id.package_weight_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void productPackageWeightAfterTextChanged(Editable editable) {
        // Uses the same two filters as the cost price input, applied to the package weight field.
        DecimalInputHelper.filterTwoDecimals(editable);
        DecimalInputHelper.filterDecimalInput(binding.packageWeightEt, 5);
    }

    // 商品拆分规则输入框静默输入回调函数
    @OnTextChanged(value = R.id.split_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void productSplitEtAfterTextChanged(Editable editable) {
        // The weight rule uses the two-decimal filter and the package rule passes 1 to
        // filterDecimals. The length filter with argument 5 applies to both rules.
        if (binding.productInfo5.splitWeightRbtn.isChecked()) {
            DecimalInputHelper.filterTwoDecimals(editable);
        } else {
            DecimalInputHelper.filterDecimals(editable, 1);
        }
        DecimalInputHelper.filterDecimalInput(binding.productInfo5.splitEt, 5);
    }

    @OnTextChanged(value = R.id.product_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void productNameEtAfterTextChanged(Editable editable) {
        // Every name change rewrites the pinyin code in upper case, and that code is what
        // saveProduct stores.
        binding.productInfo4.productPinyinTv.setText(PinyinUtils.toPinyin(editable.toString().trim()).toUpperCase());
    }

    @OnClick({R.id.product_img, R.id.product_type_tv, R.id.product_cost_price_tv, R.id.product_unit_tv, R.id.product_address_tv, R.id.delete_tv, R.id.save_tv})
    public void onViewClicked(View view) {
        // One handler for the delete, origin, cost price, category, unit, image and save views.
        switch (view.getId()) {
            case R.id.delete_tv:
                // Deletion needs confirmation. After the presenter deletes, onDeleted closes the
                // screen.
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认删除?")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> this.productPresenter.deleteProduct(this.product))
                        .negativeText("取消")
                        .show();
                break;
            case R.id.product_address_tv:
                this.showAddressPicker();
                break;
            case R.id.product_cost_price_tv:
                // autoDismiss is off, so an empty entry shows a toast and leaves the dialog open.
                // The dialog closes only on cancel or through onCostPriceUpdated after a
                // successful update.
                costPriceDialog = new MaterialDialog.Builder(this)
                        .title("修改成本价")
                        .customView(R.layout.dialog_revise_product_cost_price, false)
                        .positiveText("确定")
                        .onPositive((dialog1, which) -> {
                            String newCostPrice = costPriceEditText.getText().toString().trim();
                            if (TextUtils.isEmpty(newCostPrice)) {
                                showToast("请填写成本价！");
                                return;
                            }
                            productPresenter.updateCostPrice(product.getId(), newCostPrice);
                        })
                        .negativeText("取消")
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .autoDismiss(false)
                        .build();
                final View customView = costPriceDialog.getCustomView();

                // The current price line and the text watcher are wired only when the custom
                // layout exists.
                if (customView != null) {
                    //目前成本价的前布局
                    TextView beforeCost = customView.findViewById(R.id.before_product_cost_price_tv);
                    //修改后的成本价
                    costPriceEditText = customView.findViewById(R.id.after_cost_price_et);
                    //修改成本价的文字数据回调
                    costPriceEditText.addTextChangedListener(costPriceWatcher);
                    beforeCost.setText("目前成本价: " + MoneyUtils.formatMoney(product.getCostPrice()));
                }

                costPriceDialog.show();
                break;
            case R.id.product_type_tv:
                // Opens the category list with the current type. The choice returns as an
                // EVENT_CHOICE_PRODUCT_TYPE event.
                ActivityNavigator.startActivityWithExtras(this, ProductTypeActivity.class,
                        new String[]{"PRODUCT_TYPE"}, new Object[]{productType}, false);
                break;
            case R.id.product_unit_tv:
                // IS_EDIT is true once the product has a packaging mode other than NONE. The
                // chosen unit returns as an EVENT_CHOICE_PRODUCT_UNIT event.
                ActivityNavigator.startActivityWithExtras(this, ProductUnitActivity.class,
                        new String[]{"PRODUCT_UNIT", "IS_EDIT"}, new Object[]{productUnit, PackagingType.of(product.getSupplyMode()) != PackagingType.NONE}, false);
                break;
            case R.id.product_img:
                this.showImagePicker();
                break;
            case R.id.save_tv:
                this.saveProduct();
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that calls onViewClicked on the given activity. The join point argument is not
     * used.
     */
    static final void onViewClicked_aroundBody0(ProductEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    // 接收商品分类和单位的选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        // A null category clears the category text. A null unit is ignored and leaves the form
        // unchanged. A unit with an id shows the split toggle, the weight field and the split
        // section, while an empty id hides them and unchecks splitting. The split labels are then
        // renamed for the new unit, keeping whichever rule is checked.
        switch (result2.status) {
            case EVENT_CHOICE_PRODUCT_TYPE:
                productType = (ProductType) result2.data;
                binding.productTypeTv.setText(productType == null ? "" : productType.getProductTypeName());
                break;
            case EVENT_CHOICE_PRODUCT_UNIT:
                productUnit = (ProductUnit) result2.data;
                if (productUnit == null) return;
                binding.productUnitTv.setText(productUnit.getProductUnitName());
                binding.packageWeightEt.setHint("选填" + productUnit.getProductUnitName() + "重量");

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

                binding.productInfo5.splitPackageRbtn.setText("拆" + productUnit.getProductUnitName() + "销售");
                binding.productInfo5.splitLabelTv.setText("1大" + productUnit.getProductUnitName() + "= ");
                if (binding.productInfo5.splitPackageRbtn.isChecked()) {
                    binding.productInfo5.splitUnitTv.setText("/" + productUnit.getProductUnitName());
                    binding.productInfo5.splitEt.setHint("填写小" + productUnit.getProductUnitName() + "数量");
                } else if (binding.productInfo5.splitWeightRbtn.isChecked()) {
                    binding.productInfo5.splitUnitTv.setText("/" + CommonUtils.getWeightUnitName());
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
}
