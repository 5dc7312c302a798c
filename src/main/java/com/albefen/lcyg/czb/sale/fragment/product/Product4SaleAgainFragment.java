/*
 * Lets the user re-enter quantity, weight, unit price and optional tare, second-tare,
 * basket-deposit and extra-fee details for a product being sold again to a customer, then sends
 * the edited product back over EventBus. newInstance packs the customer, the product and the three
 * feature switches into arguments. readArguments unpacks them together with two tenant stock
 * settings, prepareView wires the checkbox listeners, and initData fills the fields from the
 * product's temporary sale values. Most text watchers trim decimals and call refreshAmounts, which
 * recomputes net weight, then the product amount, then the grand total, because each step reads
 * what the previous one wrote. submit validates every enabled section, writes the values onto the
 * same product object, posts it and finishes the activity.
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
import app.basket.BasketTypeRepository;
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
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品再次销售信息录入页面
 */

public class Product4SaleAgainFragment extends BaseFragment<FragmentProductSaleBinding> {

    /**
     * Customer this sale belongs to; its name is shown in the header and it is passed on to the
     * basket type selection screen.
     */
    private Vip vip;

    /**
     * The product being edited. initData reads its temporary sale values, and submit writes the
     * validated results back into this same object, which is then posted as the event data.
     */
    private Product product;
    /**
     * Set in initData from the product's supply mode. It decides whether stock is checked by
     * weight or by count, and a package supply makes the quantity mandatory in submit.
     */
    private PackagingType supplyMode;
    /**
     * Set in initData from the product's sale mode. With WEIGHT the amount is net weight times
     * price; with PACKAGE it is quantity times price and tare is not allowed.
     */
    private ShipType saleMode;

    /**
     * On-screen numeric keyboard; its OK button runs submit, and each input field attaches to it
     * when it gains focus or when a validation error sends focus there.
     */
    private ViewKeyboardHelper numberKeyboard;

    /**
     * Fee label from CommonUtils, reused for the extra checkbox, its hints and the validation
     * messages in submit.
     */
    private String extraName;
    /**
     * Written only by updateNetWeight and only in weight sale mode, so in package mode it keeps
     * its default of 0. updateSaleTotal, updateWeightAmount and submit read it as last computed,
     * so a refresh must run before they use it.
     */
    private double netWeight;

    // 是否允许负库存
    private boolean allowNegativeInventory;

    // 库存不足提醒
    private boolean negativePrompt;

    // 警告窗口状态
    private boolean warningShowing = false;

    // 商品配置状态
    private boolean allowBasket, allowPeel, allowExtra;
    // 是否商品信息列表跳转过来的
    private boolean fromShopList;

    // 已选押筐类型
    private BasketType basketType;

    /**
     * 构建数量录入窗口
     *
     * @param vip                客户信息
     * @param product            商品信息
     * @param allowBasket        是否启用押筐配置
     * @param allowPeel          是否启用去皮配置
     * @param allowExtra         是否启用费用配置
     * @param fromShoppingList 是否从商品列表跳转过来的
     */
    public static Product4SaleAgainFragment newInstance(Vip vip, Product product,
                                                        boolean allowBasket, boolean allowPeel,
                                                        boolean allowExtra, boolean fromShoppingList) {
        // These keys must match the ones readArguments() reads back.
        Bundle args = new Bundle();
        // Vip and Product are stored as Serializable values, which is why readArguments casts them
        // back to their types.
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", allowBasket);
        args.putBoolean("IS_ALLOW_PEEL", allowPeel);
        args.putBoolean("IS_ALLOW_EXTRA", allowExtra);
        args.putBoolean("IS_FROM_SHOP_LIST", fromShoppingList);
        Product4SaleAgainFragment fragment = new Product4SaleAgainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Layout shared with the other sale entry screens through FragmentProductSaleBinding.
        return R.layout.fragment_product_sale;
    }

