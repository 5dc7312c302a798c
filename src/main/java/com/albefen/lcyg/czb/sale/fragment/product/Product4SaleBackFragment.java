/*
 * Collects the count, weight, unit price, tare and basket-return entries for one product on a
 * sales return, and keeps the net weight, amount, average weight and difference labels current as
 * the user types. newInstance packs the customer, product and three flags into arguments, and
 * readArguments unpacks them. prepareView wires the check boxes and creates the on-screen number
 * keyboard, which initData relies on when it derives the sale and supply modes and restores
 * earlier entries from the product. Nearly every text watcher funnels into refreshAll, and
 * netWeight, set by updatePeelWeightInfo, is shared state read by the amount, average and submit
 * steps. On confirm, submit validates the inputs, writes them onto the Product and posts it on
 * EventBus before the host activity finishes.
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
 * 退货商品信息录入
 */
public class Product4SaleBackFragment extends BaseFragment<FragmentProductSaleBackBinding> {

    /**
     * When false, initData hides and unchecks the basket-return box, overriding any state restored
     * from the product.
     */
    private boolean allowBasket;
    /**
     * When false, initData hides and unchecks both tare boxes, overriding any state restored from
     * the product.
     */
    private boolean allowPeel;
    private Vip vip;
    private Product product;
    /**
     * Set in initData from the product's sale mode, and checked by nearly every calculation. Only
     * WEIGHT and PACKAGE are handled; for any other value the amount is never written.
     */
    private ShipType saleMode;
    /**
     * Set in initData from the product's supply mode. PACKAGE makes the count mandatory in submit,
     * and WEIGHT marks the count field as optional.
     */
    private PackagingType supplyMode;
    private ViewKeyboardHelper numberKeyboard;
    private boolean fromShopList;

    /**
     * The basket type picked in the selector or restored by id. It is reset to null by the field's
     * clear button, and submit refuses a basket return while it is null.
     */
    private BasketType basketType;
    /**
     * Weight after tare, recomputed only by updatePeelWeightInfo. In WEIGHT mode with no tare box
     * ticked it equals the gross weight, or 0 when the weight field is blank.
     */
    private double netWeight;

