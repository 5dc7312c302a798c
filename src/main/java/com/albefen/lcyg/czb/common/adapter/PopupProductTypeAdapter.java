/*
 * Shows product type names in a popup list and marks the type whose id equals selectedId in
 * colorPrimary, with every other type in white.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PopupProductTypeAdapter extends BaseQuickAdapter<ProductType, BaseViewHolder> {

    private Context context;

    private String selectedId;

    public PopupProductTypeAdapter(Context context, @Nullable List<ProductType> data, String selectedId) {
        super(R.layout.popup_item_employee, data);
        this.context = context;
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductType item) {
        // The popup_item_employee root view must be a TextView for this cast.
        TextView textView = (TextView) helper.itemView;
        textView.setText(item.getProductTypeName());
        // TextUtils.equals also matches when both the id and selectedId are null, so a null
        // selectedId highlights any type whose id is null.
        if (TextUtils.equals(item.getId(), selectedId)) {
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
    }
}
