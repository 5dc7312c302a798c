/*
 * Edits one unpacked line of a sale: its count or weight, its unit price and the sale money that
 * results. initData reads the sale and its SaleDetail from intent extras and fills the fields
 * according to the line's unpack mode. The text watchers filter each field as it is typed and
 * recompute the money shown. submit, reached from the keyboard helper's OK key through
 * NoFastClickAspect, checks both fields, writes them back into the SaleDetail, posts it on the
 * default EventBus and finishes. The unpack mode read once in initData decides the hints, decimal
 * filters, messages and which field of the line is written.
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
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySalePhUnpackReviseConfirmBinding;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SalePhUnpackReviseConfirmActivity extends BaseActivity<ActivitySalePhUnpackReviseConfirmBinding> {

    /**
     * Static part for the execution of submit. It is built once in the static initializer, so each
     * call to submit only needs Factory.makeJP.
     */
    private static JoinPoint.StaticPart submitJoinPointPart;

    /**
     * Line under edit, taken from the "DATA" extra. submit changes it and then posts this same
     * object.
     */
    private SaleDetail productItem;
    private ActivityKeyboardHelper inputHelper;
    /**
     * Stays null if initData returns early on missing extras, and then every unpack-mode branch
     * below is skipped.
     */
    private SaleUnitType unpackMode;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SalePhUnpackReviseConfirmActivity.java", SalePhUnpackReviseConfirmActivity.class);
        submitJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "submit",
                        "com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackReviseConfirmActivity", "", "", "", "void"), 115);
    }

    @Override
    protected void init() {
        inputHelper = new ActivityKeyboardHelper(this, false);
        // The keyboard's OK key goes through submit, so it passes through the NoFastClickAspect
        // advice like any other caller.
        inputHelper.setOnOkClick(this::submit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SaleRecord sale = (SaleRecord) getIntent().getSerializableExtra("SALE");
        productItem = (SaleDetail) getIntent().getSerializableExtra("DATA");
        // Both extras are required. Without them the data error dialog is shown and no field is
        // filled.
        if (productItem == null || sale == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        binding.vipNameTv.setText("客户: " + sale.getVipName());
        unpackMode = SaleUnitType.of(productItem.getUnpackMode());
        // PACKAGE edits the count of small units (UnpackCount2) and WEIGHT edits the weight
        // (UnpackWeight2), both through the same count field. Any other mode sets neither the
        // title, the label, the hint nor the count.
        if (unpackMode == SaleUnitType.PACKAGE) {
            binding.productView.setTitleText(CommonUtils.buildLabelValueSpan(productItem.getProductName(), " 拆分" + "销售"));
            binding.countHintTv.setText("小" + productItem.getProductUnitName() + ":");
            binding.countEt.setCustomHint("填写小" + productItem.getProductUnitName());
            binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(productItem.getUnpackCount2()));
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            binding.productView.setTitleText(CommonUtils.buildLabelValueSpan(productItem.getProductName(), " 拆分" + "销售"));
            binding.countHintTv.setText("重量:");
            binding.countEt.setCustomHint("填写重量");
            binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(productItem.getUnpackWeight2()));
        }
        // The price is shown fixed to 3 decimals, which matches the 3 decimals the price filter
        // allows.
        binding.priceEt.setText(NullSafe.doubleToFixedString(productItem.getProductPrice2(), 3));
        binding.saleMoneyEt.setText(NullSafe.doubleToString(productItem.getSaleMoney2()));
        // Focuses the count field with the keyboard attached, so editing starts there.
        inputHelper.attachEditTextWithFocus(binding.countEt, true);
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // PACKAGE counts accept 1 decimal and weights accept 2. The field filter with 5 then runs
        // in every mode. The money is refreshed after filtering, so it reads the filtered text.
        if (unpackMode == SaleUnitType.PACKAGE) {
            DecimalInputHelper.filterDecimals(editable, 1);
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(editable);
        }
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        updateSaleMoney();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        updateSaleMoney();
    }

    /**
     * Recomputes the money shown from the two fields. It runs after every edit of either field.
     */
    private void updateSaleMoney() {
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        // An empty or unparsable field parses to null and clears the money instead of showing a
        // partial result. Example: a count of 2.5 and a price of 4 show whatever
        // MoneyUtils.multiplyMoney(2.5, 4) returns.
        if (price == null || count == null) {
            binding.saleMoneyEt.setText(null);
        } else {
            binding.saleMoneyEt.setText(MoneyUtils.multiplyMoney(count, price));
        }
    }

    /**
     * submit's own body only hands off to the advice. The state array {this, joinPoint} matches
     * the two slots SalePhUnpackReviseConfirmSubmitClosure reads.
     */
    @NoFastClick
    private void submit() {
        // The body runs in submit_aroundBody0, reached through NoFastClickAspect.
        try {
            // Uses this as both the this and the target of the join point, so the advice sees the
            // activity that was clicked.
            JoinPoint joinPoint = Factory.makeJP(submitJoinPointPart, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundJoinPoint(new SalePhUnpackReviseConfirmSubmitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundJoinPoint may throw any Throwable. rethrow passes it on unchanged, checked or
            // not, instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of submit. The checks run in a fixed order, count first and then price. They stop at
     * the first failure, show a toast and move the keyboard to the field at fault. productItem is
     * not changed until every check passes.
     */
    static final void submit_aroundBody0(SalePhUnpackReviseConfirmActivity activity, JoinPoint joinPoint) {
        Double count = StringUtils.parseDouble(activity.binding.countEt.getText().toString(), null);
        Double price = StringUtils.parseDouble(activity.binding.priceEt.getText().toString(), null);
        // The count is checked only in PACKAGE or WEIGHT mode. Null means the field is empty or
        // not a number, and 0 is refused as well.
        if (activity.unpackMode == SaleUnitType.PACKAGE) {
            if (count == null) {
                activity.showToast("请填写小" + activity.productItem.getProductUnitName());
                activity.inputHelper.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            } else if (count == 0) {
                activity.showToast("小" + activity.productItem.getProductUnitName() + "不能为0");
                activity.inputHelper.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            }
        } else if (activity.unpackMode == SaleUnitType.WEIGHT) {
            if (count == null) {
                activity.showToast("请填写重量");
                activity.inputHelper.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            } else if (count == 0) {
                activity.showToast("重量不能为0");
                activity.inputHelper.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            }
        }
        // The price is checked in every mode, with the same rules for empty and zero.
        if (price == null) {
            activity.showToast("请填写单价");
            activity.inputHelper.attachEditTextWithFocus(activity.binding.priceEt, true);
            return;
        } else if (price == 0) {
            activity.showToast("单价不能为0");
            activity.inputHelper.attachEditTextWithFocus(activity.binding.priceEt, true);
            return;
        }
        if (activity.unpackMode == SaleUnitType.PACKAGE) {
            activity.productItem.setUnpackCount2(count);
            // With a nonzero package weight, the weight is derived from the count as count /
            // unpack spec * package weight, rounded by MoneyUtils.roundWeight. Example: 6 small
            // units, a spec of 12 and a package weight of 10 give 6 / 12 * 10 = 5. With no package
            // weight, UnpackWeight2 keeps its earlier value.
            if (NullSafe.doubleOrZero(activity.productItem.getPackageWeight()) != 0) {
                activity.productItem.setUnpackWeight2(MoneyUtils.roundWeight(count / activity.productItem.getProductUnpackSpec() * activity.productItem.getPackageWeight()));
            }
        } else if (activity.unpackMode == SaleUnitType.WEIGHT) {
            activity.productItem.setUnpackWeight2(count);
        }
        activity.productItem.setProductPrice2(price);
        // The stored money is recomputed with calcMoney from the checked count and price, not
        // copied from the money field on screen.
        activity.productItem.setSaleMoney2(MoneyUtils.calcMoney(count, price));
        activity.postEventAndFinish();
    }

    /**
     * Both fields share this handler. Gaining focus moves the custom keyboard to that field, and
     * losing focus does nothing.
     */
    @OnFocusChange({R.id.count_et, R.id.price_et})
    public void onFocusedChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            inputHelper.attachEditTextWithFocus((EditText) view, true);
        }
    }

    /**
     * Sends the edited line to EventBus subscribers as a Result2 tagged EVENT_HANDLE_PRODUCT. The
     * post comes before finish.
     */
    private void postEventAndFinish() {
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = productItem;
        EventBus.getDefault().post(result);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_unpack_revise_confirm;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves as it is. The
        // RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
        // that path end.
        throw (T) thrown;
    }

}
