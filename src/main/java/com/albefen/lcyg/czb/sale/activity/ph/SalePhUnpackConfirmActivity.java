/*
 * Activity for editing one split sale line, sold either as small units unpacked from a package or
 * by weight, with a quantity and a unit price. initData reads the order ("SALE") and the detail
 * line ("DATA") from the intent and closes the page if either is missing. It then reads the tenant
 * price-visibility setting and fills the labels and editable fields from the detail's second-round
 * values. The text watchers filter what is typed and recompute the sale money live. submit
 * validates the input, writes it back into the same detail object and sends it to the presenter
 * inside a minimal SaleRecord. onTempSingleUpdated then posts the detail on EventBus and finishes.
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
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySalePhUnpackConfirmBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.presenter.SalePhPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import app.dao.TenantConfigDao;

import com.albefen.lcyg.czb.sale.view.SaleCallback2;

/**
 * 拆分销售
 */
public class SalePhUnpackConfirmActivity extends BaseActivity<ActivitySalePhUnpackConfirmBinding> implements SaleCallback2 {

    /**
     * Built in initData with this activity as its callback; the result of putTempSingle comes back
     * through onTempSingleUpdated.
     */
    private SalePhPresenter presenter;

    /**
     * Created in init and bound to one field at a time via bindEditText; initData uses it on its
     * last line, so it relies on init having already run.
     */
    private ActivityKeyboardHelper inputPanel;

    /**
     * True only when the SHOW_PH_PRICE setting equals "1". When false, the price field is disabled
     * and shows "***", and product.getProductPrice2() is used instead of its text.
     */
    private boolean showPrice;

    private SaleRecord order;

    /**
     * Edited in place: submit writes the second-round fields on this object, and the same object
     * is both sent and posted.
     */
    private SaleDetail product;

    /**
     * Decides whether countEt holds a small-unit count (PACKAGE) or a weight (WEIGHT). Any other
     * value leaves the labels unset and skips the count checks.
     */
    private SaleUnitType unpackMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_unpack_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SalePhPresenter(this, this);

        order = (SaleRecord) getIntent().getSerializableExtra("SALE");
        product = (SaleDetail) getIntent().getSerializableExtra("DATA");
        if (product == null || order == null) {
            CommonUtils.closePage(this);
            return;
        }

        // The default "0" keeps prices hidden unless the setting is present and exactly "1".
        showPrice = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0").equals("1");
        binding.priceEt.setEnabled(showPrice);

