/*
 * Lists the products chosen for a stock check and lets the user type the counted quantity for each
 * one. Each row shows the current stock, formatted by supply mode. It also has an EditText whose
 * text is written back on every edit into the bound Product's after-inventory count. Because rows
 * are recycled, each bind's TextWatcher is kept in the EditText tag and removed before the field
 * is refilled. Focus events go to the ActivityKeyboardHelper passed to the constructor, and the
 * delete icon is reported as a child click.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class InventorySubmitAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * This activity is the context Glide uses to load product images.
     */
    private BaseActivity activity;
    /**
     * This helper receives each after-inventory field as it gains focus.
     */
    private ActivityKeyboardHelper focusHelper;

    /**
     * This constructor uses layout 0 and leaves both activity and focusHelper null.
     */
    protected InventorySubmitAdapter() {
        super(0);
    }

    public InventorySubmitAdapter(BaseActivity activity, List<Product> products, ActivityKeyboardHelper focusHelper) {
        super(R.layout.item_inventory_submit, products);
        this.activity = activity;
        this.focusHelper = focusHelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.product_name_tv, item.getProductName());
        switch (PackagingType.of(item.getSupplyMode())) {
            case WEIGHT:
                helper.setText(R.id.product_inventory_tv, MoneyUtils.formatNumber(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
                // The before-check stock is repeated in inventory_before_tv, sized at 13 through
                // absoluteSizeWithDip.
                helper.setText(R.id.inventory_before_tv, SpannableFactory.createEmpty()
                        .append2(MoneyUtils.formatNumber(item.getInventoryWeight()))
                        .append2(CommonUtils.getWeightUnit())
                        .absoluteSizeWithDip(13, true).build());
                break;
            case PACKAGE:
                helper.setText(R.id.product_inventory_tv, MoneyUtils.formatNumber(item.getInventoryCount()) + item.getProductUnitName());
                helper.setText(R.id.inventory_before_tv, SpannableFactory.createEmpty()
                        .append2(MoneyUtils.formatNumber(item.getInventoryCount()))
                        .append2(item.getProductUnitName())
                        .absoluteSizeWithDip(13, true).build());
                break;
            default:
                helper.setText(R.id.product_inventory_tv, "");
                helper.setText(R.id.inventory_before_tv, "");
                break;
        }
        GlideUtils.loadUrl(activity, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        helper.addOnClickListener(R.id.product_del_iv);
        EditText etAfterInventory = helper.getView(R.id.inventory_after_tv);
        // The previous bind's watcher, if any, is removed first. Otherwise the setText below would
        // fire it and overwrite the after count of whatever product this view showed before.
        if (etAfterInventory.getTag() instanceof TextWatcher) {
            etAfterInventory.removeTextChangedListener(((TextWatcher) etAfterInventory.getTag()));
        }
        // A null after count shows as an empty field.
        etAfterInventory.setText(item.getAfterInventoryCount() == null ? null : item.getAfterInventoryCount().toString());
        // Only gaining focus is reported to the helper. Losing focus does nothing.
        etAfterInventory.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusHelper.onFieldFocused(((EditText) v));
            }
        });
        // The watcher captures this bind's item, so it must be the only watcher left on the field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //empty
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //empty
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text first goes through DecimalInputHelper.filterDecimals with 1, and is
                // parsed only afterwards. Empty or unparsable text stores null, not zero.
                DecimalInputHelper.filterDecimals(editable, 1);
                item.setAfterInventoryCount(StringUtils.toDoubleOrNull(editable.toString(),null));
            }
        };
        etAfterInventory.addTextChangedListener(textWatcher);
        // Keeping the watcher in the tag is what lets the next bind of this view find and remove
        // it.
        etAfterInventory.setTag(textWatcher);
    }

}
