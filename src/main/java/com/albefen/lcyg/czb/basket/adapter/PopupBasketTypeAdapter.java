/*
 * Fills a popup list with basket type names, one plain text row per type.
 */
package com.albefen.lcyg.czb.basket.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PopupBasketTypeAdapter extends ByBaseQuickAdapter<BasketType, BaseViewHolder> {

    public PopupBasketTypeAdapter(BaseActivity activity, @Nullable List<BasketType> data) {
        super(activity, R.layout.popup_item_employee, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BasketType item) {
        // The cast requires the root view of popup_item_employee to be a TextView; any other root
        // makes every bind fail with ClassCastException.
        TextView v = (TextView) holder.itemView;
        v.setText(item.getBasketTypeName());
    }
}
