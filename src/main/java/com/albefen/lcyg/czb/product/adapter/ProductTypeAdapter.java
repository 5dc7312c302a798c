/*
 * Lists product categories, each row showing the category name, its enabled-product count and its
 * disabled-product count. An empty view is attached for when the list has no items.
 */
package com.albefen.lcyg.czb.product.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ProductTypeAdapter extends ByBaseQuickAdapter<ProductType, BaseViewHolder> {

    public ProductTypeAdapter(BaseActivity context, List<ProductType> data) {
        super(context, R.layout.item_product_type, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductType item) {
        helper.setText(R.id.type_tv, item.getProductTypeName());
        helper.setText(R.id.product_enable_count_tv, "启用商品: " + item.getEnableProductCount());
        // The disabled count is not stored on the item; it is the total minus the enabled count,
        // e.g. 10 products with 7 enabled shows "禁用商品: 3".
        helper.setText(R.id.product_disable_count_tv, "禁用商品: " + (item.getProductCount() - item.getEnableProductCount()));
    }
}
