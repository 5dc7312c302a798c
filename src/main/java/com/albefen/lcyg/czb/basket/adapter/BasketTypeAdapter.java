/*
 * Lists basket types, one row each showing code and name separated by two spaces, and the model
 * behind a 规格 label.
 */
package com.albefen.lcyg.czb.basket.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class BasketTypeAdapter extends ByBaseQuickAdapter<BasketType, BaseViewHolder> {

    public BasketTypeAdapter(BaseActivity context, List<BasketType> data) {
        super(context, R.layout.item_basket_type, data);
        // Shown when the list is empty.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder holder, BasketType item) {
        holder.setText(R.id.name_tv, item.getBasketTypeCode() + "  " + item.getBasketTypeName());
        // The model goes through toDisplayText rather than being shown raw, unlike the
        // multi-select list.
        holder.setText(R.id.model_tv, "规格: " + StringUtils.toDisplayText(item.getBasketTypeModel()));
    }
}
