/*
 * Lets the user confirm one product line of a distribution sale by entering count, weight and,
 * when the tenant setting allows, unit price, then sends that line back as an update to the sale.
 * initData reads the sale and product from the intent and fills the fields. The bound text
 * watchers filter each input and call refreshTotal to keep the amount line current. The keyboard
 * helper's OK button runs submit, which validates, writes the entered values into the product and
 * passes a one-line record to the presenter; onTempSingleUpdated then posts the product on
 * EventBus and closes the screen.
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
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySalePhConfirmBinding;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SalePhPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import com.albefen.lcyg.czb.sale.view.SaleCallback2;

import app.dao.TenantConfigDao;

/**
 * 配货商品确认界面
 */
public class SalePhConfirmActivity extends BaseActivity<ActivitySalePhConfirmBinding> implements SaleCallback2 {

    /**
     * Product line being confirmed; its second-set fields (count2, weight2, price2, saleMoney2)
     * hold the entered values, while the plain fields are only shown as reference labels.
     */
    private SaleDetail product;

    private SalePhPresenter presenter;
    /**
     * Sale the line belongs to; submit sends back only its id and lockVersion.
     */
    private SaleRecord sale;
    /**
     * Decides which quantity multiplies the price: weight for WEIGHT, count for PACKAGE.
     */
    private ShipType saleMode;

    /**
     * When PACKAGE, submit requires a count; when WEIGHT, the count field is marked optional.
     */
    private PackagingType supplyMode;
    /**
     * Owns the on-screen keyboard: the field it is attached to receives input, and its OK button
     * triggers submit.
     */
    private ActivityKeyboardHelper confirmDialog;
    /**
     * True only when the tenant setting SHOW_PH_PRICE equals "1"; otherwise the price is masked
     * and taken from the product instead of the price field.
     */
    private boolean showPrice;

