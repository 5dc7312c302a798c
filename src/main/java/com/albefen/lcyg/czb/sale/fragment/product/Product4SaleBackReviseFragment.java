/*
 * Edits one product line of a sales-return bill: the quantity, gross weight, unit price, optional
 * tare ("去皮" as count × unit weight, "二皮" as a single weight) and optional returned baskets.
 * initData fills the inputs from the arguments. Every text watcher and toggle then recomputes the
 * shared netWeight and the displayed totals through refreshAll. submit checks the inputs in a
 * fixed order and writes them back into the same Product, which is posted on the EventBus as a
 * Result2 before the host activity is finished. The sale mode, weight or package, decides which
 * fields show, which must be filled and how the total is computed.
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
 * 商品选择-商品在明细中的销售退货修改
 */
public class Product4SaleBackReviseFragment extends BaseFragment<FragmentProductSaleBackBinding> {

    /**
     * Custom numeric keyboard. attach moves it to a field, and its OK key runs submit.
     */
    private ViewKeyboardHelper keyboard;
    /**
     * Customer of the bill. Its name is shown in the tare header, and it is passed on to the
     * basket type picker.
     */
    private Vip vip;
    /**
     * Product being revised. initData reads its temp values, and submit writes the results back
     * into this same object before it is posted.
     */
    private Product product;
    /**
     * Chosen return basket type, where null means none is chosen and submit refuses a checked
     * basket switch. It is set from the stored id in initData and from the picker in
     * onActivityResult, and the name field's clear button resets it.
     */
    private BasketType basketType;

    /**
     * 该商品的销售模式
     */
    private ShipType saleMode;

    /**
     * 该商品的供应模式
     */
    private PackagingType supplyMode;

    /**
     * 是否来自商品列表
     */
    private boolean fromShopList;

    /**
     * 是否同意退筐
     */
    private boolean allowBasket;

    /**
     * 是否允许去皮
     */
    private boolean allowPeel;

    /**
     * 净重
     */
    private double netWeight;

    /**
     * Packs the arguments under the same keys that readArguments reads back, so the two key sets
     * must stay identical or those fields stay null or false.
     */
    public static Product4SaleBackReviseFragment newInstance(Vip vip, Product product, boolean allowBasket, boolean allowPeel, boolean fromShopList) {
        Bundle args = new Bundle();
        args.putSerializable("VIP", vip);
        args.putSerializable("DATA", product);
        args.putBoolean("IS_ALLOW_BASKET", allowBasket);
        args.putBoolean("IS_ALLOW_PEEL", allowPeel);
        args.putBoolean("IS_FROM_SHOP_LIST", fromShopList);
        Product4SaleBackReviseFragment fragment = new Product4SaleBackReviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_sale_back;
    }

