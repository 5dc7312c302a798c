/*
 * Shows a dialog where the user enters a product's counted stock during an inventory check.
 * newInstance stores the product in the arguments under "DATA", readArguments reads it back, and
 * createDialog builds a MaterialDialog around an inflated layout. The unit and original-stock text
 * depend on the packaging type: WEIGHT uses inventory weight and the weight unit, and other types
 * use the count and the product's unit name. On confirm the entered value is parsed and checked.
 * It is then written into the product as the after-inventory count, the product is marked selected
 * and passed to the listener from setOnConfirmListener, and the dialog closes.
 */
package com.albefen.lcyg.czb.inventory.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.DialogInventoryCheckBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

public class InventoryCheckDialogFragment extends BaseDialogFragment {

    /**
     * Packs the product as a Serializable under "DATA"; readArguments reads the same key, so both
     * must change together.
     */
    public static InventoryCheckDialogFragment newInstance(Product product) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", product);
        InventoryCheckDialogFragment fragment = new InventoryCheckDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getDialogWidth() {
        // The width is 90% of the screen, truncated to int; for example, 1080 px gives 972.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        // With no arguments, product stays null and createDialog shows the data-error dialog
        // instead.
        if(args != null) {
            product = (Product) args.getSerializable("DATA");
        }
    }

    /**
     * Returns this so the call can be chained after newInstance; with no listener set, confirming
     * still updates the product but nobody is told.
     */
    public InventoryCheckDialogFragment setOnConfirmListener(OnInventoryCheckListener listener) {
        this.listener = listener;
        return this;
    }

    private Product product;
    private OnInventoryCheckListener listener;
    private DialogInventoryCheckBinding dialogBinding;

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // No dialog is returned in this case; the error dialog's button callback dismisses this
        // fragment.
        if(product == null) {
            CommonUtils.showDataErrorDialogWithCallback(activity, (dialog, which) -> dismissAllowingStateLoss());
            return null;
        }
        // The packaging type is read once here and captured by the text watcher below.
        PackagingType packagingType = PackagingType.of(product.getSupplyMode());
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_inventory_check, null, false);
        if(packagingType == PackagingType.WEIGHT) {
            dialogBinding.productWeightUnitTv.setText(CommonUtils.getWeightUnit());
        } else {
            dialogBinding.productWeightUnitTv.setText(product.getProductUnitName());
        }

        if(packagingType == PackagingType.WEIGHT) {
            dialogBinding.inventoryBeforeTv.setText("原库存: " + MoneyUtils.formatNumber(product.getInventoryWeight()) + CommonUtils.getWeightUnit());
        } else {
            dialogBinding.inventoryBeforeTv.setText("原库存: " + MoneyUtils.formatNumber(product.getInventoryCount()) + product.getProductUnitName());
        }
        // After each edit the input is filtered by packaging type: PACKAGE passes 5 to
        // filterDecimalInput and keeps one decimal, and WEIGHT passes 7 and uses
        // filterTwoDecimals; any other type is not filtered.
        dialogBinding.inventoryAfterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(packagingType == PackagingType.PACKAGE) {
                    DecimalInputHelper.filterDecimalInput(dialogBinding.inventoryAfterEdit, 5);
                    DecimalInputHelper.filterDecimals(s, 1);
                } else if(packagingType == PackagingType.WEIGHT) {
                    DecimalInputHelper.filterDecimalInput(dialogBinding.inventoryAfterEdit, 7);
                    DecimalInputHelper.filterTwoDecimals(s);
                }
            }
        });
        // Prefills any earlier after-inventory count, or empty text when it is null; the watcher
        // is already attached, so this text also passes through the filters, and the cursor is
        // then moved to the end.
        dialogBinding.inventoryAfterEdit.setText(NullSafe.doubleToPlainOrEmpty(product.getAfterInventoryCount()));
        dialogBinding.inventoryAfterEdit.setSelection(dialogBinding.inventoryAfterEdit.getText().length());
        return new MaterialDialog.Builder(activity)
                .title("库存盘点-" + product.getProductName())
                .customView(dialogBinding.getRoot(), false)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // Empty or unparsable text yields the null default, which blocks confirm,
                    // reports an error and refocuses the field.
                    Double afterCount = StringUtils.parseDoubleOrNull(dialogBinding.inventoryAfterEdit.getText().toString(), null);
                    if(afterCount == null) {
                        onError2("请填写现库存");
                        dialogBinding.inventoryAfterEdit.requestFocus();
                        return;
                    }
                    // WEIGHT is compared with the inventory weight and every other type with the
                    // inventory count. A missing original value counts as 0.
                    if(PackagingType.of(product.getSupplyMode()) != PackagingType.WEIGHT) {
                        // The comparison uses == on doubles, so 10 and 10.0 count as equal while
                        // 10.001 against 10 does not.
                        if(NullSafe.doubleOrDefault(product.getInventoryCount(), 0d) == afterCount) {
                            showToast("现库存与原库存不能相同");
                            dialogBinding.inventoryAfterEdit.requestFocus();
                            return;
                        }
                    } else {
                        if(NullSafe.doubleOrDefault(product.getInventoryWeight(), 0d) == afterCount) {
                            showToast("现库存与原库存不能相同");
                            dialogBinding.inventoryAfterEdit.requestFocus();
                            return;
                        }
                    }
                    // Writes the result into this fragment's product and marks it selected before
                    // the listener receives it.
                    product.setAfterInventoryCount(afterCount);
                    product.setSel(true);
                    if(listener != null) {
                        listener.onInventoryChecked(product);
                    }
                    dismissAllowingStateLoss();
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dismissAllowingStateLoss())
                .build();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the view is inflated inside createDialog instead.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Called with the updated product once a parsed stock value that differs from the original is
     * confirmed.
     */
    public interface OnInventoryCheckListener {

        void onInventoryChecked(Product product);
    }


}
