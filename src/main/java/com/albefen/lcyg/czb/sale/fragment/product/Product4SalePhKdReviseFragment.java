/*
 * Edit screen for one product line of a sale bill, opened for a given customer with count, weight
 * and price inputs on a shared numeric keypad. The product's sale mode (weight or package) picks
 * which inputs matter and how the line total is computed; the supply mode picks which stock figure
 * the inputs are checked against. Text watchers filter input, warn on short stock and refresh the
 * total and average weight on every edit. Submit validates, may ask to confirm low or negative
 * stock, writes the values back into the product, posts it on the EventBus, closes the activity
 * and speaks a summary.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.FragmentProductSalePhKdBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class Product4SalePhKdReviseFragment extends BaseFragment<FragmentProductSalePhKdBinding> {

    /**
     * Both come from the fragment arguments in readArguments and are read in initData, so they
     * must be present before the view is populated.
     */
    private Vip vip;
    private Product product;

    /**
     * Derived from product.getSaleMode() in initData; until then it is null, so no mode-specific
     * branch in the watchers runs.
     */
    private ShipType saleMode;

    private ViewKeyboardHelper numberKeypad;

    private PackagingType supplyMode;

    /**
     * True only when the tenant setting is exactly "1"; the default is "0", so stock is enforced
     * unless enabled.
     */
    private boolean allowNegativeInventory;
    /**
     * Defaults to "1", so the low and negative stock confirmations in submit are shown unless the
     * tenant turns them off.
     */
    private boolean negativePrompt;
    private boolean isFromShopList;
    /**
     * Set when a stock dialog opens and cleared in its dismiss callback before the text is
     * replaced, so that replacement cannot open a second dialog.
     */
    private boolean warningShown = false; // 防止库存不足提示重复弹出

    /**
     * 更新均重
     */
    private void updateAverageWeight() {
        // Average weight only applies when selling by weight; other modes leave the label as it
        // was.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        // Cleared first so a stale average is not left showing when an input becomes empty or
        // invalid.
        binding.avgWeightTv.setText(null);
        Double count = StringUtils.parseDoubleOrDefault(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDoubleOrDefault(binding.weightEt.getText().toString(), null);
        // A zero or missing count would make the division meaningless, so the label stays empty;
        // for example weight 10 and count 4 shows MoneyUtils.divide(10, 4).
        if (weight == null || count == null || count == 0D) {
            return;
        }
        binding.avgWeightTv.setText(MoneyUtils.divide(weight, count));
    }

    /**
     * 更新总金额
     */
    private void updateTotal() {
        Double price = StringUtils.parseDoubleOrDefault(binding.priceEt.getText().toString(), null);
        Double count = StringUtils.parseDoubleOrDefault(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDoubleOrDefault(binding.weightEt.getText().toString(), null);
        // Without a price no total can be shown in any mode, so the amount field is emptied.
        if (price == null) {
            binding.moneyEt.setText(null);
            return;
        }
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                binding.moneyEt.setText(null);
                return;
            }
            // Example: weight 2.5 at price 4 gives multiplyToMoney(2.5, 4); the count is ignored
            // in this mode.
            binding.moneyEt.setText(MoneyUtils.multiplyToMoney(weight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            if (count == null) {
                binding.moneyEt.setText(null);
                return;
            }
            // A sale mode that is neither weight nor package leaves the amount field untouched.
            binding.moneyEt.setText(MoneyUtils.multiplyToMoney(count, price));
        }
    }

    /**
     * Called by every input watcher so the total and average always reflect the three current
     * field values.
     */
    private void refreshDerivedValues() {
        updateTotal();
        updateAverageWeight();
    }

    /**
     * The bundle keys here must match the ones read back in readArguments.
     */
    public static Product4SalePhKdReviseFragment newInstance(Vip vip, Product product, boolean isFromShopList) {
        Bundle args = new Bundle();
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_FROM_SHOP_LIST", isFromShopList);
        Product4SalePhKdReviseFragment fragment = new Product4SalePhKdReviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void sendResultAndFinish() {
        Result2 result2 = new Result2();
        result2.status = EventType.EVENT_HANDLE_PRODUCT;
        result2.data = product;
        // The receiver tells this result apart by the ordinal of SALE_PH_KD_REVISE, and the
        // success field carries the isFromShopList flag rather than an outcome.
        result2.code = BillOperation.SALE_PH_KD_REVISE.ordinal();
        result2.success = isFromShopList;
        EventBus.getDefault().post(result2);
        // finish does not return from the caller, so code after this call in submit still runs.
        activity.finish();
    }

    @Override
    protected void prepareView() {
        numberKeypad = new ViewKeyboardHelper(getContext(), rootView, false);
        // The keypad's OK key runs the same validation and save as submit.
        numberKeypad.setOnOkClick(this::submit);
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {
        if (bundle != null) {
            vip = (Vip) bundle.getSerializable("VIP");
            product = (Product) bundle.getSerializable("DATA");
            isFromShopList = bundle.getBoolean("IS_FROM_SHOP_LIST");
        }
        // Read once per creation; a setting changed while the screen is open takes effect only
        // when it is created again.
        allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0")
                .equals("1");
        negativePrompt = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1")
                .equals("1");
    }

    @OnTextChanged(value = 2131296610, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Filters the edited text to one decimal place and applies DecimalInputHelper limits to
        // binding.countEt.
        DecimalInputHelper.filterDecimals(editable, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);

        Double count = StringUtils.parseDoubleOrDefault(editable.toString(), null);

        // Count is only checked against stock when negative inventory is disallowed and the
        // product is supplied by package.
        if (!allowNegativeInventory && supplyMode == PackagingType.PACKAGE) {
            double available = MoneyUtils.availableCount(
                    MoneyUtils.remainingStock(product.getInventoryCount(), product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount()),
                    product.getTempSaleCount());

            // A zero or empty entry never warns, and warningShown keeps a second dialog from
            // stacking while one is open.
            if (count != null && count > 0 && count > available && !warningShown) {
                warningShown = true;
                showErrorWithDismiss("账面库存不足", false, dialog -> {
                    warningShown = false;
                    // On dismiss the entry is clamped to the available stock, or to 0 when nothing
                    // is left; the replace fires this watcher again, but the new value no longer
                    // exceeds the stock.
                    if (available > 0) {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(available));
                    } else {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(0D));
                    }
                });
            }
        }

        binding.packageWeightTv.setText("");
        // Example: package weight 20 and count 3 shows the unit weight 20 followed by
        // multiplyToString(3, 20); with count 0 or empty only the unit weight is shown.
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0D) {
            binding.packageWeightTv.setText(
                    "商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight()) +
                            (NullSafe.doubleOrZero(count) != 0D ? "  重量:" + MoneyUtils.multiplyToString(count, product.getPackageWeight()) : "")
            );
        }
        refreshDerivedValues();
    }

    @OnTextChanged(value = 2131297862, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        // The weight filters apply only in weight sale mode; the stock check below depends on
        // supply mode instead, so the two can differ.
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(editable);
            DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        }

        // Same clamp-on-dismiss flow as the count watcher, but against remaining weight.
        if (!allowNegativeInventory && supplyMode == PackagingType.WEIGHT) {
            double available = MoneyUtils.availableCount(
                    MoneyUtils.remainingWeight(product.getInventoryWeight(), product.getTempTotalSaleWeight()),
                    product.getTempSaleWeight());

            Double weight = StringUtils.parseDoubleOrDefault(editable.toString(), null);
            if (weight != null && weight > 0 && weight > available && !warningShown) {
                warningShown = true;
                showErrorWithDismiss("账面库存不足", false, dialog -> {
                    warningShown = false;
                    if (available > 0) {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(available));
                    } else {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(0D));
                    }
                });
            }
        }
        refreshDerivedValues();
        // After each weight edit the doubling button reappears unless the weight unit is
        // kilograms.
        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.isKilogramUnit()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(value = 2131297267, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        // Price allows three decimal places, matching the three-place format used when initData
        // fills the field.
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);

        refreshDerivedValues();
    }

    @OnFocusChange({2131296610, 2131297862, 2131297267})
    public void onFocusedChanged(View v, boolean focused) {
        // Whichever of the three inputs gains focus is attached to the shared keypad; the cast
        // assumes every bound view is an EditText.
        if (focused) {
            numberKeypad.attachEditTextWithFocus((EditText) v, true);
        }
    }

    @NoFastClick
    @OnClick({2131297133})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mul_2_tv) {
            Double weight = StringUtils.parseDoubleOrDefault(binding.weightEt.getText().toString(), null);
            if (weight == null) {
                return;
            }
            // Doubles the entered weight, for example 1.5 becomes 3; the setText fires the weight
            // watcher, which may show the button again.
            binding.weightEt.setText(MoneyUtils.multiplyToString(weight, 2D));
            binding.weightEt.selectAll();
            // Hidden after the watcher has run so this line wins and the weight cannot be doubled
            // twice in a row.
            binding.mul2Tv.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridge that calls onViewClicked on the given fragment.
     */
    static final void onViewClicked_aroundBody0(Product4SalePhKdReviseFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.vipNameTv.setText("客户: " + vip.getVipName());

        this.saleMode = ShipType.of(product.getSaleMode());

        // Unless free pricing is on, a nonzero preset price for the current sale mode locks the
        // price field.
        if (!TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0").equals("1")) {
            if (this.saleMode == ShipType.PACKAGE) {
                if (NullSafe.doubleOrDefault(product.getPackagePrice(), 0D) != 0D) {
                    binding.priceEt.setEnabled(false);
                }
            } else if (this.saleMode == ShipType.WEIGHT) {
                if (NullSafe.doubleOrDefault(product.getWeightPrice(), 0D) != 0D) {
                    binding.priceEt.setEnabled(false);
                }
            }
        }

        if (this.saleMode == ShipType.WEIGHT) {
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (this.saleMode == ShipType.PACKAGE) {
            binding.weightLayout.setVisibility(View.GONE);
        }

        // Setting these texts runs the watchers; supplyMode is assigned only below, so if the
        // watchers fire here the stock checks are skipped.
        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));

        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleWeight()));

        binding.priceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getTempSalePrice(), 3));

        supplyMode = PackagingType.of(product.getSupplyMode());
        if (supplyMode == PackagingType.WEIGHT) {
            binding.countEt.setCustomHint("选填");
        }

        if (this.saleMode == ShipType.WEIGHT) {
            // The doubling button starts visible only for non-kilogram units on a line with no
            // weight yet.
            if (!CommonUtils.isKilogramUnit() && product.getTempSaleWeight() == null) {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            } else {
                binding.mul2Tv.setVisibility(View.GONE);
            }
            // Weight mode opens the keypad on weight, any other mode on count.
            numberKeypad.attachEditTextWithFocus(binding.weightEt, true);
        } else {
            numberKeypad.attachEditTextWithFocus(binding.countEt, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_sale_ph_kd;
    }

    @NoFastClick
    private void submit() {
        Double count = StringUtils.parseDoubleOrDefault(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDoubleOrDefault(binding.weightEt.getText().toString(), null);
        Double price = StringUtils.parseDoubleOrDefault(binding.priceEt.getText().toString(), null);

        // Count is required and nonzero for package supply or a package sale; otherwise it is
        // optional. Weight is required only in weight mode, and price always.
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            if (count == null) {
                showToastMessage("请填写数量");
                // Each failed check moves the keypad to the field that needs fixing and stops the
                // submit.
                numberKeypad.attachEditTextWithFocus(binding.countEt, true);
                return;
            } else if (count == 0) {
                showToastMessage("数量不能为0");
                numberKeypad.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        }

        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                showToastMessage("请填写重量");
                numberKeypad.attachEditTextWithFocus(binding.weightEt, true);
                return;
            } else if (weight == 0) {
                showToastMessage("重量不能为0");
                numberKeypad.attachEditTextWithFocus(binding.weightEt, true);
                return;
            }
        }

        if (price == null) {
            showToastMessage("请填写单价");
            numberKeypad.attachEditTextWithFocus(binding.priceEt, true);
            return;
        } else if (price == 0) {
            showToastMessage("单价不能为0");
            numberKeypad.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }

        // With negative stock allowed, the user may be asked to confirm; remaining is the stock
        // left after this entry is included.
        if (allowNegativeInventory && negativePrompt) {
            double remaining = 0;
            if (supplyMode == PackagingType.WEIGHT) {
                remaining = MoneyUtils.availableCount(
                        MoneyUtils.remainingStock(product.getInventoryWeight(), product.getTempTotalSaleWeight(), weight),
                        product.getTempSaleWeight());
            } else {
                remaining = MoneyUtils.availableCount(
                        MoneyUtils.remainingStock(product.getInventoryCount(), product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount(), count),
                        product.getTempSaleCount());
            }

            // Confirming clears the product's flag and calls submit again, so this check is
            // skipped on the second pass but the negative stock check can still fire; cancelling
            // keeps the flag so the next submit asks again.
            if (product.getShowInventoryFloatWarning() && product.getMinInventoryCount() != null && product.getMinInventoryCount() > 0 && remaining < product.getMinInventoryCount()) {
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("商品库存低于库存下限\n是否继续？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            product.setShowInventoryFloatWarning(false);
                            submit();
                        })
                        .negativeText("取消")
                        .build().show();

                return;
            }

            // Same confirm-and-resubmit pattern for stock going below zero; both flags live on the
            // product and travel with it in the result.
            if (remaining < 0 && product.getShowInventoryWarning()) {
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("账面库存不足 是否继续")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            product.setShowInventoryWarning(false);
                            submit();
                        })
                        .negativeText("取消")
                        .build().show();
                return;
            }
        }

        // A revised line always drops basket, peel and extra adjustments.
        product.setEnableBasket(false);
        product.setEnablePeel(false);
        product.setEnablePeel2(false);
        product.setEnableExtra(false);
        // Count is stored even when null, which weight supply allows as optional.
        product.setTempSaleCount(count);
        product.setTempSalePrice(price);
        if (this.saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(weight);
            product.setTempTotalPrice(MoneyUtils.multiply(weight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            // A package sale with a unit weight also records a derived weight, for example count 3
            // at 20 each gives 60.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0D) {
                product.setTempSaleWeight(MoneyUtils.multiply(count, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(count, price));
        }
        product.setReviseData(false);
        product.setSel(true);
        // The product is posted before the speech below is built, so the event carries the values
        // set above.
        sendResultAndFinish();

        StringBuilder ttsText = new StringBuilder();
        ttsText.append(product.getProductName()).append(" ");
        // A zero or empty count is left out of the spoken text, and weight is spoken only in
        // weight sale mode; for example count 3 and weight 12 read the name, 3 with the unit name,
        // then 12 with the weight unit.
        if (NullSafe.doubleOrDefault(count, 0D) != 0D) {
            ttsText.append(MoneyUtils.formatNumber(count)).append(product.getProductUnitName()).append(" ");
        }
        if (saleMode == ShipType.WEIGHT) {
            if (NullSafe.doubleOrDefault(weight, 0D) != 0D) {
                ttsText.append(MoneyUtils.formatNumber(weight)).append(CommonUtils.getWeightUnit());
            }
        }
        VoiceSpeaker.getInstance().speak(ttsText.toString());
    }

    /**
     * Static bridge that calls submit on the given fragment.
     */
    static final void submit_aroundBody2(Product4SalePhKdReviseFragment fragment, JoinPoint point) {
        fragment.submit();
    }
}
