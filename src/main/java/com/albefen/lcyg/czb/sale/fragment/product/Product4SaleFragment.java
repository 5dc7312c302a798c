/*
 * Edits one product line of a sales bill for a customer and hands the edited product back to the
 * caller. readArguments stores the customer, product, result mode and section permissions, and
 * loads two inventory settings from tenant config; initData fills the inputs from the product's
 * saved values, and vip and product must be set by then. Every input's text listener recomputes
 * the shared netWeight and the sale, basket, extra and total amounts. The keypad's OK button runs
 * submit, which validates the inputs in a fixed order, may ask for confirmation on low or negative
 * stock, writes the values into the product and posts a Result2 through EventBus before finishing
 * the activity.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper;
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import app.basket.BasketTypeRepository;
import app.dao.TenantConfigDao;

/**
 * 计算商品信息
 */
public class Product4SaleFragment extends BaseFragment<FragmentProductSaleBinding> {
    /**
     * Customer whose name is shown in the header; it is also passed to the basket type picker.
     */
    private Vip vip;
    private Product product;
    /**
     * Only its ordinal leaves this fragment, as the code of the posted Result2.
     */
    private BillOperation skipMode;
    /**
     * On-screen numeric keypad that is attached to whichever input gains focus; its OK button
     * triggers submit.
     */
    private ViewKeyboardHelper numberKeyboard;
    /**
     * Comes from product.getSaleMode in initData. WEIGHT prices by net weight and PACKAGE prices
     * by count. It is null until initData runs, and each refresh method checks it before use.
     */
    private ShipType saleMode;
    /**
     * Assigned in initData only after the count and weight fields are filled. While it is still
     * null, the stock checks in the text listeners are skipped.
     */
    private PackagingType supplyMode;
    /**
     * Sent back as the success flag of the posted Result2.
     */
    private boolean fromShopList;
    /**
     * Read from tenant config, where "1" enables it and the default is "0". When false, the count
     * and weight listeners cap the input to the available stock. When true, submit may show
     * confirmation dialogs instead.
     */
    private boolean allowNegativeInventory;
    private boolean negativePrompt;  // 负库存提醒
    /**
     * Together with allowPeel and allowExtra, initData uses this to hide and uncheck the matching
     * switch.
     */
    private boolean allowBasket;    //是否允许押筐
    private boolean allowPeel;
    private boolean allowExtra;
    private String unitName;//附加费名称

    /**
     * Set by the basket type picker result or looked up by id in initData, and cleared by the
     * field's clear button. submit refuses a checked basket section while it is null.
     */
    private BasketType basketType;

    /**
     * Gross weight minus any enabled peels. refreshWeightDisplay updates it only in WEIGHT mode,
     * and the sale total, average weight and submit all read it.
     */
    private double netWeight;

    /**
     * 是否正在显示库存预警
     */
    private boolean warningShowing = false;

    /**
     * 称重销售时，根据净重和数量刷新显示
     */
    private void refreshAverageWeight() {
        // Average weight is meaningful only for weight sales, so count-based sales leave the label
        // untouched.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        // Cleared first, so any return below leaves the label blank rather than stale.
        binding.avgWeightTv.setText(null);
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        // A zero count is rejected here so the per-piece value is never computed against zero.
        if (weight == null || count == null || count == 0) {
            return;
        }
        // The parsed weight only gates this step. The shown value is built from netWeight, so
        // enabled peels are already taken out.
        binding.avgWeightTv.setText(MoneyUtils.formatProductAmount(netWeight, count));
    }

    /**
     * 刷新附加费用总金额（附加费数量*附加费单价）
     */
    private void refreshExtraTotal() {
        Double count = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
        // Both the extra count and the unit price must parse; if either is missing the amount
        // field is blanked.
        if (count != null && price != null) {
            binding.extraLayoutBinding.extraMoneyEt.setText(MoneyUtils.formatMultiplied(count,price));
        } else {
            binding.extraLayoutBinding.extraMoneyEt.setText(null);
        }
    }

    /**
     * 刷新销售金额（称重：单价*净重，计数：单价*数量）
     */
    private void refreshSaleTotal() {
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);