        binding.originalPriceTv.setText("单价:" + (showPrice ? MoneyUtils.formatDecimal(product.getProductPrice(), 3) : "***"));
        binding.originalMoneyTv.setText("金额:" + (showPrice ? MoneyUtils.formatMoney(product.getSaleMoney()) : "***"));
        // The original unpack count or weight is shown read-only, while countEt is prefilled with
        // the second-round value.
        unpackMode = SaleUnitType.of(product.getUnpackMode());
        if (unpackMode == SaleUnitType.PACKAGE) {
            binding.titleBar.setTitleText(CommonUtils.joinText(product.getProductName(), " 拆分" + "销售"));
            binding.countLabelTv.setText("小" + product.getProductUnitName() + ":");
            binding.countEt.setCustomHint("填写小" + product.getProductUnitName());
            binding.originalCountTv.setText("小" + product.getProductUnitName() + ":" + MoneyUtils.formatQuantity(product.getUnpackCount()));
            binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnpackCount2()));
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            binding.titleBar.setTitleText(CommonUtils.joinText(product.getProductName(), " 拆分" + "销售"));
            binding.countLabelTv.setText("重量:");
            binding.countEt.setCustomHint("填写重量");
            binding.originalCountTv.setText("重量:" + MoneyUtils.formatQuantity(product.getUnpackWeight()));
            binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnpackWeight2()));
        }
        if (showPrice) {
            binding.priceEt.setText(MoneyUtils.formatDecimal(product.getProductPrice2(), 3));
            binding.priceEt.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.saleMoneyTv.setText(NullSafe.doubleToStringOrEmpty(product.getSaleMoney2()));
        } else {
            binding.priceEt.setText("***");
            binding.priceEt.setTextColor(getResources().getColor(R.color.textColor));
            // Even in hidden mode, a zero or null amount shows empty, and only a nonzero one shows
            // "***".
            binding.saleMoneyTv.setText(NullSafe.doubleOrZero(product.getSaleMoney2()) == 0D ? "" : "***");
        }
        inputPanel.bindEditText(binding.countEt, true);
    }

    @Override
    protected void init() {
        inputPanel = new ActivityKeyboardHelper(this, false);
        // The keyboard's OK key runs the full submit validation.
        inputPanel.setOnOkClick(this::submit);
    }

    @Override
    public void onTempSingleSaved(SaleRecord sale) {

    }

    @Override
    public void onPhSaved(SaleRecord sale) {

    }

    @Override
    public void onTempSingleUpdated(SaleRecord sale) {
        //发送处理
        Result2 result2 = new Result2();
        // The detail now carries the submitted second-round values set in submit.
        result2.status = EventType.EVENT_HANDLE_PRODUCT;
        result2.data = product;
        EventBus.getDefault().post(result2);
        finish();
    }

    @OnFocusChange({R.id.count_et, R.id.price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        // Only gaining focus rebinds the keyboard, so losing focus leaves it on the previous
        // field.
        if (hasFocus) {
            inputPanel.bindEditText((EditText) v, true);
        }
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        if (unpackMode == SaleUnitType.PACKAGE) {
            // Package counts allow one decimal place and weights allow two; the generic filter and
            // the money recompute run in both cases.
            DecimalInputHelper.filterDecimals(editable, 1);
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            DecimalInputHelper.filterTwoDecimals(editable);
        }
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        updateSaleMoney();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        // When prices are hidden, the disabled field holds "***", which is neither filtered nor
        // read by updateSaleMoney.
        if (showPrice) {
            DecimalInputHelper.filterDecimals(editable, 3);
            DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        }
        updateSaleMoney();
    }

    /**
     * Recomputes the displayed amount from both fields. If either value fails to parse, the text
     * is cleared. For example, a count of 2.5 and a price of 4 give multiplyToText(2.5, 4.0),
     * which is 10.
     */
    private void updateSaleMoney() {
        Double price;
        if (showPrice) {
            price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        } else {
            price = product.getProductPrice2();
        }
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        if (price == null || count == null) {
            binding.saleMoneyTv.setText(null);
        } else {
            binding.saleMoneyTv.setText(showPrice ? MoneyUtils.multiplyToText(count, price) : "***");
        }
    }

    /**
     * Count is checked before price; the first empty or zero value shows a toast, moves the
     * keyboard to that field and stops.
     */
    @NoFastClick
    private void submit() {
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double price;
        if (showPrice) {
            price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        } else {
            price = product.getProductPrice2();
        }
        if (unpackMode == SaleUnitType.PACKAGE) {
            if (count == null) {
                showToast("请填写小" + product.getProductUnitName());
                inputPanel.bindEditText(binding.countEt, true);
                return;
            } else if (count == 0D) {
                showToast("小" + product.getProductUnitName() + "不能为0");
                inputPanel.bindEditText(binding.countEt, true);
                return;
            }
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            if (count == null) {
                showToast("请填写重量");
                inputPanel.bindEditText(binding.countEt, true);
                return;
            } else if (count == 0D) {
                showToast("重量不能为0");
                inputPanel.bindEditText(binding.countEt, true);
                return;
            }
        }
        if (price == null) {
            showToast("请填写单价");
            inputPanel.bindEditText(binding.priceEt, true);
            return;
        } else if (price == 0D) {
            showToast("单价不能为0");
            inputPanel.bindEditText(binding.priceEt, true);
            return;
        }

        if (unpackMode == SaleUnitType.PACKAGE) {
            product.setUnpackCount2(count);
            // Weight is derived only when a package weight is set: count / unpackSpec *
            // packageWeight. For example, 6 / 12 * 20 = 10, which is then rounded.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0D) {
                Double weight = count / product.getProductUnpackSpec() * product.getPackageWeight();
                product.setUnpackWeight2(MoneyUtils.round(weight));
            }

        } else if (unpackMode == SaleUnitType.WEIGHT) {
            product.setUnpackWeight2(count);
        }
        product.setProductPrice2(price);
        // For example, a count of 6 at a price of 3.5 gives 21.
        product.setSaleMoney2(MoneyUtils.multiply(count, price));

        //金额为0，不允许销售
        if (NullSafe.doubleOrZero(product.getSaleMoney2()) == 0D) {
            // Returning here leaves the second-round fields already written on product without
            // sending anything.
            return;
        }

        // The new record carries only the order id and lock version plus this single detail.
        SaleRecord saleRecord = new SaleRecord();
        saleRecord.setId(order.getId());
        saleRecord.setLockVersion(order.getLockVersion());
        List<SaleDetail> list = new ArrayList<>();
        list.add(product);
        saleRecord.setProductList(list);

        presenter.putTempSingle(saleRecord);
    }

    /**
     * Calls submit on the given activity; the JoinPoint argument is not used.
     */
    static final void submit_aroundBody0(SalePhUnpackConfirmActivity activity, JoinPoint point) {
        activity.submit();
    }

}
