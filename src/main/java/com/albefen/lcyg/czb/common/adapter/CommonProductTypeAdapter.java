/*
 * Binds ProductType rows that show a name and one of two counters, and highlights the row whose id
 * equals selectedId. setSelectedId only stores the new id and does not notify the adapter, so the
 * caller must refresh the list for the highlight to move.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class CommonProductTypeAdapter extends BaseQuickAdapter<ProductType, BaseViewHolder> {

    private BaseActivity activity;

    private String selectedId;

    public CommonProductTypeAdapter(BaseActivity activity, List<ProductType> data, String selectedId) {
        super(R.layout.item_common_product_type_has_choice, data);
        this.activity = activity;
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductType item) {
        holder.setText(R.id.button, item.getProductTypeName());
        // Exactly one counter is visible. When choiceProduct is 0, enable_count_tv shows the
        // enabled count; otherwise count_tv shows the chosen count. For example, choiceProduct 3
        // shows "3" in count_tv and hides enable_count_tv.
        holder.setGone(R.id.enable_count_tv, item.getChoiceProduct() == 0);
        holder.setText(R.id.enable_count_tv, String.valueOf(item.getEnableProductCount()));
        holder.setGone(R.id.count_tv, item.getChoiceProduct() != 0);
        holder.setText(R.id.count_tv, String.valueOf(item.getChoiceProduct()));
        // TextUtils.equals treats two nulls as equal, so a null id matches a null selectedId.
        if (TextUtils.equals(item.getId(), selectedId)) {
            holder.setTextColor(R.id.button, activity.getResources().getColor(R.color.colorWhite));
            holder.setTextColor(R.id.enable_count_tv, activity.getResources().getColor(R.color.colorWhite));
            holder.setTextColor(R.id.count_tv, activity.getResources().getColor(R.color.colorRed));
            holder.setBackgroundRes(R.id.count_tv, R.drawable.bg_common_product_type_count_selecteded);
            // Both branches set every colour, background and elevation, so a recycled row never
            // keeps the previous row's selected look; the selected row is also raised by
            // size_dp_5.
            holder.itemView.setBackgroundResource(R.drawable.bg_common_product_type_selected);
            holder.itemView.setElevation(activity.getResources().getDimensionPixelSize(R.dimen.size_dp_5));
        } else {
            holder.setTextColor(R.id.button, activity.getResources().getColor(R.color.textColor));
            holder.setTextColor(R.id.enable_count_tv, activity.getResources().getColor(R.color.textColor));
            holder.setTextColor(R.id.count_tv, activity.getResources().getColor(R.color.colorWhite));
            holder.setBackgroundRes(R.id.count_tv, R.drawable.bg_common_product_type_count);
            holder.itemView.setBackgroundResource(R.drawable.bg_common_product_type);
            holder.itemView.setElevation(0f);
        }
    }

    public void setSelectedId(String productTypeId) {

        this.selectedId = productTypeId;
    }
}