        // With no unit price, no sale amount can be shown in either mode.
        if (price == null) {
            binding.moneyEt.setText(null);
        } else if (saleMode == ShipType.WEIGHT) {
            // The raw weight is only tested for presence; the product uses netWeight, e.g. gross
            // 10 minus peel 2 gives 8, and at price 3 that is 24.
            if (weight == null) {
                binding.moneyEt.setText(null);
            } else {
                binding.moneyEt.setText(MoneyUtils.formatMultiplied(netWeight,price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            if (count == null) {
                binding.moneyEt.setText(null);
            } else {
                binding.moneyEt.setText(MoneyUtils.formatMultiplied(count,price));
            }
        }
    }

    /**
     * 刷新去皮信息显示与净重
     */
    private void refreshWeightDisplay() {
        // Peels apply only to weight sales, so netWeight is left as it was in PACKAGE mode.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        Double peel = null;
        Double peel2 = null;

        // With neither peel switch on, net weight equals gross weight (0 when blank) and the peel
        // summary is hidden.
        if (!binding.peelCbx.isChecked() && !binding.peelCbx2.isChecked()) {
            netWeight = NullSafe.doubleOrZero(weight);
            binding.netWeightTv.setText(null);
        } else {
            if (binding.peelCbx.isChecked()) {
                // The first peel is peel count × weight per peel, e.g. 4 crates × 0.5 gives 2.
                peel = MoneyUtils.multiplyValue(
                        StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null),
                        StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null));
            }
            if (binding.peelCbx2.isChecked()) {
                // The second peel is a single weight entered directly, not a count-based product.
                peel2 = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            }
            // Derives netWeight from the gross weight with both peels removed, as the peel
            // tooltips describe. A peel that is off stays null here.
            netWeight = MoneyUtils.calcRemaining(weight, peel, peel2);
            StringBuilder sb = new StringBuilder();
            // Peel parts that are null or zero are left out of the summary.
            if (binding.peelCbx.isChecked() && NullSafe.doubleOrZero(peel) != 0) {
                sb.append("皮重").append(MoneyUtils.formatNumber(peel));
            }
            if (binding.peelCbx2.isChecked() && NullSafe.doubleOrZero(peel2) != 0) {
                sb.append("  二皮").append(MoneyUtils.formatNumber(peel2));
            }
            // The net part is shown only once a gross weight has been typed.
            if (weight != null) {
                sb.append("  净重").append(MoneyUtils.formatNumber(netWeight));
            }
            // trim removes the leading spaces left when the earlier parts were skipped.
            binding.netWeightTv.setText(sb.toString().trim());
        }
    }