    /**
     * 计算 每件净重
     */
    private void updateAverageWeight() {
        // Only weight sales show an average per piece, so package sales leave the label untouched.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        binding.avgWeightTv.setText(null);
        Double quantity = StringUtils.toDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEt.getText().toString(), null);
        // A blank weight or count, or a count of 0, leaves the label empty, which also avoids
        // dividing by zero.
        if (weight == null || quantity == null || quantity == 0) {
            return;
        }
        // Divides the net weight, not the gross weight typed in, by the count. For example, gross
        // 20 with 2 of tare gives netWeight 18, and a count of 6 gives 3 per piece.
        binding.avgWeightTv.setText(MoneyUtils.divideToString(netWeight, quantity));
    }

    /**
     * 计算 金额
     */
    private void updateAmount() {
        Double price = StringUtils.toDouble(binding.priceEt.getText().toString(), null);
        Double quantity = StringUtils.toDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEt.getText().toString(), null);
        // Any blank input that the amount needs clears moneyTv rather than leaving a stale amount.
        // updateDifference later reads that text back.
        if (price == null) {
            binding.moneyTv.setText(null);
            return;
        }
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                binding.moneyTv.setText(null);
                return;
            }
            // Weight sales price the net weight, so ticking a tare box lowers the amount even
            // though the weight field still shows the gross figure.
            binding.moneyTv.setText(MoneyUtils.multiplyText(netWeight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            if (quantity == null) {
                binding.moneyTv.setText(null);
                return;
            }
            // Package sales price the count directly. For example, 5 pieces at 12 gives 60.
            binding.moneyTv.setText(MoneyUtils.multiplyText(quantity, price));
        }
    }

    /**
     * 计算 去皮信息
     */
    private void updatePeelWeightInfo() {
        // Package sales return early, so netWeight keeps whatever value it last had.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        Double weight = StringUtils.toDouble(binding.weightEt.getText().toString(), null);
        // With neither tare box ticked, the gross weight is taken as the net weight and the tare
        // summary is cleared.
        if (!binding.peelCb.isChecked() && !binding.peel2Cb.isChecked()) {
            netWeight = NullSafe.doubleOrZero(weight);
            binding.peelInfoTv.setText(null);
            return;
        }
        Double peelTotal = null;
        Double peel2Weight = null;
        if (binding.peelCb.isChecked()) {
            Double count = StringUtils.toDouble(binding.layoutPeel.peelCountEt.getText().toString(), null);
            Double unitWeight = StringUtils.toDouble(binding.layoutPeel.unitPeelWeightEt.getText().toString(), null);
            // The first tare is a count of containers times the weight of one container, for
            // example 3 × 0.5 = 1.5.
            peelTotal = MoneyUtils.multiply(count, unitWeight);
        }
        if (binding.peel2Cb.isChecked()) {
            peel2Weight = StringUtils.toDouble(binding.peel2Group.peelWeight2Et.getText().toString(), null);
        }
        // Per the tip text shown for the second tare, net weight is gross minus the first tare
        // minus the second tare.
        netWeight = MoneyUtils.netWeight(weight, peelTotal, peel2Weight);
        StringBuilder info = new StringBuilder();
        // Each part of the summary is added only when its box is ticked and its value is non-zero.
        // Blank or zero tare is left out rather than shown as 0.
        if (binding.peelCb.isChecked() && NullSafe.doubleOrZero(peelTotal) != 0) {
            info.append("皮重").append(MoneyUtils.formatNumber(peelTotal));
        }
        if (binding.peel2Cb.isChecked() && NullSafe.doubleOrZero(peel2Weight) != 0) {
            info.append("  二皮").append(MoneyUtils.formatNumber(peel2Weight));
        }
        if (weight != null) {
            info.append("  净重").append(MoneyUtils.formatNumber(netWeight));
        }
        // trim removes the leading spaces when the first tare part is absent, so only "二皮…" or
        // "净重…" starts the text.
        binding.peelInfoTv.setText(info.toString().trim());
    }

    /**
     * 计算 退筐金额
     */
    private void updateBasketPrice() {
        Double basketCount = StringUtils.toDouble(binding.basketLayout.basketCountEt.getText().toString(), null);
        Double unitPrice = StringUtils.toDouble(binding.basketLayout.basketUnitPriceEt.getText().toString(), null);
        // The basket money field is derived from the basket count and unit price. A blank count or
        // a blank price empties it, and updateDifference then reads the empty text as null.
        if (basketCount == null || unitPrice == null) {
            binding.basketLayout.basketMoneyEt.setText(null);
        } else {
            // For example, a basket count of 4 at 2.5 writes the product of the two, 10, into the
            // money field.
            binding.basketLayout.basketMoneyEt.setText(MoneyUtils.multiplyText(basketCount, unitPrice));
        }
    }

    /**
     * 刷新数据
     */
    private void refreshAll() {
        // Order matters. This step sets netWeight, which the amount and average-weight steps
        // read. The amount step writes moneyTv, and the difference step parses that text back.
        updatePeelWeightInfo();
        updateAmount();
        // updateAverageWeight only needs netWeight and the count text, so it comes after the peel
        // step.
        updateDifference();
        updateAverageWeight();
    }

    /**
     * 计算 差异
     */
    private void updateDifference() {
        // Basket money counts toward the difference only while the basket box is ticked. A filled
        // but unticked basket layout is ignored.
        Double basket = null;
        if (binding.basketCb.isChecked()) {
            basket = MoneyUtils.sum(null, StringUtils.toDouble(binding.basketLayout.basketMoneyEt.getText().toString(), null));
        }
        // Reads the amount back from the text that updateAmount wrote, so this must run after it.
        Double amount = StringUtils.toDouble(binding.moneyTv.getText().toString(), null);
        Double difference = MoneyUtils.sum(basket, amount);
        // Shows the combined figure only when, with nulls read as 0, it differs from the goods
        // amount. With no basket money the total label stays blank.
        binding.totalMoneyTv.setText(NullSafe.doubleOrZero(difference) == NullSafe.doubleOrZero(amount) ? "" : MoneyUtils.formatDifference(difference));
    }

    /**
     * The argument keys here must match the ones readArguments reads. The Vip and Product travel
     * as Serializable.
     */
    public static Product4SaleBackFragment newInstance(Vip vip, Product product, boolean allowBasket, boolean allowPeel, boolean fromShopList) {
        Bundle args = new Bundle();
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", allowBasket);
        args.putBoolean("IS_ALLOW_PEEL", allowPeel);
        args.putBoolean("IS_FROM_SHOP_LIST", fromShopList);
        Product4SaleBackFragment fragment = new Product4SaleBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新子view的显示等
     */
    private void updateSubViewVisibility() {
        // Hides all three sub-layouts first, then shows one for each ticked box. That way the
        // layouts always follow the check boxes, including when setChecked is called without a
        // click.
        binding.layoutPeel.getRoot().setVisibility(View.GONE);
        binding.peel2Group.getRoot().setVisibility(View.GONE);
        binding.basketLayout.getRoot().setVisibility(View.GONE);
        if (binding.peelCb.isChecked()) {
            binding.layoutPeel.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.peel2Cb.isChecked()) {
            binding.peel2Group.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.basketCb.isChecked()) {
            binding.basketLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void prepareView() {
        // The custom number keyboard is created here; initData, onFocusedChanged and submit all
        // call attach on it.
        numberKeyboard = new ViewKeyboardHelper(getContext(), rootView, false);
        // Pressing OK on the keyboard runs the same submit validation as any other confirm.
        numberKeyboard.setOnOkClick(this::submit);
        binding.peelCb.setOnClickListener(v -> {
            if (binding.peelCb.isChecked()) {
                // Tare applies only to weight sales. A tick in package mode is undone at once, and
                // the method returns before the layouts or totals change.
                if (saleMode == ShipType.PACKAGE) {
                    binding.peelCb.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
                // 数量
                if (NullSafe.doubleOrZero(product.getPeelCount()) == 0) {
                    Double quantity = StringUtils.toDouble(binding.countEt.getText().toString(), null);
                    binding.layoutPeel.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(quantity));
                } else {
                    binding.layoutPeel.peelCountEt.setText(MoneyUtils.formatNumber(product.getPeelCount()));
                }
            }
            // Runs for ticking and unticking alike, so unticking hides the layout and recomputes
            // netWeight without the tare.
            updateSubViewVisibility();
            refreshAll();
        });
        binding.peel2Cb.setOnClickListener(v -> {
            if (binding.peel2Cb.isChecked()) {
                if (saleMode == ShipType.PACKAGE) {
                    binding.peel2Cb.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
            }

            updateSubViewVisibility();
            refreshAll();
        });
        binding.basketCb.setOnClickListener(v -> {
            if (binding.basketCb.isChecked()) {
                // Same pre-fill rule as the tare count: the product's saved basket count,
                // otherwise the sale count.
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0) {
                    Double quantity = StringUtils.toDouble(binding.countEt.getText().toString(), null);
                    binding.basketLayout.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(quantity));
                } else {
                    binding.basketLayout.basketCountEt.setText(MoneyUtils.formatNumber(product.getBasketCount()));
                }
            }
            updateSubViewVisibility();
            // The basket money is recomputed before refreshAll, so updateDifference inside it sees
            // the current basket money.
            updateBasketPrice();
            refreshAll();
        });
        // Clearing the basket name drops the chosen type, so submit asks for a new selection.
        binding.basketLayout.basketTypeEt.setOnClearBtnClickListener(v -> basketType = null);
        binding.basketCb.setText("退筐");
        binding.basketLayout.basketTv.setText("退筐");
        binding.basketLayout.basketTypeTv.setText("选择退筐名称");
        binding.basketLayout.hintTv3.setText("选择退筐名称");
        binding.basketLayout.hintTv4.setText("退筐个数");
        binding.basketLayout.hintTv5.setText("退筐单价");
        binding.basketLayout.hintTv6.setText("退筐金额");
    }

    @Override
    protected void readArguments(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        // With no arguments every field keeps its default, and initData would then dereference a
        // null vip and product.
        if (bundle != null) {
            vip = (Vip) bundle.getSerializable("VIP");
            product = (Product) bundle.getSerializable("DATA");
            allowBasket = bundle.getBoolean("IS_ALLOW_BASKET");
            allowPeel = bundle.getBoolean("IS_ALLOW_PEEL");
            fromShopList = bundle.getBoolean("IS_FROM_SHOP_LIST");
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
            , value = 2131296610)
    public void afterTextChanged(Editable s) {
        // Each edit of the count runs DecimalInputHelper on the editable and on the count field,
        // and only then parses the text.
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        Double count = StringUtils.toDouble(s.toString(), null);
        // The package weight hint is cleared first and rebuilt only for package sales whose
        // product has a non-zero package weight. A blank or zero count shows just the per-piece
        // weight.
        binding.packageWeightTv.setText("");
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            binding.packageWeightTv.setText(new StringBuilder()
                    .append("商品重量:")
                    .append(MoneyUtils.formatNumber(product.getPackageWeight()))
                    .append(
                            NullSafe.doubleOrZero(count) == 0 ? "" :
                                    "  重量:"
                                            + MoneyUtils.multiplyToString(count, product.getPackageWeight())
                    )
                    .toString()
            );
        }
        // Every count edit overwrites the tare count and basket count with the whole part of the
        // count, for example 3.5 gives 3. This replaces any value typed there by hand, and setText
        // also runs any text watchers on those fields.
        binding.layoutPeel.peelCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));
        binding.basketLayout.basketCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count))); // 退筐个数 默认取数量的整数部分
        refreshAll();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297862)
    public void afterTextChanged1(Editable s) {
        // Input filtering on the weight field applies only to weight sales, but the totals are
        // refreshed in either mode.
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.matchesDecimal(s);
            DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        }
        refreshAll();
        // After any weight edit the ×2 button comes back when the weight unit is not kilograms.
        // Pressing it hides the button again.
        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.isKilogramUnit()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297267)
    public void afterTextChanged2(Editable s) {
        // A price edit changes only the amount and the difference, but refreshAll recomputes
        // everything.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        refreshAll();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297235)
    public void afterTextChanged3(Editable s) {
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.layoutPeel.peelCountEt, 5);
        refreshAll();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297242)
    public void afterTextChanged4(Editable s) {
        DecimalInputHelper.matchesDecimal(s);
        DecimalInputHelper.filterDecimalInput(binding.layoutPeel.unitPeelWeightEt, 4);
        refreshAll();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131296452)
    public void afterTextChanged5(Editable s) {
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayout.basketCountEt, 5);
        // Basket edits affect only the basket money and the difference, so the full refresh is
        // skipped.
        updateBasketPrice();
        updateDifference();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131296468)
    public void afterTextChanged6(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayout.basketUnitPriceEt, 4);
        updateBasketPrice();
        updateDifference();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297241)
    public void afterTextChanged9(Editable s) {
        DecimalInputHelper.matchesDecimal(s);
        DecimalInputHelper.filterDecimalInput(binding.peel2Group.peelWeight2Et, 5);
        refreshAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode against the same 115 that the basket selector is started with below.
        // The extra "BASKET_TYPE" carries the choice, and a missing one keeps the earlier
        // selection.
        if (resultCode == 115) {
            BasketType basketType = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (basketType == null) return;
            this.basketType = basketType;
            binding.basketLayout.basketTypeEt.setText(basketType.getBasketTypeName());
        }
    }

    @OnFocusChange({2131296610, 2131297862, 2131297267, 2131297235, 2131297242, 2131297241,
            2131296452, 2131296468})
    public void onFocusedChanged(View v, boolean hasFocus) {
        // Attaches the number keyboard to whichever listed field gains focus. The cast requires
        // every listed id to be an EditText.
        if (hasFocus) {
            numberKeyboard.attach((EditText) v, true);
        }
    }

    @OnClick({R.id.basket_type_layout, R.id.mul_2_tv, R.id.peel_clear_iv, R.id.peel2_clear_iv,
            R.id.peel_tv, R.id.peel_tv2, R.id.basket_clear_iv
    })
    @NoFastClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.basket_type_layout:
                // 退筐名称
                ActivityNavigator.startFragmentForResultWithExtras(this,
                        BasketTypeSelectActivity.class,
                        new String[]{"DOCUMENT_TYPE", "VIP"},
                        new Object[]{BillType.TY.name(), vip},
                        false,
                        115
                );
                break;
            case R.id.peel_tv:
                TipAttachPopup.show(activity,
                        "去皮——商品毛重减掉商品皮重=净重",
                        v);
                break;
            case R.id.peel_tv2:
                TipAttachPopup.show(activity,
                        "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)",
                        v);
                break;
            case R.id.mul_2_tv:
                // Doubles the gross weight, for example 7.5 becomes 15, and selects it for
                // overwriting. A blank weight does nothing. setText also runs the weight field's
                // text watchers.
                Double weight = StringUtils.toDouble(binding.weightEt.getText().toString(), null);
                if (weight == null) break;
                binding.weightEt.setText(
                        MoneyUtils.multiplyToString(weight, 2.0));
                binding.weightEt.selectAll();
                binding.mul2Tv.setVisibility(View.GONE);
                break;
            case R.id.peel_clear_iv:
                // Unticks the box and then runs its click listener. The listener skips the
                // pre-fill, since the box is unchecked, and updates the layouts and totals.
                binding.peelCb.setChecked(false);
                binding.peelCb.callOnClick();
                break;
            case R.id.peel2_clear_iv:
                binding.peel2Cb.setChecked(false);
                binding.peel2Cb.callOnClick();
                break;
            case R.id.basket_clear_iv:
                binding.basketCb.setChecked(false);
                binding.basketCb.callOnClick();
                break;
        }
    }

    /**
     * Static entry that just calls onViewClicked on the given fragment with the given view.
     */
    static final void onViewClicked_aroundBody0(Product4SaleBackFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @NoFastClick
    private void submit() {
        Double quantity = StringUtils.toDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.toDouble(binding.weightEt.getText().toString(), null);
        Double price = StringUtils.toDouble(binding.priceEt.getText().toString(), null);
        // Count is mandatory for package supply or a package sale. Otherwise a blank count is
        // allowed, matching the optional hint set in initData.
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            if (quantity == null) {
                showToastMessage("请填写数量");
                numberKeyboard.attach(binding.countEt, true);
                return;
            }
            if (quantity == 0) {
                showToastMessage("数量不能为0");
                numberKeyboard.attach(binding.countEt, true);
                return;
            }
        }
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                showToastMessage("请填写重量");
                numberKeyboard.attach(binding.weightEt, true);
                return;
            }
            if (weight == 0) {
                showToastMessage("重量不能为0");
                numberKeyboard.attach(binding.weightEt, true);
                return;
            }
            // 去皮后净重须大于0
            if ((binding.peelCb.isChecked() || binding.peel2Cb.isChecked()) && netWeight <= 0) {
                showToastMessage("重量不能小于皮重");
                numberKeyboard.attach(binding.weightEt, true);
                return;
            }
        }
        if (price == null) {
            showToastMessage("请填写单价");
            numberKeyboard.attach(binding.priceEt, true);
            return;
        }
        if (price == 0) {
            showToastMessage("单价不能为0");
            numberKeyboard.attach(binding.priceEt, true);
            return;
        }
        // 退筐
        if (binding.basketCb.isChecked()) {
            if (basketType == null) {
                showToastMessage("请选择退筐名称");
                return;
            }
            Double backBasketCount = StringUtils.toDouble(binding.basketLayout.basketCountEt.getText().toString(), null);
            Double backBasketPrice = StringUtils.toDouble(binding.basketLayout.basketUnitPriceEt.getText().toString(), null);

            if (backBasketCount == null) {
                showToastMessage("请填写退筐个数");
                numberKeyboard.attach(binding.basketLayout.basketCountEt, true);
                return;
            }
            if (backBasketCount == 0) {
                showToastMessage("退筐个数不能为0");
                numberKeyboard.attach(binding.basketLayout.basketCountEt, true);
                return;
            }
            // The basket unit price may be 0; only a blank price is refused.
            if (backBasketPrice == null) {
                showToastMessage("请填写退筐单价");
                numberKeyboard.attach(binding.basketLayout.basketUnitPriceEt, true);
                return;
            }

            // Basket values are written to product before the tare checks run, so a later failed
            // check returns with these already set.
            product.setBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(backBasketCount);
            product.setUnitBasketPrice(backBasketPrice);
            // For example, 4 baskets at 2.5 store 10 as the basket money.
            product.setBasketMoney(MoneyUtils.multiply(backBasketCount, backBasketPrice));
        }
        product.setEnableBasket(binding.basketCb.isChecked());
        if (binding.peelCb.isChecked()) {
            Double peelCount = StringUtils.toDouble(binding.layoutPeel.peelCountEt.getText().toString(), null);
            Double unitPeelWeight = StringUtils.toDouble(binding.layoutPeel.unitPeelWeightEt.getText().toString(), null);
            if (peelCount == null) {
                showToastMessage("请填写去皮个数");
                numberKeyboard.attach(binding.layoutPeel.peelCountEt, true);
                return;
            }
            if (peelCount == 0) {
                showToastMessage("去皮个数不能为0");
                numberKeyboard.attach(binding.layoutPeel.peelCountEt, true);
                return;
            }
            if (unitPeelWeight == null) {
                showToastMessage("请填写单个皮重");
                numberKeyboard.attach(binding.layoutPeel.unitPeelWeightEt, true);
                return;
            }
            if (unitPeelWeight == 0) {
                showToastMessage("单个皮重不能为0");
                numberKeyboard.attach(binding.layoutPeel.unitPeelWeightEt, true);
                return;
            }
            product.setPeelCount(peelCount);
            product.setUnitPeelWeight(unitPeelWeight);
            // The stored total tare is the tare count times the weight of one container, the same
            // formula updatePeelWeightInfo uses for the on-screen figure.
            product.setPeelWeight(MoneyUtils.multiply(peelCount, unitPeelWeight));
        } else {
            product.setPeelWeight(null);
        }
        product.setEnablePeel(binding.peelCb.isChecked());
        if (binding.peel2Cb.isChecked()) {
            Double peel2Weight = StringUtils.toDouble(binding.peel2Group.peelWeight2Et.getText().toString(), null);
            if (peel2Weight == null) {
                showToastMessage("请填写二皮皮重");
                numberKeyboard.attach(binding.peel2Group.peelWeight2Et, true);
                return;
            }
            if (peel2Weight == 0) {
                showToastMessage("二皮皮重不能为0");
                numberKeyboard.attach(binding.peel2Group.peelWeight2Et, true);
                return;
            }
            product.setPeelWeight2(peel2Weight);
        } else {
            product.setPeelWeight2(null);
        }
        product.setEnablePeel2(binding.peel2Cb.isChecked());
        product.setEnableExtra(false);
        // The count is stored even when blank, as null, which weight supply allows.
        product.setTempSaleCount(quantity);
        product.setTempSalePrice(price);
        if (saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(weight);
            if (binding.peelCb.isChecked() || binding.peel2Cb.isChecked()) {
                // With any tare ticked, the total is the net weight times the price, matching the
                // on-screen amount. For example, net 17.5 at 4 gives 70.
                product.setTempTotalPrice(MoneyUtils.multiply(netWeight, price));
            } else {
                product.setTempTotalPrice(MoneyUtils.multiply(weight, price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                // 商品重量不为0
                product.setTempSaleWeight(MoneyUtils.multiply(quantity, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(quantity, price));
        }
        product.setReviseData(false);
        product.setSel(true);
        // Posts the result and finishes the activity before the spoken summary is built and
        // played.
        postResultAndFinish();
        // 播报
        StringBuilder ttsText = new StringBuilder();
        ttsText.append(product.getProductName()).append(" ");
        // The speech text is the product name, then the count and unit when the count is non-zero,
        // then the gross weight for weight sales.
        if (NullSafe.doubleOrDefault(quantity, 0.0) != 0) {
            ttsText.append(MoneyUtils.formatNumber(quantity)).append(product.getProductUnitName())
                    .append(" ");
        }

        if (saleMode == ShipType.WEIGHT) {
            if (NullSafe.doubleOrDefault(weight, 0.0) != 0) {
                ttsText.append(MoneyUtils.formatNumber(weight)).append(CommonUtils.getWeightUnit());
            }
        }
        VoiceSpeaker.getInstance().speak(ttsText.toString());
    }

    /**
     * Static entry that just calls submit on the given fragment.
     */
    static final void submit_aroundBody2(Product4SaleBackFragment fragment, JoinPoint point) {
        fragment.submit();
    }

    /**
     * 发送填写完成的回执
     */
    private void postResultAndFinish() {
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        // The code is the ordinal of SALE_RETURN, so it depends on where that constant sits in the
        // enum.
        result.code = BillOperation.SALE_RETURN.ordinal(); // 退货
        // success carries the from-shop-list flag given to newInstance, not the outcome of the
        // entry.
        result.success = fromShopList;
        EventBus.getDefault().post(result);
        activity.finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.vipNameTv.setText("客户: " + vip.getVipName());

        saleMode = ShipType.of(product.getSaleMode());
        // The price can be edited freely only when the tenant setting ALLOW_FREE_PRICE is "1".
        // Otherwise a product with a non-zero preset price for its sale mode gets a locked price
        // field.
        String allow = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0");
        if (!allow.equals("1") /*后台未开启*/) {
            if (saleMode == ShipType.PACKAGE) {
                if (NullSafe.doubleOrDefault(product.getPackagePrice(), 0.0) != 0) {
                    binding.priceEt.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                if (NullSafe.doubleOrDefault(product.getWeightPrice(), 0.0) != 0) {
                    binding.priceEt.setEnabled(false);
                }
            }
        }
        // The layout is shared with the other return entries; their check boxes and their weight,
        // count and price fields are not read here.
        binding.isBasket.setVisibility(View.GONE);
        binding.isPeel.setVisibility(View.GONE);
        binding.isPeel2.setVisibility(View.GONE);
        binding.basketSwitch.setVisibility(View.GONE);
        binding.peel.setVisibility(View.GONE);
        binding.peel2.setVisibility(View.GONE);
        binding.weightInputLayout.setVisibility(View.GONE);
        binding.saleCountLl.setVisibility(View.GONE);
        binding.saleCountEd.setVisibility(View.GONE);
        binding.inputSaleCount.setVisibility(View.GONE);
        binding.unitPriceEd.setVisibility(View.GONE);
        binding.inputPrice.setVisibility(View.GONE);
        if (saleMode == ShipType.WEIGHT) {
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) { // 按包规销售 不能去皮
            binding.weightLayout.setVisibility(View.GONE);
            binding.peelCb.setVisibility(View.GONE);
            binding.peel2Cb.setVisibility(View.GONE);
            // Package sales clear both tare flags on the product, so a return saved earlier with
            // tare does not keep it.
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }
        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));
        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleWeight()));
        // The restored price is written with three decimals, and the count and weight in plain
        // form.
        binding.priceEt.setText(
                NullSafe.doubleToFixedStringOrEmpty(product.getTempSalePrice(), 3)
        );

        // 供货方式 按重量供货时数量可不填
        supplyMode = PackagingType.of(product.getSupplyMode());
        if (supplyMode == PackagingType.WEIGHT) {
            binding.countEt.setCustomHint("选填");
        }
        if (saleMode == ShipType.WEIGHT) {
            // The ×2 button starts visible only for a first weight entry in a non-kilogram unit. A
            // restored weight keeps it hidden until the weight is edited.
            if (!CommonUtils.isKilogramUnit() && product.getTempSaleWeight() == null) {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            } else {
                binding.mul2Tv.setVisibility(View.GONE);
            }
            // The keyboard opens on the field that the sale mode makes mandatory: weight for
            // weight sales, count otherwise.
            numberKeyboard.attach(binding.weightEt, true);
        } else {
            numberKeyboard.attach(binding.countEt, true);
        }

        binding.basketCb.setChecked(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
        binding.basketLayout.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayout.basketUnitPriceEt.setText(
                NullSafe.doubleToFixedString(product.getUnitBasketPrice(), 3)
        );
        // A saved basket type id is resolved through the repository. If no type is found,
        // basketType stays null and submit asks for a new choice.
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            BasketType basketType = BasketTypeRepository.getInstance()
                    .findById(product.getBasketTypeId());
            this.basketType = basketType;
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayout.basketTypeEt.setText(this.basketType.getBasketTypeName());
            }
        }

        // Tare state is restored only for weight sales, which matches the package-mode block above
        // that hides the tare boxes.
        if (saleMode == ShipType.WEIGHT) {
            binding.peelCb.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel(), false));
            binding.layoutPeel.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelCount()));
            binding.layoutPeel.unitPeelWeightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnitPeelWeight()));
            binding.peel2Cb.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peel2Group.peelWeight2Et.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelWeight2()));
        }

        // The flags from newInstance are applied last, so they override any box state restored
        // from the product.
        if (!allowBasket) {
            binding.basketCb.setVisibility(View.GONE);
            binding.basketCb.setChecked(false);
        }
        if (!allowPeel) {
            binding.peelCb.setVisibility(View.GONE);
            binding.peelCb.setChecked(false);
            binding.peel2Cb.setVisibility(View.GONE);
            binding.peel2Cb.setChecked(false);
        }

        // setChecked does not run the click listeners, so the sub-layouts are synced here
        // explicitly.
        updateSubViewVisibility();
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with the other return entries; initData hides the views this entry
        // does not read.
        return R.layout.fragment_product_sale_back;
    }

}
