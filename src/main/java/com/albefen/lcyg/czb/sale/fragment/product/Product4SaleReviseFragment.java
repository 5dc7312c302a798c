/*
 * Edits one product's sale line for one customer: count, weight, unit price, and the optional
 * tare, second tare, basket deposit and extra-fee sections. newInstance packs the arguments,
 * readArguments unpacks them along with two stock settings, prepareView wires the checkboxes and
 * the custom keyboard, and initData restores the product's earlier temp values. initData uses the
 * keyboard built in prepareView, so prepareView must run first. Each text handler filters its
 * input and then recomputes through refreshAll or the basket and extra updaters, which share the
 * netWeight field. submit validates, writes the results back onto product, may ask about stock,
 * then posts the product on EventBus, closes the activity and speaks a summary.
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
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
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
 * 商品销售
 */
public class Product4SaleReviseFragment extends BaseFragment<FragmentProductSaleBinding> {
    /**
     * The line being edited. initData and submit change it in place, and postReviseEvent sends
     * this same object as the event payload.
     */
    private Product product;
    /**
     * Customer shown in the header and passed on to the basket type picker; initData reads its
     * name without a null check, so a customer must be supplied.
     */
    private Vip vip;
    /**
     * Custom keyboard helper; its OK key is the only caller of submit shown here.
     */
    private ViewKeyboardHelper keyboard;
    /**
     * Supply mode decides which stock check runs (count for PACKAGE, weight for WEIGHT) and,
     * together with saleMode, whether submit requires a count.
     */
    private PackagingType supplyMode;
    /**
     * Sale mode: WEIGHT prices by net weight and shows the weight and tare controls, while PACKAGE
     * prices by count and hides them.
     */
    private ShipType saleMode;
    /**
     * Gross weight minus any tare. Only updatePeelWeight sets it, and updateSaleMoney,
     * updateAverageWeight and submit read it, so it must be refreshed before those run. In package
     * mode it stays at its default 0.
     */
    private double netWeight;

    /**
     * Each allow flag hides its checkbox when false. fromShopList keeps a saved checked state even
     * when the box is hidden, and it is sent as the event's success flag.
     */
    private boolean allowBasket, allowPeel, allowExtra, fromShopList;
    /**
     * Basket type chosen from the repository or the picker. Clearing the field sets it back to
     * null, and submit refuses a checked basket section while it is null.
     */
    private BasketType basketType;
    /**
     * Label for the extra fee, read once in prepareView and reused in the field hints and submit's
     * messages.
     */
    private String extraName;

    // 库存不足弹窗防止重复弹窗标志位
    private boolean warningShown = false;
    // 是否允许负库存销售
    private boolean allowNegativeInventory;
    // 库存不足的提醒是否弹窗
    private boolean negativePrompt;

