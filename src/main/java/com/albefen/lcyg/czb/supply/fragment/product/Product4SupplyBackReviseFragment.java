/*
 * Edits one product line of a supplier return bill: the supplier and product come in through the
 * fragment arguments, and the form is filled from the product's temporary supply fields. Filling
 * depends on whether the product is sold by package or by weight. The text-change callbacks
 * recompute the line amount, the average weight and the basket money as the user types. submit,
 * reached from the keyboard's OK key or recursively from the zero-price dialog, checks the inputs
 * and writes them back into the same Product object. It then posts that object on the EventBus and
 * finishes the host activity. initData uses the keyboard helper built in prepareView, so
 * prepareView must run first.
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

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

/**
 * The form state lives in the view binding; the fields below hold the inputs and the choices that
 * the callbacks and submit share.
 */
public class Product4SupplyBackReviseFragment extends BaseFragment<FragmentProductSupplyBinding> {
    /**
     * The product is both input and output: submit changes this instance in place and posts it,
     * without making a copy.
     */
    private Product product;
    private Supplier supplier;
    private ViewKeyboardHelper keyboardHelper;
    /**
     * Set from the repository in initData, replaced by the selection screen's result and cleared
     * by the clear button of the type field; submit refuses a checked basket while it is null.
     */
    private BasketType basketType;
    /**
     * Cached in initData and read by the text callbacks and by submit, so every calculation uses
     * the mode the form was built with.
     */
    private PackagingType supplyMode;
    private boolean isAllowBasket;
    private boolean isFromShopList;

    /**
     * The bundle keys written here must match the ones readArguments reads back.
     */
    public static Product4SupplyBackReviseFragment newInstance(Supplier supplier, Product product, boolean isAllowBasket, boolean isFromShopList) {
        Bundle args = new Bundle();
        args.putSerializable("SUPPLIER", supplier);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", isAllowBasket);
        args.putBoolean("IS_FROM_SHOP_LIST", isFromShopList);
        Product4SupplyBackReviseFragment fragment = new Product4SupplyBackReviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_supply;
    }

    @Override
    protected void readArguments(@Nullable Bundle intent, @Nullable Bundle savedInstance) {
        // With no arguments, every field keeps its default: null objects and false flags.
        if (intent != null) {
            this.supplier = (Supplier) intent.getSerializable("SUPPLIER");
            this.product = (Product) intent.getSerializable("DATA");
            this.isAllowBasket = intent.getBoolean("IS_ALLOW_BASKET");
            this.isFromShopList = intent.getBoolean("IS_FROM_SHOP_LIST");
        }
    }