    /**
     * Recomputes the amount line from the current field texts, treating blank or unparsable fields
     * as null. Example: with showPrice false and no stored price2 the line shows "***"; with
     * showPrice true and an empty price field it is cleared. For a sale mode other than WEIGHT or
     * PACKAGE the line is left unchanged.
     */
    private void refreshTotal() {
        String countString = binding.countEt.getText().toString();
        Double count = StringUtils.parseDoubleOrDefault(countString, null);
        Double weight = StringUtils.parseDoubleOrDefault(binding.weightEt.getText().toString(), null);
        Double price;
        if (showPrice) {
            price = StringUtils.parseDoubleOrDefault(binding.priceEt.getText().toString(), null);
        } else {
            // The price field holds "***" when prices are hidden, so the stored price is used
            // instead.
            price = product.getProductPrice2();
        }
        if (price == null) {
            binding.totalMoneyView.setText(showPrice ? null : "***");
            return;
        }
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                binding.totalMoneyView.setText(null);
            } else {
                // This amount is for display only; the saleMoney2 kept on the product is set in
                // submit.
                binding.totalMoneyView.setText(showPrice ? MoneyUtils.calcAmount(weight, price) : "***");
            }
        } else if (saleMode == ShipType.PACKAGE) {
            if (count == null) {
                binding.totalMoneyView.setText(null);
            } else {
                binding.totalMoneyView.setText(showPrice ? MoneyUtils.calcAmount(count, price) : "***");
            }
        }
    }

    /**
     * Validates in a fixed order (price, then count, then weight), stopping at the first problem
     * with a toast and moving the keyboard to that field, so the user fixes one input at a time.
     */
    @NoFastClick
    private void submit() {
        Double count = StringUtils.parseDoubleOrDefault(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDoubleOrDefault(binding.weightEt.getText().toString(), null);
        Double price;
        if (showPrice) {
            price = StringUtils.parseDoubleOrDefault(binding.priceEt.getText().toString(), null);
        } else {
            price = product.getProductPrice2();
        }

        if (price == null) {
            showToast("请填写单价");
            confirmDialog.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }

        if (price == 0) {
            showToast("单价不能为0");
            confirmDialog.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }

        // A count is required only for PACKAGE supply; for WEIGHT supply a blank count passes and
        // is stored as null.
        if (supplyMode == PackagingType.PACKAGE) {
            if (count == null) {
                showToast("请填写数量");
                confirmDialog.attachEditTextWithFocus(binding.countEt, true);
                return;
            }

            if (count == 0) {
                showToast("数量不能为0");
                confirmDialog.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        }

        // Weight is required only for weight sales; for package sales a null weight is stored as
        // is.
        if (saleMode == ShipType.WEIGHT) {
            if (weight == null) {
                showToast("请填写重量");
                confirmDialog.attachEditTextWithFocus(binding.weightEt, true);
                return;
            }

            if (weight == 0) {
                showToast("重量不能为0");
                confirmDialog.attachEditTextWithFocus(binding.weightEt, true);
                return;
            }
        }

        // The product is changed before the zero-money check below, so these values stay on it
        // even when nothing is sent.
        product.setProductCount2(count);
        product.setProductWeight2(weight);
        product.setProductPrice2(price);

        if (saleMode == ShipType.WEIGHT) {
            product.setSaleMoney2(MoneyUtils.calcSaleMoney(weight, price));
        } else if (saleMode == ShipType.PACKAGE) {
            product.setSaleMoney2(MoneyUtils.calcSaleMoney(count, price));
        }
        // If neither sale mode matched, saleMoney2 keeps its earlier value; a null or zero amount
        // ends submission without any message.
        if (NullSafe.doubleOrZero(product.getSaleMoney2()) == 0.0) {
            return;
        }

        // A new record carrying only the sale id, its lockVersion and this single product is sent,
        // rather than the whole sale.
        SaleRecord record = new SaleRecord();
        record.setId(this.sale.getId());
        record.setLockVersion(this.sale.getLockVersion());
        List<SaleDetail> list = new ArrayList<>();
        list.add(product);
        record.setProductList(list);
        presenter.putTempSingle(record);
    }

    /**
     * Static entry point that runs submit on the given activity.
     */
    static final void submit_aroundBody0(SalePhConfirmActivity activity, JoinPoint point) {
        activity.submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SalePhPresenter(this, this);
        // Both extras must be present; if either is missing, the error dialog is shown and no
        // field is filled.
        sale = (SaleRecord) getIntent().getSerializableExtra("SALE");
        product = (SaleDetail) getIntent().getSerializableExtra("DATA");

        if (sale == null || product == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // When the setting is absent the default "0" applies, so the price stays hidden unless it
        // is set to "1".
        showPrice = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0").equals("1");
        binding.priceEt.setEnabled(showPrice);

        // Labels show the line's original count, weight, price and amount for comparison; price
        // and amount are masked when prices are hidden.
        binding.countLabel.setText("数量:" + MoneyUtils.formatQuantity(product.getProductCount()));
        binding.weightLabel.setText("重量:" + MoneyUtils.formatQuantity(product.getProductWeight()));
        binding.priceLabel.setText("单价:" + (showPrice ? MoneyUtils.formatPrice(product.getProductPrice(), 3) : "***"));
        binding.moneyLabel.setText("金额:" + (showPrice ? MoneyUtils.formatMoney(product.getSaleMoney()) : "***"));

        // In weight mode the title names a weighed sale and the weight row is shown; in package
        // mode the title names the unit and the weight row is hidden.
        saleMode = ShipType.of(product.getSaleMode());
        if (saleMode == ShipType.WEIGHT) {
            binding.titleBar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName()," 称重销售"));
            binding.weightRow.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            binding.titleBar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(), " 按" + product.getProductUnitName() + "销售"));
            binding.weightRow.setVisibility(View.GONE);
        }


        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getProductWeight2()));


        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getProductCount2()));

        supplyMode = PackagingType.of(product.getSupplyMode());

        if (supplyMode == PackagingType.WEIGHT) {
            binding.countEt.setCustomHint("选填");
        }

        // Relies on confirmDialog having been created in init(). The keyboard starts on weight for
        // weight sales and on count otherwise.
        if (saleMode == ShipType.WEIGHT) {
            confirmDialog.attachEditTextWithFocus(binding.weightEt, true);
        } else {
            confirmDialog.attachEditTextWithFocus(binding.countEt, true);
        }

        // With hidden prices the field shows "***", and the total shows "***" only when a nonzero
        // amount already exists, empty otherwise.
        if (showPrice) {
            binding.priceEt.setText(MoneyUtils.formatPrice(product.getProductPrice2(), 3));
            binding.priceEt.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.totalMoneyView.setText(NullSafe.doubleToStringOrEmpty(product.getSaleMoney2()));
        } else {
            binding.priceEt.setText("***");
            binding.priceEt.setTextColor(getResources().getColor(R.color.textColor));
            binding.totalMoneyView.setText(NullSafe.doubleOrZero(product.getSaleMoney2()) == 0.0 ? "" : "***");
        }
    }

    /**
     * Runs after each edit of the count field. It trims input via DecimalInputHelper (arguments 1
     * and 5) and clears the info line first, so the line disappears when the conditions fail. For
     * package sales with a nonzero count and package weight, it shows the package weight and the
     * total weight from MoneyUtils.calcTotalWeight.
     */
    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        DecimalInputHelper.filterDecimals(s, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);

        Double count = StringUtils.parseDoubleOrDefault(s.toString(), null);
        binding.packageInfoView.setText("");
        if (saleMode == ShipType.PACKAGE && NullSafe.doubleOrZero(count) != 0 && NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            binding.packageInfoView.setText("商品重量" + MoneyUtils.formatQuantity(product.getPackageWeight()) + "  重量" + MoneyUtils.calcTotalWeight(count, product.getPackageWeight()));
        }
        refreshTotal();
    }

    /**
     * Trims weight input to two decimals plus the length limit, then refreshes the amount.
     */
    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        refreshTotal();
    }

    /**
     * Filtering is skipped when prices are hidden, so the "***" placeholder written by initData is
     * left intact; the amount is refreshed either way.
     */
    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        if (showPrice) {
            DecimalInputHelper.filterDecimals(s, 3);
            DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        }
        refreshTotal();
    }

    /**
     * Creates the keyboard helper and routes its OK button to submit; initData attaches fields to
     * this helper, so it must exist first.
     */
    @Override
    protected void init() {
        confirmDialog = new ActivityKeyboardHelper(this, false);
        confirmDialog.setOnOkClick(this::submit);
    }

    /**
     * Moves the keyboard helper to whichever of the three fields gains focus; losing focus does
     * nothing.
     */
    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et})
    public void onFocusedChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            confirmDialog.attachEditTextWithFocus((EditText) view, true);
        }
    }

    /**
     * Success callback for putTempSingle: posts EVENT_HANDLE_PRODUCT with the updated product for
     * subscribers, then closes the screen.
     */
    @Override
    public void onTempSingleUpdated(SaleRecord sale) {
        Result2 result2 = new Result2();
        result2.status = EventType.EVENT_HANDLE_PRODUCT;
        result2.data=product;
        EventBus.getDefault().post(result2);
        finish();
    }

    @Override
    public void onTempSingleSaved(SaleRecord sale) {

    }

    @Override
    public void onPhSaved(SaleRecord sale) {

    }

}