    /**
     * 刷新押筐金额（押筐个数*押筐单价）
     */
    private void refreshBasketTotal() {
        Double count = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        // The basket amount needs both the count and the unit price; otherwise the field is
        // blanked.
        if (count == null || price == null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.formatMultiplied(count,price));
        }
    }

    /**
     * 刷新所有可能影响销售金额的显示
     */
    private void refreshAllTotals() {
        // Order matters. refreshWeightDisplay recomputes netWeight, which refreshSaleTotal and
        // refreshAverageWeight read. refreshSaleTotal must run before refreshTotalPrice, which
        // parses the text of saleTotalTv rather than recomputing it.
        refreshWeightDisplay();
        refreshSaleTotal();
        // The basket and extra amounts are read from their fields as last written. Callers that
        // change those inputs recompute them first, as the switch listeners do.
        refreshTotalPrice();
        refreshAverageWeight();
    }

    /**
     * 刷新合计金额（销售额+押筐金额+附加费金额），与销售额相同时不显示
     */
    private void refreshTotalPrice() {
        // Starts empty so that only the parts that are present are summed.
        Double total = null;
        // Basket and extra amounts count only while their switch is checked, even if their fields
        // still hold text.
        if (binding.basketCbx.isChecked()) {
            total = MoneyUtils.add(total, StringUtils.parseDouble(binding.basketLayoutBinding.basketMoneyEt.getText().toString(), null));
        }
        if (binding.extraCbx.isChecked()) {
            total = MoneyUtils.add(total, StringUtils.parseDouble(binding.extraLayoutBinding.extraMoneyEt.getText().toString(), null));
        }

        Double salePrice = StringUtils.parseDouble(binding.moneyEt.getText().toString(), null);
        total = MoneyUtils.add(total, salePrice);
        // When nothing is added on top, the total equals the sale amount and the label is blanked
        // to avoid repeating it. For example, sale 24 plus basket 5 shows 29, but sale 24 alone
        // shows nothing.
        if (NullSafe.doubleOrZero(total) == NullSafe.doubleOrZero(salePrice)) {
            binding.totalMoneyTv.setText("");
        } else {
            binding.totalMoneyTv.setText(MoneyUtils.formatAmount(total));
        }
    }


    /**
     * The bundle keys written here must match the ones read back in readArguments.
     */
    public static Product4SaleFragment newInstance(Vip vip, Product product, BillOperation skipMode,
                                                   boolean allowBasket, boolean allowPeel, boolean allowExtra,
                                                   boolean fromShopList) {
        Bundle args = new Bundle();
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putSerializable("SKIP_MODE", skipMode);
        args.putBoolean("IS_ALLOW_BASKET", allowBasket);
        args.putBoolean("IS_ALLOW_PEEL", allowPeel);
        args.putBoolean("IS_ALLOW_EXTRA", allowExtra);
        args.putBoolean("IS_FROM_SHOP_LIST", fromShopList);
        Product4SaleFragment fragment = new Product4SaleFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * 根据开关状态更新各可选区域的显示/隐藏
     */
    private void updateSectionVisibility() {
        // 首先全部隐藏
        binding.extraLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayout2Binding.getRoot().setVisibility(View.GONE);
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);

        // 然后根据开关状态显示
        if (binding.extraCbx.isChecked()) {
            binding.extraLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.peelCbx.isChecked()) {
            binding.peelLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.peelCbx2.isChecked()) {
            binding.peelLayout2Binding.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.basketCbx.isChecked()) {
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送商品处理结果事件并关闭页面
     */
    private void postResultAndFinish() {
        // Result2 fields are reused: status marks the event type, data carries the edited product,
        // code is the ordinal of skipMode and success carries fromShopList.
        Result2 result2 = new Result2();
        result2.status = EventType.EVENT_HANDLE_PRODUCT;
        result2.data = product;
        // Needs skipMode from the arguments, because taking the ordinal of null would throw.
        result2.code = skipMode.ordinal();
        result2.success = fromShopList;
        EventBus.getDefault().post(result2);
        // The activity is closed right after the event is posted, so this fragment is gone once
        // the result is out.
        activity.finish();
    }

    @Override
    protected void prepareView() {
        // The keypad's OK button is the only path into submit shown here.
        numberKeyboard = new ViewKeyboardHelper(getContext(), rootView,false);
        numberKeyboard.setOnOkClick(this::submit);

        // 设置各开关的监听器
        binding.peelCbx.setOnClickListener(v -> {
            // The click handler sees the already-toggled state, so a checked box here means the
            // user just turned peeling on.
            if (binding.peelCbx.isChecked()) {
                // Peeling is refused for count-based sales: the box is unchecked again and the
                // method returns before any refresh.
                if (saleMode == ShipType.PACKAGE) {
                    binding.peelCbx.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
                // When the product has no saved peel count (null or 0), the current sale count is
                // copied in; otherwise the saved count is restored.
                if (NullSafe.doubleOrZero(product.getPeelCount()) == 0) {
                    Double value = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(value));
                } else {
                    // 有历史值，使用商品原有值
                    binding.peelLayoutBinding.peelCountEt.setText(MoneyUtils.formatNumber(product.getPeelCount()));
                }
            }
            // Section visibility and totals are refreshed for both on and off, so unchecking
            // removes the peel from netWeight.
            updateSectionVisibility();
            refreshAllTotals();
        });

        binding.peelCbx2.setOnClickListener(v -> {
            // The second peel has the same weight-only rule but no prefill, because its value is a
            // plain weight.
            if (binding.peelCbx2.isChecked() && saleMode == ShipType.PACKAGE) {
                binding.peelCbx2.setChecked(false);
                showToast("仅称重销售方式支持去皮功能");
                return;
            }
            updateSectionVisibility();
            refreshAllTotals();
        });

        binding.basketCbx.setOnClickListener(v -> {
            if (binding.basketCbx.isChecked()) {
                // Prefilled the same way as the peel count: the sale count when no basket count is
                // saved, otherwise the saved count.
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0) {
                    Double value = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(value));
                } else {
                    // 有历史值，使用商品原有值
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.formatNumber(product.getBasketCount()));
                }
            }
            updateSectionVisibility();
            // The basket amount is recomputed before refreshAllTotals, because refreshTotalPrice
            // reads it from its field.
            refreshBasketTotal();
            refreshAllTotals();
        });

        binding.extraCbx.setOnClickListener(v -> {
            if (binding.extraCbx.isChecked()) {
                // Uses the same prefill rule, from the sale count or the saved extra count.
                if (NullSafe.doubleOrZero(product.getExtraCount()) == 0) {
                    Double value = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(value));
                } else {
                    // 有历史值，使用商品原有值
                    binding.extraLayoutBinding.extraCountEt.setText(MoneyUtils.formatNumber(product.getExtraCount()));
                }
            }
            updateSectionVisibility();
            // The extra amount is refreshed first for the same reason as the basket amount.
            refreshExtraTotal();
            refreshAllTotals();
        });

        // Clearing the basket type text also drops the selection, so submit will require a new
        // one.
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(v -> basketType = null);

        // The configured extra fee name is reused in the switch, labels and validation messages.
        unitName = CommonUtils.getExtraFeeName();
        binding.extraCbx.setText(unitName);
        binding.extraLayoutBinding.extraTv.setText(unitName);
        binding.extraLayoutBinding.hintTv4.setText(unitName+"个数");
        binding.extraLayoutBinding.hintTv5.setText(unitName+"单价");
        binding.extraLayoutBinding.hintTv6.setText(unitName+"金额");
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // With no arguments, vip and product stay null, and initData dereferences both.
        if (arguments != null) {
            vip = (Vip) arguments.getSerializable("VIP");
            product = (Product) arguments.getSerializable("DATA");
            skipMode = (BillOperation) arguments.getSerializable("SKIP_MODE");
            allowBasket = arguments.getBoolean("IS_ALLOW_BASKET");
            allowExtra = arguments.getBoolean("IS_ALLOW_EXTRA");
            allowPeel = arguments.getBoolean("IS_ALLOW_PEEL");
            fromShopList = arguments.getBoolean("IS_FROM_SHOP_LIST");
        }
        // Negative inventory defaults to off when unset.
        allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(),
                        "0").equals("1");
        // The negative-stock prompt defaults to on when unset. It is consulted only when negative
        // inventory is allowed.
        negativePrompt = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(),
                        "1").equals("1");
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Input is filtered before parsing, so the checks below see the filtered text.
        DecimalInputHelper.filterDecimals(s,1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        Double count = StringUtils.parseDouble(s.toString(), null);

        // The cap applies only to products supplied by count when negative stock is not allowed.
        if (!allowNegativeInventory && supplyMode == PackagingType.PACKAGE) {
            // Available count is inventory minus unpacked whole count minus the total already on
            // the bill, plus this line's own earlier count, which that total already includes. For
            // example, 100 − 0 − 30 + 10 gives 80.
            double realAvailableCount = MoneyUtils.add(MoneyUtils.calcRemaining(
                    product.getInventoryCount(), product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount()),
                    product.getTempSaleCount());
            // warningShowing stops a second dialog from stacking while one is open. Zero and blank
            // counts never trigger it.
            if (count != null && count > 0 && count > realAvailableCount && !warningShowing) {
                warningShowing = true;
                // On dismissal the text is replaced with the available amount, or 0 if none is
                // left. That re-enters this listener with a value that passes the check.
                showErrorWithDismiss("账面库存不足", false, (dialog) -> {
                    warningShowing = false;
                    if (realAvailableCount > 0) {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(realAvailableCount));
                    } else {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(0.0));
                    }
                });
            }
        }
        binding.packageWeightTv.setText("");
        // For count sales with a unit package weight, shows that weight and, for a nonzero count,
        // the total weight, e.g. 2.5 × 4 gives 10.
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            binding.packageWeightTv.setText("商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight())
                    + (NullSafe.doubleOrZero(count) != 0
                    ? "  重量:" + MoneyUtils.multiplyToString(count, product.getPackageWeight()) : ""));
        }
        // Each count change overwrites the peel, basket and extra counts with the whole part of
        // the count, e.g. 3.5 gives 3. Those setText calls fire their own listeners.
        binding.peelLayoutBinding.peelCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));
        binding.basketLayoutBinding.basketCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));
        binding.extraLayoutBinding.extraCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));

        refreshAllTotals();
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Weight input is filtered only for weight sales.
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        }

        // 如果不允许负库存，且当前商品是计重商品，则判断当前售卖重量是否合法
        if (!allowNegativeInventory && supplyMode == PackagingType.WEIGHT) {
            // 可售重量：库存重量减去已售重量，再加回当前商品原有的销售重量
            double realAvailableWeight = MoneyUtils.add(MoneyUtils.calcDifference(product.getInventoryWeight(),
                    product.getTempTotalSaleWeight()),product.getTempSaleWeight());
            Double weight = StringUtils.parseDouble(s.toString(), null);
            // Uses the same single-dialog guard and clamp-on-dismiss as the count listener,
            // applied to weight.
            if (weight != null && weight > 0 && weight > realAvailableWeight && !warningShowing) {
                warningShowing = true;
                showErrorWithDismiss("账面库存不足", false, (dialog) -> {
                    warningShowing = false;
                    if (realAvailableWeight > 0) {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(realAvailableWeight));
                    } else {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(0.0));
                    }
                });
            }
        }
        refreshAllTotals();
        // The ×2 button stays hidden when the unit is kilograms and reappears after any weight
        // edit otherwise.
        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.isKilogramUnit()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        // The price affects only the sale amount and total, but the full refresh keeps the order
        // rules of refreshAllTotals.
        DecimalInputHelper.filterDecimals(s,3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt,4);
        refreshAllTotals();
    }

    @OnTextChanged(value = R.id.count_peel, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged3(Editable s) {
        // Peel count and weight per peel change netWeight, so they need the full refresh rather
        // than just the total.
        DecimalInputHelper.filterDecimals(s,0);
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.peelCountEt, 5);
        refreshAllTotals();
    }

    @OnTextChanged(value = R.id.single_peel, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged4(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.unitPeelWeightEt,4);
        refreshAllTotals();
    }

    @OnTextChanged(value = R.id.basket_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable s) {
        // Basket inputs do not touch netWeight or the sale amount, so only the basket amount and
        // grand total are recomputed.
        DecimalInputHelper.filterDecimals(s,0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt,5);
        refreshBasketTotal();
        refreshTotalPrice();
    }

    @OnTextChanged(value = R.id.basket_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable s) {
        // Recomputes the basket amount before the total, which reads it from its field.
        DecimalInputHelper.filterDecimals(s,3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt,4);
        refreshBasketTotal();
        refreshTotalPrice();
    }

    @OnTextChanged(value = R.id.extra_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged7(Editable s) {
        // Extra fee inputs follow the same narrow refresh as the basket inputs.
        DecimalInputHelper.filterDecimals(s,0);
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraCountEt,5);
        refreshExtraTotal();
        refreshTotalPrice();
    }

    @OnTextChanged(value = R.id.extra_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged8(Editable s) {
        // Recomputes the extra amount before the total, which reads it from its field.
        DecimalInputHelper.filterDecimals(s,3);
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraUnitPriceEt,4);
        refreshExtraTotal();
        refreshTotalPrice();
    }

    @OnTextChanged(value = R.id.peel2_weight, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged9(Editable s) {
        // The second peel weight changes netWeight, so it needs the full refresh.
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.peelLayout2Binding.peelWeight2Et, 5);
        refreshAllTotals();
    }

    @OnFocusChange({
            R.id.count_et,
            R.id.weight_et,
            R.id.price_et,
            R.id.count_peel,
            R.id.single_peel,
            R.id.peel2_weight,
            R.id.basket_count,
            R.id.basket_price,
            R.id.extra_count,
            R.id.extra_price
    })
    public void onFocusedChanged(View v, boolean hasFocus) {
        // Only gaining focus matters; losing focus leaves the keypad attached where it is.
        if (hasFocus) {
            // Every id in the list is an EditText, so the cast holds for all of them.
            numberKeyboard.attachEditTextWithFocus((EditText) v, true);
        }
    }

    @NoFastClick
    @OnClick({
            R.id.peel_clear_iv,
            R.id.peel2_clear_iv,
            R.id.basket_clear_iv,
            R.id.extra_clear_iv,
            R.id.mul_2_tv,
            R.id.basket_type_layout,
            R.id.peel_tv,
            R.id.peel_tv2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each clear icon unchecks its switch and then runs the switch's click handler.
            // callOnClick invokes the listener without toggling, so the section hides and totals
            // refresh as for a manual uncheck.
            case R.id.peel_clear_iv:
                binding.peelCbx.setChecked(false);
                binding.peelCbx.callOnClick();
                break;
            case R.id.peel2_clear_iv:
                binding.peelCbx2.setChecked(false);
                binding.peelCbx2.callOnClick();
                break;
            case R.id.basket_clear_iv:
                binding.basketCbx.setChecked(false);
                binding.basketCbx.callOnClick();
                break;
            case R.id.extra_clear_iv:
                binding.extraCbx.setChecked(false);
                binding.extraCbx.callOnClick();
                break;
            // Doubles the typed gross weight, e.g. 7.5 becomes 15. A blank weight is ignored.
            case R.id.mul_2_tv:
                Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
                if (weight == null) {
                    return;
                }
                binding.weightEt.setText(MoneyUtils.multiplyToString(weight, 2d));
                binding.weightEt.selectAll();
                // Hidden after setText, because the weight listener would otherwise make it
                // visible again for non-kilogram units.
                binding.mul2Tv.setVisibility(View.GONE);
                break;
            case R.id.basket_type_layout:
                // Opens the basket type picker with 115 as the request code; the choice comes back
                // through onActivityResult.
                ActivityNavigator.startFragmentForResultWithExtras(this,
                        BasketTypeSelectActivity.class,
                        new String[]{"DOCUMENT_TYPE", "VIP"},
                        new Object[]{BillType.SY.name(), vip},
                        false,
                        115);
                break;
            case R.id.peel_tv:
                // The two info labels show formula tooltips explaining how each peel reduces the
                // weight.
                TipAttachPopup.show(activity,"去皮——商品毛重减掉商品皮重=净重",view);
                break;
            case R.id.peel_tv2:
                TipAttachPopup.show(activity,"二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)",view);
                break;
        }
    }

    /**
     * Static bridge that calls onViewClicked for the given fragment; the JoinPoint argument is not
     * used here.
     */
    static final void onViewClicked_aroundBody0(Product4SaleFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, against the same 115 used to start the
        // picker.
        if (resultCode == 115) {
            BasketType basketType = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            // A result without a basket type keeps the previous selection.
            if (basketType == null) {
                return;
            }
            this.basketType = basketType;
            binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
        }
    }

    @NoFastClick
    private void submit() {
        // Validation runs in order: count, weight, price, basket, extra, peel, second peel. The
        // first failure shows a message, moves the keypad to that field and returns. Basket and
        // extra values are already written to the product when a later check stops submission.
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        Double salePrice = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        // Count is required when supply mode or sale mode is PACKAGE. For weight supply the count
        // field is marked optional.
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            // Both blank and zero counts are rejected whenever count is required.
            if (count == null) {
                showToastMessage("请填写数量");
                numberKeyboard.attachEditTextWithFocus(binding.countEt,true);
                return;
            } else if (count == 0) {
                showToastMessage("数量不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.countEt,true);
                return;
            }
        }

        // Weight is required and must be nonzero only for weight sales.
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                showToastMessage("请填写重量");
                numberKeyboard.attachEditTextWithFocus(binding.weightEt,true);
                return;
            } else if (weight == 0) {
                showToastMessage("重量不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.weightEt,true);
                return;
            } else {
                // With a peel on, netWeight from the last refresh must stay positive. For example,
                // gross 5 with peel 5 gives 0 and is rejected.
                if ((binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) && netWeight <= 0) {
                    showToastMessage("重量不能小于皮重");
                    numberKeyboard.attachEditTextWithFocus(binding.weightEt,true);
                    return;
                }
            }
        }

        // A price is always required and must be nonzero.
        if (salePrice == null) {
            showToastMessage("请填写单价");
            numberKeyboard.attachEditTextWithFocus(binding.priceEt,true);
            return;
        } else if (salePrice == 0) {
            showToastMessage("单价不能为0");
            numberKeyboard.attachEditTextWithFocus(binding.priceEt,true);
            return;
        }

        if (binding.basketCbx.isChecked()) {
            // A checked basket section needs a chosen basket type before its numbers are checked.
            if (basketType == null) {
                showToastMessage("请选择押筐名称");
                return;
            }
            Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
            if (basketCount == null) {
                showToastMessage("请填写押筐个数");
                numberKeyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt,true);
                return;
            } else if (basketCount == 0) {
                showToastMessage("押筐个数不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt,true);
                return;
            }

            // Only a blank basket price is rejected, so a zero price is accepted, unlike the extra
            // price below.
            if (basketPrice == null) {
                showToastMessage("请填写押筐单价");
                numberKeyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt,true);
                return;
            } else {
                product.setBasketTypeId(basketType.getId());
                product.setBasketTypeName(basketType.getBasketTypeName());
                product.setBasketCount(basketCount);
                product.setUnitBasketPrice(basketPrice);
                // Basket money is stored as count × unit price, matching what refreshBasketTotal
                // displayed.
                product.setBasketMoney(MoneyUtils.multiplyValue(basketCount,basketPrice));
            }
        }
        // The basket flag is written whether or not the section is checked.
        product.setEnableBasket(binding.basketCbx.isChecked());

        if (binding.extraCbx.isChecked()) {
            Double extraCount = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
            Double extraPrice = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);

            // The extra count and extra price must both be present and nonzero.
            if (extraCount == null) {
                showToastMessage("请填写"+unitName+"个数");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt,true);
                return;
            } else if (extraCount == 0) {
                showToastMessage(unitName+"个数不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt,true);
                return;
            }

            if (extraPrice == null) {
                showToastMessage("请填写"+unitName+"单价");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt,true);
                return;
            } else if (extraPrice == 0) {
                showToastMessage(unitName+"单价不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt,true);
                return;
            } else {
                product.setExtraCount(extraCount);
                product.setExtraPrice(extraPrice);
                product.setExtraMoney(MoneyUtils.multiplyValue(extraCount,extraPrice));
            }
        }
        product.setEnableExtra(binding.extraCbx.isChecked());

        // The peel count and weight per peel must both be present and nonzero.
        if (binding.peelCbx.isChecked()) {
            Double peelCount = StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
            Double unitPeel = StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);
            if (peelCount == null) {
                showToastMessage("请填写去皮个数");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt,true);
                return;
            } else if (peelCount == 0) {
                showToastMessage("去皮个数不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt,true);
                return;
            }

            if (unitPeel == null) {
                showToastMessage("请填写单个皮重");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt,true);
                return;
            } else if (unitPeel == 0) {
                showToastMessage("单个皮重不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt,true);
                return;
            } else {
                product.setPeelCount(peelCount);
                product.setUnitPeelWeight(unitPeel);
                product.setPeelWeight(MoneyUtils.multiplyValue(peelCount,unitPeel));
            }
        } else {
            // Turning peel off clears only the stored peel weight. The peel count and weight per
            // peel stay on the product and prefill next time.
            product.setPeelWeight(null);
        }
        product.setEnablePeel(binding.peelCbx.isChecked());

        if (binding.peelCbx2.isChecked()) {
            Double peel2Weight = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            if (peel2Weight == null) {
                showToastMessage("请填写二皮皮重");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et,true);
                return;
            } else if (peel2Weight == 0) {
                showToastMessage("二皮皮重不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et,true);
                return;
            } else {
                // The second peel is stored as the weight itself, with no count.
                product.setPeelWeight2(peel2Weight);
            }
        } else {
            product.setPeelWeight2(null);
        }
        product.setEnablePeel2(binding.peelCbx2.isChecked());

        // Stock prompts run only when negative stock is allowed and the prompt setting is on.
        if (allowNegativeInventory && negativePrompt) {
            double realAvailableWeight;
            // Projected stock after this entry is inventory minus total already sold minus the new
            // amount, plus this line's previous amount. For example, 50 − 20 − 8 + 5 gives 27. For
            // count supply the same variable holds a count.
            if (supplyMode == PackagingType.WEIGHT) {
                realAvailableWeight = MoneyUtils.add(MoneyUtils.calcRemaining(product.getInventoryWeight(),
                        product.getTempTotalSaleWeight(),weight), product.getTempSaleWeight());
            } else {
                realAvailableWeight = MoneyUtils.add(MoneyUtils.calcRemaining(product.getInventoryCount(),
                        product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount(), count), product.getTempSaleCount());
            }

            // 库存预警（单品）
            if (product.getShowInventoryFloatWarning() && product.getMinInventoryCount() != null
                    && product.getMinInventoryCount().intValue() > 0
                    && realAvailableWeight < product.getMinInventoryCount().intValue()) {
                // The low-stock check compares against the minimum truncated to an int, e.g. 5.9
                // becomes 5. Confirming clears the flag and reruns submit, so every validation
                // repeats and this dialog is skipped for this product.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("商品库存低于库存下限\n是否继续？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            product.setShowInventoryFloatWarning(false);
                            submit();
                        }).negativeText("取消")
                        .build()
                        .show();
                // Submission continues only through the dialog's confirm button; cancelling leaves
                // the product as it is.
                return;

                // 库存负数
            } else if (realAvailableWeight < 0 && product.getShowInventoryWarning()) {
                // The negative-stock dialog appears only if the low-stock one did not, and it is
                // suppressed the same way after confirmation.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("账面库存不足 是否继续")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            product.setShowInventoryWarning(false);
                            submit();
                        }).negativeText("取消")
                        .build()
                        .show();
                return;
            }
        }

        // The count may be null here for weight-supplied products, where it is optional.
        product.setTempSaleCount(count);
        product.setTempSalePrice(salePrice);
        if (saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(weight);
            if (!binding.peelCbx.isChecked() && !binding.peelCbx2.isChecked()) {
                // Without peels the total is gross × price; with peels it is netWeight × price.
                product.setTempTotalPrice(MoneyUtils.multiplyValue(weight, salePrice));
            } else {
                product.setTempTotalPrice(MoneyUtils.multiplyValue(netWeight, salePrice));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // Count sales derive a sale weight only when the product has a unit package weight.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                product.setTempSaleWeight(MoneyUtils.multiplyValue(count, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiplyValue(count, salePrice));
        }
        product.setReviseData(false);

        // 标记商品为已选中状态
        product.setSel(true);

        // The result is posted and the activity finished before the spoken summary is built.
        postResultAndFinish();

        StringBuilder content = new StringBuilder();
        content.append(product.getProductName()).append(" ");
        // The spoken text is the product name, the count with its unit when nonzero, and the
        // weight with its unit for weight sales.
        if (NullSafe.doubleOrDefault(count,0.0) != 0) {
            content.append(MoneyUtils.formatNumber(count)).append(product.getProductUnitName()).append(" ");
        }
        if (saleMode == ShipType.WEIGHT && NullSafe.doubleOrDefault(weight,0.0) != 0) {
            content.append(MoneyUtils.formatNumber(weight)).append(CommonUtils.getWeightUnit());
        }
        VoiceSpeaker.getInstance().speak(content.toString());
    }

    /**
     * Static bridge that calls submit for the given fragment; the JoinPoint argument is not used
     * here.
     */
    static final void submit_aroundBody2(Product4SaleFragment fragment, JoinPoint point) {
        fragment.submit();
    }

    @Override
    protected void initData(Bundle arguments) {
        // Requires vip and product from readArguments; either one null would throw here.
        binding.vipNameTv.setText("客户: "+vip.getVipName());
        saleMode = ShipType.of(product.getSaleMode());

        // 权限判断
        boolean permit = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(),
                "0").equals("1");

        // Price stays editable for smart-order products or when free pricing is allowed. Otherwise
        // a nonzero configured price for the sale mode locks the field.
        if (product.isAiSaleProduct() || permit) {
            // 需要放开智能点单或特殊权限，销售单价均可修改
        } else {
            // 不需要放开智能点单和特殊权限，如果配置了商品单价，则单价不允许修改
            if (saleMode == ShipType.PACKAGE) {
                if (NullSafe.doubleOrDefault(product.getPackagePrice(), 0.0) != 0.0) {
                    binding.priceEt.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                if (NullSafe.doubleOrDefault(product.getWeightPrice(), 0.0) != 0.0) {
                    binding.priceEt.setEnabled(false);
                }
            }
        }
        // 销售方式类型判断
        if (saleMode == ShipType.WEIGHT) {
            // 称重销售
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            // 计数销售
            binding.weightLayout.setVisibility(View.GONE);
            // Count sales hide both peel switches and clear the product's peel flags, so no peel
            // is carried over.
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx2.setVisibility(View.GONE);
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }

        // These setText calls fire the text listeners, which refresh totals. The count listener
        // also overwrites the peel, basket and extra counts, so those are restored from the
        // product further down.
        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));
        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleWeight()));
        // The saved price is shown with three decimals.
        binding.priceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getTempSalePrice(),3));

        // 供应方式判断
        supplyMode = PackagingType.of(product.getSupplyMode());
        // For weight supply the count is optional, which matches submit's rule.
        if (supplyMode == PackagingType.WEIGHT) {
            binding.countEt.setCustomHint("选填");
        }

        if (saleMode == ShipType.WEIGHT) {
            // The ×2 shortcut is offered only for non-kilogram units and when no weight was saved
            // before.
            if (!CommonUtils.isKilogramUnit() && product.getTempSaleWeight() == null) {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            } else {
                binding.mul2Tv.setVisibility(View.GONE);
            }
            // The keypad opens on weight for weight sales and on count otherwise.
            numberKeyboard.attachEditTextWithFocus(binding.weightEt,true);
        } else {
            numberKeyboard.attachEditTextWithFocus(binding.countEt,true);
        }

        binding.basketCbx.setChecked(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
        // Restored after the count so the saved basket count overrides the floor(count) written by
        // the count listener.
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(product.getUnitBasketPrice(),3));
        // The basket type is looked up by saved id, and the product's name copy is refreshed from
        // it. An unknown id leaves basketType null.
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            basketType = BasketTypeRepository.getInstance().findById(product.getBasketTypeId());
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }

        // Peel state is restored only for weight sales, matching the restriction in the peel
        // switch handlers.
        if (saleMode == ShipType.WEIGHT) {
            binding.peelCbx.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel(), false));
            binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelCount()));
            binding.peelLayoutBinding.unitPeelWeightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnitPeelWeight()));
            binding.peelCbx2.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peelLayout2Binding.peelWeight2Et.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelWeight2()));
        }

        binding.extraCbx.setChecked(NullSafe.booleanOrDefault(product.getEnableExtra(), false));
        // Restored after the count for the same reason as the basket count.
        binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getExtraCount()));
        binding.extraLayoutBinding.extraUnitPriceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getExtraPrice(),3));

        // Permissions override the restored state: a disallowed switch is hidden and unchecked
        // even if the product had it enabled.
        if (!allowBasket) {
            binding.basketCbx.setVisibility(View.GONE);
            binding.basketCbx.setChecked(false);
        }
        if (!allowPeel) {
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx.setChecked(false);
            binding.peelCbx2.setVisibility(View.GONE);
            binding.peelCbx2.setChecked(false);
        }
        if (!allowExtra) {
            binding.extraCbx.setVisibility(View.GONE);
            binding.extraCbx.setChecked(false);
        }

        // 初始化时更新各可选区域的显示状态
        updateSectionVisibility();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose binding supplies every view used above.
        return R.layout.fragment_product_sale;
    }
}
