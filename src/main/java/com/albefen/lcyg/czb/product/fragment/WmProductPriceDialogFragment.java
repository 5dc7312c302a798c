/*
 * Lets the user view and edit one product's price for its sale mode, weight or package, and save
 * it through ProductPricePresenter. The Product arrives serialized in the arguments; readArguments
 * restores it and creates the presenter. initData then fills the name, the reference price label
 * and the editable price. Submit validates the typed number, builds a ProductPricing holding only
 * the price that matches the sale mode, and hands it to the presenter. The presenter's
 * onPriceSaved callback notifies the caller and closes the dialog, and every dismissal is also
 * forwarded to an optional external listener.
 */
package com.albefen.lcyg.czb.product.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogWmProductPriceBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import com.albefen.lcyg.fbj.R;

import app.presenter.ProductPricePresenter;

import view.ProductPriceView;
import org.aspectj.lang.JoinPoint;

public class WmProductPriceDialogFragment extends BaseDialogFragment<DialogWmProductPriceBinding> implements ProductPriceView {

    private OnProductOprListener oprListener;
    private DialogInterface.OnDismissListener dismissListener;
    private ProductPricePresenter presenter;

    /**
     * Set in initData from the product; submit reads it to choose which price field to fill.
     */
    private ShipType saleMode;

    private Product product;

    public static WmProductPriceDialogFragment newInstance(Product product) {
        Bundle args = new Bundle();
        // The product travels as a Serializable in the arguments Bundle, so it is restored along
        // with the fragment.
        args.putSerializable("PRODUCT", product);
        WmProductPriceDialogFragment fragment = new WmProductPriceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wm_product_price;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {}

    @Override @SuppressLint("ResourceAsColor")
    public void initData(Bundle args) {
        // A missing product shows an error dialog whose button closes this one, and all field
        // filling below is skipped.
        if(null == product) {
            CommonUtils.showDataErrorDialogWithCallback(
                    activity,
                    (dialog, which) -> dismissAllowingStateLoss()
            );
            return;
        }
        binding.productNameTv.setText(product.getProductName());
        // A null flag counts as enabled; only an explicit false disables submitting.
        binding.submitBtn.setEnabled(NullSafe.booleanOrDefault(product.getWmEnableFlag(), true));

        saleMode = ShipType.of(product.getSaleMode());
        // 重量价格显示
        if(saleMode == ShipType.WEIGHT) {
            // The label shows the reference weight price to three decimals plus the weight unit.
            // The edit field is prefilled with the separate wm weight price.
            binding.priceUnitTv.setText(
                    MoneyUtils.formatMoney(product.getWeightPrice(), 3) + "/" + CommonUtils.getWeightUnit()
            );
            binding.priceEt.setText(MoneyUtils.formatMoney(product.getWmWeightPrice(), 3));
        }
        // 包装价格显示
        else if(saleMode == ShipType.PACKAGE) {
            binding.priceUnitTv.setText(
                    MoneyUtils.formatMoney(product.getPackagePrice(), 3) + "/" + product.getProductUnitName()
            );
            binding.priceEt.setText(MoneyUtils.formatMoney(product.getWmPackagePrice(), 3));
        }
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        setCancelable(false);
        // Without arguments the product stays null, which initData turns into the error dialog.
        if (null != args)
            product = (Product) args.getSerializable("PRODUCT");

        presenter = new ProductPricePresenter(this, activity);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onPriceSaved(ProductPricing product) {
        // The listener receives the presenter's ProductPricing, not the local Product.
        if (null != oprListener) oprListener.onPriceSaved(product);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarded after the base handling, so an outside listener sees cancel, successful save
        // and error-dialog closes alike.
        if (null != dismissListener) dismissListener.onDismiss(dialog);
    }

    @OnClick({R.id.cancel_btn, R.id.edit_iv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.edit_iv:
                // Replaces the typed value with the product's reference price for its sale mode;
                // any other mode leaves the field untouched.
                if(ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                    binding.priceEt.setText(MoneyUtils.formatMoney(product.getPackagePrice(), 3));
                } else if(ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    binding.priceEt.setText(MoneyUtils.formatMoney(product.getWeightPrice(), 3));
                }
                break;
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    static final void onViewClicked_aroundBody0(WmProductPriceDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @NoFastClick
    private void submit() {
        // Empty or unparseable text yields the supplied null default. For example "abc" gives null
        // and an error is shown, while "0.000" parses to 0.0 and is rejected by the next check.
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        if(price == null) {
            showError("请填写价格");
            return;
        }
        if(price == 0d) {
            showError("价格不能为0");
            return;
        }
        ProductPricing pricing = new ProductPricing();
        pricing.setId(product.getId());
        // Only the price that matches the mode is set on the request; the other price setter is
        // not called.
        pricing.setSaleMode(saleMode.getV());
        if(saleMode == ShipType.PACKAGE) pricing.setWmPackagePrice(price);
        else if(saleMode == ShipType.WEIGHT) pricing.setWmWeightPrice(price);
        presenter.saveWmProductPrice(pricing);
    }

    static final void submit_aroundBody2(WmProductPriceDialogFragment fragment, JoinPoint joinPoint) {
        fragment.submit();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void productPriceAfterTextChanged(Editable editable) {
        // Runs after every edit. The 3 matches the three decimals used when the field is
        // prefilled.
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnProductOprListener(OnProductOprListener listener) {
        this.oprListener = listener;
    }

    public interface OnProductOprListener {
        void onPriceSaved(ProductPricing product);
    }
}
