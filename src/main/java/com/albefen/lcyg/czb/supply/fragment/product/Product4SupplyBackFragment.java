/*
 * Edits one product line of a supplier return: the user enters a count or weight, a unit price
 * and, optionally, returned baskets, and the product object is updated and handed back. Arguments
 * from newInstance are read in readArguments, and initData then fills the fields from the
 * product's temporary supply values. Each field's text listener filters its input and recomputes
 * the derived totals on screen. The OK key of the custom keyboard runs submit, which checks the
 * fields in a fixed order, writes the values onto the same product, posts it on the default
 * EventBus and finishes the host activity. Basket selection goes through BasketTypeSelectActivity
 * and comes back in onActivityResult.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.basket.BasketTypeRepository;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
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

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class Product4SupplyBackFragment extends BaseFragment<FragmentProductSupplyBinding> {
    /**
     * Set once in initData from the product's supply mode. PACKAGE makes the count field drive the
     * money total; WEIGHT makes the weight field drive it and enables the average-weight display.
     */
    private PackagingType supplyMode;
    private boolean allowBasket;
    /**
     * Custom number keyboard; whichever EditText is attached to it receives input, and its OK
     * button calls submit.
     */
    private ViewKeyboardHelper keyboardHelper;
    /**
     * The object passed in the arguments; submit writes the entered values onto it and the same
     * object is posted in the event.
     */
    private Product product;
    private Supplier supplier;
    /**
     * Set by lookup in initData, by the selection screen result, or cleared by the field's clear
     * button; submit refuses a basket return while it is null.
     */
    private BasketType selectedBasketType;

    private final boolean isDirty = false;

    /**
     * Packs the supplier, product and basket flag into the arguments under the keys that
     * readArguments reads back.
     */
    public static Product4SupplyBackFragment newInstance(Supplier supplier, Product product, boolean allowBasket) {
        Bundle args = new Bundle();
        args.putSerializable("SUPPLIER", supplier);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", allowBasket);
        Product4SupplyBackFragment f = new Product4SupplyBackFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        // With no arguments the fields stay null/false, and initData would then fail on the null
        // product.
        if (args != null) {
            supplier = (Supplier) args.getSerializable("SUPPLIER");
            product = (Product) args.getSerializable("DATA");
            allowBasket = args.getBoolean("IS_ALLOW_BASKET");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_supply;
    }

    @Override
    protected void prepareView() {
        keyboardHelper = new ViewKeyboardHelper(getContext(), rootView, false);
        keyboardHelper.setOnOkClick(this::submit);

        // Runs after the checkbox has toggled. On checking, the basket count is prefilled from the
        // product's saved basket count, or from the current count field when the saved count is
        // null or 0.
        binding.basketCheckBox.setOnClickListener(v -> {
            if (binding.basketCheckBox.isChecked()) {
                if (NullSafe.orZero(product.getBasketCount()) == 0) {
                    Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.toText(count));
                } else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.format(product.getBasketCount()));
                }
            }
            updateBasketLayoutVisibility();
            updateBasketMoney();
        });

        // Dropping the selection here means submit will ask for a basket type again even if the
        // text was restored elsewhere.
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(v -> {
            selectedBasketType = null;
        });

        binding.basketCheckBox.setText("退筐");

        binding.basketLayoutBinding.basketTv.setText("退筐");
        binding.basketLayoutBinding.basketTypeTv.setText("选择退筐名称");
        binding.basketLayoutBinding.hintTv3.setText("选择退筐名称");
        binding.basketLayoutBinding.hintTv4.setText("退筐个数");
        binding.basketLayoutBinding.hintTv5.setText("退筐单价");
        binding.basketLayoutBinding.hintTv6.setText("退筐金额");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hidden by default so the label only shows when a supplier was passed in.
        this.binding.supplierNameTextView.setVisibility(View.INVISIBLE);
        if (supplier != null) {
            this.binding.supplierNameTextView.setVisibility(View.VISIBLE);
            this.binding.supplierNameTextView.setText("供商: " +  supplier.getSupplierName());
        }
        supplyMode = PackagingType.of(this.product.getSupplyMode());
        // In PACKAGE mode the weight field is read-only and only shows a hint when the product has
        // a package weight; the count field gets the keyboard first.
        if (supplyMode == PackagingType.PACKAGE) {
            if (NullSafe.orZero(product.getPackageWeight()) != 0) {
                binding.weightEditText.setHint("获取重量");
            } else {
                binding.weightEditText.setHint("");
            }
            binding.weightEditText.setEnabled(false);
            binding.countEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyCount(), MoneyUtils.format(product.getTempSupplyCount())));
            binding.weightEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyWeight(), MoneyUtils.format(product.getTempSupplyWeight())));
            keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
        } else {
            // Weight mode: weight is required and count is optional, so the count field gets a
            // grey optional hint and the keyboard starts on weight.
            binding.weightLayout.setVisibility(View.VISIBLE);
            binding.weightEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyWeight(), MoneyUtils.format(product.getTempSupplyWeight())));
            binding.countEditText.setCustomHint("选填数量");
            binding.countEditText.setTextColor(getResources().getColor(R.color.textColor_999));
            binding.countEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyCount(), MoneyUtils.format(product.getTempSupplyCount())));
            keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
        }

        binding.priceEditText.setText(NullSafe.formatDecimals(product.getTempSupplyPrice(), 3));
        // setChecked does not fire the click listener, so the basket layout visibility is set
        // explicitly by the call at the end of this method.
        binding.basketCheckBox.setChecked(NullSafe.orDefault(product.getEnableSupplyBasket(), false));
        this.binding.basketLayoutBinding.basketCountEt.setText(NullSafe.toText(product.getBasketCount()));
        this.binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.formatDecimals(product.getUnitSupplyBasketPrice(), 3));
        // The stored basket type id is resolved through the repository; if nothing matches,
        // selectedBasketType stays null and the type field stays empty.
        if (!TextUtils.isEmpty(product.getSupplyBasketTypeId())) {
            this.selectedBasketType = BasketTypeRepository.getInstance().findById(product.getSupplyBasketTypeId());
            if (this.selectedBasketType != null) {
                product.setBasketTypeName(selectedBasketType.getBasketTypeName());
                this.binding.basketLayoutBinding.basketTypeEt.setText(selectedBasketType.getBasketTypeName());
            }
        }

        // When baskets are not allowed the checkbox is hidden and forced off, so submit skips all
        // basket checks.
        if (!allowBasket) {
            binding.basketCheckBox.setVisibility(View.GONE);
            binding.basketCheckBox.setChecked(false);
        }
        updateBasketLayoutVisibility();
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Count keeps at most one decimal place before it is parsed.
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEditText, 5);
        Double supplyCount = StringUtils.toDouble(s.toString(), null);
        binding.packageUnitTextView.setText("");
        if (supplyMode == PackagingType.PACKAGE) {
            if (NullSafe.orZero(product.getPackageWeight()) != 0) {
                // Shows the package weight and, for a non-zero count, the total weight; for
                // example count 4 with package weight 2.5 gives 4 × 2.5 = 10.
                binding.packageUnitTextView.setText("商品重量:" + MoneyUtils.format(product.getPackageWeight()) + (NullSafe.orZero(supplyCount) != 0 ? "  重量:" + MoneyUtils.multiplyWeight(supplyCount, product.getPackageWeight()) : ""));
            }
        }
        // The basket count follows the item count, rounded down, on every change: count 3.5 sets 3
        // baskets, an empty count clears it, and any basket count typed earlier is overwritten.
        binding.basketLayoutBinding.basketCountEt.setText(supplyCount != null ? MoneyUtils.format(Math.floor(supplyCount)) : null);

        updateUnitWeight();
        updateTotalMoney();
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Filtering applies only in WEIGHT mode; in PACKAGE mode the field is disabled and not
        // typed into.
        if (supplyMode == PackagingType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(binding.weightEditText, 5);
        }
        updateUnitWeight();
        updateTotalMoney();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        // Unit price keeps up to three decimals, matching the three decimals used when it is
        // prefilled.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEditText, 4);
        updateTotalMoney();
    }

    @OnTextChanged(value = R.id.basket_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable s) {
        // Zero decimals, so the basket count is always a whole number.
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketMoney();
    }

    @OnTextChanged(value = R.id.basket_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketMoney();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection screen is started with 115 as request code, but the check here is on the
        // result code.
        if (resultCode == 115) {
            BasketType basketType = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (basketType == null) return;
            selectedBasketType = basketType;
            binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
        }
    }

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et, R.id.basket_count_et, R.id.basket_price_et})
    public void onFocusedChanged(View v, boolean hasFocused) {
        // Moves the custom keyboard to whichever listed field gains focus; losing focus does
        // nothing.
        if (hasFocused) {
            keyboardHelper.attachEditTextWithFocus(((EditText)v), true);
        }
    }

    @OnClick({R.id.basket_clear_iv, R.id.basket_type_layout})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // setChecked(false) comes first because callOnClick only runs the click listener
            // without toggling; the listener then sees an unchecked box, skips prefilling, hides
            // the basket layout and recomputes the basket money.
            case R.id.basket_clear_iv: {
                binding.basketCheckBox.setChecked(false);
                binding.basketCheckBox.callOnClick();
                break;
            }
            case R.id.basket_type_layout: {
                // The selection screen receives the GSTY document type name and the supplier; its
                // choice comes back in onActivityResult.
                String[] keys = new String[] {"DOCUMENT_TYPE", "SUPPLIER"};
                Object[] params = new Object[] {BillType.GSTY.name(), supplier};
                ActivityNavigator.startFragmentForResultWithExtras(this, BasketTypeSelectActivity.class, keys, params, false, 115);
                break;
            }
        }
    }

    /**
     * Forwards to onViewClicked with the same fragment and view; the join point is not read here.
     */
    static final void onViewClicked_aroundBody0(Product4SupplyBackFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    /**
     * Average weight is weight divided by count, e.g. 12 over 4 gives 3; it is cleared first so a
     * missing or zero count leaves it empty instead of stale.
     */
    private void updateUnitWeight() {
        // 需要计算单位重量的代码 START
        if (supplyMode != PackagingType.WEIGHT) return;
        binding.avgWeightTextView.setText(null);
        Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEditText.getText().toString(), null);
        if (weight != null && count != null && count != 0d) {
            binding.avgWeightTextView.setText(MoneyUtils.divideToString(weight, count));
        }
        // 需要计算单位重量的代码 END
    }

    /**
     * The money field is cleared when the price or the mode's driving value is missing. WEIGHT
     * uses weight × price (10 × 2.5 = 25), PACKAGE uses count × price; any other mode leaves the
     * field untouched.
     */
    private void updateTotalMoney() {
        Double price = StringUtils.toDouble(binding.priceEditText.getText().toString(), null);
        Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEditText.getText().toString(), null);
        if (price == null) {
            binding.moneyEditText.setText(null);
            return;
        }
        if (supplyMode == PackagingType.WEIGHT) {
            if (weight == null) {
                binding.moneyEditText.setText(null);
                return;
            }
            binding.moneyEditText.setText(MoneyUtils.multiplyToString(weight, price));
        } else if (supplyMode == PackagingType.PACKAGE) {
            if (count == null) {
                binding.moneyEditText.setText(null);
                return;
            }
            binding.moneyEditText.setText(MoneyUtils.multiplyToString(count, price));
        }
    }

    /**
     * Basket money is count × unit price, e.g. 3 × 1.5 = 4.5, and is cleared if either value is
     * missing.
     */
    private void updateBasketMoney() {
        Double basketCount = StringUtils.toDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.toDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        if (basketCount != null && basketPrice != null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyToString(basketCount, basketPrice));
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
        }
    }

    /**
     * Hides first, then shows only when checked, so one call covers both states.
     */
    private void updateBasketLayoutVisibility() {
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);
        if (binding.basketCheckBox.isChecked()) {
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @NoFastClick
    private void submit() {
        Double count = StringUtils.toDouble(binding.countEditText.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEditText.getText().toString(), null);
        Double supplyPrice = StringUtils.toDouble(binding.priceEditText.getText().toString(), null);

        // Read again from the product at this point; the same source also set supplyMode in
        // initData.
        PackagingType spm = PackagingType.of(product.getSupplyMode());
        // Validation stops at the first failure, shows a message and moves the keyboard to the
        // failing field. PACKAGE needs a non-zero count, any other mode a non-zero weight.
        if (spm == PackagingType.PACKAGE) {
            if (count == null) {
                showToastMessage("请填写退货数量");
                keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
                return;
            }
            if (count == 0) {
                showToastMessage("退货数量不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
                return;
            }
        } else {
            if (weight == null) {
                showToastMessage("请填写退货重量");
                keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            }
            if (weight == 0) {
                showToastMessage("退货重量不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            }
        }

        if (supplyPrice == null) {
            showToastMessage("请填写退货单价");
            keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true);
            return;
        }

        // A zero price is allowed but first confirmed. Keeping it turns the product's warning flag
        // off and calls submit again, so the second pass skips this dialog; the flag stays off on
        // the product for later submits. Choosing to edit only refocuses the price field.
        if (supplyPrice == 0 && product.getShowZeroPriceWarning()) {
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("商品单价为0\n是否需要修改？")
                    .positiveText("不修改")
                    .onPositive((dialog, which) -> {
                        product.setShowZeroPriceWarning(false);
                        submit();
                    })
                    .negativeText("修改")
                    .onNegative((dialog, which) -> {
                        keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true);
                    })
                    .build()
                    .show();
            return;
        }

        // Basket checks come after the goods checks and need a type, a non-zero count and a price;
        // a basket price of 0 is accepted.
        if (binding.basketCheckBox.isChecked()) {
            if (selectedBasketType == null) {
                showToastMessage("请选择退筐名称");
                return;
            }
            Double basketCount = StringUtils.toDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            Double basketPrice = StringUtils.toDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
            if (basketCount == null) {
                showToastMessage("请填写退筐个数");
                keyboardHelper.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            }
            if (basketCount == 0) {
                showToastMessage("退筐个数不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            }
            if (basketPrice == null) {
                showToastMessage("请填写退筐单价");
                keyboardHelper.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }
            // Basket values are written only when the box is checked; when it is unchecked,
            // earlier basket values on the product stay and only the enable flag below turns
            // false.
            product.setSupplyBasketTypeId(selectedBasketType.getId());
            product.setBasketTypeName(selectedBasketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitSupplyBasketPrice(basketPrice);
            product.setBasketMoney(MoneyUtils.multiply(basketCount, basketPrice));
        }

        product.setEnableSupplyBasket(binding.basketCheckBox.isChecked());

        // Count is stored in both modes, so in WEIGHT mode it may be null.
        product.setTempSupplyCount(count);
        product.setTempSupplyPrice(supplyPrice);
        if (supplyMode == PackagingType.WEIGHT) {
            product.setTempSupplyWeight(weight);
            product.setTempTotalPrice(MoneyUtils.multiply(weight, supplyPrice));
        } else if (supplyMode == PackagingType.PACKAGE) {
            // In PACKAGE mode the weight is derived as count × package weight, e.g. 4 × 2.5 = 10,
            // and is left unchanged when the package weight is zero or missing.
            if (NullSafe.orZero(product.getPackageWeight()) != 0) {
                product.setTempSupplyWeight(MoneyUtils.multiply(count, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(count, supplyPrice));
        }
        // Marks the product as selected before it is sent back.
        product.setSel(true);
        product.setSupplyMode(supplyMode.getV());
        postReturnEventAndFinish();
    }

    /**
     * Forwards to submit on the given fragment; the join point is not read here.
     */
    static final void submit_aroundBody2(Product4SupplyBackFragment fragment, JoinPoint joinPoint) {
        fragment.submit();
    }

    /**
     * Receivers tell this event apart by the EVENT_HANDLE_PRODUCT status and the SUPPLY_RETURN
     * ordinal in code. The event is posted before the host activity finishes, and the product
     * object itself is its data.
     */
    private void postReturnEventAndFinish() {
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        result.code = BillOperation.SUPPLY_RETURN.ordinal();
        EventBus.getDefault().post(result);
        activity.finish();
    }
}