    /**
     * The keys written here must match those read in readArguments; the customer and product
     * travel as Serializable values.
     */
    public static Product4SaleReviseFragment newInstance(Vip vip, Product product,
                                                         boolean allowBasket,
                                                         boolean allowPeel,
                                                         boolean allowExtra,
                                                         boolean fromShopList) {
        Bundle args = new Bundle();
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", allowBasket);
        args.putBoolean("IS_ALLOW_PEEL", allowPeel);
        args.putBoolean("IS_ALLOW_EXTRA", allowExtra);
        args.putBoolean("IS_FROM_SHOP_LIST", fromShopList);
        Product4SaleReviseFragment fragment = new Product4SaleReviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void prepareView() {
        // The keyboard's OK key submits the form, so validation runs from the keyboard, not from a
        // button in this view.
        keyboard = new ViewKeyboardHelper(getContext(), rootView, false);
        keyboard.setOnOkClick(this::submit);
        // 二皮
        binding.peelCbx2.setOnClickListener(v -> {
            // A CheckBox toggles before its click listener runs, so isChecked is already the new
            // state. Ticking it in package mode is undone at once and a toast says tare applies
            // only to weight sales.
            if (binding.peelCbx2.isChecked() && saleMode == ShipType.PACKAGE) {
                binding.peelCbx2.setChecked(false);
                showToast("仅称重销售方式支持去皮功能");
                return;
            }
            // Sections are re-shown before the recompute so visibility always matches the new
            // check state.
            updateSectionVisibility();
            refreshAll();
        });
        // 去皮
        binding.peelCbx.setOnClickListener(v -> {
            // Only ticking pre-fills the tare count; unticking leaves the field's text alone. A
            // saved count of null or 0 falls back to the current sale count text, so a sale of 12
            // boxes starts with a tare count of 12.
            if (binding.peelCbx.isChecked()) {
                if (saleMode == ShipType.PACKAGE) {
                    binding.peelCbx.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
                // 商品去皮个数为0时，默认取销售数量
                if (NullSafe.doubleOrZero(product.getPeelCount()) == 0) {
                    Double saleTotal = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(saleTotal));
                } else {
                    // A nonzero saved tare count wins over the sale count.
                    binding.peelLayoutBinding.peelCountEt.setText(MoneyUtils.formatNumber(product.getPeelCount()));
                }
            }
            updateSectionVisibility();
            refreshAll();
        });
        // 寄存
        binding.basketCbx.setOnClickListener(v -> {
            // Same pre-fill rule as tare: a missing or zero saved basket count copies the sale
            // count.
            if (binding.basketCbx.isChecked()) {
                // 商品寄存个数为0时，默认取销售数量
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0) {
                    Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(count));
                } else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.formatNumber(product.getBasketCount()));
                }
            }
            updateSectionVisibility();
            // The basket money field is recomputed before refreshAll, because updateTotalMoney
            // inside it reads that field's text.
            updateBasketTotal();
            refreshAll();
        });
        // 其它
        binding.extraCbx.setOnClickListener(v -> {
            // Same pre-fill rule for the extra fee count, using the saved extra count when it is
            // nonzero.
            if (binding.extraCbx.isChecked()) {
                // 其它个数为0时，默认取销售数量
                if (NullSafe.doubleOrZero(product.getExtraCount()) == 0) {
                    Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(count));
                } else {
                    binding.extraLayoutBinding.extraCountEt.setText(MoneyUtils.formatNumber(product.getExtraCount()));
                }
            }
            updateSectionVisibility();
            // The extra money is recomputed before refreshAll, because the total reads that field.
            updateExtraTotal();
            refreshAll();
        });
        // 清除筐类型
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(v -> basketType = null);
        // 更新额外费用名称
        extraName = CommonUtils.getExtraFeeName();
        binding.extraCbx.setText(extraName);
        binding.extraLayoutBinding.extraTv.setText(extraName);
        binding.extraLayoutBinding.hintTv4.setText(extraName + "个数");
        binding.extraLayoutBinding.hintTv5.setText(extraName + "单价");
        binding.extraLayoutBinding.hintTv6.setText(extraName + "金额");
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {
        // With no bundle, every field keeps its default and product stays null, which initData
        // then dereferences.
        if (bundle != null) {
            vip = (Vip) bundle.getSerializable("VIP");
            product = (Product) bundle.getSerializable("DATA");
            allowBasket = bundle.getBoolean("IS_ALLOW_BASKET");
            allowExtra = bundle.getBoolean("IS_ALLOW_EXTRA");
            allowPeel = bundle.getBoolean("IS_ALLOW_PEEL");
            fromShopList = bundle.getBoolean("IS_FROM_SHOP_LIST");
        }
        // Settings are stored as strings and only "1" means on. Negative stock defaults to off and
        // the low-stock prompt defaults to on.
        allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0")
                .equals("1");
        negativePrompt = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1")
                .equals("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_sale;
    }

    @Override
    protected void initData(Bundle bundle) {
        // initData needs both the customer and the product; the sale mode is read from the product
        // before any mode-dependent layout runs.
        binding.vipNameTv.setText("客户: " + vip.getVipName());
        saleMode = ShipType.of(product.getSaleMode());

        // 免费改价
        String isAllowFreePrice = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0");
        if (!isAllowFreePrice.equals("1")) {
            if (saleMode == ShipType.PACKAGE) {
                Double packagePrice = NullSafe.doubleOrDefault(product.getPackagePrice(), 0D);
                if (packagePrice != 0) {
                    binding.priceEt.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                Double weightPrice = NullSafe.doubleOrDefault(product.getWeightPrice(), 0D);
                if (weightPrice != 0) {
                    binding.priceEt.setEnabled(false);
                }
            }
        }

        // 销售
        if (saleMode == ShipType.WEIGHT) {
            // Package mode hides the weight row and both tare checkboxes, and clears the product's
            // tare flags so they match the hidden controls.
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            binding.weightLayout.setVisibility(View.GONE);
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx2.setVisibility(View.GONE);
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }
        // Restores this line's previous count, weight and price; the price is shown with three
        // decimals.
        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));
        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleWeight()));
        binding.priceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getTempSalePrice(), 3));
        supplyMode = PackagingType.of(product.getSupplyMode());
        // With weight supply the count is only optional, which matches submit: it demands a count
        // only when supply or sale is by package.
        if (supplyMode == PackagingType.WEIGHT) {
            // 供货方式为称重时，数量非必填
            binding.countEt.setCustomHint("选填");
        }
        // 重量X2按钮的显示
        if (saleMode == ShipType.WEIGHT) {
            // The double-weight button appears only for non-kilogram units and only when no weight
            // was saved before.
            if (CommonUtils.isKilogramUnit() || product.getTempSaleWeight() != null) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
            // The keyboard starts on the field that drives the price: weight for weight sales,
            // count otherwise.
            keyboard.attachEditTextWithFocus(binding.weightEt, true);
        } else {
            keyboard.attachEditTextWithFocus(binding.countEt, true);
        }
        // 寄存
        binding.basketCbx.setChecked(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
        // The basket count and unit price are restored whether or not the basket box is checked,
        // so ticking it later shows these values.
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(product.getUnitBasketPrice(), 3));
        // 寄存类型
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            basketType = BasketTypeRepository.getInstance().findById(product.getBasketTypeId());
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }
        // 去皮
        if (saleMode == ShipType.WEIGHT) {
            // Tare values are restored only in weight mode; in package mode the tare fields keep
            // whatever the layout gives them.
            binding.peelCbx.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel(), false));
            binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelCount()));
            binding.peelLayoutBinding.unitPeelWeightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnitPeelWeight()));
            binding.peelCbx2.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peelLayout2Binding.peelWeight2Et.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelWeight2()));
        }
        // 其它
        binding.extraCbx.setChecked(NullSafe.booleanOrDefault(product.getEnableExtra(), false));
        binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getExtraCount()));
        binding.extraLayoutBinding.extraUnitPriceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getExtraPrice(), 3));
        // 是否隐藏“寄存”“去皮”“其它”
        if (!allowBasket) {
            binding.basketCbx.setVisibility(View.GONE);
            if (!fromShopList) {
                binding.basketCbx.setChecked(false);
            }
        }
        if (!allowPeel) {
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx2.setVisibility(View.GONE);
            if (!fromShopList) {
                binding.peelCbx.setChecked(false);
                binding.peelCbx2.setChecked(false);
            }
        }
        if (!allowExtra) {
            binding.extraCbx.setVisibility(View.GONE);
            if (!fromShopList) {
                binding.extraCbx.setChecked(false);
            }
        }
        // The sections are synced once with the final check states after all the restores and
        // hides above.
        updateSectionVisibility();
    }

    /**
     * 根据选中状态更新各种功能布局的显示状态
     */
    private void updateSectionVisibility() {
        // All four sections are hidden first and then shown one by one, so any combination of
        // ticked boxes is shown independently.
        binding.extraLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayout2Binding.getRoot().setVisibility(View.GONE);
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);

        if (binding.extraCbx.isChecked()) binding.extraLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        if (binding.peelCbx.isChecked()) binding.peelLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        if (binding.peelCbx2.isChecked()) binding.peelLayout2Binding.getRoot().setVisibility(View.VISIBLE);
        if (binding.basketCbx.isChecked()) binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Any listed input that gains focus becomes the keyboard's target; the cast assumes each
     * listed view is an EditText. Losing focus does nothing.
     */
    @OnFocusChange({2131296610, 2131297862, 2131297267, 2131297235, 2131297242, 2131297241, 2131296452, 2131296468,
            2131296782, 2131296790})
    public void onFocusedChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            keyboard.attachEditTextWithFocus((EditText) view, true);
        }
    }

    /**
     * 销售数量变化
     */
    @OnTextChanged(value = 2131296610, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // 控制数量保留一位小数
        DecimalInputHelper.filterDecimals(editable, 1);
        // 控制整数最大5位
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        // The parse runs after both filters, so it sees the trimmed text. packageCount is null
        // when nothing usable was entered, and each later use checks for that.
        Double packageCount = StringUtils.parseDouble(editable.toString(), null);

        // 库存告警判断
        if (!allowNegativeInventory && supplyMode == PackagingType.PACKAGE) {
            // 获取当前剩余值
            double currentRemain = MoneyUtils.sum(MoneyUtils.deduct(product.getInventoryCount(), product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount()), product.getTempSaleCount());
            // 如果输入值大于剩余值，弹窗提示
            if (packageCount != null && packageCount > 0 && packageCount > currentRemain && !warningShown) {
                // Stock left for this line is inventory minus the unpacked whole count minus the
                // total sold, plus this line's previous count, which is already inside that total.
                // For example 100 − 10 − 30 + 5 = 65, so typing 70 warns. The check runs only when
                // negative stock is off and supply is by package, and warningShown keeps a second
                // dialog from opening while one is still up.
                warningShown = true; // 标记已警告
                // Dismissing the dialog resets the flag and writes the capped value back. That
                // rewrite re-enters this handler, but the new value is no longer above the
                // remainder, so it does not warn again.
                showErrorWithDismiss("账面库存不足", false, dialog -> {
                    warningShown = false; // 用户关闭弹窗后重置标志
                    // A remainder of 0 or less resets the count to 0 rather than to a negative
                    // number.
                    if (currentRemain > 0) {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(currentRemain));
                    } else {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(0d));
                    }
                });
            }
        }

        // The package weight line is cleared first so it disappears when its condition no longer
        // holds.
        binding.packageWeightTv.setText("");
        // Shown only for package sales with a nonzero unit package weight. When the count is
        // nonzero it adds count × unit weight, e.g. 4 × 2.5 gives a weight of 10.
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            binding.packageWeightTv.setText("商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight()) +
                    (NullSafe.doubleOrZero(packageCount) != 0 ? "  重量:" + MoneyUtils.scaleText(packageCount, product.getPackageWeight()) : ""));
        }
        // Every count change overwrites the tare, basket and extra counts with the whole part of
        // the sale count, so 12.5 becomes 12 and an empty count clears all three. Manual edits
        // there are lost. Each setText fires that field's own watcher, which recomputes its money.
        binding.peelLayoutBinding.peelCountEt.setText(packageCount == null ? null : MoneyUtils.formatNumber(Math.floor(packageCount)));
        binding.basketLayoutBinding.basketCountEt.setText(packageCount == null ? null : MoneyUtils.formatNumber(Math.floor(packageCount)));
        binding.extraLayoutBinding.extraCountEt.setText(packageCount == null ? null : MoneyUtils.formatNumber(Math.floor(packageCount)));
        // The tare count may have just changed, so net weight and both money fields are recomputed
        // here.
        refreshAll();
    }

    /**
     * 销售重量
     */
    @OnTextChanged(value = 2131297862, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        // 控制重量保留两位小数
        if (saleMode == ShipType.WEIGHT) {
            // Filtering applies only in weight mode: two decimals and at most five integer digits.
            DecimalInputHelper.filterTwoDecimals(editable);
            // 限制重量整数部分最多5位
            DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        }

        // 库存告警判断
        if (!allowNegativeInventory && supplyMode == PackagingType.WEIGHT) {
            // 获取当前剩余值
            double currentRemain = MoneyUtils.sum(MoneyUtils.deductWeight(product.getInventoryWeight(), product.getTempTotalSaleWeight()), product.getTempSaleWeight());
            // 如果输入值大于剩余值，弹窗提示
            Double saleWeight = StringUtils.parseDouble(editable.toString(), null);
            // Weight left is inventory weight minus the total sold weight, plus this line's
            // previous weight. For example 500 − 120 + 20 = 400, so entering 450 warns, with the
            // same single-dialog and cap-on-dismiss behavior as the count handler.
            if (saleWeight != null && saleWeight > 0 && saleWeight > currentRemain && !warningShown) {
                warningShown = true; // 标记已警告
                showErrorWithDismiss("账面库存不足", false, dialog -> {
                    warningShown = false; // 用户关闭弹窗后重置标志
                    if (currentRemain > 0) {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(currentRemain));
                    } else {
                        editable.replace(0, editable.length(), MoneyUtils.formatNumber(0d));
                    }
                });
            }
        }

        // The recompute runs before the button toggle; it does not depend on the button.
        refreshAll();
        // Unlike initData, any weight edit brings the double button back for non-kilogram units.
        // After a doubling, the button's own click hides it again once this watcher has run.
        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.isKilogramUnit()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 销售单价
     */
    @OnTextChanged(value = 2131297267, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        // 控制金额保留三位小数
        DecimalInputHelper.filterDecimals(editable, 3);
        // Price keeps three decimals and at most four integer digits.
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        refreshAll();
    }

    /**
     * 去皮个数
     */
    @OnTextChanged(value = 2131297235, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged3(Editable editable) {
        // 控制整数个数
        DecimalInputHelper.filterDecimals(editable, 0);
        // Tare count is limited to whole numbers of at most five digits; the recompute updates net
        // weight and money.
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.peelCountEt, 5);
        refreshAll();
    }

    /**
     * 单皮重量
     */
    @OnTextChanged(value = 2131297242, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged4(Editable editable) {
        // 控制两位小数
        DecimalInputHelper.filterTwoDecimals(editable);
        // Unit tare weight allows two decimals and four integer digits.
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.unitPeelWeightEt, 4);
        refreshAll();
    }

    /**
     * 寄存个数
     */
    @OnTextChanged(value = 2131296452, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable editable) {
        // 控制整数个数
        DecimalInputHelper.filterDecimals(editable, 0);
        // Basket edits skip refreshAll because they change neither net weight nor sale money. The
        // basket money is updated before the total because the total reads it.
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketTotal();
        updateTotalMoney();
    }

    /**
     * 寄存单价
     */
    @OnTextChanged(value = 2131296468, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable editable) {
        // 控制金额三位小数
        DecimalInputHelper.filterDecimals(editable, 3);
        // Basket price allows three decimals and four integer digits, then the same
        // money-then-total order applies.
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketTotal();
        updateTotalMoney();
    }

    /**
     * 其它个数
     */
    @OnTextChanged(value = 2131296782, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged7(Editable editable) {
        // 控制整数个数
        DecimalInputHelper.filterDecimals(editable, 0);
        // Extra count is limited to whole numbers; extra money is updated before the total that
        // reads it.
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraCountEt, 5);
        updateExtraTotal();
        updateTotalMoney();
    }

    /**
     * 其它单价
     */
    @OnTextChanged(value = 2131296790, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged8(Editable editable) {
        // 控制金额三位小数
        DecimalInputHelper.filterDecimals(editable, 3);
        // Extra price allows three decimals and four integer digits, with the same update order.
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraUnitPriceEt, 4);
        updateExtraTotal();
        updateTotalMoney();
    }

    /**
     * 二皮重量
     */
    @OnTextChanged(value = 2131297241, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged9(Editable editable) {
        // 控制两位小数
        DecimalInputHelper.filterTwoDecimals(editable);
        // Second tare weight allows two decimals and five integer digits, and it feeds net weight
        // through refreshAll.
        DecimalInputHelper.filterDecimalInput(binding.peelLayout2Binding.peelWeight2Et, 5);
        refreshAll();
    }

    /**
     * The order matters: net weight comes first because sale money and average weight read
     * netWeight, and sale money comes before the total because the total reads the money field's
     * text.
     */
    private void refreshAll() {
        updatePeelWeight();
        updateSaleMoney();
        updateTotalMoney();
        updateAverageWeight();
    }

    /**
     * 更新去皮重量
     */
    private void updatePeelWeight() {
        // In package mode netWeight is left untouched and the net weight text is not updated.
        if (saleMode != ShipType.WEIGHT) return;
        String weightText = binding.weightEt.getText().toString();
        Double gross = StringUtils.parseDouble(weightText, null);
        if (binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) {
            Double peel = null, peel2 = null;
            if (binding.peelCbx.isChecked()) {
                // Tare is count × unit weight, e.g. 10 crates × 1.5 = 15. With a gross of 200 and
                // a second tare of 30, the net is 200 − 15 − 30 = 155.
                peel = MoneyUtils.multiply(
                        StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null),
                        StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null));
            }
            if (binding.peelCbx2.isChecked()) {
                peel2 = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            }
            netWeight = MoneyUtils.deduct(gross, peel, peel2);
            // 更新去皮结果文本
            StringBuilder text = new StringBuilder();
            // Zero or empty tare parts are left out of the text. trim removes the leading spaces
            // when the first part is missing, e.g. "二皮30  净重170".
            if (binding.peelCbx.isChecked() && NullSafe.doubleOrZero(peel) != 0) {
                text.append("皮重").append(MoneyUtils.formatNumber(peel));
            }
            if (binding.peelCbx2.isChecked() && NullSafe.doubleOrZero(peel2) != 0) {
                text.append("  二皮").append(MoneyUtils.formatNumber(peel2));
            }
            // Net weight is shown only once a gross weight is entered.
            if (gross != null) {
                text.append("  净重").append(MoneyUtils.formatNumber(netWeight));
            }
            binding.netWeightTv.setText(text.toString().trim());
        } else {
            // With no tare ticked, net equals gross, or 0 when the weight is empty.
            netWeight = NullSafe.doubleOrZero(gross);
            binding.netWeightTv.setText(null);
        }
    }

    /**
     * 更新销售金额
     */
    private void updateSaleMoney() {
        // Any missing input needed by the current mode blanks the money field. Any sale mode other
        // than WEIGHT or PACKAGE leaves it as it was.
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        if (price == null) {
            binding.moneyEt.setText(null);
            return;
        }
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                binding.moneyEt.setText(null);
                return;
            }
            // Weight sales price by net weight, e.g. net 155 × price 4 = 620, so tare lowers the
            // amount.
            binding.moneyEt.setText(MoneyUtils.multiplyText(netWeight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            if (count == null) {
                binding.moneyEt.setText(null);
                return;
            }
            // Package sales price by count, e.g. 12 × 8.5 = 102.
            binding.moneyEt.setText(MoneyUtils.multiplyText(count, price));
        }
    }

    /**
     * 更新平均单重
     */
    private void updateAverageWeight() {
        // Average weight exists only for weight sales and is cleared before each try.
        if (saleMode != ShipType.WEIGHT) return;
        binding.avgWeightTv.setText(null);
        Double saleCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double saleWeight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        // An empty weight or count, or a count of 0, leaves the average blank, which also avoids
        // dividing by zero.
        if (saleWeight == null || saleCount == null || saleCount == 0) {
            return;
        }
        // Average is net weight over count, e.g. 155 / 10 = 15.5.
        binding.avgWeightTv.setText(MoneyUtils.averageWeightText(netWeight, saleCount));
    }

    /**
     * 更新应收金额
     */
    private void updateTotalMoney() {
        // Despite its name, basketMoney collects both the basket deposit and the extra fee, each
        // only when its box is ticked.
        Double basketMoney = null, saleMoney = StringUtils.parseDouble(binding.moneyEt.getText().toString(), null);
        if (binding.basketCbx.isChecked()) basketMoney = MoneyUtils.sum(null, StringUtils.parseDouble(binding.basketLayoutBinding.basketMoneyEt.getText().toString(), null));
        if (binding.extraCbx.isChecked()) basketMoney = MoneyUtils.sum(basketMoney, StringUtils.parseDouble(binding.extraLayoutBinding.extraMoneyEt.getText().toString(), null));
        Double total = MoneyUtils.sum(basketMoney, saleMoney);
        // The total is shown only when it differs from the sale money, e.g. sale 620 plus basket
        // 30 shows 650. With no extra charges, or with ticked sections whose money is empty or 0,
        // the label stays empty.
        binding.totalMoneyTv.setText(NullSafe.doubleOrZero(total) == NullSafe.doubleOrZero(saleMoney) ? "" : MoneyUtils.formatMoney(total));
    }

    /**
     * 更新寄存金额
     */
    private void updateBasketTotal() {
        // Basket money is count × unit price, e.g. 12 × 2.5 = 30. A missing count or price blanks
        // it, and the total then counts it as nothing.
        Double count = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        if (count == null || price == null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
            return;
        }
        binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyText(count, price));
    }

    /**
     * 更新其它金额
     */
    private void updateExtraTotal() {
        // Extra money is count × unit price in the same way; a missing value blanks it.
        Double count = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
        if (count == null || price == null) {
            binding.extraLayoutBinding.extraMoneyEt.setText(null);
            return;
        }
        binding.extraLayoutBinding.extraMoneyEt.setText(MoneyUtils.multiplyText(count, price));
    }

    @NoFastClick
    @OnClick({
            R.id.peel_clear_iv,
            R.id.basket_clear_iv,
            R.id.peel_tv,
            R.id.peel_tv2,
            R.id.mul_2_tv,
            R.id.peel2_clear_iv,
            R.id.extra_clear_iv,
            R.id.basket_type_layout
    })
    public void onViewClicked(View view) {
        // The close icons untick their box and then call its listener, which does not toggle
        // again, so sections hide and totals recompute just as with a manual untick.
        switch (view.getId()) {
            case R.id.peel_clear_iv: // 关闭去皮
                binding.peelCbx.setChecked(false);
                binding.peelCbx.callOnClick();
                break;
            case R.id.basket_clear_iv: // 关闭寄存
                binding.basketCbx.setChecked(false);
                binding.basketCbx.callOnClick();
                break;
            case R.id.extra_clear_iv: // 关闭其它
                binding.extraCbx.setChecked(false);
                binding.extraCbx.callOnClick();
                break;
            case R.id.peel_tv2: // 二皮说明
                // The two tip popups explain that net weight is gross minus tare, and with a
                // second tare also minus that second tare.
                TipAttachPopup.show(activity, "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)", view);
                break;
            case R.id.peel_tv: // 去皮说明
                TipAttachPopup.show(activity, "去皮——商品毛重减掉商品皮重=净重", view);
                break;
            case R.id.mul_2_tv: // 重量X2
                // Doubling needs a weight; an empty field does nothing. For example 12.3 becomes
                // 24.6, the text is selected so the next typing replaces it, and the button is
                // hidden.
                Double currentWeight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
                if (currentWeight == null) {
                    return;
                }
                binding.weightEt.setText(MoneyUtils.scaleText(currentWeight, 2d));
                binding.weightEt.selectAll();
                binding.mul2Tv.setVisibility(View.GONE);
                break;
            case R.id.peel2_clear_iv: // 关闭二皮
                binding.peelCbx2.setChecked(false);
                binding.peelCbx2.callOnClick();
                break;
            case R.id.basket_type_layout: // 选择筐类型
                // Opens the basket type picker with bill type SY and the current customer, using
                // 115 as the request number; the choice comes back in onActivityResult.
                ActivityNavigator.startFragmentForResultWithExtras(this,
                        BasketTypeSelectActivity.class,
                        new String[]{"DOCUMENT_TYPE", "VIP"},
                        new Object[]{BillType.SY.name(), vip},
                        false,
                        115);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards straight to onViewClicked for the given fragment; the join point is not read.
     */
    static final void onViewClicked_aroundBody0(Product4SaleReviseFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 115 is handled. A null type keeps the current selection; otherwise
        // both the field and basketType take the new choice.
        if (resultCode == 115) {
            BasketType type = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (type == null) return;
            basketType = type;
            binding.basketLayoutBinding.basketTypeEt.setText(type.getBasketTypeName());
        }
    }

    @NoFastClick
    private void submit() {
        // Checks run in a fixed order and stop at the first failure with a toast and keyboard
        // focus on the offending field. Basket and extra values are written onto product before
        // the tare checks, so a later failure returns with those fields already changed but
        // nothing posted.
        Double saleCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double saleWeight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);

        // 验证基本信息
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            // A count is required when supply or sale is by package. A weight-supplied product
            // sold by weight may have an empty count.
            if (saleCount == null) {
                // Both an empty count and a count of 0 are rejected whenever this rule applies.
                showToastMessage("请填写数量");
                keyboard.attachEditTextWithFocus(binding.countEt, true);
                return;
            } else if (saleCount == 0) {
                showToastMessage("数量不能为0");
                keyboard.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        }
        // Weight sales need a nonzero weight. With any tare ticked, the netWeight from the last
        // refresh must be positive, e.g. gross 10 with tare 12 gives −2 and is rejected.
        if (saleMode == ShipType.WEIGHT) {
            if (saleWeight == null) {
                showToastMessage("请填写重量");
                keyboard.attachEditTextWithFocus(binding.weightEt, true);
                return;
            } else if (saleWeight == 0) {
                showToastMessage("重量不能为0");
                keyboard.attachEditTextWithFocus(binding.weightEt, true);
                return;
            } else if ((binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) && netWeight <= 0) {
                showToastMessage("重量不能小于皮重");
                keyboard.attachEditTextWithFocus(binding.weightEt, true);
                return;
            }
        }
        // A price is required and may not be 0, in every sale mode.
        if (price == null) {
            showToastMessage("请填写单价");
            keyboard.attachEditTextWithFocus(binding.priceEt, true);
            return;
        } else if (price == 0) {
            showToastMessage("单价不能为0");
            keyboard.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }

        // 验证寄存信息
        if (binding.basketCbx.isChecked()) {
            // A ticked basket needs a type, a nonzero count and a unit price. Unlike the extra
            // fee, a basket price of 0 is accepted.
            if (basketType == null) {
                showToastMessage("请选择押笼名称");
                return;
            }
            Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
            if (basketCount == null) {
                showToastMessage("请填写押笼个数");
                keyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (basketCount == 0) {
                showToastMessage("押笼个数不能为0");
                keyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (basketPrice == null) {
                showToastMessage("请填写押笼单价");
                keyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }
            product.setBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitBasketPrice(basketPrice);
            // Stored basket money is count × price, matching what updateBasketTotal showed.
            product.setBasketMoney(MoneyUtils.multiply(basketCount, basketPrice));
        }
        // The flag is always written. An unticked basket keeps its old count and price on product,
        // and only the flag turns off.
        product.setEnableBasket(binding.basketCbx.isChecked());

        // 验证其它信息
        if (binding.extraCbx.isChecked()) {
            // The extra fee needs a nonzero count and a nonzero price; the error messages use the
            // configured fee name.
            Double extraCount = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
            Double extraPrice = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
            if (extraCount == null) {
                showToastMessage("请填写" + extraName + "个数");
                keyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraCount == 0) {
                showToastMessage(extraName + "个数不能为0");
                keyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraPrice == null) {
                showToastMessage("请填写" + extraName + "单价");
                keyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            } else if (extraPrice == 0) {
                showToastMessage(extraName + "单价不能为0");
                keyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            }
            product.setExtraCount(extraCount);
            product.setExtraPrice(extraPrice);
            product.setExtraMoney(MoneyUtils.multiply(extraCount, extraPrice));
        }
        // As with the basket, unticking keeps the old extra values and clears only the flag.
        product.setEnableExtra(binding.extraCbx.isChecked());

        // 验证去皮信息
        if (binding.peelCbx.isChecked()) {
            // Tare needs a nonzero count and a nonzero unit weight, and the stored tare weight is
            // their product.
            Double peelCount = StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
            Double peelWeight = StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);
            if (peelCount == null) {
                showToastMessage("请填写去皮个数");
                keyboard.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (peelCount == 0) {
                showToastMessage("去皮个数不能为0");
                keyboard.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (peelWeight == null) {
                showToastMessage("请填写单个皮重");
                keyboard.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            } else if (peelWeight == 0) {
                showToastMessage("单个皮重不能为0");
                keyboard.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            }
            product.setPeelCount(peelCount);
            product.setUnitPeelWeight(peelWeight);
            product.setPeelWeight(MoneyUtils.multiply(peelCount, peelWeight));
        } else {
            // Unticked tare clears only the total tare weight; the count and unit weight stay on
            // product.
            product.setPeelWeight(null);
        }
        product.setEnablePeel(binding.peelCbx.isChecked());

        // 验证二皮信息
        if (binding.peelCbx2.isChecked()) {
            // The second tare needs a nonzero weight; unticking clears it to null.
            Double peel2Weight = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            if (peel2Weight == null) {
                showToastMessage("请填写二皮皮重");
                keyboard.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et, true);
                return;
            } else if (peel2Weight == 0) {
                showToastMessage("二皮皮重不能为0");
                keyboard.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et, true);
                return;
            }
            product.setPeelWeight2(peel2Weight);
        } else {
            product.setPeelWeight2(null);
        }
        product.setEnablePeel2(binding.peelCbx2.isChecked());

        // 库存验证
        if (allowNegativeInventory && negativePrompt) {
            // 库存告警判断 - 计算剩余库存
            double currentRemain;
            // This prompt runs only when negative stock is allowed and prompting is on; when
            // negative stock is off, the text handlers already cap the input. Weight left after
            // this sale is inventory − total sold − new weight + old weight, e.g. 500 − 120 − 50 +
            // 20 = 350.
            if (supplyMode == PackagingType.WEIGHT) {
                currentRemain = MoneyUtils.sum(MoneyUtils.deduct(
                                product.getInventoryWeight(),
                                product.getTempTotalSaleWeight(),
                                saleWeight),
                        product.getTempSaleWeight());
            } else {
                // The count version also takes off the unpacked whole count, e.g. 100 − 10 − 30 −
                // 8 + 5 = 57.
                currentRemain = MoneyUtils.sum(MoneyUtils.deduct(
                                product.getInventoryCount(),
                                product.getTempTotalUnpackWholeCount(),
                                product.getTempTotalSaleCount(),
                                saleCount),
                        product.getTempSaleCount());
            }
            // 检查库存下限
            if (product.getShowInventoryFloatWarning() &&
                    product.getMinInventoryCount() != null &&
                    product.getMinInventoryCount().intValue() > 0 &&
                    currentRemain < product.getMinInventoryCount().intValue()
            ) {
                // The minimum is compared after intValue, so a minimum of 5.8 acts as 5.
                // Confirming clears the product's flag and runs submit again, which repeats every
                // check but skips this dialog. Cancelling leaves everything unsaved.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("商品库存低于库存下限\n是否继续？")
                        .positiveText("确定")
                        .onPositive(((dialog, which) -> {
                            product.setShowInventoryFloatWarning(false);
                            submit();
                        }))
                        .negativeText("取消")
                        .build()
                        .show();
                // Returning here keeps anything from being stored until the user confirms.
                return;
            }

            // 检查负库存
            if (currentRemain < 0 && product.getShowInventoryWarning()) {
                // Checked after the low-stock dialog, so both may appear one after the other, each
                // confirm re-entering submit with its own flag cleared.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("账面库存不足 是否继续")
                        .positiveText("确定")
                        .onPositive(((dialog, which) -> {
                            product.setShowInventoryWarning(false);
                            submit();
                        }))
                        .negativeText("取消")
                        .build()
                        .show();
                return;
            }
        }

        // The count may be null here, for a weight-supplied product sold by weight.
        product.setTempSaleCount(saleCount);
        product.setTempSalePrice(price);
        if (saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(saleWeight);
            // 计算总金额，如果启用去皮或二皮，用净重计算
            if (!binding.peelCbx.isChecked() && !binding.peelCbx2.isChecked()) {
                // Without tare the total is gross × price. With tare, netWeight × price is used
                // instead, e.g. 155 × 4 = 620 rather than 200 × 4 = 800.
                product.setTempTotalPrice(MoneyUtils.multiply(saleWeight, price));
            } else {
                product.setTempTotalPrice(MoneyUtils.multiply(netWeight, price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // 如果是包装，并且设置了包装重量，则设置销售总重
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                // For package sales the weight is count × unit package weight, e.g. 4 × 2.5 = 10.
                // With no package weight, the earlier temp weight is kept.
                product.setTempSaleWeight(MoneyUtils.multiply(saleCount, product.getPackageWeight()));
            }
            // The package total is count × price, the same product that updateSaleMoney showed.
            product.setTempTotalPrice(MoneyUtils.multiply(saleCount, price));
        }
        // The line is marked selected and no longer in revise before it is sent.
        product.setReviseData(false);
        product.setSel(true);

        // 发送销售事件
        postReviseEvent();
        // 语音播报
        StringBuilder ttsText = new StringBuilder();
        // The speech reads the product name, then the count with its unit when nonzero, then the
        // weight with the weight unit for weight sales. It is built after postReviseEvent has
        // already asked the activity to finish.
        ttsText.append(product.getProductName()).append(" ");
        if (NullSafe.doubleOrDefault(saleCount, 0D) != 0) {
            ttsText.append(MoneyUtils.formatNumber(saleCount)).append(product.getProductUnitName()).append(" ");
        }
        if (saleMode == ShipType.WEIGHT && NullSafe.doubleOrDefault(saleWeight, 0D) != 0) {
            ttsText.append(MoneyUtils.formatNumber(saleWeight)).append(CommonUtils.getWeightUnit());
        }
        VoiceSpeaker.getInstance().speak(ttsText.toString());
    }

    /**
     * Forwards straight to submit for the given fragment; the join point is not read.
     */
    static final void submit_aroundBody2(Product4SaleReviseFragment fragment, JoinPoint point) {
        fragment.submit();
    }

    /**
     * 发送售出修改事件
     */
    private void postReviseEvent() {
        // The event carries the edited product, SALE_REVISE's ordinal as its code and fromShopList
        // as its success flag.
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        result.code = BillOperation.SALE_REVISE.ordinal();
        result.success = fromShopList;
        // It is posted on the default EventBus before the host activity is finished, so the
        // payload is already sent when the screen closes.
        EventBus.getDefault().post(result);
        activity.finish();
    }
}
