/*
 * Runs a screen where the user edits one product line of a repeat sale return for a customer:
 * count, weight, unit price, optional tare ("peel" and "second peel") and optional returned
 * baskets. Every input watcher calls into a small set of refresh methods that recompute net
 * weight, total price, basket money and the combined return amount from the current field texts,
 * with netWeight as the shared state between them. initData fills the fields from the product
 * passed in newInstance and then applies the mode and permission rules. The keyboard's OK key runs
 * submit, which validates the fields in a fixed order, writes the values back into the product,
 * posts it on EventBus, finishes the activity and speaks a summary.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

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

import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper;
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBackBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import app.basket.BasketTypeRepository;

import app.dao.TenantConfigDao;

/**
 * Fragment bound to the shared sale-back layout; the product object is edited in place and handed
 * back through an EventBus event rather than a return value.
 */
public class Product4SaleBackAgainFragment extends BaseFragment<FragmentProductSaleBackBinding> {
    private Vip vip;
    private Product product;
    private ViewKeyboardHelper keyboard;
    /**
     * Taken from the product's sale mode in initData; WEIGHT and PACKAGE are the two modes the
     * refresh and submit logic branches on, and other values fall through those branches without
     * setting a total.
     */
    private ShipType saleMode;
    private PackagingType supplyMode;
    /**
     * Stored under the IS_FROM_SHOP_LIST argument and sent back as the event's success flag.
     */
    private boolean fromShopList;
    private boolean allowBasket, allowPeel;
    /**
     * Set from the selection screen result or restored by id in initData, and cleared by the
     * basket type field's clear button, so submit asks for a type again after clearing.
     */
    private BasketType basketType;

    /**
     * Written only by refreshWeightDetail, and only in WEIGHT mode; refreshTotalPrice,
     * refreshUnitPrice and submit read it, so it must be refreshed before them. In PACKAGE mode it
     * stays at its default 0.
     */
    private double netWeight;

    @OnTextChanged(value = R.id.sale_count_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Keeps at most one decimal place in the count before the field length limit is applied.
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.saleCountEd, 5);
        String inputText = s.toString();
        Double count = StringUtils.parseDouble(inputText, null);
        binding.prefixTv.setText("");

