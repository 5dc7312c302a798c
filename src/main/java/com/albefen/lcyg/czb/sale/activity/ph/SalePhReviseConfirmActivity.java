/*
 * Lets the user revise the count, weight and price of one sale line passed in the intent, then
 * hands the edited line back over EventBus. initData reads the record and the line, sets the title
 * and which fields show from the line's sale mode, and prefills the inputs; it uses the keyboard
 * helper, so init must have created that helper first. Each text change filters its input and
 * reruns updateSaleMoney, so the displayed amount follows price times weight or count. The
 * keyboard's OK key calls submit, which validates, writes the new values into the line object and
 * posts it before closing.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.ParseUtils;
import com.albefen.lcyg.czb.databinding.ActivitySalePhReviseConfirmBinding;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class SalePhReviseConfirmActivity extends BaseActivity<ActivitySalePhReviseConfirmBinding> {

    /**
     * Parsed from the line's sale mode. WEIGHT prices by weight and PACKAGE by count; for any
     * other value the title is not set here and no amount is computed or stored.
     */
    private ShipType saleMode;
    private PackagingType supplyMode;
    /**
     * Read from the "DATA" extra. submit writes the revised values into this object and posts it
     * as the event data.
     */
    private SaleDetail saleItem;
    /**
     * Created in init and used by initData, the focus handler and submit to move the keyboard to a
     * field.
     */
    private ActivityKeyboardHelper inputHelper;

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et})
    public void onFocusedChanged(View view, boolean hasFocus) {
        // Only gaining focus attaches the field to the keyboard helper; losing focus does nothing.
        if (hasFocus) {
            inputHelper.attachEditTextWithFocus((EditText) view, true);
        }
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        // Parsed after filtering, so the tip and the amount use the filtered text; empty or
        // unparseable text gives null.
        Double sale = ParseUtils.parseDouble(s.toString(), null);
        // Cleared first so the tip disappears whenever the count is emptied or zero, or the mode
        // is not PACKAGE. Example: a count of 4 with a package weight of 2.5 shows a weight of 10.
        binding.weightTipTv.setText("");
        // In package mode, show the total weight derived from the count
        if (saleMode == ShipType.PACKAGE && NullSafe.orZero(sale) != 0.0 && NullSafe.orZero(saleItem.getPackageWeight()) != 0.0){
            binding.weightTipTv.setText("商品重量" + MoneyUtils.formatWeight(saleItem.getPackageWeight()) + "  重量" + MoneyUtils.multiplyWeightText(sale, saleItem.getPackageWeight()));
        }
        updateSaleMoney();
    }

    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        updateSaleMoney();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        updateSaleMoney();
    }

    /**
     * Checks run count, then weight, then price. The first failure shows a toast, refocuses that
     * field and returns with nothing written. Count is required when supply mode or sale mode is
     * PACKAGE, and weight only when sale mode is WEIGHT. Zero is rejected the same as empty.
     */
    @NoFastClick
    private void submit() {
        // Null means the field is empty or not a number; each required value is checked below
        // before anything is written.
        Double count = ParseUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = ParseUtils.parseDouble(binding.weightEt.getText().toString(), null);
        Double salePrice = ParseUtils.parseDouble(binding.priceEt.getText().toString(), null);
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE){
            if (count == null){
                showToast("请填写数量");
                inputHelper.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
            if (count == 0){
                showToast("数量不能为0");
                inputHelper.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        }
        if (saleMode == ShipType.WEIGHT){
            if (weight == null){
                showToast("请填写重量");
                inputHelper.attachEditTextWithFocus(binding.weightEt, true);
                return;
            }
            if (weight == 0){
                showToast("重量不能为0");
                inputHelper.attachEditTextWithFocus(binding.weightEt, true);
                return;
            }
        }
        if (salePrice == null){
            showToast("请填写单价");
            inputHelper.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }
        if (salePrice == 0){
            showToast("单价不能为0");
            inputHelper.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }

        // A count or weight that was not validated for this mode is stored as parsed, so an empty
        // optional field becomes null.
        saleItem.setProductCount2(count);
        saleItem.setProductWeight2(weight);
        saleItem.setProductPrice2(salePrice);
        // Uses the same factor as updateSaleMoney: in PACKAGE mode a count of 3 at price 2.5
        // stores 7.5. In any other mode saleMoney2 keeps its previous value.
        if (saleMode == ShipType.WEIGHT){
            saleItem.setSaleMoney2(MoneyUtils.multiply(weight, salePrice));
        }else if (saleMode == ShipType.PACKAGE){
            saleItem.setSaleMoney2(MoneyUtils.multiply(count, salePrice));
        }
        postHandleProductEvent();
    }

    /**
     * Calls submit on the given activity; the join point argument is not used.
     */
    static final void submit_aroundBody0(SalePhReviseConfirmActivity activity, JoinPoint point) {
        activity.submit();
    }

    // Recomputes the displayed sale amount from the price and the weight or count
    private void updateSaleMoney(){
        Double salePrice = ParseUtils.parseDouble(binding.priceEt.getText().toString(), null);
        Double saleCount = ParseUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double saleWeight = ParseUtils.parseDouble(binding.weightEt.getText().toString(), null);

        // With no price the amount is cleared, whatever the mode.
        if (salePrice == null){
            binding.saleMoneyTv.setText(null);
            return;
        }
        // Only the factor for the current mode is needed: in WEIGHT mode an empty count does not
        // clear the amount.
        if (saleMode == ShipType.WEIGHT){
            if (saleWeight == null){
                binding.saleMoneyTv.setText(null);
                return;
            }
            binding.saleMoneyTv.setText(MoneyUtils.multiplyText(saleWeight, salePrice));
        }else if (saleMode == ShipType.PACKAGE){
            if (saleCount == null){
                binding.saleMoneyTv.setText(null);
                return;
            }
            binding.saleMoneyTv.setText(MoneyUtils.multiplyText(saleCount, salePrice));
        }
    }

    /**
     * Tags the line with EVENT_HANDLE_PRODUCT so subscribers can tell this result apart, posts it
     * on the default bus, then closes the screen.
     */
    private void postHandleProductEvent() {
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = saleItem;
        EventBus.getDefault().post(result);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_revise_confirm;
    }

    @Override
    protected void initData(Bundle savedData) {
        // Both extras are required. If either is missing, handleMissingData runs and none of the
        // fields below are set.
        SaleRecord sale = (SaleRecord) getIntent().getSerializableExtra("SALE");
        saleItem = (SaleDetail) getIntent().getSerializableExtra("DATA");
        if (sale == null || saleItem == null) {
            CommonUtils.handleMissingData(this);
            return;
        }
        binding.vipNameTv.setText("客户: " + sale.getVipName());

        saleMode = ShipType.of(saleItem.getSaleMode());
        if (saleMode == ShipType.WEIGHT){
            binding.titleBar.setTitleText(CommonUtils.joinText(saleItem.getProductName(), " 称重销售"));
            binding.weightLayout.setVisibility(View.VISIBLE);
        }else if (saleMode == ShipType.PACKAGE){
            binding.titleBar.setTitleText(CommonUtils.joinText(saleItem.getProductName(), " 按" + saleItem.getProductUnitName() + "销售"));
            binding.weightLayout.setVisibility(View.GONE);
        }
        //根据供货的方式提示哪些是必填项
        supplyMode = PackagingType.of(saleItem.getSupplyMode());
        // With weight supply the count is optional unless the sale mode is PACKAGE, matching
        // submit.
        if (supplyMode == PackagingType.WEIGHT && saleMode != ShipType.PACKAGE){
            binding.countEt.setCustomHint("选填");
        }
        // Initial focus goes to weight in WEIGHT mode and to count otherwise.
        if (saleMode == ShipType.WEIGHT){
            inputHelper.attachEditTextWithFocus(binding.weightEt, true);
        }else {
            inputHelper.attachEditTextWithFocus(binding.countEt, true);
        }

        // Prefilled from the line's revised values. saleMoneyTv is set last, so the stored amount
        // replaces any amount the text watchers computed while these fields were filled.
        binding.countEt.setText(NullSafe.toText(saleItem.getProductCount2()));
        binding.weightEt.setText(NullSafe.toText(saleItem.getProductWeight2()));
        binding.priceEt.setText(NullSafe.toScaledText(saleItem.getProductPrice2(), 3));
        binding.saleMoneyTv.setText(NullSafe.toMoneyText(saleItem.getSaleMoney2()));
    }

    @Override
    protected void init() {
        // initData calls this helper, so this must have run before it.
        inputHelper = new ActivityKeyboardHelper(this, false);
        // OK on the keyboard goes through submit, the only caller of postHandleProductEvent.
        inputHelper.setOnOkClick(this::submit);

    }
}
