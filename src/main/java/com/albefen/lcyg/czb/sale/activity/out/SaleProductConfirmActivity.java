/*
 * Lets the user confirm one product line of a sale, return or bill edit: quantity, weight and unit
 * price, plus optional extra items, tare deduction and basket deposit. The Product arrives as a
 * sticky EventBus event that is picked up when initData registers. initData then fills the form
 * from the product's saved temporary values, the intent flags and the tenant settings. Text
 * watchers keep the amount, average, tare and deposit summaries current and can cap count or
 * weight at book stock. Confirming through the input helper runs validateAndSubmit behind a
 * fast-click check, which writes the inputs back into the same Product, posts it with the
 * operation code and closes the page.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import app.dao.TenantConfigDao;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.databinding.ActivitySaleNewProductConfirmBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.InputDecimalFormatter;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.MoneyParser;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>销售商品确认页面</p>
 */
public class SaleProductConfirmActivity extends BaseActivity<ActivitySaleNewProductConfirmBinding> {

    /**
     * 当前操作的商品对象
     */
    private Product product;

    /**
     * 商品的供货方式
     */
    private PackagingType supplyMode;

    /**
     * 销售方式（按件销售 / 称重销售）
     */
    private ShipType saleMode;

    /**
     * 页面操作模式，取 BillOperation 的序号
     */
    private int skipMode;

    /**
     * 是否允许负库存销售
     * 由系统配置项控制，为 true 时允许库存不足的情况下销售
     */
    private boolean allowNegativeInventory;

    /**
     * 负库存时是否提示警告
     */
    private boolean negativePrompt;

    /**
     * 附加项的名称
     */
    private String unitLabel;

    /**
     * 输入辅助对话框，确认时提交
     */
    private ActivityKeyboardHelper inputHelper;

    /**
     * 称重销售时计算出的总皮重
     */
    private double peelWeight;

    /**
     * 称重销售时计算出的净重
     * 公式：netWeight = weight - peelWeight
     */
    private double netWeight;

    /**
     * 库存不足提示弹窗是否正在显示
     * 防止用户在对话框弹出时连续触发输入导致弹窗堆叠
     */
    private boolean warningShown = false;

    /**
     * <p>更新平均值文本显示</p>
     *
     * 仅在称重销售模式（ShipType.WEIGHT）下有效
     */
    private void updateAverageText() {
        // Average per piece only matters when goods are sold by weight; piece sales leave this
        // text untouched.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        // 清空原有平均值显示
        binding.avgWeightTv.setText(null);
        Double count = MoneyParser.parse(binding.countEt.getText().toString(), null);
        Double weight = MoneyParser.parse(binding.weightEt.getText().toString(), null);
        // A missing value or a zero count leaves the text cleared, which also keeps the division
        // from running on zero; e.g. weight 30 and count 4 show 7.5 per piece.
        if (weight == null || count == null || count == 0) {
            return;
        }
        binding.avgWeightTv.setText(MoneyFormatter.divideToText(weight, count));
    }