        // Only a package sale with a known, nonzero package weight gets the weight hint; e.g.
        // package weight 2.5 and count 4 show the unit weight 2.5 followed by a total weight of
        // 10.
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0.0) {
            // 整件销售时数量输入框的左侧显示商品单件重量
            binding.prefixTv.setText(
                    "商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight()) +
                            (NullSafe.doubleOrZero(count) == 0.0 ?
                                    "" :
                                    "  重量:" + MoneyUtils.multiplyValue(count, product.getPackageWeight())));
        }

        // Copies the whole part of the count into the tare count and the basket count, so a count
        // of 3.5 becomes "3" in both; an empty or unparsable count clears them.
        binding.layoutPeel.peelCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));
        binding.basketLayout.basketCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));

        refreshAll();
    }

    @OnTextChanged(value = R.id.weight_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Two-decimal filtering applies only to weight sales; in package mode the weight text is
        // left as typed.
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(binding.weightEd, 5);
        }
        refreshAll();

        // The helper row is shown only for weight sales in a unit other than kilograms; the
        // doubling button hides it again after it rewrites this field.
        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.isKilogramUnit()) {
                binding.inputGroupLl.setVisibility(View.GONE);
            } else {
                binding.inputGroupLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(value = R.id.unit_price_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        // Unit price keeps up to three decimal places.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.unitPriceEd, 4);
        refreshAll();
    }

    @OnTextChanged(value = R.id.peel_ed1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged3(Editable s) {
        // Tare count takes whole numbers only.
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.layoutPeel.peelCountEt, 5);
        refreshAll();
    }

    @OnTextChanged(value = R.id.peel_ed2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged4(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.layoutPeel.unitPeelWeightEt, 4);
        refreshAll();
    }

    @OnTextChanged(value = R.id.peel_ed3, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged9(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.peel2Group.peelWeight2Et, 5);
        refreshAll();
    }

    @OnTextChanged(value = R.id.basket_count_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable s) {
        // Basket edits do not change weight or goods total, so only the basket money and the
        // combined return amount are refreshed.
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayout.basketCountEt, 5);
        refreshBasketMoney();
        refreshReturnDiff();
    }

    @OnTextChanged(value = R.id.basket_price_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayout.basketUnitPriceEt, 4);
        refreshBasketMoney();
        refreshReturnDiff();
    }

    /**
     * Shows net weight divided by count (weight per piece) for weight sales; it needs both a
     * weight and a nonzero count, otherwise the field is left blank. e.g. net 18 over count 6
     * shows 3.
     */
    private void refreshUnitPrice() {
        if (saleMode != ShipType.WEIGHT) return;

        binding.unitPrice.setText(null);
        Double count = StringUtils.parseDouble(binding.saleCountEd.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEd.getText().toString(), null);
        // A zero count would divide by zero, so it leaves the field blank instead.
        if (weight == null || count == null || count == 0) return;

        // Uses netWeight rather than the typed weight, so tare is already taken off; refreshAll
        // calls this last so netWeight is current.
        binding.unitPrice.setText(MoneyUtils.divide(netWeight, count));
    }

    /**
     * Goods total is price times net weight for weight sales and price times count for package
     * sales; a missing price, or a missing weight or count for the mode, blanks the total.
     */
    private void refreshTotalPrice() {
        Double price = StringUtils.parseDouble(binding.unitPriceEd.getText().toString(), null);
        Double count = StringUtils.parseDouble(binding.saleCountEd.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEd.getText().toString(), null);

        if (price == null) {
            binding.totalPriceTv.setText(null);
            return;
        }

        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                binding.totalPriceTv.setText(null);
                return;
            }
            // The typed weight is only checked for presence; the product uses netWeight, e.g. net
            // 18 at price 2.5 gives 45.
            binding.totalPriceTv.setText(MoneyUtils.multiplyText(netWeight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            if (count == null) {
                binding.totalPriceTv.setText(null);
                return;
            }
            binding.totalPriceTv.setText(MoneyUtils.multiplyText(count, price));
        }
    }

    /**
     * 刷新磅单重量明细文本
     */
    private void refreshWeightDetail() {
        // In package mode netWeight and the detail text are left untouched.
        if (saleMode != ShipType.WEIGHT) return;

        String weightText = binding.weightEd.getText().toString();
        Double weight = StringUtils.parseDouble(weightText, null);

        // Without any tare, net weight equals the gross weight, read as 0 when empty.
        if (!binding.isPeel.isChecked() && !binding.isPeel2.isChecked()) {
            netWeight = NullSafe.doubleOrZero(weight);
            binding.weightDetailTv.setText(null);
        } else {
            // 总皮重
            Double peelWeight = null;
            if (binding.isPeel.isChecked()) {
                // First tare is tare count times the weight of one tare; e.g. 4 baskets of 0.5
                // give 2.
                peelWeight = MoneyUtils.multiply(
                        StringUtils.parseDouble(binding.layoutPeel.peelCountEt.getText().toString(), null),
                        StringUtils.parseDouble(binding.layoutPeel.unitPeelWeightEt.getText().toString(), null));
            }
            Double peelWeight2 = null;
            if (binding.isPeel2.isChecked()) {
                peelWeight2 = StringUtils.parseDouble(binding.peel2Group.peelWeight2Et.getText().toString(), null);
            }
            // 净重
            netWeight = MoneyUtils.calcNetWeight(weight, peelWeight, peelWeight2);

            StringBuilder detailStringBuilder = new StringBuilder();
            // Zero tare parts are left out of the detail text, and the trim removes the leading
            // spaces when the first part is missing, e.g. "皮重2  二皮1  净重17" or "二皮1  净重17".
            if (binding.isPeel.isChecked() && NullSafe.doubleOrZero(peelWeight) != 0.0) {
                detailStringBuilder.append("皮重").append(MoneyUtils.formatNumber(peelWeight));
            }
            if (binding.isPeel2.isChecked() && NullSafe.doubleOrZero(peelWeight2) != 0.0) {
                detailStringBuilder.append("  二皮").append(MoneyUtils.formatNumber(peelWeight2));
            }
            if (weight != null) {
                detailStringBuilder.append("  净重").append(MoneyUtils.formatNumber(netWeight));
            }
            binding.weightDetailTv.setText(detailStringBuilder.toString().trim());
        }
    }

    /**
     * 刷新退筐总额
     */
    private void refreshBasketMoney() {
        // Basket money is basket count times basket unit price; either value missing clears the
        // money field.
        Double count = StringUtils.parseDouble(binding.basketLayout.basketCountEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(binding.basketLayout.basketUnitPriceEt.getText().toString(), null);
        if (count != null && price != null) {
            binding.basketLayout.basketMoneyEt.setText(MoneyUtils.multiplyText(count, price));
        } else {
            binding.basketLayout.basketMoneyEt.setText(null);
        }
    }

    /**
     * The order matters: refreshWeightDetail updates netWeight, which total price and weight per
     * piece read, and refreshTotalPrice must run before refreshReturnDiff because the latter reads
     * the total back from its text view.
     */
    private void refreshAll() {
        refreshWeightDetail();
        refreshTotalPrice();
        refreshReturnDiff();
        refreshUnitPrice();
    }

    /**
     * 刷新退差
     */
    private void refreshReturnDiff() {
        // Combined return amount is the goods total plus the basket money, the latter counted only
        // while the basket box is checked. The field stays blank whenever the sum, read as 0 when
        // null, equals the goods total read the same way; e.g. a total of 30 plus basket money 5
        // gives 35, which differs and is shown.
        Double backBasketMoney = null;

        if (binding.isBasket.isChecked()) {
            backBasketMoney = MoneyUtils.add(
                    backBasketMoney,
                    StringUtils.parseDouble(binding.basketLayout.basketMoneyEt.getText().toString(), null));
        }

        Double totalPrice = StringUtils.parseDouble(binding.totalPriceTv.getText().toString(), null);

        Double totalReturnMoney = MoneyUtils.add(backBasketMoney, totalPrice);

        binding.diffMoney.setText(NullSafe.doubleOrZero(totalReturnMoney) == NullSafe.doubleOrZero(totalPrice) ? "" : MoneyUtils.formatAmount(totalReturnMoney));
    }

    /**
     * The last flag is stored under IS_FROM_SHOP_LIST and becomes fromShopList; the product is
     * passed as a serializable argument, so the fragment edits the instance read back from the
     * arguments.
     */
    public static Product4SaleBackAgainFragment newInstance(Vip vip, Product product, boolean isAllowBasket,
                                                            boolean isAllowPeel, boolean shouldDelSelectData) {
        Bundle args = new Bundle();
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", isAllowBasket);
        args.putBoolean("IS_ALLOW_PEEL", isAllowPeel);
        args.putBoolean("IS_FROM_SHOP_LIST", shouldDelSelectData);
        Product4SaleBackAgainFragment fragment = new Product4SaleBackAgainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides all three optional sections first, then shows each one whose box is checked, so the
     * result depends only on the current check states.
     */
    private void updateSectionVisibility() {
        // 默认隐藏所有可选项区域，按选中状态逐项显示
        binding.layoutPeel.getRoot().setVisibility(View.GONE);
        binding.peel2Group.getRoot().setVisibility(View.GONE);
        binding.basketLayout.getRoot().setVisibility(View.GONE);
        if (binding.isPeel.isChecked()) {
            binding.layoutPeel.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.isPeel2.isChecked()) {
            binding.peel2Group.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.isBasket.isChecked()) {
            binding.basketLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receivers identify this result by the EVENT_HANDLE_PRODUCT status and the ordinal of
     * SALE_RETURN_AGAIN, so reordering that enum changes the code they receive. The event is
     * posted before the activity finishes.
     */
    private void postResultAndFinish() {
        Result2 event = new Result2();
        event.status = EventType.EVENT_HANDLE_PRODUCT;
        event.data = product;
        event.code = BillOperation.SALE_RETURN_AGAIN.ordinal();
        event.success = fromShopList;
        EventBus.getDefault().post(event);
        activity.finish();
    }

    @NoFastClick
    @OnClick({R.id.basket_type_layout, R.id.mul_2_tv,
            R.id.peel_tv, R.id.peel_tv2, R.id.basket_clear_iv,
            R.id.peel_clear_iv, R.id.peel2_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.basket_type_layout:
                // Opens the basket type picker for this customer with request code 115;
                // onActivityResult reads the chosen type back.
                ActivityNavigator.startFragmentForResultWithExtras(this, BasketTypeSelectActivity.class,
                        new String[]{"DOCUMENT_TYPE", "VIP"},
                        new Object[]{BillType.TY.name(), vip},
                        false, 115);
                break;
            case R.id.mul_2_tv:
                // Doubling needs a parsable weight; with none the click does nothing.
                Double weight = StringUtils.parseDouble(binding.weightEd.getText().toString(), null);
                if (weight == null)
                    return;

                // Setting the text fires the weight watcher, which may show the helper row again,
                // so the row is hidden after the text is set.
                binding.weightEd.setText(MoneyUtils.multiplyToText(weight, 2D));
                binding.weightEd.selectAll();
                binding.inputGroupLl.setVisibility(View.GONE);
                break;
            case R.id.peel_tv:
                TipAttachPopup.show(activity,
                        "去皮——商品毛重减掉商品皮重=净重", view);
                break;
            case R.id.peel_tv2:
                TipAttachPopup.show(activity,
                        "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)", view);
                break;
            case R.id.basket_clear_iv:
                // 取消退筐
                binding.isBasket.setChecked(false);
                binding.isBasket.callOnClick();
                break;
            case R.id.peel_clear_iv:
                // 取消去皮
                binding.isPeel.setChecked(false);
                binding.isPeel.callOnClick();
                break;
            case R.id.peel2_clear_iv:
                // 取消二皮
                binding.isPeel2.setChecked(false);
                binding.isPeel2.callOnClick();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to onViewClicked; the join point argument is not read.
     */
    static final void onViewClicked_aroundBody0(Product4SaleBackAgainFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @OnFocusChange({R.id.sale_count_ed, R.id.weight_ed, R.id.unit_price_ed, R.id.peel_ed1,
            R.id.peel_ed2, R.id.peel_ed3, R.id.basket_count_ed, R.id.basket_price_ed})
    public void onFocusedChanged(View view, boolean hasFocus) {
        // Each bound id must be an EditText because of the cast; the shared keyboard is moved to
        // whichever of these fields gains focus.
        if (hasFocus) {
            keyboard.attachEditTextWithFocus((EditText) view, true);
        }
    }

    @Override
    protected void prepareView() {
        keyboard = new ViewKeyboardHelper(getContext(), rootView, false);
        // The OK key on the on-screen keyboard is the only path to submit shown here.
        keyboard.setOnOkClick(this::submit);

        binding.isPeel.setOnClickListener((v) -> {
            // When the click listener runs, the box already shows its new state, so this branch
            // handles checking. Package sales cannot use tare, so the box is unchecked again with
            // a message.
            if (binding.isPeel.isChecked()) {
                if (saleMode == ShipType.PACKAGE) {
                    binding.isPeel.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
                // Tare count defaults to the product's stored tare count, or to the current sale
                // count when that is zero or unset.
                if (NullSafe.doubleOrZero(product.getPeelCount()) == 0.0) {
                    Double count = StringUtils.parseDouble(binding.saleCountEd.getText().toString(), null);
                    binding.layoutPeel.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(count));
                } else {
                    binding.layoutPeel.peelCountEt.setText(MoneyUtils.formatNumber(product.getPeelCount()));
                }
            }
            updateSectionVisibility();
            refreshAll();
        });

        binding.isPeel2.setOnClickListener((v) -> {
            // The same package-sale rule as the first tare; unchecking is always allowed.
            if (binding.isPeel2.isChecked() && saleMode == ShipType.PACKAGE) {
                binding.isPeel2.setChecked(false);
                showToast("仅称重销售方式支持去皮功能");
                return;
            }
            updateSectionVisibility();
            refreshAll();
        });

        binding.isBasket.setOnClickListener((v) -> {
            if (binding.isBasket.isChecked()) {
                // Basket count defaults to the product's stored basket count, or to the current
                // sale count when that is zero or unset.
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0.0) {
                    Double count = StringUtils.parseDouble(binding.saleCountEd.getText().toString(), null);
                    binding.basketLayout.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(count));
                } else {
                    binding.basketLayout.basketCountEt.setText(MoneyUtils.formatNumber(product.getBasketCount()));
                }
            }
            updateSectionVisibility();
            // Basket money is refreshed first because the return amount computed inside refreshAll
            // reads the basket money field.
            refreshBasketMoney();
            refreshAll();
        });

        binding.basketLayout.basketTypeEt.setOnClearBtnClickListener((v) -> basketType = null);
        // The shared basket section is relabeled for baskets being returned.
        binding.isBasket.setText("退筐");
        binding.basketLayout.basketTv.setText("退筐");
        binding.basketLayout.basketTypeTv.setText("选择退筐名称");
        binding.basketLayout.hintTv3.setText("选择退筐名称");
        binding.basketLayout.hintTv4.setText("退筐个数");
        binding.basketLayout.hintTv5.setText("退筐单价");
        binding.basketLayout.hintTv6.setText("退筐金额");
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // With no arguments every field keeps its default.
        if (arguments != null) {
            vip = (Vip) arguments.getSerializable("VIP");
            product = (Product) arguments.getSerializable("DATA");
            allowBasket = arguments.getBoolean("IS_ALLOW_BASKET");
            allowPeel = arguments.getBoolean("IS_ALLOW_PEEL");
            fromShopList = arguments.getBoolean("IS_FROM_SHOP_LIST");
        }

    }

    @NoFastClick
    private void submit() {
        Double count = StringUtils.parseDouble(binding.saleCountEd.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEd.getText().toString(), null);
        Double unitPrice = StringUtils.parseDouble(binding.unitPriceEd.getText().toString(), null);

        // Count is required when the supply mode or the sale mode is by package; otherwise the
        // field is marked optional.
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            if (count == null) {
                showToastMessage("请填写数量");
                keyboard.attachEditTextWithFocus(binding.saleCountEd, true);
                return;
            }

            if (count == 0) {
                showToastMessage("数量不能为0");
                keyboard.attachEditTextWithFocus(binding.saleCountEd, true);
                return;
            }
        }

        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                showToastMessage("请填写重量");
                keyboard.attachEditTextWithFocus(binding.weightEd, true);
                return;
            }

            if (weight == 0) {
                showToastMessage("重量不能为0");
                keyboard.attachEditTextWithFocus(binding.weightEd, true);
                return;
            }
            // With tare on, a net weight of zero or less is rejected; e.g. gross 5 with tare 6.
            if ((binding.isPeel.isChecked() || binding.isPeel2.isChecked()) && netWeight <= 0) {
                showToastMessage("重量不能小于皮重");
                keyboard.attachEditTextWithFocus(binding.weightEd, true);
                return;
            }
        }

        if (unitPrice == null) {
            showToastMessage("请填写单价");
            keyboard.attachEditTextWithFocus(binding.unitPriceEd, true);
            return;
        }

        if (unitPrice == 0) {
            showToastMessage("单价不能为0");
            keyboard.attachEditTextWithFocus(binding.unitPriceEd, true);
            return;
        }

        // 退筐验证
        Double basketCount = StringUtils.parseDouble(binding.basketLayout.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.parseDouble(binding.basketLayout.basketUnitPriceEt.getText().toString(), null);
        if (binding.isBasket.isChecked()) {
            if (basketType == null) {
                showToastMessage("请选择退筐名称");
                return;
            }

            if (basketCount == null) {
                showToastMessage("请填写退筐个数");
                keyboard.attachEditTextWithFocus(binding.basketLayout.basketCountEt, true);
                return;
            }

            if (basketCount == 0) {
                showToastMessage("退筐个数不能为0");
                keyboard.attachEditTextWithFocus(binding.basketLayout.basketCountEt, true);
                return;
            }

            // Basket unit price must be present but may be 0.
            if (basketPrice == null) {
                showToastMessage("请填写退筐单价");
                keyboard.attachEditTextWithFocus(binding.basketLayout.basketUnitPriceEt, true);
                return;
            }
        }

        Double peelCount = StringUtils.parseDouble(binding.layoutPeel.peelCountEt.getText().toString(), null);
        Double peelUnitPrice = StringUtils.parseDouble(binding.layoutPeel.unitPeelWeightEt.getText().toString(), null);
        if (binding.isPeel.isChecked()) {
            if (peelCount == null) {
                showToastMessage("请填写去皮个数");
                keyboard.attachEditTextWithFocus(binding.layoutPeel.peelCountEt, true);
                return;
            }

            if (peelCount == 0) {
                showToastMessage("去皮个数不能为0");
                keyboard.attachEditTextWithFocus(binding.layoutPeel.peelCountEt, true);
                return;
            }

            if (peelUnitPrice == null) {
                showToastMessage("请填写单个皮重");
                keyboard.attachEditTextWithFocus(binding.layoutPeel.unitPeelWeightEt, true);
                return;
            }

            if (peelUnitPrice == 0) {
                showToastMessage("单个皮重不能为0");
                keyboard.attachEditTextWithFocus(binding.layoutPeel.unitPeelWeightEt, true);
                return;
            }
        }

        // 二皮
        Double peel2Weight = StringUtils.parseDouble(binding.peel2Group.peelWeight2Et.getText().toString(), null);
        if (binding.isPeel2.isChecked()) {
            if (peel2Weight == null) {
                showToastMessage("请填写二皮皮重");
                keyboard.attachEditTextWithFocus(binding.peel2Group.peelWeight2Et, true);
                return;
            }

            if (peel2Weight == 0) {
                showToastMessage("二皮皮重不能为0");
                keyboard.attachEditTextWithFocus(binding.peel2Group.peelWeight2Et, true);
                return;
            }
        }

        if (binding.isBasket.isChecked()) {
            // Basket fields are written only when checked; unchecking only clears the enable flag
            // and keeps the earlier basket values on the product.
            product.setBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitBasketPrice(basketPrice);
            product.setBasketMoney(MoneyUtils.multiply(basketCount, basketPrice));
        }
        product.setEnableBasket(binding.isBasket.isChecked());

        if (binding.isPeel.isChecked()) {
            product.setPeelCount(peelCount);
            product.setUnitPeelWeight(peelUnitPrice);
            product.setPeelWeight(MoneyUtils.multiply(peelCount, peelUnitPrice));
        } else {
            product.setPeelWeight(null);
        }
        product.setEnablePeel(binding.isPeel.isChecked());

        if (binding.isPeel2.isChecked()) {
            product.setPeelWeight2(peel2Weight);
        } else {
            product.setPeelWeight2(null);
        }
        product.setEnablePeel2(binding.isPeel2.isChecked());

        // The extra charge option is always turned off for this entry.
        product.setEnableExtra(false);

        product.setTempSaleCount(count);
        product.setTempSalePrice(unitPrice);

        if (saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(weight);

            // Without tare the total uses the typed weight; with tare it uses netWeight, e.g. net
            // 17 at 2 gives 34. The stored sale weight stays the gross weight.
            if (!binding.isPeel.isChecked() && !binding.isPeel2.isChecked()) {
                product.setTempTotalPrice(MoneyUtils.multiply(weight, unitPrice));
            } else {
                product.setTempTotalPrice(MoneyUtils.multiply(netWeight, unitPrice));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // For package sales the weight is derived as count times package weight only when the
            // package weight is nonzero; otherwise the earlier sale weight is left as it was.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0.0) {
                product.setTempSaleWeight(MoneyUtils.multiply(count, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(count, unitPrice));
        }

        product.setReviseData(false);
        product.setSel(true);
        // The event is posted and the activity told to finish before the announcement, which is
        // built from the already updated product.
        postResultAndFinish();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(product.getProductName()).append(" ");
        // The spoken text is the product name, then the count with the product unit when nonzero,
        // then the weight with the weight unit for weight sales, e.g. name, "3" plus unit, "20"
        // plus unit.
        if (NullSafe.doubleOrDefault(count, 0d) != 0) {
            stringBuilder.append(MoneyUtils.formatNumber(count)).append(product.getProductUnitName()).append(" ");
        }
        if (saleMode == ShipType.WEIGHT &&
                NullSafe.doubleOrDefault(weight, 0d) != 0) {
            stringBuilder.append(MoneyUtils.formatNumber(weight)).append(CommonUtils.getWeightUnit());
        }
        VoiceSpeaker.getInstance().speak(stringBuilder.toString());
    }

    /**
     * Forwards to submit; the join point argument is not read.
     */
    static final void submit_aroundBody2(Product4SaleBackAgainFragment fragment, JoinPoint point) {
        fragment.submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_sale_back;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with 115; a missing or null basket type
        // leaves the current choice unchanged.
        if (resultCode == 115) {
            BasketType basketType = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (basketType == null) {
                return;
            }
            this.basketType = basketType;
            binding.basketLayout.basketTypeEt.setText(basketType.getBasketTypeName());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.vipNameTv.setText("客户: " + vip.getVipName());
        saleMode = ShipType.of(product.getSaleMode());

        // Unless the tenant setting ALLOW_FREE_PRICE is "1" (it is read as "0" when absent), the
        // price field is locked whenever the product has a nonzero list price for its sale mode.
        if (!TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0").equals("1")) {
            if (saleMode == ShipType.PACKAGE) {
                if (NullSafe.doubleOrDefault(product.getPackagePrice(), 0d) != 0) {
                    binding.unitPriceEd.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                if (NullSafe.doubleOrDefault(product.getWeightPrice(), 0d) != 0) {
                    binding.unitPriceEd.setEnabled(false);
                }
            }
        }

        // The layout is shared with the other return entries; their check boxes and their count,
        // weight and price fields are not read here.
        binding.basketCb.setVisibility(View.GONE);
        binding.peelCb.setVisibility(View.GONE);
        binding.peel2Cb.setVisibility(View.GONE);
        binding.basketSwitch.setVisibility(View.GONE);
        binding.peel.setVisibility(View.GONE);
        binding.peel2.setVisibility(View.GONE);
        binding.countEt.setVisibility(View.GONE);
        binding.inputSaleCount.setVisibility(View.GONE);
        binding.weightEt.setVisibility(View.GONE);
        binding.inputSaleWeight.setVisibility(View.GONE);
        binding.priceEt.setVisibility(View.GONE);
        binding.inputPrice.setVisibility(View.GONE);
        if (saleMode == ShipType.WEIGHT) {
            binding.saleCountLl.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            // Package sales hide the doubling button and both tare boxes and clear the product's
            // tare flags, so submit never sees tare for them.
            binding.saleCountLl.setVisibility(View.GONE);
            binding.mul2Tv.setVisibility(View.GONE);
            binding.isPeel.setVisibility(View.GONE);
            binding.isPeel2.setVisibility(View.GONE);
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }

        // Setting these texts fires their watchers, which refresh totals and copy the count into
        // the tare and basket counts; the stored basket and tare values set below replace those
        // copies.
        binding.saleCountEd.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));
        binding.weightEd.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleWeight()));
        binding.unitPriceEd.setText(NullSafe.doubleToFixedStringOrEmpty(product.getTempSalePrice(), 3));
        supplyMode = PackagingType.of(product.getSupplyMode());
        // Count is marked optional only for weight-supplied products, matching the rule in submit.
        if (supplyMode == PackagingType.WEIGHT) {
            binding.saleCountEd.setCustomHint("选填");
        }
        if (saleMode == ShipType.WEIGHT) {
            // The helper row appears only for a non-kilogram unit when no weight was stored yet;
            // the keyboard starts on the weight field for weight sales and on the count field
            // otherwise.
            if (!CommonUtils.isKilogramUnit() && product.getTempSaleWeight() == null) {
                binding.inputGroupLl.setVisibility(View.VISIBLE);
            } else {
                binding.inputGroupLl.setVisibility(View.GONE);
            }
            keyboard.attachEditTextWithFocus(binding.weightEd, true);
        } else {
            keyboard.attachEditTextWithFocus(binding.saleCountEd, true);
        }

        // 退筐数据回显
        binding.isBasket.setChecked(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
        binding.basketLayout.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayout.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(product.getUnitBasketPrice(), 3));
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            // A basket type id that the repository cannot find leaves basketType null, so submit
            // will ask for a basket type.
            basketType = BasketTypeRepository.getInstance().findById(product.getBasketTypeId());
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayout.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }

        // 去皮/二皮数据回显
        if (saleMode == ShipType.WEIGHT) {
            binding.isPeel.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel(), false));
            binding.layoutPeel.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelCount()));
            binding.layoutPeel.unitPeelWeightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnitPeelWeight()));
            binding.isPeel2.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peel2Group.peelWeight2Et.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelWeight2()));
        }

        // 应用配置权限，不允许退筐则隐藏退筐 CheckBox，不允许去皮则隐藏去皮和二皮 CheckBox
        if (!allowBasket) {
            binding.isBasket.setVisibility(View.GONE);
            binding.isBasket.setChecked(false);
        }
        if (!allowPeel) {
            binding.isPeel.setVisibility(View.GONE);
            binding.isPeel.setChecked(false);
            binding.isPeel2.setVisibility(View.GONE);
            binding.isPeel2.setChecked(false);
        }

        // setChecked does not run the click listeners, so sections and totals are brought in line
        // with the restored check states here.
        updateSectionVisibility();
        refreshAll();
    }
}
