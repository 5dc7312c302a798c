/*
 * Collects a supply count, weight and unit price for one product, plus optional basket deposit
 * details, and hands the updated product back over EventBus. newInstance packs the supplier,
 * product and basket flag into arguments. readArguments restores them, and initData then fills the
 * fields from the product's temporary supply values, so readArguments must run first. Text-change
 * callbacks filter each entry and recompute the average weight, line money and basket money shown
 * on screen. submit validates the entries, may pass through confirmation dialogs that clear a flag
 * and call submit again, then writes the results into the product, posts it and finishes the
 * activity.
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
import app.basket.BasketTypeRepository;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper;
import com.albefen.lcyg.czb.databinding.FragmentProductSupplyBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class Product4SupplyFragment extends BaseFragment<FragmentProductSupplyBinding> {
    private Product product;
    private Supplier supplier;
    private ViewKeyboardHelper keyboard;
    /**
     * Set in initData from the product's supply mode and read by every calculation. It is null
     * before initData, so text callbacks fired earlier skip all mode-specific branches.
     */
    private PackagingType supplyMode;
    /**
     * When false, initData hides and unchecks the basket checkbox, so submit never writes basket
     * details.
     */
    private boolean allowBasket;


    /**
     * Filled from the repository in initData or from the picker result, and cleared by the field's
     * clear button. submit refuses to finish while the basket box is checked and this is null.
     */
    private BasketType basketType;

    /**
     * The bundle keys must match the ones read in readArguments, or the fields stay null and
     * initData fails on the product.
     */
    public static Product4SupplyFragment newInstance(Supplier supplier, Product product, boolean allowBasket) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SUPPLIER", supplier);
        bundle.putSerializable("DATA", product);
        bundle.putBoolean("IS_ALLOW_BASKET", allowBasket);

        Product4SupplyFragment fragment = new Product4SupplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_supply;
    }

    @Override
    protected void prepareView() {
        keyboard = new ViewKeyboardHelper(getContext(), rootView, false);
        // The custom keyboard's OK key is the only path into submit.
        keyboard.setOnOkClick(this::submit);

        // A plain click listener rather than a checked-change listener, so programmatic setChecked
        // calls do not reach it. Checking prefills the basket count: if the product has no basket
        // count (null or 0), the current supply count is copied; otherwise the product's stored
        // count is used. Unchecking only hides the panel and refreshes the basket money.
        binding.basketCheckBox.setOnClickListener(v -> {
            if (binding.basketCheckBox.isChecked()) {
                // 勾选时，若商品原未设置则进行联动处理
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0.00) {
                    Double count = StringUtils.parseDoubleOrNull(binding.countEditText.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(count));
                } else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.formatNumber(product.getBasketCount()));
                }
            }
            updateBasketVisibility();
            updateBasketMoney();
        });

        // Clearing the text alone would leave the old type selected, so the stored type is dropped
        // too and submit will ask for a new one.
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(v -> {
            basketType = null;
        });

    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            supplier = (Supplier) arguments.getSerializable("SUPPLIER");
            product = (Product) arguments.getSerializable("DATA");
            allowBasket = arguments.getBoolean("IS_ALLOW_BASKET");
        }
    }

    /**
     * Runs on every edit of the count field, including the programmatic setText calls in initData.
     */
    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable e) {
        DecimalInputHelper.filterDecimals(e, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEditText, 5);
        String text = e.toString();
        Double count = StringUtils.parseDoubleOrNull(text, null);

        binding.packageUnitTextView.setText("");
        // In package mode with a known package weight, the label shows the unit weight and, once a
        // non-zero count exists, the total weight from calcWeight.
        if (supplyMode == PackagingType.PACKAGE) {
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0.0) {
                binding.packageUnitTextView.setText("商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight()) + (NullSafe.doubleOrZero(count) != 0.0 ? "  重量:" + MoneyUtils.calcWeight(count, product.getPackageWeight()) : ""));
            }
        }

        // Each count change overwrites the basket count with the count rounded down, e.g. 3.7
        // becomes 3. An empty or unparseable count passes null and clears the basket count.
        binding.basketLayoutBinding.basketCountEt.setText(count != null ? MoneyUtils.formatNumber(Math.floor(count)) : null);

        updateWeight();
        updateTotalMoney();
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable e) {
        // The weight field is disabled in package mode, so its filters only apply in weight mode.
        // The money still refreshes because initData sets its text in both modes.
        if (supplyMode == PackagingType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(e);
            DecimalInputHelper.filterDecimalInput(binding.weightEditText, 5);
        }

        updateWeight();
        updateTotalMoney();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable e) {
        // Prices are limited to three decimals, matching the three-place formatting used when
        // prices are shown and compared.
        DecimalInputHelper.filterDecimals(e, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEditText, 4);

        updateTotalMoney();
    }

    @OnTextChanged(value = R.id.basket_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable e) {
        // Zero decimals keeps basket counts whole.
        DecimalInputHelper.filterDecimals(e, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketMoney();
    }

    @OnTextChanged(value = R.id.basket_unit_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable e) {
        DecimalInputHelper.filterDecimals(e, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketMoney();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is recognised by resultCode 115, the same number passed as the request
        // code when the picker is opened. A null type leaves the current selection unchanged.
        if (resultCode == 115) {
            BasketType type = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (type == null) {
                return;
            }
            this.basketType = type;
            binding.basketLayoutBinding.basketTypeEt.setText(type.getBasketTypeName());
        }
    }

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et,
            R.id.basket_count_et, R.id.basket_unit_price_et})
    public void onFocusedChanged(View focusedView, boolean hasFocus) {
        // Only gaining focus matters. Each listed field switches the custom keyboard to itself.
        if (hasFocus) {
            keyboard.attachEditTextWithFocus((EditText) focusedView, true);
        }
    }

    @NoFastClick
    @OnClick({R.id.basket_type_layout, R.id.basket_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.basket_type_layout:
                // Opens the basket type picker with the bill type name and the supplier as extras.
                ActivityNavigator.startFragmentForResultWithExtras(this, BasketTypeSelectActivity.class,
                        new String[]{"DOCUMENT_TYPE", "SUPPLIER"},
                        new Object[]{BillType.GSSY.name(), supplier},
                        false, 115);
                break;
            case R.id.basket_clear_iv:
                // callOnClick runs the checkbox listener without toggling it, so after unchecking,
                // the listener hides the panel and refreshes the basket money.
                binding.basketCheckBox.setChecked(false);
                binding.basketCheckBox.callOnClick();
                break;
        }
    }

    /**
     * Static helper that simply calls onViewClicked on the given fragment; the join point argument
     * is unused.
     */
    static final void onViewClicked_aroundBody0(Product4SupplyFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    protected void initData(Bundle state) {
        // The supplier label stays invisible but keeps its space when no supplier was passed.
        binding.supplierNameTextView.setVisibility(View.INVISIBLE);
        if (supplier != null) {
            binding.supplierNameTextView.setVisibility(View.VISIBLE);
            binding.supplierNameTextView.setText("供商: " + supplier.getSupplierName());
        }

        //包装
        supplyMode = PackagingType.of(product.getSupplyMode());
        if (supplyMode == PackagingType.PACKAGE) {
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0.0) {
                binding.weightEditText.setHint("获取重量");
            } else {
                binding.weightEditText.setHint("");
            }
            // In package mode the weight field cannot be typed into; submit derives the weight
            // from count times package weight instead.
            binding.weightEditText.setEnabled(false);
            binding.countEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyCount(), MoneyUtils.formatNumber(product.getTempSupplyCount())));
            binding.weightEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyWeight(), MoneyUtils.formatNumber(product.getTempSupplyWeight())));
            keyboard.attachEditTextWithFocus(binding.countEditText, true);
        }
        //称重
        else {
            binding.weightLayout.setVisibility(View.VISIBLE);
            binding.weightEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyWeight(), MoneyUtils.formatNumber(product.getTempSupplyWeight())));
            binding.countEditText.setCustomHint("选填数量");
            // In weight mode the count is optional, which the hint and grey text signal.
            binding.countEditText.setTextColor(getResources().getColor(R.color.textColor_999));
            binding.countEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyCount(), MoneyUtils.formatNumber(product.getTempSupplyCount())));
            keyboard.attachEditTextWithFocus(binding.weightEditText, true);
        }

        // With no earlier temporary price, the last supply price becomes the default and is
        // written back onto the product.
        product.setTempSupplyPrice(product.getTempSupplyPrice() == null ? product.getLastSupplyPrice() : product.getTempSupplyPrice());
        binding.priceEditText.setText(NullSafe.doubleToFixedString(product.getTempSupplyPrice(), 3));
        binding.basketCheckBox.setChecked(NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false));
        // This must come after the count is set, because setting the count rewrites the basket
        // count with its rounded-down value; here the product's stored basket count wins.
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(product.getUnitSupplyBasketPrice(), 3));

        // The name is looked up by id. An unknown id leaves basketType null and the field empty.
        if (!TextUtils.isEmpty(product.getSupplyBasketTypeId())) {
            basketType = BasketTypeRepository.getInstance().findById(product.getSupplyBasketTypeId());
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }

        if (!allowBasket) {
            binding.basketCheckBox.setVisibility(View.GONE);
            binding.basketCheckBox.setChecked(false);
        }

        // setChecked does not fire the click listener, so the panel's visibility is synced here
        // once.
        updateBasketVisibility();
    }

    private void updateWeight() {
        // The average weight per piece applies only to weighing; e.g. weight 25 and count 10 give
        // 2.5. A zero or missing count leaves the label empty to avoid dividing by zero.
        if (supplyMode != PackagingType.WEIGHT) return;
        binding.avgWeightTextView.setText(null);

        String countText = binding.countEditText.getText().toString();
        Double count = StringUtils.parseDoubleOrNull(countText, null);
        String weightText = binding.weightEditText.getText().toString();
        Double weight = StringUtils.parseDoubleOrNull(weightText, null);
        if (weight != null && count != null && count != 0) {
            binding.avgWeightTextView.setText(MoneyUtils.divide(weight, count));
        }
    }

    /**
     * Money is weight × price in weight mode and count × price in package mode, e.g. count 12 at
     * 3.5 gives 42. A missing factor clears the field. With supplyMode still null and a price
     * present, the field is left untouched.
     */
    private void updateTotalMoney() {
        String priceText = binding.priceEditText.getText().toString();
        Double price = StringUtils.parseDoubleOrNull(priceText, null);
        String countText = binding.countEditText.getText().toString();
        Double count = StringUtils.parseDoubleOrNull(countText, null);
        String weightText = binding.weightEditText.getText().toString();
        Double weight = StringUtils.parseDoubleOrNull(weightText, null);

        if (price == null) {
            binding.moneyEditText.setText(null);
        } else if (supplyMode == PackagingType.WEIGHT) {
            if (weight == null) {
                binding.moneyEditText.setText(null);
            } else {
                binding.moneyEditText.setText(MoneyUtils.multiplyToString(weight, price));
            }
        } else if (supplyMode == PackagingType.PACKAGE) {
            if (count == null) {
                binding.moneyEditText.setText(null);
            } else {
                binding.moneyEditText.setText(MoneyUtils.multiplyToString(count, price));
            }
        }
    }


    /**
     * Hidden first, then shown only when the box is checked, so the panel always follows the
     * checkbox.
     */
    private void updateBasketVisibility() {
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);
        if (binding.basketCheckBox.isChecked()) {
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Basket money is basket count × unit price, e.g. 4 baskets at 10 gives 40. It is cleared
     * while either value is missing.
     */
    private void updateBasketMoney() {
        String countStr = binding.basketLayoutBinding.basketCountEt.getText().toString();
        Double count = StringUtils.parseDoubleOrNull(countStr, null);
        String priceStr = binding.basketLayoutBinding.basketUnitPriceEt.getText().toString();
        Double price = StringUtils.parseDoubleOrNull(priceStr, null);

        if (count == null || price == null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyToString(count, price));
        }
    }

    @NoFastClick
    private void submit() {
        String countStr = binding.countEditText.getText().toString();
        Double count = StringUtils.parseDoubleOrNull(countStr, null);
        String weightStr = binding.weightEditText.getText().toString();
        Double weight = StringUtils.parseDoubleOrNull(weightStr, null);
        String priceStr = binding.priceEditText.getText().toString();
        Double price = StringUtils.parseDoubleOrNull(priceStr, null);

        //数据校验
        if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
            if (count == null) {
                showToastMessage("请填写进货数量");
                keyboard.attachEditTextWithFocus(binding.countEditText, true);
                return;
            } else if (count == 0) {
                showToastMessage("进货数量不能为0");
                keyboard.attachEditTextWithFocus(binding.countEditText, true);
                return;
            }
        } else {
            if (weight == null) {
                showToastMessage("请填写进货重量");
                keyboard.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            } else if (weight == 0) {
                showToastMessage("进货重量不能为0");
                keyboard.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            }
        }
        if (price == null) {
            showToastMessage("请填写进货单价");
            keyboard.attachEditTextWithFocus(binding.priceEditText, true);
            return;
        }

        //本次进货后剩余量
        double remaindCount;
        // The stock figure uses inventory weight in weight mode and inventory count otherwise, and
        // is then compared with the maximum inventory.
        if (supplyMode == PackagingType.WEIGHT) {
            remaindCount = MoneyUtils.quantityRatio(product.getInventoryWeight(), weight);
        } else {
            remaindCount = MoneyUtils.quantityRatio(product.getInventoryCount(), count);
        }

        //本次进货后剩库存超过上限
        if (product.getShowInventoryWarning() && product.getMaxInventoryCount() != null && product.getMaxInventoryCount() > 0 && remaindCount > product.getMaxInventoryCount()) {
            showErrorWithDismiss("商品库存高于库存上限\n是否继续？", false, dialog -> {
                product.setShowInventoryWarning(false);
                submit();
            });
            return;
        }

        // 单价有变化且与上次进货价、本次确定时单价均不同时需要给出弹窗提示
        if (product.getLastSupplyPrice() != null && !Objects.equals(product.getLastSupplyPrice(), price) && !price.equals(product.getTempConfirmSupplyPrice())) {
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("商品进货价异常\n上次进价:" + MoneyUtils.formatPrice(product.getLastSupplyPrice(), 3) + ";本次进价:" + MoneyUtils.formatPrice(price, 3) + "\n是否继续？")
                    .positiveText("确定")
                    .onPositive((dialog, act) -> {
                        product.setTempConfirmSupplyPrice(price);
                        submit();
                    })
                    .negativeText("取消")
                    .onNegative(((dialog, which) -> keyboard.attachEditTextWithFocus(binding.priceEditText, true)))
                    .cancelable(false)
                    .build()
                    .show();
            return;
        }

        //商品单价为0时提醒
        if (price == 0 && product.getShowZeroPriceWarning()) {
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("商品单价为0\n是否需要修改？")
                    .positiveText("不修改")
                    .onPositive((dialog, which) -> {
                        product.setShowZeroPriceWarning(false);
                        submit();
                    })
                    .negativeText("修改")
                    .onNegative(((dialog, which) -> keyboard.attachEditTextWithFocus(binding.priceEditText, true)))
                    .build()
                    .show();
            return;
        }

        // Basket details are checked and written only when the box is checked. Unchecked, the
        // product keeps any earlier basket values but is marked with basket disabled.
        if (binding.basketCheckBox.isChecked()) {
            if (basketType == null) {
                showToastMessage("请选择押筐名称");
                return;
            }
            String basketCountStr = binding.basketLayoutBinding.basketCountEt.getText().toString();
            Double basketCount = StringUtils.parseDoubleOrNull(basketCountStr, null);
            String basketPriceStr = binding.basketLayoutBinding.basketUnitPriceEt.getText().toString();
            Double basketPrice = StringUtils.parseDoubleOrNull(basketPriceStr, null);

            if (basketCount == null) {
                showToastMessage("请填写押筐个数");
                keyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (basketCount == 0) {
                showToastMessage("押筐个数不能为0");
                keyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            }

            if (basketPrice == null) {
                showToastMessage("请填写押筐单价");
                keyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }

            product.setSupplyBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitSupplyBasketPrice(basketPrice);
            product.setBasketMoney(MoneyUtils.multiplyAmounts(basketCount, basketPrice));
        }

        product.setEnableSupplyBasket(binding.basketCheckBox.isChecked());
        // The count is stored in both modes, so in weight mode it may be null because it is
        // optional there.
        product.setTempSupplyCount(count);
        product.setTempSupplyPrice(price);
        if (supplyMode == PackagingType.WEIGHT) {
            product.setTempSupplyWeight(weight);
            product.setTempTotalPrice(MoneyUtils.multiplyAmounts(weight, price));

        } else if (supplyMode == PackagingType.PACKAGE) {
            // In package mode the weight is derived only when a package weight exists, e.g. 10
            // packages of 2.5 give 25; otherwise any earlier temporary weight is kept.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0.0) {
                product.setTempSupplyWeight(MoneyUtils.multiplyAmounts(count, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiplyAmounts(count, price));
        }

        // The product is marked selected and its supply mode is written back from the value used
        // for the calculations.
        product.setSel(true);
        product.setSupplyMode(supplyMode.getV());

        postResultAndFinish();
    }

    /**
     * Static helper that simply calls submit on the given fragment; the join point argument is
     * unused.
     */
    static final void submit_aroundBody2(Product4SupplyFragment fragment, JoinPoint joinPoint) {
        fragment.submit();
    }

    private void postResultAndFinish() {
        // Subscribers receive the product object itself in the result, with the supply operation's
        // ordinal as the code, before the host activity closes.
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        result.code = BillOperation.SUPPLY.ordinal();
        EventBus.getDefault().post(result);
        activity.finish();
    }

}