    /**
     * <p>更新附加项的汇总金额</p>
     *
     * 仅在附加项选中状态下计算，金额 = 个数 × 单价
     */
    private void updateExtraSummary() {
        // The extra summary is cleared whenever the extra switch is off, so no stale amount stays
        // visible after unchecking.
        if (!binding.extraCbx.isChecked()) {
            // 未选中时清空显示
            binding.extraMoneyTv.setText(null);
            return;
        }
        Double extraCount = MoneyParser.parse(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
        Double extraPrice = MoneyParser.parse(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
        // Either field empty clears the line; otherwise it shows the configured extra name, then
        // count × price, e.g. 3 × 2.5 gives 7.5 after the label.
        if (extraCount == null || extraPrice == null) {
            binding.extraMoneyTv.setText(null);
        } else {
            binding.extraMoneyTv.setText(unitLabel + ": " + MoneyFormatter.multiplyToMoneyText(extraCount, extraPrice));
        }
    }

    /**
     * <p>更新去皮（peel）计算汇总信息</p>
     * 核心公式：
     * - peelWeight = count(皮件数) × peelWeightPerUnit(单个皮重)
     * - netWeight = grossWeight - peelWeight
     */
    private void updatePeelSummary() {
        // Tare applies only to weight sales; in piece mode peelWeight and netWeight keep whatever
        // they last held.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        Double weight = MoneyParser.parse(binding.weightEt.getText().toString(), null);
        // With tare off, peelWeight is reset to zero so netWeight equals the gross weight that
        // updateTotalAmount and the submit check later read.
        if (!binding.peeledCbx.isChecked()) {
            binding.netWeightTv.setText(null);
            peelWeight = 0d;
            netWeight = MoneyFormatter.subtract(weight, this.peelWeight);
            return;
        }
        // 选中去皮后，解析去皮个数和单个皮重并计算
        Double count = MoneyParser.parse(binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
        Double unitWeight = MoneyParser.parse(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);
        // Incomplete tare input counts as no tare instead of keeping an older peelWeight.
        if (count == null || unitWeight == null) {
            binding.netWeightTv.setText(null);
            peelWeight = 0d;
            netWeight = MoneyFormatter.subtract(weight, this.peelWeight);
        } else {
            // Worked example: 5 crates of 1.2 each give peelWeight 6; a gross weight of 50 then
            // gives netWeight 44, and both appear on the tare line.
            peelWeight = MoneyFormatter.multiply(count, unitWeight);
            netWeight = MoneyFormatter.subtract(weight, this.peelWeight);
            StringBuilder sb = new StringBuilder();
            sb.append("皮重: ");
            sb.append(MoneyFormatter.format(peelWeight));
            // The net part is appended only when a gross weight was entered; otherwise the line
            // shows the tare alone.
            if (weight != null) {
                sb.append("  净重: ");
                sb.append(MoneyFormatter.format(netWeight));
            }
            binding.netWeightTv.setText(sb.toString());
        }
    }

    /**
     * <p>更新押筐（basket）金额显示</p>
     */
    private void updateBasketSummary() {
        // The deposit line follows the basket switch and is cleared when the switch is off or
        // either input is empty.
        if (!binding.basketCbx.isChecked()) {
            binding.basketMoneyTv.setText(null);
            return;
        }
        Double count = MoneyParser.parse(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double unitPrice = MoneyParser.parse(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        if (count == null || unitPrice == null) {
            binding.basketMoneyTv.setText(null);
        } else {
            // 退货时显示"退押"，其他场景显示"押金"
            if (skipMode == BillOperation.SALE_RETURN.ordinal()) {
                // Return mode labels the same count × price as a refunded deposit; e.g. 4 baskets
                // at 10 give 40 under either label.
                binding.basketMoneyTv.setText("退押: " + MoneyFormatter.multiplyToMoneyText(count, unitPrice));
            } else {
                binding.basketMoneyTv.setText("押金: " + MoneyFormatter.multiplyToMoneyText(count, unitPrice));
            }
        }
    }

    /**
     * <p>更新销售金额</p>
     * 金额计算公式：
     * - 按件销售：moneyEt = count(件数) × price(单价)
     * - 称重销售：moneyEt = netWeight(净重) × price(单价)
     */
    private void updateTotalAmount() {
        // Refreshes the tare figures first, because the weight branch below reads the netWeight
        // field rather than recomputing it.
        updatePeelSummary();
        Double price = MoneyParser.parse(binding.priceEt.getText().toString(), null);
        Double count = MoneyParser.parse(binding.countEt.getText().toString(), null);
        Double weight = MoneyParser.parse(binding.weightEt.getText().toString(), null);
        // Without a price nothing can be priced, so the amount field is cleared whatever the mode.
        if (price == null) {
            binding.moneyEt.setText(null);
            return;
        }
        // Worked example: gross 50, tare 6 and price 3 put 132 in the amount field; with tare off,
        // the same inputs give 150.
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                binding.moneyEt.setText(null);
            } else {
                // 称重销售：以净重（扣除皮重）计算金额
                binding.moneyEt.setText(MoneyFormatter.multiplyToMoneyText(netWeight, price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // Piece mode ignores weight and tare entirely; 12 pieces at 8.5 give 102.
            if (count == null) {
                binding.moneyEt.setText(null);
            } else {
                // 按件销售：按件数计算金额
                binding.moneyEt.setText(MoneyFormatter.multiplyToMoneyText(count, price));
            }
        }
    }

    /**
     * <p>更新各功能区域（附加项 / 去皮 / 押筐）的显隐状态</p>
     * 根据复选框的选中状态控制对应配置区域的可见性，
     * 先隐藏所有区域，仅在勾选后展示。
     */
    private void updateSectionVisibility() {
        // 先隐藏所有区域
        binding.extraLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);
        // All three panels are hidden first and then reopened from the current checkbox states, so
        // the method can be called after any toggle without tracking earlier visibility.
        boolean peelChecked = binding.peeledCbx.isChecked();
        boolean basketChecked = binding.basketCbx.isChecked();
        if (binding.extraCbx.isChecked()) {
            binding.extraLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
        if (peelChecked) {
            binding.peelLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
        if (basketChecked) {
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * <p>发送商品处理事件，携带商品数据</p>
     * 通过 EventBus 发送商品销售信息，然后关闭当前 Activity。
     */
    private void postSaleEvent() {
        // Result2 carries the edited Product as data and the operation ordinal as code, so the
        // receiver can tell sale, return, put and revise apart.
        Result2 msg = new Result2();
        msg.status = EventType.EVENT_HANDLE_PRODUCT;
        msg.data = product;
        msg.code = skipMode;
        EventBus.getDefault().post(msg);
        // The page closes right after posting; the receiver of the event takes the product from
        // there.
        this.finish();
    }

    /**
     * Wires the input helper and the three option switches; these click listeners react only to
     * user clicks, not to the setChecked calls made in initData.
     */
    @Override
    protected void init() {
        // 初始化输入辅助对话框
        inputHelper = new ActivityKeyboardHelper(this, false);
        // The helper's OK button starts submission through trySubmit, so the fast-click check
        // applies to it.
        inputHelper.setOnOkClick(this::trySubmit);
        // 去皮复选框点击后重新计算汇总
        binding.peeledCbx.setOnClickListener(v -> {
            // 仅称重销售模式支持去皮功能
            if (binding.peeledCbx.isChecked() && saleMode == ShipType.PACKAGE) {
                // 按件销售时点击去皮，提示不支持并取消选中
                binding.peeledCbx.setChecked(false);
                // Piece sales have no tare, so the click is undone and a notice is shown; the
                // totals are left alone because the state has not changed.
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("系统提示");
                dialog.content("仅称重销售方式支持去皮功能");
                dialog.positiveText("确定");
                dialog.build().show();
            } else {
                // Toggling tare changes netWeight, so the whole amount is recomputed, not just the
                // tare line.
                updateSectionVisibility();
                updateTotalAmount();
            }
        });
        // 押筐复选框点击后重新计算汇总
        binding.basketCbx.setOnClickListener(v -> {
            // Basket and extra toggles only affect their own summary lines, never the main amount.
            updateSectionVisibility();
            updateBasketSummary();
        });
        // 附加项复选框点击后重新计算汇总
        binding.extraCbx.setOnClickListener(v -> {
            updateSectionVisibility();
            updateExtraSummary();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets EventBus hand a pending sticky Product to onEventMessage at once
        // on the main thread, which is why product can already be checked below.
        EventBus.getDefault().register(this);
        // The member comes in the intent as a serializable extra under the key VIP; if either it
        // or the product is absent, the page is closed.
        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null || product == null) {
            // 缺少会员或商品数据
            UnitHelper.finishPage(this);
            return;
        }
        // Feature flags default to allowed when the caller does not pass them.
        boolean allowBasket = getIntent().getBooleanExtra("IS_ALLOW_BASKET", true);
        boolean allowPeel = getIntent().getBooleanExtra("IS_ALLOW_PEEL", true);
        boolean allowExtra = getIntent().getBooleanExtra("IS_ALLOW_EXTRA", true);
        skipMode = getIntent().getIntExtra("SKIP_MODE", BillOperation.SALE.ordinal());
        // Editing an existing line can only keep features the product already had enabled; e.g. a
        // product with basket off cannot gain one in revise mode.
        if (skipMode == BillOperation.SALE_REVISE.ordinal()) {
            // 修改模式下：商品未启用的功能不再允许
            if (!NumberUtils.booleanValue(product.getEnableBasket(), false)) {
                allowBasket = false;
            }
            if (!NumberUtils.booleanValue(product.getEnableExtra(), false)) {
                allowExtra = false;
            }
            if (!NumberUtils.booleanValue(product.getEnablePeel(), false)) {
                allowPeel = false;
            }
        }
        // The panel holding the three option switches disappears only when none of them may be
        // offered.
        if (!allowBasket && !allowPeel && !allowExtra) {
            binding.otherLayout.setVisibility(View.GONE);
        } else {
            binding.otherLayout.setVisibility(View.VISIBLE);
        }
        // The extra item's display name comes from UnitHelper and is reused for the switch, the
        // panel title, the hints and the summary text.
        unitLabel = UnitHelper.getExtraName();
        binding.extraCbx.setText(unitLabel);
        binding.extraLayoutBinding.extraTv.setText(unitLabel);
        binding.extraLayoutBinding.hintTv4.setText(unitLabel + "个数");
        binding.extraLayoutBinding.hintTv5.setText(unitLabel + "单价");
        // 从系统配置读取负库存相关开关
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        // Settings are stored as strings where "1" means on; an unset negative-inventory or
        // free-price setting counts as off, while an unset negative prompt counts as on.
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        boolean allowFreePrice = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0").equals("1");
        // SALE_PUT 与 SALE_REVISE 模式下始终允许修改单价
        if (skipMode == BillOperation.SALE_PUT.ordinal() || skipMode == BillOperation.SALE_REVISE.ordinal()) {
            // Put and revise modes override the tenant setting, so the price is always editable
            // there.
            allowFreePrice = true;
        }
        // 读取商品的销售方式
        this.saleMode = ShipType.of(product.getSaleMode());
        // With free pricing off, a nonzero list price for the product's sale mode locks the price
        // field; a zero list price leaves it open for manual entry.
        if (!allowFreePrice) {
            if (saleMode == ShipType.PACKAGE) {
                // 按件销售时如果设置了固定售价，不允许修改
                if (NumberUtils.doubleValue(product.getPackagePrice(), 0d) != 0) {
                    binding.priceEt.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                // 称重销售时如果设置了固定售价，不允许修改
                if (NumberUtils.doubleValue(product.getWeightPrice(), 0d) != 0) {
                    binding.priceEt.setEnabled(false);
                }
            }
        }
        // 显示会员名称
        binding.vipNameTv.setText(vip.getVipName());
        // 根据销售模式设置标题和显示区域
        this.saleMode = ShipType.of(product.getSaleMode());
        // The title joins the product name with the sale mode and whether this is a return.
        if (saleMode == ShipType.WEIGHT) {
            if (skipMode == BillOperation.SALE_RETURN.ordinal()) {
                binding.toolbar.setTitleText(UnitHelper.join(product.getProductName(), " 称重退货"));
            } else {
                binding.toolbar.setTitleText(UnitHelper.join(product.getProductName(), " 称重销售"));
            }
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            if (skipMode == BillOperation.SALE_RETURN.ordinal()) {
                binding.toolbar.setTitleText(UnitHelper.join(product.getProductName(), " 按件退货"));
            } else {
                binding.toolbar.setTitleText(UnitHelper.join(product.getProductName(), " 按件销售"));
            }
            // 按件销售模式不支持称重和去皮
            binding.weightLayout.setVisibility(View.GONE);
            // Piece mode hides weight and tare and forces the product's tare flag off, so the
            // restore below leaves the tare switch unchecked and submit stores tare as disabled.
            binding.peeledCbx.setVisibility(View.GONE);
            product.setEnablePeel(false);
        }
        // 加载上次暂存的数据（如有则回填输入框）
        binding.countEt.setText(NumberUtils.textIfNotNull(product.getTempSaleCount(), MoneyFormatter.format(product.getTempSaleCount())));
        // Saved temporary count and weight are filled in only when present, so a first visit
        // starts with empty fields.
        binding.weightEt.setText(NumberUtils.textIfNotNull(product.getTempSaleWeight(), MoneyFormatter.format(product.getTempSaleWeight())));
        // 未设置售价时输入框留空（让用户手动输入）
        binding.priceEt.setText(NumberUtils.doubleValue(product.getTempSalePrice(), 0d) == 0 ? "" : MoneyFormatter.formatPrice(product.getTempSalePrice()));
        // 按重量供货且称重销售的商品件数为选填
        supplyMode = PackagingType.of(product.getSupplyMode());
        // Count is marked optional when goods are both supplied and sold by weight;
        // validateAndSubmit likewise demands a count only for piece supply or piece sale.
        if (supplyMode == PackagingType.WEIGHT && saleMode != ShipType.PACKAGE) {
            binding.countEt.setCustomHint("选填");
        }
        // The keyboard opens on the count field first.
        inputHelper.showFor(binding.countEt, true);
        if (saleMode == ShipType.WEIGHT) {
            // The x2 shortcut is offered only for a fresh weight entry, and only when the setting
            // does not hide it.
            if (!UnitHelper.isDoubleWeightHidden() && product.getTempSaleWeight() == null) {
                // 尚未填写过重量时显示x2按钮
                binding.mul2Tv.setVisibility(View.VISIBLE);
            } else {
                binding.mul2Tv.setVisibility(View.GONE);
            }
        }
        // 加载已保存的押筐/去皮/附加项状态
        binding.basketCbx.setChecked(NumberUtils.booleanValue(product.getEnableBasket(), false));
        // Saved counts for basket, tare and extra are restored only when that switch was on, while
        // the unit price or unit tare is restored either way as a default.
        if (binding.basketCbx.isChecked()) {
            binding.basketLayoutBinding.basketCountEt.setText(NumberUtils.textIfNotNull(product.getBasketCount(), MoneyFormatter.format(product.getBasketCount())));
        }
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NumberUtils.toText(product.getUnitBasketPrice()));
        binding.peeledCbx.setChecked(NumberUtils.booleanValue(product.getEnablePeel(), false));
        if (binding.peeledCbx.isChecked()) {
            binding.peelLayoutBinding.peelCountEt.setText(NumberUtils.textIfNotNull(product.getPeelCount(), MoneyFormatter.format(product.getPeelCount())));
        }
        binding.peelLayoutBinding.unitPeelWeightEt.setText(NumberUtils.textIfNotNull(product.getUnitPeelWeight(), MoneyFormatter.format(product.getUnitPeelWeight())));
        binding.extraCbx.setChecked(NumberUtils.booleanValue(product.getEnableExtra(), false));
        if (binding.extraCbx.isChecked()) {
            binding.extraLayoutBinding.extraCountEt.setText(NumberUtils.textIfNotNull(product.getExtraCount(), MoneyFormatter.format(product.getExtraCount())));
        }
        binding.extraLayoutBinding.extraUnitPriceEt.setText(NumberUtils.textIfNotNull(product.getExtraPrice(), MoneyFormatter.formatPrice(product.getExtraPrice())));
        // 不允许且商品未启用时隐藏对应功能开关
        if (!allowBasket && !NumberUtils.booleanValue(product.getEnableBasket(), false)) {
            // A switch is hidden only when the caller disallows it and the product does not
            // already use it, so a line saved with a feature keeps that switch visible.
            binding.basketCbx.setVisibility(View.GONE);
            binding.basketCbx.setChecked(false);
        }
        if (!allowPeel && !NumberUtils.booleanValue(product.getEnablePeel(), false)) {
            binding.peeledCbx.setVisibility(View.GONE);
            binding.peeledCbx.setChecked(false);
        }
        if (!allowExtra && !NumberUtils.booleanValue(product.getEnableExtra(), false)) {
            binding.extraCbx.setVisibility(View.GONE);
            binding.extraCbx.setChecked(false);
        }
        // Returns relabel the basket section as incoming baskets and drop the extra item,
        // overriding anything restored above.
        if (skipMode == BillOperation.SALE_RETURN.ordinal()) {
            // 退货模式下修改文字显示
            binding.basketCbx.setText("来筐");
            binding.basketLayoutBinding.basketTv.setText("来筐");
            binding.basketLayoutBinding.basketTypeTv.setText("选择来筐名称");
            binding.basketLayoutBinding.hintTv3.setText("来筐:");
            binding.basketLayoutBinding.hintTv4.setText("填写来筐个数");
            binding.basketLayoutBinding.hintTv5.setText("填写来筐单价");
            binding.basketLayoutBinding.hintTv6.setText("来筐金额");
            // 退货模式不支持附加项功能
            binding.extraCbx.setVisibility(View.GONE);
            binding.extraCbx.setChecked(false);
        }
        // Runs last so that panel visibility reflects every checkbox change made above.
        updateSectionVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky subscription on the main thread receives the Product that was posted before this
     * page opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Product product) {
        this.product = product;
        // Removing the sticky event keeps this product from being delivered again at the next
        // registration.
        EventBus.getDefault().removeStickyEvent(product);
    }

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et, R.id.peel_count_et, R.id.unit_peel_et, R.id.basket_count_et, R.id.unit_basket_et, R.id.extra_count_et, R.id.extra_price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        // Whenever any of the nine numeric fields gains focus, the input helper moves to it.
        if (hasFocus) {
            inputHelper.showFor((EditText) v, true);
        }
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Count allows one decimal and five integer digits.
        InputDecimalFormatter.limitDecimals(s, 1);
        InputDecimalFormatter.limitIntegerDigits(binding.countEt, 5);
        Double count = MoneyParser.parse(s.toString(), null);
        // 按件供货：检查输入的件数是否超过当前库存，超过则弹窗提示
        if (!allowNegativeInventory && supplyMode == PackagingType.PACKAGE) {
            // The stock check applies only when negative stock is forbidden and the product is
            // supplied by piece; available stock is inventory minus the whole units recorded as
            // unpacked, e.g. 10 − 2 = 8.
            double availableCount = MoneyFormatter.subtract(product.getInventoryCount(), product.getTempUnpackWholeCount());
            // Only plain sales are checked; typing 9 against 8 available opens the dialog, and
            // warningShown stops each further keystroke from stacking another one.
            if (count != null && skipMode == BillOperation.SALE.ordinal() && count > 0 && count > availableCount && !warningShown) {
                warningShown = true;
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("系统提示");
                dialog.content("账面库存不足");
                dialog.positiveText("确定");
                // On dismissal the count is overwritten with the available stock, or with 0 when
                // none is left; that edit re-enters this watcher but no longer exceeds stock, so
                // no new dialog appears.
                dialog.dismissListener(dialogInterface -> {
                    warningShown = false;
                    // 自动将输入框的值修正为当前可用库存
                    if (availableCount > 0) {
                        s.replace(0, s.length(), MoneyFormatter.format(availableCount));
                    } else {
                        s.replace(0, s.length(), MoneyFormatter.format((double) 0));
                    }
                });
                // Back press and outside taps cannot close the dialog; it is closed with its
                // button, which still runs the dismiss listener.
                dialog.cancelable(false);
                dialog.build().show();
            }
        }
        // Amount and average are refreshed after any correction above.
        updateTotalAmount();
        updateAverageText();
        // Tare, basket and extra counts follow the whole part of the piece count, e.g. 3.5 pieces
        // fill in 3, replacing anything typed there before.
        binding.peelLayoutBinding.peelCountEt.setText(count == null ? null : MoneyFormatter.format(Math.floor(count)));
        binding.basketLayoutBinding.basketCountEt.setText(count == null ? null : MoneyFormatter.format(Math.floor(count)));
        binding.extraLayoutBinding.extraCountEt.setText(count == null ? null : MoneyFormatter.format(Math.floor(count)));
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        InputDecimalFormatter.limitDecimals(s, 1);
        InputDecimalFormatter.limitIntegerDigits(binding.weightEt, 5);
        // 按重量供货：检查输入的重量是否超过当前库存，超过则弹窗提示
        if (!allowNegativeInventory && supplyMode == PackagingType.WEIGHT) {
            // Weight-supplied goods compare the entered weight with the full inventory weight,
            // with no unpacked deduction; the dialog and the correction work as for count.
            double inventoryWeight = product.getInventoryWeight();
            Double weight = MoneyParser.parse(s.toString(), null);
            if (weight != null && skipMode == BillOperation.SALE.ordinal() && weight > 0 && weight > inventoryWeight && !warningShown) {
                warningShown = true;
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("系统提示");
                dialog.content("账面库存不足");
                dialog.positiveText("确定");
                dialog.dismissListener(dialogInterface -> {
                    warningShown = false;
                    // 自动将输入框的值修正为当前可用库存
                    if (inventoryWeight > 0) {
                        s.replace(0, s.length(), MoneyFormatter.format(inventoryWeight));
                    } else {
                        s.replace(0, s.length(), MoneyFormatter.format((double) 0));
                    }
                });
                dialog.cancelable(false);
                dialog.build().show();
            }
        }
        updateTotalAmount();
        updateAverageText();
        // Any weight edit brings the x2 button back unless the setting hides it, even right after
        // a doubling.
        if (saleMode == ShipType.WEIGHT) {
            if (UnitHelper.isDoubleWeightHidden()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        // Price keeps the price decimal rule and at most four integer digits.
        InputDecimalFormatter.limitPriceDecimals(s);
        InputDecimalFormatter.limitIntegerDigits(binding.priceEt, 4);
        updateTotalAmount();
    }

    @OnTextChanged(value = R.id.peel_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged3(Editable s) {
        // Tare count takes whole numbers only; the total is rebuilt because tare changes
        // netWeight.
        InputDecimalFormatter.limitDecimals(s, 0);
        InputDecimalFormatter.limitIntegerDigits(binding.peelLayoutBinding.peelCountEt, 5);
        updateTotalAmount();
    }

    @OnTextChanged(value = R.id.unit_peel_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged4(Editable s) {
        // Unit tare allows one decimal and four integer digits, and also feeds netWeight.
        InputDecimalFormatter.limitDecimals(s, 1);
        InputDecimalFormatter.limitIntegerDigits(binding.peelLayoutBinding.unitPeelWeightEt, 4);
        updateTotalAmount();
    }

    @OnTextChanged(value = R.id.basket_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable s) {
        // Basket count takes whole numbers only and updates only the deposit line.
        InputDecimalFormatter.limitDecimals(s, 0);
        InputDecimalFormatter.limitIntegerDigits(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketSummary();
    }

    @OnTextChanged(value = R.id.unit_basket_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable s) {
        // Basket unit price follows the price decimal rule.
        InputDecimalFormatter.limitPriceDecimals(s);
        InputDecimalFormatter.limitIntegerDigits(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketSummary();
    }

    @OnTextChanged(value = R.id.extra_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged7(Editable s) {
        // Extra count takes whole numbers only and updates only the extra line.
        InputDecimalFormatter.limitDecimals(s, 0);
        InputDecimalFormatter.limitIntegerDigits(binding.extraLayoutBinding.extraCountEt, 5);
        updateExtraSummary();
    }

    @OnTextChanged(value = R.id.extra_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged8(Editable s) {
        InputDecimalFormatter.limitPriceDecimals(s);
        InputDecimalFormatter.limitIntegerDigits(binding.extraLayoutBinding.extraUnitPriceEt, 4);
        updateExtraSummary();
    }

    private static JoinPoint.StaticPart viewClickPointcut;
    private static JoinPoint.StaticPart submitPointcut;

    static {
        // The static parts describing onViewClicked and submit are built once when the class loads
        // and are reused for every join point.
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("SaleProductConfirmActivity.java", SaleProductConfirmActivity.class);
        viewClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.activity.out.SaleProductConfirmActivity", "android.view.View", "view", "", "void"), 258);
        submitPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "submit", "com.albefen.lcyg.czb.sale.activity.out.SaleProductConfirmActivity", "", "", "", "void"), 503);
    }

    @OnClick(R.id.weight_et_mul2_tv)
    public void onViewClicked(View view) {
        // Each click creates a join point holding this activity and the clicked view, then runs
        // the fast-click check around the doubling.
        JoinPoint joinPoint = Factory.makeJP(viewClickPointcut, this, this, view);
        onViewClickedAround(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onViewClickedAround(SaleProductConfirmActivity thiz, View view, JoinPoint joinPoint,
            NoFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 从参数中找出被点击的 View
        Object[] args = proceedingJoinPoint.getArgs();
        // Finds the first View among the join point's arguments, or null when there is none; for
        // this click it is the x2 button.
        int length = args.length;
        int i = 0;
        View clickedView;
        while (true) {
            if (i >= length) {
                clickedView = null;
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
            i++;
        }
        // 快速重复点击时不执行
        if (!aspect.isFastDoubleClick(clickedView)) {
            // The doubling runs only when the aspect does not report a rapid repeat click on that
            // view.
            formatWeightField(thiz, view, proceedingJoinPoint);
        }
    }

    private static final void formatWeightField(SaleProductConfirmActivity thiz, View view, JoinPoint joinPoint) {
        // An empty or unparsable weight makes the button do nothing.
        Double weight = MoneyParser.parse(thiz.binding.weightEt.getText().toString(), null);
        if (weight == null) {
            return;
        }
        // Worked example: 12.5 becomes 25. Setting the text runs the weight watcher, which may
        // show the x2 button again, so hiding it has to come after this line.
        thiz.binding.weightEt.setText(MoneyFormatter.multiplyToText(weight, 2.0d));
        // 全选重量输入框内容
        thiz.binding.weightEt.selectAll();
        // 乘以2后隐藏x2按钮
        thiz.binding.mul2Tv.setVisibility(View.GONE);
    }

    private void trySubmit() {
        // Submit join points carry no arguments, so submitAround finds no View and passes null to
        // the fast-click check.
        JoinPoint joinPoint = Factory.makeJP(submitPointcut, this, this);
        submitAround(this, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void submitAround(SaleProductConfirmActivity thiz, JoinPoint joinPoint, NoFastClickAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // 从参数中找出被点击的 View
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        View view;
        while (true) {
            if (i >= length) {
                view = null;
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
            i++;
        }
        // 快速重复提交时不执行
        if (!aspect.isFastDoubleClick(view)) {
            // Validation runs only when the aspect does not treat this call as a rapid repeat; the
            // stock dialogs call trySubmit again, so their resubmissions pass through this check
            // too.
            validateAndSubmit(thiz, proceedingJoinPoint);
        }
    }

    private static final void validateAndSubmit(SaleProductConfirmActivity thiz, JoinPoint joinPoint) {
        // Checks run in a fixed order and stop at the first failure, showing a toast and moving
        // the keyboard to the field concerned; nothing is written to the product before the extra
        // stage.
        Double count = MoneyParser.parse(thiz.binding.countEt.getText().toString(), null);
        Double weight = MoneyParser.parse(thiz.binding.weightEt.getText().toString(), null);
        Double price = MoneyParser.parse(thiz.binding.priceEt.getText().toString(), null);
        // --- 第一阶段：基础数据校验（空值和零值检查） ---
        if (thiz.supplyMode == PackagingType.PACKAGE || thiz.saleMode == ShipType.PACKAGE) {
            // Count is required and must be nonzero when goods are supplied or sold by piece.
            if (count == null) {
                thiz.showToast("请填写件数");
                thiz.inputHelper.showFor(thiz.binding.countEt, true);
                return;
            } else if (count == 0) {
                thiz.showToast("件数不能为0");
                thiz.inputHelper.showFor(thiz.binding.countEt, true);
                return;
            }
        }
        // Weight sales need a nonzero gross weight, and with tare on, the netWeight field from the
        // last summary must stay positive; e.g. gross 5 with tare 6 is rejected.
        if (thiz.saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                thiz.showToast("请填写重量");
                thiz.inputHelper.showFor(thiz.binding.weightEt, true);
                return;
            } else if (weight == 0) {
                thiz.showToast("重量不能为0");
                thiz.inputHelper.showFor(thiz.binding.weightEt, true);
                return;
            } else if (thiz.binding.peeledCbx.isChecked() && thiz.netWeight <= 0) {
                thiz.showToast("重量不能小于皮重");
                thiz.inputHelper.showFor(thiz.binding.weightEt, true);
                return;
            }
        }
        // Every mode needs a nonzero unit price.
        if (price == null) {
            thiz.showToast("请填写单价");
            thiz.inputHelper.showFor(thiz.binding.priceEt, true);
            return;
        } else if (price == 0) {
            thiz.showToast("单价不能为0");
            thiz.inputHelper.showFor(thiz.binding.priceEt, true);
            return;
        }
        // --- 第二阶段：负库存 / 低库存校验 ---
        if (thiz.skipMode == BillOperation.SALE.ordinal() && thiz.allowNegativeInventory && thiz.negativePrompt) {
            // This stage runs only for plain sales where negative stock is allowed and its prompt
            // is on; the stock remaining after this sale decides which dialog, if any, appears.
            double inventoryCount;
            // Weight supply subtracts the entered weight from inventory weight; piece supply
            // subtracts both the unpacked units and the count, e.g. 10 − 2 − 9 = −1.
            if (thiz.supplyMode == PackagingType.WEIGHT) {
                // 按重量供货时计算剩余重量库存
                inventoryCount = MoneyFormatter.subtract(thiz.product.getInventoryWeight(), weight);
            } else {
                // 按件供货时计算剩余件数库存
                inventoryCount = MoneyFormatter.subtractAll(thiz.product.getInventoryCount(), thiz.product.getTempUnpackWholeCount(), count);
            }
            // 检查库存下限
            if (thiz.product.getShowInventoryFloatWarning() && thiz.product.getMinInventoryCount() != null &&
                    thiz.product.getMinInventoryCount() > 0 && inventoryCount < thiz.product.getMinInventoryCount()) {
                // Below a positive minimum stock, confirming clears the product's low-stock flag
                // and submits again, so the second pass skips this dialog and can reach the
                // negative-stock one; cancelling leaves the page open.
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(thiz);
                dialog.title("系统提示");
                dialog.content("商品库存低于库存下限\n是否继续？");
                dialog.positiveText("确定");
                dialog.onPositive((materialDialog, which) -> {
                    thiz.product.setShowInventoryFloatWarning(false);
                    thiz.trySubmit();
                });
                dialog.negativeText("取消");
                dialog.build().show();
                return;
            }
            // 当库存 < 0 时弹出负库存警告（二次确认）
            if (inventoryCount < 0 && thiz.product.getShowInventoryWarning()) {
                // Negative remaining stock asks once more in the same way and clears its own flag
                // before resubmitting; e.g. the −1 above triggers it.
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(thiz);
                dialog.title("系统提示");
                dialog.content("账面库存不足 是否继续");
                dialog.positiveText("确定");
                dialog.onPositive((materialDialog, which) -> {
                    thiz.product.setShowInventoryWarning(false);
                    thiz.trySubmit();
                });
                dialog.negativeText("取消");
                dialog.build().show();
                return;
            }
        }
        // --- 第三阶段：附加项数据校验与汇总计算 ---
        if (thiz.binding.extraCbx.isChecked()) {
            // Extra items need a nonzero count and price; valid values are written to the product
            // along with count × price as the extra amount, e.g. 3 × 2.5 = 7.5.
            Double extraCount = MoneyParser.parse(thiz.binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
            Double extraPrice = MoneyParser.parse(thiz.binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
            if (extraCount == null) {
                thiz.showToast("请填写" + thiz.unitLabel + "个数");
                thiz.inputHelper.showFor(thiz.binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraCount == 0) {
                thiz.showToast(thiz.unitLabel + "个数不能为0");
                thiz.inputHelper.showFor(thiz.binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraPrice == null) {
                thiz.showToast("请填写" + thiz.unitLabel + "单价");
                thiz.inputHelper.showFor(thiz.binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            } else if (extraPrice == 0) {
                thiz.showToast(thiz.unitLabel + "单价不能为0");
                thiz.inputHelper.showFor(thiz.binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            }
            thiz.product.setExtraCount(extraCount);
            thiz.product.setExtraPrice(extraPrice);
            // 附加项小计 = 个数 × 单价
            thiz.product.setExtraMoney(MoneyFormatter.multiply(extraCount, extraPrice));
        }
        // The enable flag is stored whether or not the switch is on, so an unchecked switch clears
        // it on the product.
        thiz.product.setEnableExtra(thiz.binding.extraCbx.isChecked());
        // --- 第四阶段：去皮数据校验 ---
        if (thiz.binding.peeledCbx.isChecked()) {
            // Tare needs a nonzero count and a nonzero unit weight.
            Double peelCount = MoneyParser.parse(thiz.binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
            Double unitPeelWeight = MoneyParser.parse(thiz.binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);
            if (peelCount == null) {
                thiz.showToast("请填写去皮个数");
                thiz.inputHelper.showFor(thiz.binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (peelCount == 0) {
                thiz.showToast("去皮个数不能为0");
                thiz.inputHelper.showFor(thiz.binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (unitPeelWeight == null) {
                thiz.showToast("请填写单个皮重");
                thiz.inputHelper.showFor(thiz.binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            } else if (unitPeelWeight == 0) {
                thiz.showToast("单个皮重不能为0");
                thiz.inputHelper.showFor(thiz.binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            }
            // The stored tare weight is the peelWeight field from the last summary, not a fresh
            // product of the two values just read.
            thiz.product.setPeelCount(peelCount);
            thiz.product.setUnitPeelWeight(unitPeelWeight);
            // 皮重 = 去皮个数 × 单个皮重
            thiz.product.setPeelWeight(thiz.peelWeight);
        }
        // As with extras, the tare flag is written even when the switch is off.
        thiz.product.setEnablePeel(thiz.binding.peeledCbx.isChecked());
        // --- 第五阶段：押筐数据校验与汇总计算 ---
        if (thiz.binding.basketCbx.isChecked()) {
            // Basket count must be nonzero, but a zero unit price is accepted.
            Double basketCount = MoneyParser.parse(thiz.binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            Double basketPrice = MoneyParser.parse(thiz.binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
            if (basketCount == null) {
                thiz.showToast("请填写押筐个数");
                thiz.inputHelper.showFor(thiz.binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (basketCount == 0) {
                thiz.showToast("押筐个数不能为0");
                thiz.inputHelper.showFor(thiz.binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (basketPrice == null) {
                thiz.showToast("请填写押筐单价");
                thiz.inputHelper.showFor(thiz.binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }
            // Basket count and price are saved and their product becomes the basket amount, e.g. 4
            // × 10 = 40.
            thiz.product.setBasketCount(basketCount);
            thiz.product.setUnitBasketPrice(basketPrice);
            // 押筐小计 = 个数 × 单价
            thiz.product.setBasketMoney(MoneyFormatter.multiply(basketCount, basketPrice));
        }
        // The basket flag is written whether or not the switch is on.
        thiz.product.setEnableBasket(thiz.binding.basketCbx.isChecked());
        // --- 第六阶段：将销售数据暂存到商品对象 ---
        thiz.product.setSel(true);
        // Marks the product selected and saves the raw inputs, which initData fills back in on the
        // next visit.
        thiz.product.setTempSaleCount(count);
        thiz.product.setTempSaleWeight(weight);
        thiz.product.setTempSalePrice(price);
        // --- 第七阶段：计算销售总金额 ---
        if (thiz.saleMode == ShipType.WEIGHT) {
            // The total repeats the on-screen formula: net weight times price with tare, gross
            // weight times price without it, and count times price in piece mode.
            if (thiz.binding.peeledCbx.isChecked()) {
                // 称重去皮：净重 = 毛重 - 皮重，金额 = 净重 × 单价
                double netWeight = MoneyFormatter.subtract(weight, thiz.peelWeight);
                thiz.product.setTempTotalPrice(MoneyFormatter.multiply(netWeight, price));
            } else {
                thiz.product.setTempTotalPrice(MoneyFormatter.multiply(weight, price));
            }
        } else if (thiz.saleMode == ShipType.PACKAGE) {
            // 按件：总金额 = 件数 × 单价
            thiz.product.setTempTotalPrice(MoneyFormatter.multiply(count, price));
        }
        // --- 第八阶段：发送事件、关闭页面、展示信息 ---
        thiz.postSaleEvent();
        // The product is posted and the page finished before the spoken summary is built; the
        // summary names the product, then the count in pieces and the weight with its unit, each
        // only when nonzero.
        StringBuilder sb = new StringBuilder();
        sb.append(thiz.product.getProductName()).append(" ");
        if (NumberUtils.doubleValue(count, 0d) != 0) {
            sb.append(MoneyFormatter.format(count)).append("件").append(" ");
        }
        if (NumberUtils.doubleValue(weight, 0d) != 0) {
            sb.append(MoneyFormatter.format(weight)).append(UnitHelper.getWeightUnit());
        }
        // E.g. 3 pieces with no weight reads the product name followed by 3件.
        VoiceSpeaker.getInstance().speak(sb.toString());
    }

    @Override
    protected int getLayoutId() {
        // The layout whose generated binding class this activity is typed on.
        return R.layout.activity_sale_new_product_confirm;
    }
}