    @Override
    protected void prepareView() {
        // The keyboard works on rootView, and tying its OK button to submit means pressing OK runs
        // the same validation as any other submit path.
        numberKeyboard = new ViewKeyboardHelper(getContext(), rootView, false);
        numberKeyboard.setOnOkClick(this::submit);

        // Tare checkbox. In package sale mode checking it is undone with a toast. Otherwise the
        // tare count is prefilled: if the product has no stored tare count (null or 0) the current
        // quantity text is copied, so quantity "12" gives tare count "12" and an empty quantity
        // gives an empty field; else the stored count is used. Visibility and amounts are
        // refreshed on both check and uncheck so the net weight follows.
        binding.peelCbx.setOnClickListener((v) -> { // 去皮
            if (binding.peelCbx.isChecked()) {
                // 包装销售 不支持去皮
                if (saleMode == ShipType.PACKAGE) {
                    binding.peelCbx.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
                if (NullSafe.doubleOrZero(this.product.getPeelCount()) == 0) {
                    Double saleCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(saleCount));
                } else {
                    binding.peelLayoutBinding.peelCountEt.setText(MoneyUtils.formatNumber(this.product.getPeelCount()));
                }
            }
            updateSubViewVisibility();
            refreshAmounts();
        });
        // Second tare checkbox with the same package-mode guard. Nothing is prefilled because it
        // holds a single weight rather than a count.
        binding.peelCbx2.setOnClickListener(v -> {
            if (binding.peelCbx2.isChecked()) {
                if (saleMode == ShipType.PACKAGE) {
                    binding.peelCbx2.setChecked(false);
                    // 包装销售 不支持去皮
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
            }
            updateSubViewVisibility();
            refreshAmounts();
        });
        // Basket checkbox. The count is prefilled the same way as the tare count, and
        // updateBasketTotal runs before refreshAmounts because the grand total reads the basket
        // money field that it writes.
        binding.basketCbx.setOnClickListener(view -> { // 启用押筐
            if (binding.basketCbx.isChecked()) {
                if (NullSafe.doubleOrZero(this.product.getBasketCount()) == 0) {
                    Double saleCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(saleCount));
                } else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.formatNumber(this.product.getBasketCount()));
                }
            }
            updateSubViewVisibility();
            updateBasketTotal();
            refreshAmounts();
        });
        // Extra fee checkbox, handled like the basket one; updateExtraTotal must run before
        // refreshAmounts so the grand total sees the new fee amount.
        binding.extraCbx.setOnClickListener(view -> { // 启用费用
            if (binding.extraCbx.isChecked()) {
                if (NullSafe.doubleOrZero(this.product.getExtraCount()) == 0) {
                    Double saleCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(saleCount));
                } else {
                    binding.extraLayoutBinding.extraCountEt.setText(MoneyUtils.formatNumber(this.product.getExtraCount()));
                }
            }
            updateSubViewVisibility();
            updateExtraTotal();
            refreshAmounts();
        });

        // Clearing the basket type field drops the selected type, so submit will ask for a new one
        // while the basket box is checked.
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(view -> this.basketType=null);

        // Labels depend on the configured fee name, so they are set in code rather than from the
        // layout.
        extraName = CommonUtils.getExtraFeeName();
        binding.extraCbx.setText(extraName);
        binding.extraLayoutBinding.extraTv.setText(extraName);
        binding.extraLayoutBinding.hintTv4.setText(extraName + "个数");
        binding.extraLayoutBinding.hintTv5.setText(extraName + "单价");
        binding.extraLayoutBinding.hintTv6.setText(extraName + "金额");
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Only the arguments are read here, using the keys newInstance() writes.
        if (arguments != null) {
            // When arguments are absent, these fields keep their defaults (null objects and false
            // switches).
            vip = (Vip) arguments.getSerializable("VIP");
            product = (Product) arguments.getSerializable("DATA");
            allowBasket = arguments.getBoolean("IS_ALLOW_BASKET");
            allowExtra = arguments.getBoolean("IS_ALLOW_EXTRA");
            allowPeel = arguments.getBoolean("IS_ALLOW_PEEL");
            fromShopList = arguments.getBoolean("IS_FROM_SHOP_LIST");
        }
        // Both settings are stored as text and count as on only when equal to "1". Negative stock
        // is off when the setting is missing, while the stock prompt is on when missing.
        allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0")
                .equals("1");
        negativePrompt = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1")
                .equals("1");
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        // 销售对象
        binding.vipNameTv.setText("客户: " + vip.getVipName());

        // 初始化销售方式
        saleMode = ShipType.of(this.product.getSaleMode());

        // When free price editing is off, the price field is locked only if the product has a
        // nonzero preset price for its sale mode; a null or zero price leaves the field editable
        // so a price can still be typed.
        if (!TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0").equals("1")) { // 不允许自由修改单价
            if (saleMode == ShipType.PACKAGE) { //包装销售
                if (NullSafe.doubleOrDefault(this.product.getPackagePrice(), 0) != 0) { // 设置了包装销售价格
                    binding.priceEt.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) { // 称重销售
                if (NullSafe.doubleOrDefault(this.product.getWeightPrice(), 0) != 0) { // 如果设置称重销售价格 则默认不可更改
                    binding.priceEt.setEnabled(false);
                }
            }
        }

        // The weight row is only shown for weight sales. Package sales also hide both tare boxes
        // and clear the product's tare flags.
        if (saleMode == ShipType.WEIGHT) { // 称重销售显示重量栏
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            binding.weightLayout.setVisibility(View.GONE);
            // 包装销售不支持去皮
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx2.setVisibility(View.GONE);
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }
        // 初始化数量
        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));
        // 初始化重量
        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(this.product.getTempSaleWeight()));
        // 初始化单价
        binding.priceEt.setText(NullSafe.doubleToFixedStringOrEmpty(this.product.getTempSalePrice(), 3));
        // 获取供货方式
        supplyMode = PackagingType.of(product.getSupplyMode());
        // 称重供货时数量为选填
        if (supplyMode == PackagingType.WEIGHT) {
            // The hint marks quantity as optional for weight supply; submit only requires a
            // quantity when supply or sale mode is package.
            binding.countEt.setCustomHint("选填");
        }
        if (saleMode == ShipType.WEIGHT) {
            // The double-weight button is hidden when the unit is kilograms or when the product
            // already carries a temporary weight, and shown otherwise.
            if (CommonUtils.isKilogramUnit() || this.product.getTempSaleWeight() != null) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else { // 判断是否为公制单位
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
            // Focus starts on the field that drives the amount: weight for weight sales, quantity
            // for package sales.
            numberKeyboard.attachEditTextWithFocus(binding.weightEt, true);
        } else {
            numberKeyboard.attachEditTextWithFocus(binding.countEt, true);
        }

        // 初始化启用押筐
        binding.basketCbx.setChecked(NullSafe.booleanOrDefault(this.product.getEnableBasket(), false));
        // The quantity watcher overwrites the basket, tare and extra counts with the whole part of
        // the quantity whenever it runs, so these stored counts are written after the quantity
        // field and remain as the shown values.
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(this.product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(this.product.getUnitBasketPrice(), 3));
        // 初始化押筐名称
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            // Looks the stored type id up in the repository. If nothing is found basketType stays
            // null and submit will demand a selection when the basket is enabled.
            basketType = BasketTypeRepository.getInstance().findById(product.getBasketTypeId());
            if(basketType!=null){
                this.product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }
        // Tare values are restored only for weight sales, since package mode has hidden both tare
        // boxes.
        if (saleMode == ShipType.WEIGHT) { // 初始化去皮框
            binding.peelCbx.setChecked(NullSafe.booleanOrDefault(this.product.getEnablePeel(), false));
            binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(this.product.getPeelCount()));
            binding.peelLayoutBinding.unitPeelWeightEt.setText(NullSafe.doubleToPlainOrEmpty(this.product.getUnitPeelWeight()));
            binding.peelCbx2.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peelLayout2Binding.peelWeight2Et.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelWeight2()));
        }
        // 初始化启用费用框
        binding.extraCbx.setChecked(NullSafe.booleanOrDefault(this.product.getEnableExtra(), false));
        binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(this.product.getExtraCount()));
        binding.extraLayoutBinding.extraUnitPriceEt.setText(NullSafe.doubleToFixedStringOrEmpty(this.product.getExtraPrice(), 3));
        // 是否展示押筐
        if (!allowBasket) {
            // A disabled feature overrides the product's saved flag: the box is hidden and
            // unchecked, so submit writes false for it.
            binding.basketCbx.setVisibility(View.GONE);
            binding.basketCbx.setChecked(false);
        }
        // 是否展示去皮框
        if (!allowPeel) {
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx.setChecked(false);
            binding.peelCbx2.setVisibility(View.GONE);
            binding.peelCbx2.setChecked(false);
        }
        // 是否展示费用框
        if (!allowExtra) {
            binding.extraCbx.setVisibility(View.GONE);
            binding.extraCbx.setChecked(false);
        }
        // Runs last, after every checkbox state is settled, so only sections whose boxes remain
        // checked are shown.
        updateSubViewVisibility();
    }

    // 刷新金额
    private void refreshAmounts() {
        // Order matters: the sale total reads netWeight, the grand total reads the sale amount
        // field, and the average weight reads netWeight.
        updateNetWeight();
        updateSaleTotal();
        updateGrandTotal();
        updateWeightAmount();
    }

    // 称重销售时根据净重和数量更新显示
    private void updateWeightAmount() {
        // Average weight per piece is net weight divided by quantity, e.g. net 50 and quantity 4
        // give 12.5 before MoneyUtils formatting. The label is cleared first so a stale value
        // disappears when the weight is empty or the quantity is empty or zero.
        if (saleMode != ShipType.WEIGHT) return;
        binding.avgWeightTv.setText(null);
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        if (StringUtils.parseDouble(binding.weightEt.getText().toString(), null) == null) return;
        if (count == null || count == 0) return;
        binding.avgWeightTv.setText(MoneyUtils.divideToText(netWeight, count));
    }

    // 更新净重
    private void updateNetWeight() {
        // Package sales keep netWeight untouched.
        if (saleMode != ShipType.WEIGHT) return;
        // 毛重
        Double totalWeight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        // With no tare enabled the net weight is the gross weight, or 0 when the weight is empty,
        // and the breakdown label is cleared.
        if (!binding.peelCbx.isChecked() && !binding.peelCbx2.isChecked()) { // 无皮重
            netWeight = NullSafe.doubleOrZero(totalWeight);
            binding.netWeightTv.setText(null);
        } else {
            Double peelWeight = null, peel2Weight = null;
            if (binding.peelCbx.isChecked()) { // 计算皮重
                // 去皮个数
                Double peelCount = StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
                // 单件皮重
                Double peelAmount = StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);
                // 总皮重
                peelWeight = MoneyUtils.multiply(peelCount, peelAmount);
            }
            if (binding.peelCbx2.isChecked()) { // 计算二皮
                peel2Weight = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            }
            // Net = gross − tare − second tare, e.g. gross 100, 5 tares of 2 and a second tare of
            // 8 give 100 − 10 − 8 = 82, with the label "皮重10  二皮8  净重82".
            netWeight = MoneyUtils.subtract(totalWeight, peelWeight, peel2Weight);
            StringBuilder buffer = new StringBuilder();
            // Zero parts are left out of the label, and trim removes the leading spaces when the
            // first tare part is missing.
            if (binding.peelCbx.isChecked() && NullSafe.doubleOrZero(peelWeight) != 0) {
                buffer.append("皮重").append(MoneyUtils.formatNumber(peelWeight));
            }
            if (binding.peelCbx2.isChecked() && NullSafe.doubleOrZero(peel2Weight) != 0) {
                buffer.append("  二皮").append(MoneyUtils.formatNumber(peel2Weight));
            }
            // The net figure is only shown once a gross weight has been typed.
            if (totalWeight != null) {
                buffer.append("  净重").append(MoneyUtils.formatNumber(netWeight));
            }
            binding.netWeightTv.setText(buffer.toString().trim());
        }
    }

    // 更新押筐合计
    private void updateBasketTotal() {
        // 押筐数量
        Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        // 押筐单价
        Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        // Either value empty clears the money field; otherwise it shows count times price as
        // money, e.g. 10 × 3.5 = 35.
        if (basketCount == null || basketPrice == null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyToMoneyText(basketCount, basketPrice));
        }
    }

    // 更新费用框合计
    private void updateExtraTotal() {
        Double extraCount = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
        Double extraPrice = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
        // Same rule as the basket total: e.g. 6 fees at 2 give 12, and an empty count or price
        // clears the field.
        if (extraCount == null || extraPrice == null) {
            binding.extraLayoutBinding.extraMoneyEt.setText(null);
        } else {
            binding.extraLayoutBinding.extraMoneyEt.setText(MoneyUtils.multiplyToMoneyText(extraCount, extraPrice));
        }
    }

    // 更新金额合计
    private void updateSaleTotal() {
        Double salePrice = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        Double buyCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        // An empty price clears the amount in both modes.
        if (salePrice == null) { // 单价未填写的情况
            binding.moneyEt.setText(null);
        } else if (saleMode == ShipType.WEIGHT) {
            // The weight text must be present, but the amount uses netWeight so tare is already
            // subtracted, e.g. net 82 at price 3 gives 246.
            if (weight == null) {
                binding.moneyEt.setText(null);
            } else {
                binding.moneyEt.setText(MoneyUtils.multiplyToMoneyText(netWeight, salePrice));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // Package amount is quantity times price, e.g. 6 × 40 = 240.
            if (buyCount == null) {
                binding.moneyEt.setText(null);
            } else {
                binding.moneyEt.setText(MoneyUtils.multiplyToMoneyText(buyCount, salePrice));
            }
        }
    }

    /**
     * 合计总价(包含押筐、费用、商品金额)
     */
    private void updateGrandTotal() {
        // Starts as null so an all-empty form adds up to null rather than a number.
        Double totalAmount = null;
        // Basket and fee money count only while their boxes are checked, so values left in hidden
        // sections are ignored.
        if (binding.basketCbx.isChecked()) { // 添加押筐合计
            totalAmount = MoneyUtils.add(totalAmount, StringUtils.parseDouble(binding.basketLayoutBinding.basketMoneyEt.getText().toString(), null));
        }
        if (binding.extraCbx.isChecked()) { // 添加费用框合计
            Double extraAmount = StringUtils.parseDouble(binding.extraLayoutBinding.extraMoneyEt.getText().toString(), null);
            totalAmount = MoneyUtils.add(totalAmount, extraAmount);
        }
        Double saleAmount = StringUtils.parseDouble(binding.moneyEt.getText().toString(), null);
        totalAmount = MoneyUtils.add(totalAmount, saleAmount);
        // The total label is blank when the total equals the sale amount, meaning no add-ons
        // apply; e.g. sale 246 with basket 35 shows 281, and sale 246 alone shows nothing.
        binding.totalMoneyTv.setText(NullSafe.doubleOrZero(totalAmount) == NullSafe.doubleOrZero(saleAmount) ? "" : MoneyUtils.formatTotal(totalAmount));
    }

    // 更新子视图显示隐藏状态
    private void updateSubViewVisibility() {
        // 先隐藏子视图
        binding.extraLayoutBinding.getRoot().setVisibility(View.GONE);
        // Everything is hidden first and then the checked sections are shown, so this can be
        // called after any single change without tracking previous state.
        binding.peelLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayout2Binding.getRoot().setVisibility(View.GONE);
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);
        // 根据勾选状态显示对应栏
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
     * 发送商品处理事件并结束当前页面
     */
    private void postEventAndFinish() {
        // The event carries the edited product itself, tags the operation as SALE_AGAIN by its
        // ordinal, and reuses the success flag to pass whether the screen was opened from the shop
        // list.
        Result2 event = new Result2();
        event.status = EventType.EVENT_HANDLE_PRODUCT;
        event.data = product;
        event.code = BillOperation.SALE_AGAIN.ordinal();
        event.success = fromShopList;
        EventBus.getDefault().post(event);
        // The host activity is finished right after posting, so this fragment's screen closes with
        // it.
        activity.finish();
    }

    @NoFastClick
    @OnClick({R.id.peel_tv, R.id.peel_tv2, R.id.peel_clear_iv, R.id.peel2_clear_iv, R.id.basket_type_layout, R.id.basket_clear_iv, R.id.extra_clear_iv, R.id.mul_2_tv})
    public void onViewClicked(View view) {
        // One handler covers the help tips, basket type picker, section clear icons and the
        // double-weight button.
        switch (view.getId()) {
            case R.id.peel_tv:
                TipAttachPopup.show(activity, "去皮——商品毛重减掉商品皮重=净重", view);
                break;
            case R.id.peel_tv2:
                TipAttachPopup.show(activity, "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)", view);
                break;
            // Opens the basket type picker with bill type SY and the customer; 115 is the code
            // onActivityResult checks when the selection comes back.
            case R.id.basket_type_layout:
                String[] keys = {"DOCUMENT_TYPE", "VIP"};
                Object[] params = {BillType.SY.name(), vip};
                ActivityNavigator.startFragmentForResultWithExtras(this, BasketTypeSelectActivity.class, keys, params, false, 115);
                break;
            case R.id.peel_clear_iv:
                // Unchecking and then calling callOnClick runs the checkbox listener as if the
                // user had unchecked it, which hides the section and refreshes the totals.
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
            case R.id.mul_2_tv:
                // Doubles the typed weight, e.g. 45 becomes 90; nothing happens when the weight is
                // empty.
                Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
                if (weight == null) return;
                // Setting the text fires the weight watcher, which may show the button again, so
                // hiding it has to come after this; selectAll makes the next keystroke replace the
                // doubled value.
                binding.weightEt.setText(MoneyUtils.multiplyToText(weight, 2d));
                binding.weightEt.selectAll();
                binding.mul2Tv.setVisibility(View.GONE);
                break;
        }
    }

    static final void onViewClicked_aroundBody0(Product4SaleAgainFragment fragment, View view, JoinPoint point) {
        // Forwards straight to onViewClicked with the same view; the join point argument is not
        // used.
        fragment.onViewClicked(view);
    }

    // 提交输入框内容
    @NoFastClick
    private void submit() {
        // Checks run in a fixed order; the first failure shows a message, moves the keyboard to
        // the offending field and returns.
        Double number = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        Double salePrice = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);

        // 参数校验
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            // The quantity is required and must be nonzero for package supply or a package sale.
            // Otherwise it is optional, as its hint says.
            if (number == null) {
                showToastMessage("请填写数量");
                numberKeyboard.attachEditTextWithFocus(binding.countEt, true);
                return;
            } else if (number == 0) {
                showToastMessage("数量不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        }
        // A weight sale needs a nonzero weight, and with tare enabled the last computed netWeight
        // must be positive, e.g. gross 10 with tare 12 gives −2 and is rejected.
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                showToastMessage("请填写重量");
                numberKeyboard.attachEditTextWithFocus(binding.weightEt, true);
                return;
            } else if (weight == 0) {
                showToastMessage("重量不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.weightEt, true);
                return;
            } else if (binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) { // 是否启用去皮
                if (netWeight <= 0) {
                    showToastMessage("重量不能小于皮重");
                    numberKeyboard.attachEditTextWithFocus(binding.weightEt, true);
                    return;
                }
            }
        }
        // Price is required and must be nonzero in both modes.
        if (salePrice == null) {
            showToastMessage("请填写单价");
            numberKeyboard.attachEditTextWithFocus(binding.priceEt, true);
            return;
        } else if (salePrice == 0) {
            showToastMessage("单价不能为0");
            numberKeyboard.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }
        // 是否启用押筐验证
        if (binding.basketCbx.isChecked()) {
            // A checked basket needs a selected type, a nonzero count and a price; a price of 0
            // passes because only null is rejected.
            if(basketType==null){
                showToastMessage("请选择押筐名称");
                return;
            }
            Double buyCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            Double buyPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
            if (buyCount == null) {
                showToastMessage("请填写押筐个数");
                numberKeyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (buyCount == 0) {
                showToastMessage("押筐个数不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (buyPrice == null) {
                showToastMessage("请填写押筐单价");
                numberKeyboard.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }
            // These basket values are written before the later checks run, so a later failure can
            // leave them on the product already updated.
            product.setBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(buyCount);
            product.setUnitBasketPrice(buyPrice);
            product.setBasketMoney(MoneyUtils.multiply(buyCount, buyPrice));
        }
        // The flag is written whether or not the box is checked, so an unchecked basket is
        // recorded as disabled.
        product.setEnableBasket(binding.basketCbx.isChecked());
        // 是否启用费用框验证
        if (binding.extraCbx.isChecked()) {
            // A checked fee needs a nonzero count and a nonzero price; the stored fee money is
            // count times price.
            Double extraCount = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
            Double extraPrice = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
            if (extraCount == null) {
                showToastMessage("请填写" + extraName + "个数");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraCount == 0) {
                showToastMessage(extraName + "个数不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraPrice == null) {
                showToastMessage("请填写" + extraName + "单价");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            } else if (extraPrice == 0) {
                showToastMessage(extraName + "单价不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            }
            product.setExtraCount(extraCount);
            product.setExtraPrice(extraPrice);
            product.setExtraMoney(MoneyUtils.multiply(extraCount, extraPrice));
        }

        // As with the basket, the flag follows the checkbox on every successful pass of the fee
        // section.
        product.setEnableExtra(binding.extraCbx.isChecked());
        // 是否启用去皮框
        if (binding.peelCbx.isChecked()) {
            // Tare needs a nonzero count and unit weight; total tare = count × unit weight, e.g. 5
            // × 2 = 10. When tare is off only the total is cleared, and the count and unit weight
            // stay on the product.
            Double peelCount = StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
            Double peelPrice = StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);
            if (peelCount == null) {
                showToastMessage("请填写去皮个数");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (peelCount == 0) {
                showToastMessage("去皮个数不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (peelPrice == null) {
                showToastMessage("请填写单个皮重");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            } else if (peelPrice == 0) {
                showToastMessage("单个皮重不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            }
            product.setPeelCount(peelCount);
            product.setUnitPeelWeight(peelPrice);
            product.setPeelWeight(MoneyUtils.multiply(peelCount, peelPrice));
        } else {
            product.setPeelWeight(null);
        }
        product.setEnablePeel(binding.peelCbx.isChecked());
        // 是否启用二皮
        if (binding.peelCbx2.isChecked()) {
            // Second tare must be present and nonzero; it is cleared from the product when the box
            // is unchecked.
            Double peelWeight2 = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            if (peelWeight2 == null) {
                showToastMessage("请填写二皮皮重");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et, true);
                return;
            }
            if (peelWeight2 == 0) {
                showToastMessage("二皮皮重不能为0");
                numberKeyboard.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et, true);
                return;
            }
            product.setPeelWeight2(peelWeight2);
        } else {
            product.setPeelWeight2(null);
        }
        product.setEnablePeel2(binding.peelCbx2.isChecked());

        // 允许负库存且开启提醒时的库存校验
        if (allowNegativeInventory && negativePrompt) {
            // Only runs when negative stock is allowed and the prompt is on; when negative stock
            // is not allowed the quantity and weight watchers cap the input instead.
            double available; // 可售库存
            if (supplyMode == PackagingType.WEIGHT) {
                // Available = stock − quantities already taken − this entry + this line's previous
                // entry, which is added back because the running totals already include it. E.g.
                // stock 100, unpacked 0, sold 30 including this line's earlier 10, new quantity
                // 15: 100 − 0 − 30 − 15 + 10 = 65. Weight supply does the same with weights.
                available = MoneyUtils.add(
                        MoneyUtils.subtract(product.getInventoryWeight(), product.getTempTotalSaleWeight(), weight),
                        product.getTempSaleWeight());
            } else {
                available = MoneyUtils.add(MoneyUtils.subtract(product.getInventoryCount(),
                        product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount(), number),
                        product.getTempSaleCount());
            }
            // 是否提示下限库存
            if (product.getShowInventoryFloatWarning()
                    && product.getMinInventoryCount() != null
                    && product.getMinInventoryCount().intValue() > 0
                    && available < product.getMinInventoryCount().intValue()) {
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("商品库存低于库存下限\n是否继续？")
                        .positiveText("确定").onPositive((dialog, which) -> {
                            product.setShowInventoryFloatWarning(false);
                            submit();
                        })
                        .negativeText("取消").build().show();
                return;
            } else if (available < 0 && product.getShowInventoryWarning()) {
                // Stock-short warning for a negative result, confirmed the same way by turning its
                // flag off and resubmitting.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("账面库存不足 是否继续")
                        .positiveText("确定").onPositive((dialog, which) -> {
                            product.setShowInventoryWarning(false);
                            submit();
                        })
                        .negativeText("取消").build().show();
                return;
            }
        }

        // 设置销售相关内容
        product.setTempSaleCount(number);
        product.setTempSalePrice(salePrice);
        // 判断销售方式
        if (saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(weight);
            // Without tare the total is weight times price; with tare it is netWeight times price,
            // matching the on-screen amount.
            Double total = !binding.peelCbx.isChecked() && !binding.peelCbx2.isChecked() ?
                    MoneyUtils.multiply(weight, salePrice) : MoneyUtils.multiply(netWeight, salePrice);
            product.setTempTotalPrice(total);
        } else if (saleMode == ShipType.PACKAGE) {
            // 包装销售
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                // A package sale also records weight as quantity times package weight when that
                // weight is set, e.g. 6 × 2.5 = 15.
                product.setTempSaleWeight(MoneyUtils.multiply(number, product.getPackageWeight()));
            }
            Double total = MoneyUtils.multiply(number, salePrice);
            product.setTempTotalPrice(total);
        }
        // Posting comes before the spoken summary, so the event is sent even if building the
        // announcement fails.
        product.setReviseData(false);
        product.setSel(true);
        postEventAndFinish();

        // Spoken text is the product name, the quantity with its unit when nonzero, and the weight
        // with the weight unit for weight sales when nonzero, e.g. name, "6" plus unit, "15" plus
        // weight unit.
        StringBuilder buffer = new StringBuilder();
        buffer.append(product.getProductName()).append(" ");
        // 数量
        if (NullSafe.doubleOrDefault(number, 0d) != 0) {
            buffer.append(MoneyUtils.formatNumber(number)).append(product.getProductUnitName()).append(" ");
        }
        // 重量
        if (saleMode == ShipType.WEIGHT && NullSafe.doubleOrDefault(weight, 0d) != 0) {
            buffer.append(MoneyUtils.formatNumber(weight)).append(CommonUtils.getWeightUnit());
        }
        VoiceSpeaker.getInstance().speak(buffer.toString());
    }

    static final void submit_aroundBody2(Product4SaleAgainFragment fragment, JoinPoint point) {
        // Forwards straight to submit; the join point argument is not used.
        fragment.submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取押筐参数
        if (resultCode == 115) {
            BasketType value = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (value == null) return;
            this.basketType = value;
            binding.basketLayoutBinding.basketTypeEt.setText(value.getBasketTypeName());
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_number)
    public void afterTextChanged(Editable s) {
        // Quantity is kept to one decimal place before being parsed.
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);

        // 添加数量控制
        Double number = StringUtils.parseDouble(s.toString(), null);
        // When negative stock is not allowed and supply is by package, a quantity above available
        // stock (stock − unpacked − sold + this line's previous quantity) raises one warning at a
        // time. On dismiss the text is replaced with the available amount, or 0 if none, e.g.
        // typing 80 with 65 available becomes 65, and that replacement runs this watcher again.
        if (!allowNegativeInventory && supplyMode == PackagingType.PACKAGE) {
            double available = MoneyUtils.add(MoneyUtils.subtract(product.getInventoryCount(),
                    product.getTempTotalUnpackWholeCount(), product.getTempTotalSaleCount()),
                    product.getTempSaleCount());
            if (number != null && number > 0 && number > available && !warningShowing) {
                warningShowing = true;
                showErrorWithDismiss("账面库存不足", false, (dialog) -> {
                    warningShowing = false;
                    if (available > 0) {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(available));
                    } else {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(0d));
                    }
                });
            }
        }
        //  设置包装总重量和总计重量
        binding.packageWeightTv.setText("");
        // For package sales with a package weight the label shows unit and total weight, e.g.
        // package weight 2.5 and quantity 6 give "商品重量:2.5  重量:15"; the total part is dropped for
        // an empty or zero quantity.
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            String totalWeight = NullSafe.doubleOrZero(number) != 0 ? "  重量:" + MoneyUtils.multiplyToText(number, product.getPackageWeight()) : "";
            binding.packageWeightTv.setText("商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight()) + totalWeight);
        }

        // 根据数量设置去皮个数
        binding.peelLayoutBinding.peelCountEt.setText(number == null ? null : MoneyUtils.formatNumber(Math.floor(number)));
        // 根据数量设置押筐个数
        binding.basketLayoutBinding.basketCountEt.setText(number == null ? null : MoneyUtils.formatNumber(Math.floor(number)));
        // 根据数量设置费用个数
        binding.extraLayoutBinding.extraCountEt.setText(number == null ? null : MoneyUtils.formatNumber(Math.floor(number)));
        // 更新金额
        refreshAmounts();
    }

    /**
     * Weight watcher: two decimals apply only in weight sales.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_weight)
    public void afterTextChanged1(Editable s) {
        // 设置二位小数
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        }
        // For weight supply without negative stock, available = stock weight − sold weight + this
        // line's previous weight; an entry above it triggers the same one-at-a-time warning and
        // replaces the text with the available weight or 0.
        if (!allowNegativeInventory && supplyMode == PackagingType.WEIGHT) {
            double available = MoneyUtils.add(MoneyUtils.minus(product.getInventoryWeight(),
                    product.getTempTotalSaleWeight()),
                    product.getTempSaleWeight());
            Double weight = StringUtils.parseDouble(s.toString(), null);
            if (weight != null && weight > 0 && weight > available && !warningShowing) {
                warningShowing = true;
                showErrorWithDismiss("账面库存不足", false, (dialog) -> {
                    warningShowing = false;
                    if (available > 0) {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(available));
                    } else {
                        s.replace(0, s.length(), MoneyUtils.formatNumber(0d));
                    }
                });
            }
        }
        refreshAmounts();
        // Each weight change shows the double-weight button again unless the unit is kilograms.
        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.isKilogramUnit()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else { // 判断是否为公制单位
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Price watcher: keeps three decimals on priceEt, then refreshes every amount that depends on
     * price.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_total)
    public void afterTextChanged2(Editable s) {
        // 设置三位小数
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        // 更新商品合计
        refreshAmounts();
    }

    /**
     * Tare count is kept to whole numbers, and the net weight and amounts are recomputed from it.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_buy_count)
    public void afterTextChanged3(Editable s) {
        // 设置0位小数
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.peelCountEt, 5);
        refreshAmounts();
    }

    /**
     * Unit tare weight keeps two decimals and feeds the net weight.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_total_)
    public void afterTextChanged4(Editable s) {
        // 设置两位小数
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.unitPeelWeightEt, 4);
        refreshAmounts();
    }

    /**
     * Second tare keeps two decimals and feeds the net weight.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_peel2)
    public void afterTextChanged9(Editable s) {
        // 设置两位小数
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.peelLayout2Binding.peelWeight2Et, 5);
        refreshAmounts();
    }

    /**
     * Fee count is kept to whole numbers; only the fee and grand totals are refreshed, because the
     * net weight and sale amount do not depend on it.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_extra_buy_count)
    public void afterTextChanged7(Editable s) {
        // 设置0位小数
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraCountEt, 5);
        updateExtraTotal();
        updateGrandTotal();
    }

    /**
     * Fee price keeps three decimals and refreshes the same two totals.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_extra_total)
    public void afterTextChanged8(Editable s) {
        // 设置三位小数
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraUnitPriceEt, 4);
        updateExtraTotal();
        updateGrandTotal();
    }

    /**
     * Basket count is kept to whole numbers; the basket money and grand total are recomputed.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_basket_buy_count)
    public void afterTextChanged5(Editable s) {
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketTotal();
        updateGrandTotal();
    }

    /**
     * Basket price keeps three decimals and refreshes the basket money and grand total.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_basket_total)
    public void afterTextChanged6(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketTotal();
        updateGrandTotal();
    }

    @OnFocusChange({R.id.et_number, R.id.et_weight, R.id.et_total, R.id.et_buy_count, R.id.et_total_, R.id.et_peel2,
            R.id.et_basket_buy_count, R.id.et_basket_total, R.id.et_extra_buy_count, R.id.et_extra_total})
    public void onFocusedChanged(View view, boolean hasFocus) {
        // Only gaining focus attaches the keyboard to that field; losing focus does nothing, so
        // the keyboard stays with the last focused field.
        if (hasFocus) {
            numberKeyboard.attachEditTextWithFocus((EditText) view, true);
        }
    }
}