    /**
     * Wires the keyboard and the three toggles and relabels the shared basket layout for returns.
     * The clear icons in onViewClicked uncheck a toggle and then run its listener through
     * callOnClick, so only the refresh part of the listener runs in that case.
     */
    @Override
    protected void prepareView() {
        keyboard = new ViewKeyboardHelper(getContext(), rootView, false);
        keyboard.setOnOkClick(this::submit);

        binding.peel.setOnClickListener(v -> {
            // In package mode the check is undone and the listener returns before the visibility
            // and totals refresh, because tare only applies to weighed sales.
            if (binding.peel.isChecked()) {
                // 需要填充一份数据
                if (saleMode == ShipType.PACKAGE) {
                    // 按筐销售取消
                    binding.peel.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }

                // Prefills the tare count from the product's stored peel count when it is
                // non-zero, otherwise from the parsed sale count. For example, a count of 4 with
                // no stored count gives 4.
                if (NullSafe.orZero(product.getPeelCount()) == 0) {
                    Double saleCount = StringUtils.toDouble(binding.inputSaleCount.getText().toString(), null);
                    binding.layoutPeel.peelCountEt.setText(NullSafe.toText(saleCount));
                } else {
                    binding.layoutPeel.peelCountEt.setText(MoneyUtils.format(product.getPeelCount()));
                }
            }
            updatePeelVisibility();
            refreshAll();
        });

        binding.peel2.setOnClickListener(v -> {
            if (binding.peel2.isChecked()) {
                if (saleMode == ShipType.PACKAGE) {
                    // 按筐销售取消
                    binding.peel2.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                }
            }
            updatePeelVisibility();
            refreshAll();
        });

        binding.basketSwitch.setOnClickListener(v -> {
            if (binding.basketSwitch.isChecked()) {
                // 需要填充一份数据
                if (NullSafe.orZero(product.getBasketCount()) == 0) {
                    Double saleCount = StringUtils.toDouble(binding.inputSaleCount.getText().toString(), null);
                    binding.basketLayout.basketCountEt.setText(NullSafe.toText(saleCount));
                } else {
                    binding.basketLayout.basketCountEt.setText(MoneyUtils.format(product.getBasketCount()));
                }
            }
            updatePeelVisibility();
            // refreshBasketPrice runs before refreshAll so that refreshPriceDiff inside it reads
            // the updated basket money text.
            refreshBasketPrice();
            refreshAll();
        });

        // Clearing the basket name field also drops the chosen type, so submit asks for a new one.
        binding.basketLayout.basketTypeEt.setOnClearBtnClickListener(v -> basketType = null);
        binding.basketSwitch.setText("退筐");
        binding.basketLayout.basketTv.setText("退筐");
        binding.basketLayout.basketTypeTv.setText("选择退筐名称");
        binding.basketLayout.hintTv3.setText("选择退筐名称");
        binding.basketLayout.hintTv4.setText("退筐个数");
        binding.basketLayout.hintTv5.setText("退筐单价");
        binding.basketLayout.hintTv6.setText("退筐金额");
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        if (args != null) {
            vip = (Vip) args.getSerializable("VIP");
            product = (Product) args.getSerializable("DATA");
            allowBasket = args.getBoolean("IS_ALLOW_BASKET");
            allowPeel = args.getBoolean("IS_ALLOW_PEEL");
            fromShopList = args.getBoolean("IS_FROM_SHOP_LIST");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // vip and product must have been supplied through newInstance, because both are
        // dereferenced here.
        binding.peelCustomer.setText("客户: " + vip.getVipName());

        saleMode = ShipType.of(product.getSaleMode());
        // Price lock: unless the tenant setting is "1" (default "0"), a product with a non-zero
        // preset price for its sale mode gets a read-only price field. A preset price of 0 or null
        // leaves the field editable.
        String allowFreePrice = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0");
        // 租户不允许自由调整价格且商品设置了价格就不让改
        if (!allowFreePrice.equals("1")) {
            if (saleMode == ShipType.PACKAGE) {
                if (NullSafe.orDefault(product.getPackagePrice(), 0d) != 0) {
                    binding.inputPrice.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                if (NullSafe.orDefault(product.getWeightPrice(), 0d) != 0) {
                    binding.inputPrice.setEnabled(false);
                }
            }
        }
        // The layout is shared with the other return entries; their check boxes and their weight,
        // count and price fields are not read here.
        binding.basketCb.setVisibility(View.GONE);
        binding.peelCb.setVisibility(View.GONE);
        binding.peel2Cb.setVisibility(View.GONE);
        binding.isBasket.setVisibility(View.GONE);
        binding.isPeel.setVisibility(View.GONE);
        binding.isPeel2.setVisibility(View.GONE);
        binding.weightEt.setVisibility(View.GONE);
        binding.saleCountLl.setVisibility(View.GONE);
        binding.countEt.setVisibility(View.GONE);
        binding.saleCountEd.setVisibility(View.GONE);
        binding.priceEt.setVisibility(View.GONE);
        binding.unitPriceEd.setVisibility(View.GONE);
        // Weight mode shows the weight input. Package mode hides the weight, ×2 and both tare
        // toggles and turns the product's tare flags off.
        if (saleMode == ShipType.WEIGHT) {
            binding.weightInputLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            binding.weightInputLayout.setVisibility(View.GONE);
            binding.mul2Tv.setVisibility(View.GONE);
            binding.peel.setVisibility(View.GONE);
            binding.peel2.setVisibility(View.GONE);
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }

        // Restores the line's previous values into the inputs, with the price kept to at most
        // three decimals.
        binding.inputSaleCount.setText(NullSafe.toText(product.getTempSaleCount()));
        binding.inputSaleWeight.setText(NullSafe.toText(product.getTempSaleWeight()));
        binding.inputPrice.setText(NullSafe.toDecimalText(product.getTempSalePrice(), 3));

        supplyMode = PackagingType.of(product.getSupplyMode());
        if (supplyMode == PackagingType.WEIGHT) {
            // 称重商品数量没必要填写
            binding.inputSaleCount.setCustomHint("选填");
        }

        // 数量和重量二选一来输入
        if (saleMode == ShipType.WEIGHT) {
            // The ×2 shortcut shows only when zero stock is not allowed and the line has no saved
            // weight yet.
            if (!CommonUtils.allowZeroStock()
                    && product.getTempSaleWeight() == null) {
                binding.mulView.setVisibility(View.VISIBLE);
            } else {
                binding.mulView.setVisibility(View.GONE);
            }
            // The keyboard starts on the field that drives the total: weight in weight mode, count
            // otherwise.
            keyboard.attach(binding.inputSaleWeight, true);
        } else {
            keyboard.attach(binding.inputSaleCount, true);
        }

        // 是否退回筐
        binding.basketSwitch.setChecked(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
        // Basket and tare values are restored after the sale count text. If the count watcher has
        // copied the count into these fields, these stored values replace it.
        binding.basketLayout.basketCountEt.setText(NullSafe.toText(product.getBasketCount()));
        binding.basketLayout.basketUnitPriceEt.setText(NullSafe.toTrimmedText(product.getUnitBasketPrice(), 3));
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            // Resolves the stored basket type id. If no match is found, basketType stays null and
            // submit will ask for a name again.
            basketType = BasketTypeRepository.getInstance().findById(product.getBasketTypeId());
            if (basketType != null) {
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayout.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }

        // 是否退回去皮
        if (saleMode == ShipType.WEIGHT) {
            binding.peel.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel(), false));
            binding.layoutPeel.peelCountEt.setText(NullSafe.toText(product.getPeelCount()));
            binding.layoutPeel.unitPeelWeightEt.setText(NullSafe.toText(product.getUnitPeelWeight()));

            binding.peel2.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peel2Group.peelWeight2Et.setText(NullSafe.toText(product.getPeelWeight2()));
        }

        // When baskets are not allowed the switch is hidden, but it is only unchecked when not
        // coming from the shop list. A checked state from the shop list therefore stays, and it
        // still counts in the totals and in submit.
        if (!allowBasket) {
            binding.basketSwitch.setVisibility(View.GONE);
            if (!fromShopList) {
                // 不允许退筐那么不允许选择
                binding.basketSwitch.setChecked(false);
            }
        }

        // Same rule for tare: both toggles are hidden, and they are only unchecked when not coming
        // from the shop list.
        if (!allowPeel) {
            // 不允许去皮
            binding.peel.setVisibility(View.GONE);
            binding.peel2.setVisibility(View.GONE);

            if (!fromShopList) {
                binding.peel.setChecked(false);
                binding.peel2.setChecked(false);
            }
        }

        // Shows the sub-layouts that match the restored checked states.
        updatePeelVisibility();

    }

    /**
     * 根据净重和数量刷新平均值
     */
    private void refreshAveragePrice() {
        // The average uses the net weight, not the gross weight. For example, net 44 over a count
        // of 4 gives 11. It stays blank unless a gross weight and a non-zero count are entered.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }
        binding.outputAveragePrice.setText(null);
        Double saleCount = StringUtils.toDouble(binding.inputSaleCount.getText().toString(), null);
        Double saleWeight = StringUtils.toDouble(binding.inputSaleWeight.getText().toString(), null);
        if (saleWeight != null && saleCount != null && saleCount != 0) {
            binding.outputAveragePrice.setText(MoneyUtils.divide(netWeight, saleCount));
        }
    }

    /**
     * 刷新总金额（根据单价和数量/重量刷新）
     */
    private void refreshTotalPrice() {
        // The total is blanked whenever the price, or the input that drives the current mode, is
        // missing.
        Double price = StringUtils.toDouble(binding.inputPrice.getText().toString(), null);
        Double saleCount = StringUtils.toDouble(binding.inputSaleCount.getText().toString(), null);
        Double saleWeight = StringUtils.toDouble(binding.inputSaleWeight.getText().toString(), null);
        if (price == null) {
            binding.outputTotalPrice.setText(null);
            return;
        }

        if (saleMode == ShipType.WEIGHT) {
            if (saleWeight == null) {
                binding.outputTotalPrice.setText(null);
                return;
            }
            // Weight-mode totals use net weight, e.g. 44 × 3 = 132. The null check on saleWeight
            // only blanks the total while no weight is entered.
            binding.outputTotalPrice.setText(MoneyUtils.multiplyPrice(netWeight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            if (saleCount == null) {
                binding.outputTotalPrice.setText(null);
                return;
            }
            // Package mode prices count × price, for example 5 × 20 = 100, and ignores any weight.
            binding.outputTotalPrice.setText(MoneyUtils.multiplyPrice(saleCount, price));
        }
    }

    /**
     * 根据重量去皮刷新净重
     */
    private void refreshNetWeight() {
        // Only weight mode updates netWeight. In package mode it keeps its last value (0 at
        // first), and none of the package branches read it.
        if (saleMode != ShipType.WEIGHT) {
            return;
        }

        Double weight = StringUtils.toDouble(binding.inputSaleWeight.getText().toString(), null);

        // With no tare on, the net weight is the gross weight (0 when blank) and the detail line
        // is cleared.
        if (!binding.peel.isChecked() && !binding.peel2.isChecked()) {
            netWeight = NullSafe.orZero(weight);
            binding.peelWeightDetail.setText(null);
            return;
        }

        Double peelWeight = null;
        Double peelWeight2 = null;
        if (binding.peel.isChecked()) {
            // ”去皮”选中时去皮计算，排除二次去皮
            Double peelCount = StringUtils.toDouble(binding.layoutPeel.peelCountEt.getText().toString(), null);
            Double peelUnitWeight = StringUtils.toDouble(binding.layoutPeel.unitPeelWeightEt.getText().toString(), null);
            // First tare is count × unit weight, for example 4 × 1.5 = 6.
            peelWeight = MoneyUtils.multiply(peelCount, peelUnitWeight);
        }
        if (binding.peel2.isChecked()) {
            // ”二皮”选中时取二皮皮重
            peelWeight2 = StringUtils.toDouble(binding.peel2Group.peelWeight2Et.getText().toString(), null);
        }

        // Gross weight minus both tares, for example 50 − 6 − 2 = 42. refreshTotalPrice,
        // refreshAveragePrice and submit all read this field, so it must be recomputed before they
        // run.
        netWeight = MoneyUtils.subtract(weight, peelWeight, peelWeight2);

        // The detail line lists only non-zero tare parts and adds the net weight only when a gross
        // weight is entered. trim removes the leading spaces when the first part is absent.
        StringBuilder txtBuilder = new StringBuilder();
        if (binding.peel.isChecked() && NullSafe.orZero(peelWeight) != 0) {
            txtBuilder.append("皮重").append(MoneyUtils.format(peelWeight));
        }
        if (binding.peel2.isChecked() && NullSafe.orZero(peelWeight2) != 0) {
            txtBuilder.append("  二皮").append(MoneyUtils.format(peelWeight2));
        }
        if (weight != null) {
            txtBuilder.append("  净重")
                    .append(MoneyUtils.format(netWeight));
        }

        binding.peelWeightDetail.setText(txtBuilder.toString().trim());
    }

    /**
     * 刷新去筐功能的总金额
     */
    private void refreshBasketPrice() {
        // Basket money is count × unit price, for example 3 × 10 = 30, and is blank if either is
        // empty. refreshPriceDiff reads it back from this field's text.
        Double basketCount = StringUtils.toDouble(binding.basketLayout.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.toDouble(binding.basketLayout.basketUnitPriceEt.getText().toString(), null);
        if (basketCount == null
                || basketPrice == null) {
            binding.basketLayout.basketMoneyEt.setText(null);
        } else {
            binding.basketLayout.basketMoneyEt.setText(MoneyUtils.multiplyPrice(basketCount, basketPrice));
        }
    }

    /**
     * 全局刷新
     */
    private void refreshAll() {
        // Order matters: netWeight first, then the goods total that uses it, then the difference
        // that reads the total's text, then the average.
        refreshNetWeight();
        refreshTotalPrice();
        refreshPriceDiff();
        refreshAveragePrice();
    }


    /**
     * 根据实际变动刷新差额
     */
    private void refreshPriceDiff() {
        // The combined amount is the goods total plus the basket money when the switch is on, for
        // example 132 + 30 = 162. It is shown only when it differs from the goods total, so it is
        // blank when baskets are off or their money is 0. It reads the displayed texts, so those
        // must be refreshed first.
        Double basketPrice = null;
        if (binding.basketSwitch.isChecked()) {
            basketPrice = MoneyUtils.add(null, StringUtils.toDouble(binding.basketLayout.basketMoneyEt.getText().toString(), null));
        }
        Double payMoney = StringUtils.toDouble(binding.outputTotalPrice.getText().toString(), null);
        Double currentTotalPrice = MoneyUtils.add(basketPrice, payMoney);
        binding.tvPriceDiff.setText(NullSafe.orZero(currentTotalPrice) == NullSafe.orZero(payMoney) ? "" : MoneyUtils.formatMoney(currentTotalPrice));
    }

    /**
     * 联动刷新去皮板块的视图
     */
    private void updatePeelVisibility() {
        // Hides all three sub-layouts, then shows each one whose toggle is checked. Visibility
        // follows only the checked state, not whether the toggle itself is shown.
        binding.layoutPeel.getRoot().setVisibility(View.GONE);
        binding.peel2Group.getRoot().setVisibility(View.GONE);
        binding.basketLayout.getRoot().setVisibility(View.GONE);
        if (binding.peel.isChecked()) {
            binding.layoutPeel.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.peel2.isChecked()) {
            binding.peel2Group.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.basketSwitch.isChecked()) {
            binding.basketLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回调商品信息给外部
     */
    private void postProductEvent() {
        // Receivers tell this event apart by its status and its code, the ordinal of
        // SALE_RETURN_REVISE. success carries the from-shop-list flag, not an outcome of the edit.
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        result.code = BillOperation.SALE_RETURN_REVISE.ordinal();
        result.success = fromShopList;

        EventBus.getDefault().post(result);

        // Finishes the host activity, so it must only be called after every product field has been
        // written.
        activity.finish();
    }

    @OnClick({R.id.mul_2_tv, R.id.peel_tv, R.id.peel_clear_iv, R.id.peel_tv2, R.id.peel2_clear_iv, R.id.basket_type_layout, R.id.basket_clear_iv})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Doubles the entered weight, for example 12.5 becomes 25, selects the text for
            // overwriting and hides the ×2 button. A blank weight does nothing.
            case R.id.mul_2_tv:
                // 计算x2
                Double weight = StringUtils.toDouble(binding.inputSaleWeight.getText().toString(), null);
                if (weight == null) {
                    return;
                }
                binding.inputSaleWeight.setText(MoneyUtils.multiplyWeight(weight, 2d));
                binding.inputSaleWeight.selectAll();
                binding.mulView.setVisibility(View.GONE);
                break;
            case R.id.peel_tv:
                TipAttachPopup.show(activity, "去皮——商品毛重减掉商品皮重=净重", view);
                break;
            case R.id.peel_clear_iv:
                // Unchecking and then calling callOnClick runs the toggle's listener without
                // flipping it again. This hides the tare layout and refreshes the totals.
                binding.peel.setChecked(false);
                binding.peel.callOnClick();
                break;
            case R.id.peel_tv2:
                TipAttachPopup.show(activity, "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)", view);
                break;
            case R.id.peel2_clear_iv:
                binding.peel2.setChecked(false);
                binding.peel2.callOnClick();
                break;
            // Opens the basket type picker for the return bill type and this customer. Its answer
            // arrives in onActivityResult with the code 115.
            case R.id.basket_type_layout:
                // 选择筐类
                ActivityNavigator.startFragmentForResultWithExtras(
                        this,
                        BasketTypeSelectActivity.class,
                        new String[]{"DOCUMENT_TYPE", "VIP"},
                        new Object[]{BillType.TY.name(), vip},
                        false,
                        115
                );
                break;
            case R.id.basket_clear_iv:
                binding.basketSwitch.setChecked(false);
                binding.basketSwitch.callOnClick();
                break;
        }
    }

    /**
     * Static forwarder that calls onViewClicked on the given fragment. The JoinPoint argument is
     * not read.
     */
    static final void onViewClicked_aroundBody0(Product4SaleBackReviseFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    /**
     * Checks the inputs in this order: count (when the product is supplied or sold by package),
     * weight and net weight (weight mode), price, basket fields, tare, then second tare. The first
     * failure shows a message, moves the keyboard to that field and returns with the product
     * unchanged.
     */
    @NoFastClick
    private void submit() {
        Double saleCount = StringUtils.toDouble(binding.inputSaleCount.getText().toString(), null);
        Double saleWeight = StringUtils.toDouble(binding.inputSaleWeight.getText().toString(), null);
        Double price = StringUtils.toDouble(binding.inputPrice.getText().toString(), null);

        // Package-supplied products and package sales require a non-zero count. Otherwise the
        // count stays optional.
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            if (saleCount == null) {
                showToastMessage("请填写数量");
                keyboard.attach(binding.inputSaleCount, true);
                return;
            }
            if (saleCount == 0) {
                showToastMessage("数量不能为0");
                keyboard.attach(binding.inputSaleCount, true);
                return;
            }
        }

        if (saleMode == ShipType.WEIGHT) {
            // 重量售卖方式检查重量
            if (saleWeight == null) {
                showToastMessage("请填写重量");
                keyboard.attach(binding.inputSaleWeight, true);
                return;
            }

            if (saleWeight == 0) {
                showToastMessage("重量不能为0");
                keyboard.attach(binding.inputSaleWeight, true);
                return;
            }

            // With tare on, the net weight from the last refresh must be positive. For example,
            // gross 5 with a tare of 6 gives −1 and is rejected.
            if (binding.peel.isChecked() || binding.peel2.isChecked()) {
                if (netWeight <= 0) {
                    showToastMessage("重量不能小于皮重");
                    keyboard.attach(binding.inputSaleWeight, true);
                    return;
                }
            }
        }

        if (price == null) {
            showToastMessage("请填写单价");
            keyboard.attach(binding.inputPrice, true);
            return;
        }

        if (price == 0) {
            showToastMessage("单价不能为0");
            keyboard.attach(binding.inputPrice, true);
            return;
        }

        // 如果启用了退筐，那么必须选择筐并且填写其他退筐信息
        Double basketCount = StringUtils.toDouble(binding.basketLayout.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.toDouble(binding.basketLayout.basketUnitPriceEt.getText().toString(), null);
        if (binding.basketSwitch.isChecked()) {
            if (basketType == null) {
                showToastMessage("请选择退筐名称");
                return;
            }

            if (basketCount == null) {
                showToastMessage("请填写退筐个数");
                keyboard.attach(binding.basketLayout.basketCountEt, true);
                return;
            }

            if (basketCount == 0) {
                showToastMessage("退筐个数不能为0");
                keyboard.attach(binding.basketLayout.basketCountEt, true);
                return;
            }

            if (basketPrice == null) {
                showToastMessage("请填写退筐单价");
                keyboard.attach(binding.basketLayout.basketUnitPriceEt, true);
                return;
            }
        }

        Double peelCount = StringUtils.toDouble(binding.layoutPeel.peelCountEt.getText().toString(), null);
        Double peelUnitWeight = StringUtils.toDouble(binding.layoutPeel.unitPeelWeightEt.getText().toString(), null);
        if (binding.peel.isChecked()) {
            if (peelCount == null) {
                showToastMessage("请填写去皮个数");
                keyboard.attach(binding.layoutPeel.peelCountEt, true);
                return;
            }
            if (peelCount == 0) {
                showToastMessage("去皮个数不能为0");
                keyboard.attach(binding.layoutPeel.peelCountEt, true);
                return;
            }
            if (peelUnitWeight == null) {
                showToastMessage("请填写单个皮重");
                keyboard.attach(binding.layoutPeel.unitPeelWeightEt, true);
                return;
            }
            if (peelUnitWeight == 0) {
                showToastMessage("单个皮重不能为0");
                keyboard.attach(binding.layoutPeel.unitPeelWeightEt, true);
                return;
            }
        }

        // 二次去皮只填写皮重就行了
        Double peelWeight2 = StringUtils.toDouble(binding.peel2Group.peelWeight2Et.getText().toString(), null);
        if (binding.peel2.isChecked()) {
            if (peelWeight2 == null) {
                showToastMessage("请填写二皮皮重");
                keyboard.attach(binding.peel2Group.peelWeight2Et, true);
                return;
            }
            if (peelWeight2 == 0) {
                showToastMessage("二皮皮重不能为0");
                keyboard.attach(binding.peel2Group.peelWeight2Et, true);
                return;
            }
        }

        // With the switch off, the product's earlier basket values are left as they were and only
        // the enable flag changes. Basket money is count × price, for example 3 × 10 = 30.
        if (binding.basketSwitch.isChecked()) {
            product.setBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitBasketPrice(basketPrice);
            product.setBasketMoney(MoneyUtils.multiply(basketCount, basketPrice));
        }
        product.setEnableBasket(binding.basketSwitch.isChecked());

        // Turning tare off clears only the tare weight. The stored count and unit weight stay, and
        // the peel listener can later prefill the count from them.
        if (binding.peel.isChecked()) {
            product.setPeelCount(peelCount);
            product.setUnitPeelWeight(peelUnitWeight);
            product.setPeelWeight(MoneyUtils.multiply(peelCount, peelUnitWeight));
        } else {
            // 如果没有选中，置空皮重
            product.setPeelWeight(null);
        }
        product.setEnablePeel(binding.peel.isChecked());

        if (binding.peel2.isChecked()) {
            product.setPeelWeight2(peelWeight2);
        } else {
            // 如果没有选中，置空二皮皮重
            product.setPeelWeight2(null);
        }
        product.setEnablePeel2(binding.peel2.isChecked());
        product.setEnableExtra(false);

        // 综合数据
        product.setTempSaleCount(saleCount);
        product.setTempSalePrice(price);

        // Weight mode stores the gross weight but prices by net weight when tare is on. For
        // example, gross 50, tare 6 and price 3 give 44 × 3 = 132, while without tare they give 50
        // × 3 = 150.
        if (saleMode == ShipType.WEIGHT) {
            product.setTempSaleWeight(saleWeight);
            // 有去皮的话总金额要减掉皮重部分
            if (binding.peel.isChecked() || binding.peel2.isChecked()) {
                product.setTempTotalPrice(MoneyUtils.multiply(netWeight, price));
            } else {
                product.setTempTotalPrice(MoneyUtils.multiply(saleWeight, price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // Package mode derives the weight from the package weight, for example 5 × 20 = 100,
            // but only when that is non-zero. The total is always count × price.
            if (NullSafe.orZero(product.getPackageWeight()) != 0) {
                // 设置重量
                product.setTempSaleWeight(MoneyUtils.multiply(saleCount, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(saleCount, price));
        }

        product.setReviseData(false);
        product.setSel(true);

        // Posting and finishing happen before the spoken summary, which reads only local values
        // and the product.
        postProductEvent();

        // Spoken summary: the product name, then the count with its unit and, in weight mode, the
        // weight with the weight unit. A zero or blank part is left out.
        StringBuilder txtBuilder = new StringBuilder();
        txtBuilder.append(product.getProductName()).append(" ");
        if (NullSafe.orDefault(saleCount, 0d) != 0) {
            txtBuilder.append(MoneyUtils.format(saleCount))
                    .append(product.getProductUnitName())
                    .append(" ");
        }
        if (saleMode == ShipType.WEIGHT && NullSafe.orDefault(saleWeight, 0d) != 0) {
            txtBuilder.append(MoneyUtils.format(saleWeight))
                    .append(CommonUtils.weightUnitName());
        }
        VoiceSpeaker.getInstance().speak(txtBuilder.toString());
    }

    /**
     * Static forwarder that calls submit on the given fragment. The JoinPoint argument is not
     * read.
     */
    static final void submit_aroundBody2(Product4SaleBackReviseFragment fragment, JoinPoint point) {
        fragment.submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched by the result code 115. The returned data must carry "BASKET_TYPE", and a null
        // extra leaves the current choice as it is.
        if (resultCode == 115) {
            BasketType selectedBasketType = (BasketType) data.getSerializableExtra("BASKET_TYPE");

            if (selectedBasketType == null) {
                return;
            }

            basketType = selectedBasketType;
            binding.basketLayout.basketTypeEt.setText(selectedBasketType.getBasketTypeName());
        }
    }

    /**
     * 数量变动的时候刷新总金额
     */
    @OnTextChanged(value = R.id.input_sale_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The count accepts one decimal. The tip shows the package weight and, for a non-zero
        // count, count × package weight, for example 5 × 20.
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.inputSaleCount, 5);

        Double count = StringUtils.toDouble(s.toString(), null);
        binding.tvTipMsg.setText("");
        if (saleMode == ShipType.PACKAGE && NullSafe.orZero(product.getPackageWeight()) != 0) {
            binding.tvTipMsg.setText("商品重量:" + MoneyUtils.format(product.getPackageWeight()) +
                    (NullSafe.orZero(count) != 0 ? "  重量:" + MoneyUtils.multiplyWeight(count, product.getPackageWeight()) : ""));
        }
        // Each count edit overwrites the tare count and basket count with the count rounded down,
        // for example 3.7 becomes 3, and replaces any manual entry. These setText calls run their
        // own watchers too.
        binding.layoutPeel.peelCountEt.setText(count == null ? null : MoneyUtils.format(Math.floor(count)));
        binding.basketLayout.basketCountEt.setText(count == null ? null : MoneyUtils.format(Math.floor(count)));

        refreshAll();
    }

    /**
     * 重量实称变动的时候刷新总金额
     */
    @OnTextChanged(value = R.id.input_sale_weight, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Only weight mode filters this field. After any edit in weight mode the ×2 button returns
        // unless zero stock is allowed, even when initData hid it.
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(s);
            DecimalInputHelper.filterDecimalInput(binding.inputSaleWeight, 5);
        }
        refreshAll();

        if (saleMode == ShipType.WEIGHT) {
            if (CommonUtils.allowZeroStock()) {
                binding.mulView.setVisibility(View.GONE);
            } else {
                binding.mulView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 单价变动的时候刷新差额
     */
    @OnTextChanged(value = R.id.input_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        // The price accepts up to three decimals. A full refresh follows because the total and the
        // difference depend on it.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.inputPrice, 4);
        refreshAll();
    }

    /**
     * 去皮个数变动的时候刷新差额
     */
    @OnTextChanged(value = R.id.peel_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged3(Editable s) {
        // The tare count accepts whole numbers only. It changes the net weight, so everything is
        // refreshed.
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.layoutPeel.peelCountEt, 5);
        refreshAll();
    }

    /**
     * 去皮单个皮重变动的时候刷新差额
     */
    @OnTextChanged(value = R.id.peel_unit_weight, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged4(Editable s) {
        // The tare unit weight accepts two decimals and feeds the net weight.
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.layoutPeel.unitPeelWeightEt, 4);
        refreshAll();
    }

    /**
     * 退筐个数变动的时候刷新差额
     */
    @OnTextChanged(value = R.id.basket_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable s) {
        // Basket edits refresh only the basket money and the difference, because they change
        // neither the net weight nor the goods total.
        DecimalInputHelper.filterDecimals(s, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayout.basketCountEt, 5);
        refreshBasketPrice();
        refreshPriceDiff();
    }

    /**
     * 退筐单价变动的时候刷新差额
     */
    @OnTextChanged(value = R.id.basket_unit_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable s) {
        // The basket unit price accepts three decimals, with the same limited refresh as the
        // basket count.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayout.basketUnitPriceEt, 4);
        refreshBasketPrice();
        refreshPriceDiff();
    }

    /**
     * 皮重2变动的时候刷新差额
     */
    @OnTextChanged(value = R.id.peel2_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged9(Editable s) {
        // The second tare weight field accepts two decimals and needs a full refresh because it
        // changes the net weight.
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.peel2Group.peelWeight2Et, 5);
        refreshAll();
    }

    /**
     * Moves the keyboard to whichever listed field gains focus. Every listed id must be an
     * EditText for the cast to hold.
     */
    @OnFocusChange({R.id.input_sale_count, R.id.input_sale_weight, R.id.input_price,
            R.id.peel_count, R.id.peel_unit_weight, R.id.peel2_name, R.id.basket_count, R.id.basket_unit_price})
    public void onFocusedChanged(View view, boolean focused) {
        if (focused) {
            keyboard.attach((EditText) view, true);
        }
    }
}
