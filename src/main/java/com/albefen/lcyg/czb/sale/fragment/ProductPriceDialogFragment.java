/*
 * Shows a dialog for one Product in which the user picks a sale mode, by package or by weight,
 * edits the package price, weight price and package weight, and submits them through
 * ProductPricePresenter. newInstance puts the product in the arguments, readArguments reads it
 * back, initData fills the views from it, and initView wires the radio group that switches which
 * fields can be edited. On submit the inputs are parsed, checked and sent as a ProductPricing. The
 * presenter answers through onPriceSaved, which notifies the listener and closes the dialog, or
 * through onError2, which shows a toast.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogProductPriceBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import com.albefen.lcyg.fbj.R;

import app.presenter.ProductPricePresenter;
import org.aspectj.lang.JoinPoint;
import view.ProductPriceView;

public class ProductPriceDialogFragment extends BaseDialogFragment<DialogProductPriceBinding> implements ProductPriceView {

    private ProductPricePresenter presenter;
    private Product product;
    private OnProductOprListener productOprListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Stored as a Serializable under the "product" key, the same key readArguments reads;
     * arguments are kept when Android re-creates the fragment.
     */
    public static ProductPriceDialogFragment newInstance(Product product) {
        ProductPriceDialogFragment dialog = new ProductPriceDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_product_price;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    /**
     * onRefresh hides the loading indicator, and onClear further down shows it.
     */
    @Override
    public void onRefresh() {
        dismissLoadingDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // product is dereferenced with no null check, so a dialog created without the "product"
        // argument fails here.
        presenter = new ProductPricePresenter(this, activity);
        binding.nameTv.setText(product.getProductCode() + " " + product.getProductName());
        binding.packagePriceTitle.setText("按" + product.getProductUnitName() + "销售");
        String stockText = "";
        String stockUnit = "";
        // Weight-supplied products hide and disable every package field and check the weight
        // radio, and their stock shows inventory weight in the app's weight unit. Package-supplied
        // products show inventory count in the product's own unit. Any other supply mode leaves
        // both stock strings empty.
        if (PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT) {
            binding.packageWeightTitle.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.packagePriceTitle.setVisibility(View.GONE);
            binding.packageWeightImg.setVisibility(View.GONE);
            binding.productPackagePriceEt.setEnabled(false);
            binding.productPackageWeightEt.setEnabled(false);
            binding.packagePriceTitle.setEnabled(false);
            binding.weightRBtn.setChecked(true);

            stockText = MoneyUtils.formatNumber(product.getInventoryWeight());
            stockUnit = CommonUtils.getWeightUnit();
        } else if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
            stockText = MoneyUtils.formatNumber(product.getInventoryCount());
            stockUnit = product.getProductUnitName();
        }

        binding.stockTv.setText(SpannableFactory.createEmpty()
                .append("库存: ").append(stockText).setFontSize(22, true).append(stockUnit).setFontSize(16, true)
                .create());

        // The text after the slash reuses stockUnit, so for a supply mode other than weight or
        // package the price shows with a bare "/".
        binding.lastSupplyPriceTv.setText(SpannableFactory.createEmpty()
                .append("最近进货价: ").append(product.getLastSupplyPrice() == null ? "--" : MoneyUtils.formatPrice(product.getLastSupplyPrice()))
                .setFontSize(22, true).append("/" + stockUnit).setFontSize(16, true)
                .create());

        // A price appears only when NullSafe.doubleOrZero gives more than 0; otherwise the field
        // starts blank instead of showing 0. The three decimals match the limit the text watchers
        // apply while typing.
        binding.productPackagePriceEt.setText(NullSafe.doubleOrZero(product.getPackagePrice()) > 0 ? MoneyUtils.formatDecimal(product.getPackagePrice(), 3) : "");
        binding.productWeightPriceEt.setText(NullSafe.doubleOrZero(product.getWeightPrice()) > 0 ? MoneyUtils.formatDecimal(product.getWeightPrice(), 3) : "");
        binding.productPackageWeightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getPackageWeight()));

        // Weight mode disables both package fields, while package mode disables only the weight
        // price, so package weight stays editable in package mode.
        ShipType shipType = ShipType.of(product.getSaleMode());
        if (shipType == ShipType.WEIGHT) {
            binding.oprRg.check(R.id.weight_r_btn);
            binding.productPackagePriceEt.setEnabled(false);
            binding.productPackageWeightEt.setEnabled(false);
        } else if (shipType == ShipType.PACKAGE) {
            binding.oprRg.check(R.id.package_r_btn);
            binding.productWeightPriceEt.setEnabled(false);
        }

        // Without the price-edit permission both price fields end up disabled whatever the mode;
        // package weight is not affected.
        if (!PermissionChecker.checkPermission(false, PermissionType.PRODUCT_PRICE_EDIT)) {
            binding.productPackagePriceEt.setEnabled(false);
            binding.productWeightPriceEt.setEnabled(false);
        }

        // A null multi flag shows as unchecked.
        binding.multiCb.setChecked(NullSafe.booleanOrDefault(product.getMultiFlag(), false));
    }

    @Override
    public void initView() {
        // Each mode switch enables its own fields with their clear buttons and disables the other
        // mode's. The permission check runs after the switch so that it overrides that enabling;
        // the package weight field follows package mode only.
        binding.oprRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.package_r_btn:
                    binding.productWeightPriceEt.setEnabled(false);
                    binding.productWeightPriceEt.setShowClear(false);
                    binding.productPackagePriceEt.setEnabled(true);
                    binding.productPackagePriceEt.setShowClear(true);
                    binding.productPackageWeightEt.setEnabled(true);
                    binding.productPackageWeightEt.setShowClear(true);
                    break;
                case R.id.weight_r_btn:
                    binding.productWeightPriceEt.setEnabled(true);
                    binding.productWeightPriceEt.setShowClear(true);
                    binding.productPackagePriceEt.setEnabled(false);
                    binding.productPackagePriceEt.setShowClear(false);
                    binding.productPackageWeightEt.setEnabled(false);
                    binding.productPackageWeightEt.setShowClear(false);
                    break;
            }
            if (!PermissionChecker.checkPermission(false, PermissionType.PRODUCT_PRICE_EDIT)) {
                binding.productPackagePriceEt.setEnabled(false);
                binding.productPackagePriceEt.setShowClear(false);
                binding.productWeightPriceEt.setEnabled(false);
                binding.productWeightPriceEt.setShowClear(false);
            }
        });
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {
        if (bundle != null) {
            product = (Product) bundle.getSerializable("product");
        }
    }

    @Override
    public void onClear() {
        showLoading();
    }

    @Override
    public void onPriceSaved(ProductPricing productPricing) {
        if (productOprListener != null) {
            productOprListener.onPriceSaved(productPricing);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onError2(String msg) {
        showToast(msg);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment's own dismiss handling finishes before the external
        // listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onStart() {
        // Sizing happens here because getDialog and its window are used once the dialog starts.
        // The width is 90% of the screen, so a 1080 px wide screen gives 972 px. Taps outside the
        // dialog no longer close it.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = null;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            window = dialog.getWindow();
        }
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Runs after each edit: it trims the package price to three decimals with filterDecimals, then
     * applies filterDecimalInput to the same field.
     */
    @OnTextChanged(value = R.id.product_package_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void productSalePriceAfterTextChanged(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.productPackagePriceEt, 4);
    }

    @OnTextChanged(value = R.id.product_weight_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void productVipPriceAfterTextChanged(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.productWeightPriceEt, 4);
    }

    /**
     * Package weight is held to two decimals, one fewer than the two price fields.
     */
    @OnTextChanged(value = R.id.product_package_weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.productPackageWeightEt, 5);
    }

    /**
     * Every click target shares this handler, and it branches on the view id.
     */
    @NoFastClick
    @OnClick({R.id.cancel_btn, R.id.submit_btn, R.id.sale_dk_tips_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sale_dk_tips_iv:
                TipAttachPopup.show(activity, "销售单据显示多条相同商品\n一单内存在多条不同数量不同单价的相同商品", view);
                break;
            case R.id.cancel_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.submit_btn:
                String productSalePrice = binding.productPackagePriceEt.getText().toString();
                Double productSalePriceV = StringUtils.parseDouble(productSalePrice, null);
                Double productPackageWeight = StringUtils.parseDouble(binding.productPackageWeightEt.getText().toString(), null);
                Double productWeightPriceV = StringUtils.parseDouble(binding.productWeightPriceEt.getText().toString(), null);
                // -1 is what RadioGroup returns when nothing is checked, so submit stops here with
                // a message if no mode is chosen.
                if (binding.oprRg.getCheckedRadioButtonId() == -1) {
                    onError2("请勾选销售模式");
                    return;
                }
                Integer saleMode = null;

                switch (binding.oprRg.getCheckedRadioButtonId()) {
                    case R.id.package_r_btn:
                        saleMode = ShipType.PACKAGE.getV();
                        // Only an explicit zero such as "0" or "0.00" is rejected. A blank weight
                        // parses to null, passes this check, and is then sent as 0.
                        if (productPackageWeight != null && productPackageWeight == 0) {
                            // 商品重量不能为0。
                            onError2("商品重量不能为0");
                            return;
                        }
                        break;
                    case R.id.weight_r_btn:
                        saleMode = ShipType.WEIGHT.getV();
                        break;
                }

                // Blank or unparseable inputs become 0 rather than null. All three values are sent
                // whichever mode is chosen, including text left in disabled fields.
                ProductPricing productPricing = new ProductPricing();
                productPricing.setId(product.getId());
                productPricing.setPackagePrice(NullSafe.doubleOrDefault(productSalePriceV, 0d));
                productPricing.setPackageWeight(NullSafe.doubleOrDefault(productPackageWeight, 0d));
                productPricing.setWeightPrice(NullSafe.doubleOrDefault(productWeightPriceV, 0d));
                productPricing.setSaleMode(saleMode);
                productPricing.setMultiFlag(binding.multiCb.isChecked());
                // This method does not close the dialog; that happens only in onPriceSaved.
                presenter.saveProductPrice(productPricing);
                break;
        }
    }

    /**
     * Passes the call straight to onViewClicked; the JoinPoint argument is not used in this body.
     */
    static final void onViewClicked_aroundBody0(ProductPriceDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    /**
     * Called once per successful save, with the pricing the presenter passed to onPriceSaved.
     */
    public interface OnProductOprListener {
        void onPriceSaved(ProductPricing productPricing);
    }

    public void setOnProductOprListener(OnProductOprListener productOprListener) {
        this.productOprListener = productOprListener;
    }
}