    @Override
    protected void prepareView() {
        keyboardHelper = new ViewKeyboardHelper(getContext(), rootView, false);
        // Pressing OK on the custom keyboard runs the same validation and save path as a submit.
        keyboardHelper.setOnOkClick(this::submit);
        // This listener fires only on user clicks or callOnClick, not on setChecked, so code that
        // changes the check state must refresh the views itself.
        binding.basketCheckBox.setOnClickListener(v -> {
            if (binding.basketCheckBox.isChecked()) {
                // No basket count yet: prefill it from the entered return count
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0) {
                    Double supplyCount = StringUtils.parseDouble(binding.countEditText.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(supplyCount));
                } else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.format(product.getBasketCount()));
                }
            }
            refreshBasketVisibility();
            refreshBasketAmount();
        });
        // Dropping the selected type when the field is cleared makes submit ask for a basket type
        // again.
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(v -> {
            basketType = null;
        });
        // The basket layout is shared with other screens, so its labels are replaced here with
        // return-specific wording.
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
        // INVISIBLE rather than GONE keeps the header's space reserved when there is no supplier.
        binding.supplierNameTextView.setVisibility(View.INVISIBLE);
        if (supplier != null) {
            binding.supplierNameTextView.setVisibility(View.VISIBLE);
            binding.supplierNameTextView.setText("供商: " + supplier.getSupplierName());
        }
        supplyMode = PackagingType.of(product.getSupplyMode());
        // In package mode the weight is not typed in; it follows from count times package weight,
        // so the field is disabled. It shows a hint only when a package weight is known.
        if (supplyMode == PackagingType.PACKAGE) {
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                binding.weightEditText.setHint("获取重量");
            } else {
                binding.weightEditText.setHint("");
            }
            binding.weightEditText.setEnabled(false);
            // A null temporary value leaves the field empty instead of formatting null.
            binding.countEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyCount(), MoneyUtils.format(product.getTempSupplyCount())));
            binding.weightEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyWeight(), MoneyUtils.format(product.getTempSupplyWeight())));
            keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
        } else {
            // In weight mode, weight is the required input and count is optional, shown in grey;
            // focus starts on the weight field.
            binding.weightLayout.setVisibility(View.VISIBLE);
            binding.weightEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyWeight(), MoneyUtils.format(product.getTempSupplyWeight())));
            binding.countEditText.setCustomHint("选填数量");
            binding.countEditText.setTextColor(getResources().getColor(R.color.textColor_999));
            binding.countEditText.setText(NullSafe.valueIfNotNull(product.getTempSupplyCount(), MoneyUtils.format(product.getTempSupplyCount())));
            keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
        }
        // Price is shown with three decimals, the same precision the price filter allows.
        binding.priceEditText.setText(NullSafe.doubleToFixedString(product.getTempSupplyPrice(), 3));
        binding.basketCheckBox.setChecked(NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false));
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(product.getUnitSupplyBasketPrice(), 3));
        // The stored basket type id is looked up again so that the cached name matches the
        // repository; an unknown id leaves basketType null.
        if (!TextUtils.isEmpty(product.getSupplyBasketTypeId())) {
            basketType = BasketTypeRepository.getInstance().findById(product.getSupplyBasketTypeId());
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }
        // When baskets are not allowed, the checkbox is hidden. It is unchecked only when the
        // screen was not opened from the shop list, so a shop-list line keeps its existing basket
        // return.
        if (!isAllowBasket) {
            binding.basketCheckBox.setVisibility(View.GONE);
            if (!isFromShopList) {
                binding.basketCheckBox.setChecked(false);
            }
        }
        // Needed because setChecked above does not run the click listener that normally updates
        // visibility.
        refreshBasketVisibility();
    }

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et, R.id.basket_count_et, R.id.basket_unit_price_et})
    public void onFocusedChanged(View v, boolean focused) {
        if (focused) {
            keyboardHelper.attachEditTextWithFocus((EditText) v, true);

        }
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Count is filtered to the precision and length passed to the helper before it is parsed,
        // so the later calculations see the filtered text.
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEditText, 5);
        Double supplyCount = StringUtils.parseDouble(s.toString(), null);
        binding.packageUnitTextView.setText("");
        // For package goods with a known package weight, the hint shows the package weight and,
        // once the count is non-zero, the derived total weight.
        if (supplyMode == PackagingType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            binding.packageUnitTextView.setText("商品重量:" + MoneyUtils.format(product.getPackageWeight())
                    + (NullSafe.doubleOrZero(supplyCount) != 0 ? ("  重量:" + MoneyUtils.multiplyText(supplyCount, product.getPackageWeight())) : ""));
        }
        // The basket count follows the whole part of the return count on every edit, overwriting
        // any manual basket count; for example, a count of 12.5 sets it from 12.0, and an empty
        // count clears it.
        binding.basketLayoutBinding.basketCountEt.setText(supplyCount == null ? null : MoneyUtils.format(Math.floor(supplyCount)));
        refreshAverageWeight();
        refreshTotalAmount();
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Weight filtering applies only in weight mode; in package mode the field is disabled and
        // filled by code.
        if (supplyMode == PackagingType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(binding.weightEditText, 5);
        }
        refreshAverageWeight();
        refreshTotalAmount();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        // Unit price is filtered to three decimals, matching the display format used in initData.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEditText, 4);
        refreshTotalAmount();
    }

    @OnTextChanged(value = R.id.basket_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable s) {
        // Basket count is filtered to zero decimals, so only whole baskets can be entered.
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        refreshBasketAmount();
    }

    @OnTextChanged(value = R.id.basket_unit_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        refreshBasketAmount();
    }

    @NoFastClick
    @OnClick({R.id.basket_type_layout, R.id.basket_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.basket_type_layout:
                // Opens the basket type picker with request code 115, passing the bill type and
                // the supplier; the choice comes back through onActivityResult.
                ActivityNavigator.startFragmentForResultWithExtras(this, BasketTypeSelectActivity.class, new String[]{"DOCUMENT_TYPE", "SUPPLIER"}, new Object[]{BillType.GSTY.name(), supplier}, false, 115);
                break;
            case R.id.basket_clear_iv:
                // Unchecking and then calling the click listener reuses its path: the prefill
                // branch is skipped, the layout is hidden and the basket money is recomputed.
                binding.basketCheckBox.setChecked(false);
                binding.basketCheckBox.callOnClick();
                break;
        }
    }

    /**
     * Static forwarder that calls onViewClicked on the given fragment; the join point argument is
     * not read.
     */
    static final void onViewClicked_aroundBody0(Product4SupplyBackReviseFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This matches on the result code 115, not the request code; an empty selection keeps the
        // current basket type.
        if (resultCode == 115) {
            BasketType basketType = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (basketType == null) {
                return;
            }
            this.basketType = basketType;
            binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
        }
    }

    private void refreshBasketVisibility() {
        // Visibility is derived only from the checkbox, so any caller that changes the check state
        // must call this afterwards.
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);
        if (binding.basketCheckBox.isChecked()) {
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @NoFastClick
    private void submit() {
        // All three fields are parsed up front; unparsable or empty text becomes null, and this is
        // what the "please fill in" prompts check for.
        final Double countNum = StringUtils.parseDouble(binding.countEditText.getText().toString(), null);
        final Double weightNum = StringUtils.parseDouble(binding.weightEditText.getText().toString(), null);
        final Double priceNum = StringUtils.parseDouble(binding.priceEditText.getText().toString(), null);

        // The mode is read again from the product here, while the save code further down uses the
        // cached supplyMode.
        if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
            if (countNum == null) {
                showToastMessage("请填写退货数量");
                keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
                return;
            }
            if (countNum == 0) {
                showToastMessage("退货数量不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.countEditText, true);
                return;
            }
        } else {
            if (weightNum == null) {
                showToastMessage("请填写退货重量");
                keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            }
            if (weightNum == 0) {
                showToastMessage("退货重量不能为0");
                keyboardHelper.attachEditTextWithFocus(binding.weightEditText, true);
                return;
            }
        }

        if (priceNum == null) {
            showToastMessage("请填写退货单价");
            keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true);
            return;
        }
        // A zero price asks for confirmation only while the product's warning flag is set.
        // Choosing to keep the price clears the flag and calls submit again, so the dialog is not
        // shown twice.
        if (priceNum == 0 && product.getShowZeroPriceWarning()) {
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("商品单价为0\n是否需要修改？")
                    .positiveText("不修改")
                    .onPositive((dialog, which) -> {
                        product.setShowZeroPriceWarning(false);
                        submit();
                    })
                    .negativeText("修改")
                    .onNegative((dialog, which) -> keyboardHelper.attachEditTextWithFocus(binding.priceEditText, true))
                    .build()
                    .show();
            return;
        }

        // Basket checks run only when the checkbox is checked; the type, a non-zero count and a
        // price are required, but a zero basket price is accepted.
        if (binding.basketCheckBox.isChecked()) {
            if (basketType == null) {
                showToastMessage("请选择退筐名称");
                return;
            }
            final Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            final Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);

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
            // Basket fields are written only when the basket is checked; otherwise the old basket
            // values stay on the product and only the enable flag turns false.
            product.setSupplyBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitSupplyBasketPrice(basketPrice);
            product.setBasketMoney(MoneyUtils.multiply(basketCount, basketPrice));
        }
        product.setEnableSupplyBasket(binding.basketCheckBox.isChecked());
        // Count is stored in both modes, so in weight mode it may be null when left blank.
        product.setTempSupplyCount(countNum);
        product.setTempSupplyPrice(priceNum);
        if (supplyMode == PackagingType.WEIGHT) {
            product.setTempSupplyWeight(weightNum);
            product.setTempTotalPrice(MoneyUtils.multiply(weightNum, priceNum));
        } else if (supplyMode == PackagingType.PACKAGE) {
            // With no package weight, the previous temporary weight is left unchanged.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                product.setTempSupplyWeight(MoneyUtils.multiply(countNum, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(countNum, priceNum));
        }
        // Marks the line as selected and stores the mode's value back, so the receiver sees a
        // consistent product.
        product.setSel(true);
        product.setSupplyMode(supplyMode.getV());
        postReviseEvent();
    }

    /**
     * Static forwarder that calls submit on the given fragment; the join point argument is not
     * read.
     */
    static final void submit_aroundBody2(Product4SupplyBackReviseFragment fragment, JoinPoint joinPoint) {
        fragment.submit();
    }

    private void postReviseEvent() {
        Result2 reviseResult = new Result2();
        reviseResult.status = EventType.EVENT_HANDLE_PRODUCT;
        reviseResult.data = product;
        // The receiver tells this event apart by the ordinal of SUPPLY_RETURN_REVISE, so
        // reordering that enum changes the code that is sent.
        reviseResult.code = BillOperation.SUPPLY_RETURN_REVISE.ordinal();
        EventBus.getDefault().post(reviseResult);
        // The event is posted before the host activity finishes, so listeners receive the revised
        // product while this screen closes.
        activity.finish();
    }

    private void refreshBasketAmount() {
        Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        // Money is shown only when both basket fields parse; otherwise it is cleared rather than
        // left stale.
        if (basketCount != null && basketPrice != null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyToString(basketCount, basketPrice));
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
        }
    }

    private void refreshAverageWeight() {
        // Average weight exists only in weight mode; the early return leaves the text untouched in
        // package mode.
        if (supplyMode != PackagingType.WEIGHT) {
            return;
        }
        binding.avgWeightTextView.setText(null);
        Double count = StringUtils.parseDouble(binding.countEditText.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEditText.getText().toString(), null);
        // A zero or missing count would give no meaningful average, so the field stays empty; for
        // example, weight 50 and count 4 display the result of divide(50, 4).
        if (weight == null || count == null || count == 0) {
            return;
        }
        binding.avgWeightTextView.setText(MoneyUtils.divide(weight, count));
    }

    private void refreshTotalAmount() {
        Double priceNum = StringUtils.parseDouble(binding.priceEditText.getText().toString(), null);
        Double countNum = StringUtils.parseDouble(binding.countEditText.getText().toString(), null);
        Double weightNum = StringUtils.parseDouble(binding.weightEditText.getText().toString(), null);
        if (priceNum == null) {
            binding.moneyEditText.setText(null);
            return;
        }
        // The amount is weight times price in weight mode and count times price in package mode; a
        // missing operand clears the field.
        if (supplyMode == PackagingType.WEIGHT) {
            if (weightNum == null) {
                binding.moneyEditText.setText(null);
                return;
            }
            binding.moneyEditText.setText(MoneyUtils.multiplyToString(weightNum, priceNum));
        } else if (supplyMode == PackagingType.PACKAGE) {
            if (countNum == null) {
                binding.moneyEditText.setText(null);
                return;
            }
            binding.moneyEditText.setText(MoneyUtils.multiplyToString(countNum, priceNum));
        }
    }
}
