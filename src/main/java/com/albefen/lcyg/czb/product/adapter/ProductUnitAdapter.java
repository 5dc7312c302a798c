/*
 * Lists product units by name, one item_product_unit row each. Each row has an edit icon that is
 * enabled only for some units, and taps on it are forwarded as child clicks.
 */
package com.albefen.lcyg.czb.product.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ProductUnitAdapter extends ByBaseQuickAdapter<ProductUnit, BaseViewHolder> {

    public ProductUnitAdapter(BaseActivity context, List<ProductUnit> data) {
        super(context, R.layout.item_product_unit, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductUnit item) {
        helper.setText(R.id.unit_name_tv, item.getProductUnitName());
        // The icon is disabled when the unit's id is null or empty, or when its name is exactly
        // "件". A disabled Android view does not perform clicks, so the listener added below only
        // fires for the other units.
        helper.setEnabled(R.id.unit_edit_iv, !TextUtils.isEmpty(item.getId()) && !TextUtils.equals("件", item.getProductUnitName()));
        helper.addOnClickListener(R.id.unit_edit_iv);
    }
}
