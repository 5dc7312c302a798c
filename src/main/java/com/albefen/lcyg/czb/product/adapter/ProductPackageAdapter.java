/*
 * Shows each ProductPackage as an item_product_package row containing only its name. The row's
 * edit and delete icons are registered as child-click targets, so taps reach whatever child-click
 * listener the owning screen sets on this adapter. This class extends BaseQuickAdapter directly
 * rather than ByBaseQuickAdapter.
 */
package com.albefen.lcyg.czb.product.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.product.bean.ProductPackage;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ProductPackageAdapter extends BaseQuickAdapter<ProductPackage, BaseViewHolder> {
    private BaseActivity activity;

    public ProductPackageAdapter(BaseActivity activity, List<ProductPackage> data) {
        super(R.layout.item_product_package, data);
        setEmptyView(new EmptyViewBuilder(activity).build());
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPackage item) {
        helper.setText(R.id.product_package_tv, item.getProductPackageName());
        // Both icons go through the same child-click callback, so the listener must tell edit from
        // delete by the clicked view's id.
        helper.addOnClickListener(R.id.package_edit_iv, R.id.package_delete_iv);
    }
}
