/*
 * Edits one product line of a supply bill. It fills the form from the Product passed in the
 * arguments and keeps derived fields (average weight per package, line total, basket money) in
 * step as the user types. On confirmation it writes the entered values back onto that same
 * Product, posts it on EventBus and finishes the activity. readArguments supplies the supplier and
 * product, and prepareView builds the keyboard helper; initData needs both to fill the fields. The
 * product's supply mode decides whether weight or package count drives the total and which of the
 * two is required. submit checks its rules in a fixed order and runs again after each warning is
 * accepted, skipping accepted warnings by flags stored on the product.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.FragmentProductSupplyBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import app.basket.BasketTypeRepository;

//进货-修改
public class Product4SupplyReviseFragment extends BaseFragment<FragmentProductSupplyBinding> {
    private Supplier supplier;
    private Product product;
    /**
     * Set only in initData from product.getSupplyMode(). The count and weight watchers and submit
     * compare against it, and a value other than WEIGHT or PACKAGE leaves the totals untouched.
     */
    private PackagingType supplyMode;//进货方式
    private final boolean isLocked = false;
    private ViewKeyboardHelper keyboardHelper;
    /**
     * When true, a basket that was already enabled stays checked in initData even if baskets are
     * not allowed.
     */
    private boolean isFromShopList;//是否是从商店列表进入
    private boolean isAllowBasket;//是否允许使用篓
    /**
     * Set from the product's saved basket type id in initData or from the picker result in
     * onActivityResult. The clear button on the type field resets it to null. submit refuses a
     * checked basket while this is null.
     */
    private BasketType selectedBasketType;//选择的篓

    //重算重量
    private void updatePackageWeight() {
        // The average weight label only applies to weight-based supply. In package mode the label
        // is left as it was.
        if (supplyMode != PackagingType.WEIGHT)
            return;

        // The label is cleared first, so blank input or a zero count leaves it empty instead of
        // stale.
        binding.avgWeightTextView.setText(null);
        Double packageCount = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
        Double totalWeight = StringUtils.toDouble(binding.weightEditText.getText().toString(), null);
        // The zero check avoids dividing by zero. Example: total weight 50 and count 4 show the
        // result of divideText(50, 4), which is 12.5.
        if (totalWeight != null && packageCount != null && packageCount != 0)
            binding.avgWeightTextView.setText(MoneyUtils.divideText(totalWeight, packageCount));

    }

    //更新篓合计
    private void updateBasketTotal() {
        Double basketCount = StringUtils.toDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.toDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        // Basket money is basket count times basket unit price, e.g. 3 × 2.5 = 7.5. If either
        // field is blank or unparsable, the money field is blanked.
        if (basketCount != null && basketPrice != null)
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyText(basketCount, basketPrice));
        else
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
    }

    //更新进货合计
    private void updateSupplyTotal() {
        Double unitPrice = StringUtils.toDouble(binding.priceEditText.getText().toString(), null);
        Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEditText.getText().toString(), null);
        // Without a unit price no total can be formed, so the money field is cleared whatever the
        // mode.
        if (unitPrice == null) {
            binding.moneyEditText.setText(null);
            return;
        }
        // In weight mode the total is weight × price, e.g. 12.5 × 4 = 50. In package mode it is
        // count × price. Any other mode leaves the money field unchanged.
        if (supplyMode == PackagingType.WEIGHT) {
            if (weight == null)
                binding.moneyEditText.setText(null);
            else
                binding.moneyEditText.setText(MoneyUtils.multiplyText(weight, unitPrice));
        } else if (supplyMode == PackagingType.PACKAGE) {
            if (count == null)
                binding.moneyEditText.setText(null);
            else
                binding.moneyEditText.setText(MoneyUtils.multiplyText(count, unitPrice));

        }
    }

    /**
     * The bundle keys here must match the ones readArguments reads back.
     */
    public static Product4SupplyReviseFragment newInstance(Supplier supplier, Product product, boolean isAllowBasket, boolean isFromShopList){
        Bundle bundle = new Bundle();
        bundle.putSerializable("SUPPLIER", supplier);
        bundle.putSerializable("DATA", product);
        bundle.putBoolean("IS_ALLOW_BASKET", isAllowBasket);
        bundle.putBoolean("IS_FROM_SHOP_LIST", isFromShopList);

        Product4SupplyReviseFragment fragment = new Product4SupplyReviseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    //控制篓的View显示
    private void updateBasketLayoutVisibility() {
        // The basket block is hidden first and shown again only while the checkbox is checked, so
        // visibility always follows the checked state.
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);
        if (binding.basketCheckBox.isChecked())//选篓，显示框
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);


    }


    @NoFastClick
    @OnClick({R.id.basket_clear_iv, R.id.basket_type_layout})
    public void onViewClicked(View view) {
         switch (view.getId()) {
             case R.id.basket_clear_iv://清空
                 // setChecked alone does not fire the OnClickListener. callOnClick runs the
                 // listener set in prepareView, which hides the basket block and recomputes the
                 // basket total.
                 binding.basketCheckBox.setChecked(false);
                 binding.basketCheckBox.callOnClick();
                 break;
             case R.id.basket_type_layout://选择类型
                 // Opens the basket type picker with the bill type and supplier. onActivityResult
                 // takes the chosen type when the returned result code is 115.
                 ActivityNavigator.startFragmentForResultWithExtras(this, BasketTypeSelectActivity.class, new String[]{"DOCUMENT_TYPE", "SUPPLIER"}, new Object[]{BillType.GSSY.name(), supplier}, false, 115);
                 break;
         }
    }

    /**
     * Static entry that calls onViewClicked on the given fragment with the given view.
     */
    static final void onViewClicked_aroundBody0(Product4SupplyReviseFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_supply;
    }

    @Override
    protected void prepareView() {
        keyboardHelper = new ViewKeyboardHelper(getContext(), rootView, false);
        // The keyboard helper's OK key runs the same validation and save path as submit.
        keyboardHelper.setOnOkClick(this::submit);

        binding.basketCheckBox.setOnClickListener(view -> {
            if (binding.basketCheckBox.isChecked()){//选中
                // When the basket is switched on and the product has no saved basket count (null
                // or 0), the basket count defaults to the current supply count. Otherwise the
                // saved basket count is restored.
                if (NullSafe.orZero(product.getBasketCount()) == 0){
                    //数量=进货数量
                    Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.countText(count));
                }else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.format(product.getBasketCount()));
                }
            }

            updateBasketLayoutVisibility();
            updateBasketTotal();
        });

        //设置篓的清空逻辑
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(view -> selectedBasketType = null);
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedState) {
        if (bundle != null) {
            this.supplier = (Supplier) bundle.getSerializable("SUPPLIER");
            product = (Product) bundle.getSerializable("DATA");
            this.isAllowBasket = bundle.getBoolean("IS_ALLOW_BASKET");
            this.isFromShopList = bundle.getBoolean("IS_FROM_SHOP_LIST");
        }
    }

    /**
     * Runs after every edit of the package count, including the setText calls in initData, so it
     * depends on supplyMode already being set.
     */
    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        //处理数字位数
        DecimalInputHelper.filterDecimals(editable, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEditText, 5);

        //重新赋值
        Double packageCount = StringUtils.toDouble(editable.toString(), null);
        binding.packageUnitTextView.setText("");

        // For package supply with a known weight per package, the label shows that unit weight
        // and, for a nonzero count, the count multiplied by it. Example: count 4 and package
        // weight 2.5 give a weight built from 4 × 2.5.
        if (this.supplyMode == PackagingType.PACKAGE && NullSafe.orZero(this.product.getPackageWeight()) != 0) {
            //单件商品显示
            binding.packageUnitTextView.setText("商品重量:" + MoneyUtils.format(this.product.getPackageWeight())
                    + (NullSafe.orZero(packageCount) != 0 ? ("  重量:" +
                    MoneyUtils.multiplyWeightText(packageCount, this.product.getPackageWeight())) : "")
            );
        }

        //进货数量改变篓默认数量也会改变
        binding.basketLayoutBinding.basketCountEt.setText(packageCount != null ? MoneyUtils.format(Math.floor(packageCount)) : null);
        updatePackageWeight();
        updateSupplyTotal();
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        //数字位数控制
        if (supplyMode == PackagingType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(editable);
            DecimalInputHelper.filterDecimalInput(binding.weightEditText, 5);
        }

        updatePackageWeight();
        updateSupplyTotal();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        //处理数字位数
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEditText, 4);
        updateSupplyTotal();
    }

    @OnTextChanged(value = R.id.basket_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable editable) {
        DecimalInputHelper.filterDecimals(editable, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketTotal();
    }

    @OnTextChanged(value = R.id.basket_unit_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable editable) {
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketTotal();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // On a basket type result, a null type is ignored so an earlier selection survives.
        // Otherwise the type is kept for submit and its name is shown.
        if (resultCode == 115) {
            BasketType selected = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (selected == null) return;
            selectedBasketType = selected;
            binding.basketLayoutBinding.basketTypeEt.setText(selected.getBasketTypeName());
        }

    }

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et , R.id.basket_count_et, R.id.basket_unit_price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        // Each time a numeric field gains focus, it is attached to the custom keyboard helper.
        if (hasFocus) {
            keyboardHelper.attachEditTextWithFocus((EditText) v, true);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The supplier line is hidden unless a supplier was passed in the arguments.
        this.binding.supplierNameTextView.setVisibility(View.INVISIBLE);
        if (supplier != null) {
            binding.supplierNameTextView.setVisibility(View.VISIBLE);
            binding.supplierNameTextView.setText("供商: " + supplier.getSupplierName());

        }

        // supplyMode must be set before the count and weight fields are filled below, because
        // their text watchers read it.
        this.supplyMode = PackagingType.of(this.product.getSupplyMode());

        // In package mode, total weight cannot be typed. The hint only says whether a per-package
        // weight exists to derive it from.
        if (this.supplyMode == PackagingType.PACKAGE) {
            if (NullSafe.orZero(this.product.getPackageWeight()) != 0) {
                //设置预设重量一直不可使用
                binding.weightEditText.setHint("获取重量");
            } else
                binding.weightEditText.setHint("");

            binding.weightEditText.setEnabled(false);//总重量不可录入

            //包装进货默认进货数量
            binding.countEditText.setText(NullSafe.valueIfNotNull(this.product.getTempSupplyCount(), MoneyUtils.format(this.product.getTempSupplyCount())));
            binding.weightEditText.setText(NullSafe.valueIfNotNull(this.product.getTempSupplyWeight(), MoneyUtils.format(this.product.getTempSupplyWeight())));
            keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
        } else {
            // In weight mode the weight field is shown and focused, and the count is optional,
            // drawn in grey with an optional hint.
            binding.weightLayout.setVisibility(View.VISIBLE);
            binding.weightEditText.setText(NullSafe.valueIfNotNull(this.product.getTempSupplyWeight(), MoneyUtils.format(this.product.getTempSupplyWeight())));
            binding.countEditText.setCustomHint("选填数量");
            binding.countEditText.setTextColor(getResources().getColor(R.color.textColor_999));
            binding.countEditText.setText(NullSafe.valueIfNotNull(this.product.getTempSupplyCount(), MoneyUtils.format(this.product.getTempSupplyCount())));
            keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);

        }

        //进货单价，为空用预设
        product.setTempSupplyPrice(product.getTempSupplyPrice() == null ? product.getLastSupplyPrice() : product.getTempSupplyPrice());
        binding.priceEditText.setText(NullSafe.scaleText(product.getTempSupplyPrice(), 3));

        //原值篓
        binding.basketCheckBox.setChecked(NullSafe.orDefault(this.product.getEnableSupplyBasket(), false));
        // Basket values are filled after the count field, so the saved basket count replaces the
        // default that the count watcher wrote.
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.countText(this.product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.scaleText(this.product.getUnitSupplyBasketPrice(), 3));

        // The saved basket type id is resolved through the repository. If no type is found,
        // selectedBasketType stays as it was and the type field stays empty.
        if (!TextUtils.isEmpty(product.getSupplyBasketTypeId())){
            selectedBasketType = BasketTypeRepository.getInstance().findById(product.getSupplyBasketTypeId());
            if (selectedBasketType != null) {
                product.setBasketTypeName(selectedBasketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(selectedBasketType.getBasketTypeName());
            }
        }


        // When baskets are not allowed, the checkbox is hidden. It is also unchecked unless the
        // form was opened from the shop list. In that case a saved basket stays checked, and its
        // block stays visible through the visibility update below.
        if (!isAllowBasket) {
            binding.basketCheckBox.setVisibility(View.GONE);
            if (!isFromShopList)
                binding.basketCheckBox.setChecked(false);
        }

        updateBasketLayoutVisibility();

    }

    @NoFastClick
    private void submit() {
        Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);//进货数量
        Double weight = StringUtils.toDouble(binding.weightEditText.getText().toString(), null);//进货重量
        Double price = StringUtils.toDouble(binding.priceEditText.getText().toString(), null);//进价

        // The required field depends on mode: package supply needs a nonzero count, and anything
        // else needs a nonzero weight. Focus moves to the field that is at fault.
        if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
            if (count == null) {
                showToastMessage("请填写进货数量");
                keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
                return;
            } else if (count.doubleValue() == 0) {
                showToastMessage("进货数量不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
                return;
            }
        } else {
            if (weight == null) {
                showToastMessage("请填写进货重量");
                keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            } else if (weight == 0) {
                showToastMessage("进货重量不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            }
        }

        // A blank price is rejected, but zero is allowed and handled by the zero-price warning
        // further down.
        if (price == null) {
            showToastMessage("请填写进货单价");
            keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true);
            return;
        }

        //商品库存限制
        double totalInventoryCount = supplyMode == PackagingType.WEIGHT ?
                MoneyUtils.add(this.product.getInventoryWeight(), weight) :
                MoneyUtils.add(this.product.getInventoryCount(), count);

        // Projected stock is current inventory plus this entry, by weight or by count per mode.
        // Example: inventory 90, entry 20, limit 100 gives 110 > 100, so the warning is shown.
        // Accepting it turns the warning flag off and runs submit again, so the later checks still
        // apply.
        if (this.product.getShowInventoryWarning()
                && this.product.getMaxInventoryCount() != null
                && this.product.getMaxInventoryCount() > 0
                && totalInventoryCount > this.product.getMaxInventoryCount()) {
            showErrorWithDismiss("商品库存高于库存上限\n是否继续？", false, dialog -> {
                this.product.setShowInventoryWarning(false);
                submit();
            });
            return;
        }

        // Shown when the price differs from the last supply price and was not already accepted.
        // Example: last 5, entered 6 opens the dialog. Confirming stores 6 as the accepted price
        // and resubmits. Changing the price to 7 would ask again.
        if (this.product.getLastSupplyPrice() != null && !Objects.equals(this.product.getLastSupplyPrice(), price) && !price.equals(this.product.getTempConfirmSupplyPrice())) {
            //价格异常
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("商品进货价异常"
                            + "\n上次进价:" + MoneyUtils.formatScale(this.product.getLastSupplyPrice(), 3)
                            + ";本次进价:" + MoneyUtils.formatScale(price, 3)
                            + "\n是否继续？")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        this.product.setTempConfirmSupplyPrice(price);
                        submit();
                    })
                    .negativeText("取消")
                    .onNegative((dialog, which) -> keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true))
                    .cancelable(false).build().show();
            return;
        }


        // A zero price asks once per product. Choosing not to change it turns the flag off and
        // resubmits, while choosing to change it returns focus to the price.
        if (price == 0 && this.product.getShowZeroPriceWarning()) {
            //0单价提示
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("商品单价为0" + "\n是否需要修改？")
                    .positiveText("不修改")
                    .onPositive((dialog, which) -> {
                        this.product.setShowZeroPriceWarning(false);
                        submit();
                    })
                    .negativeText("修改")
                    .onNegative((dialog, which) -> keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true))
                    .build().show();
            return;
        }

        // Basket details are checked and written only while the basket is checked. If unchecked,
        // the product keeps its earlier basket values, and only the enable flag below records that
        // baskets are off.
        if (binding.basketCheckBox.isChecked()) {//使用了篓
            if (selectedBasketType == null) {
                showToastMessage("请选择押筐名称");
                return;
            }

            Double inputSize = StringUtils.toDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            Double inputPrice = StringUtils.toDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);

            if (inputSize == null) {
                showToastMessage("请填写押筐个数");
                keyboardHelper.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (inputSize.doubleValue() == 0) {
                showToastMessage("押筐个数不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (inputPrice == null) {
                showToastMessage("请填写押筐单价");
                keyboardHelper.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }

            //篓信息
            this.product.setSupplyBasketTypeId(selectedBasketType.getId());
            this.product.setBasketTypeName(selectedBasketType.getBasketTypeName());
            this.product.setBasketCount(inputSize);
            this.product.setUnitSupplyBasketPrice(inputPrice);
            // Stored basket money is recomputed from the validated inputs, not read from the money
            // field, e.g. 3 × 2.5 = 7.5.
            this.product.setBasketMoney(MoneyUtils.multiply(inputSize, inputPrice));
        }


        this.product.setEnableSupplyBasket(binding.basketCheckBox.isChecked());
        // The count is stored in both modes, so an optional count typed in weight mode is kept,
        // and a blank one is stored as null.
        this.product.setTempSupplyCount(count);
        this.product.setTempSupplyPrice(price);

        if (supplyMode == PackagingType.WEIGHT) {
            this.product.setTempSupplyWeight(weight);
            this.product.setTempTotalPrice(MoneyUtils.multiply(weight, price));
        } else if (supplyMode == PackagingType.PACKAGE) {
            // Package supply with a per-package weight stores the derived weight, e.g. 4 packages
            // × 2.5 = 10. Without a package weight, the earlier stored weight is left unchanged.
            if (NullSafe.orZero(this.product.getPackageWeight()) != 0) {//有包装重量
                this.product.setTempSupplyWeight(MoneyUtils.multiply(count, this.product.getPackageWeight()));//计算实际重量;数量*包装重量
            }

            this.product.setTempTotalPrice(MoneyUtils.multiply(count, price));
        }

        // The product is marked as selected and its mode is written back before the event carries
        // it out.
        product.setSel(true);
        this.product.setSupplyMode(supplyMode.getV());

        postSupplyEvent();
    }

    /**
     * Static entry that calls submit on the given fragment.
     */
    static final void submit_aroundBody2(Product4SupplyReviseFragment fragment, JoinPoint joinPoint) {
        fragment.submit();
    }

    //发送事件
    private void postSupplyEvent() {
        // Listeners get this same Product instance, tagged with the handle-product event type and
        // the ordinal of SUPPLY_REVISE as the operation code.
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = this.product;
        result.code = BillOperation.SUPPLY_REVISE.ordinal();
        EventBus.getDefault().post(result);
        // The host activity closes right after posting, so this form always ends on a successful
        // submit.
        activity.finish();
    }

}
