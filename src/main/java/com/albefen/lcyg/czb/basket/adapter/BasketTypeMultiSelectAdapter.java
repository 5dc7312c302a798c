/*
 * Binds rows of a basket type picker showing code, name, model, the 待退筐 count and a checked or
 * unchecked icon chosen by isChoice.
 */
package com.albefen.lcyg.czb.basket.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 用于多选筐种界面。
 */
public class BasketTypeMultiSelectAdapter extends ByBaseQuickAdapter<BasketType, BaseViewHolder> {

    public BasketTypeMultiSelectAdapter(BaseActivity context, List<BasketType> data) {
        super(context, R.layout.item_basket_type_multi_select, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder holder, BasketType item) {
        holder.setText(R.id.name_tv, item.getBasketTypeCode() + "  " + item.getBasketTypeName());
        holder.setText(R.id.model_tv, item.getBasketTypeModel());
        holder.setText(R.id.dtk_tv, "待退筐: " + MoneyUtils.formatCount(item.getBasketCount()));
        // setGone with true shows the view, so 待退筐 appears only when basketCount is neither null
        // nor zero; its text is still set first.
        holder.setGone(R.id.dtk_tv, !NullSafe.isNullOrZero(item.getBasketCount()));
        // The icon follows isChoice on each bind, so a selection change shows only after that row
        // is rebound.
        if (item.isChoice()) {
            holder.setImageResource(R.id.check_iv, R.drawable.ic_product_weight_checked);
        } else {
            holder.setImageResource(R.id.check_iv, R.drawable.ic_product_weight_uncheck);
        }
    }
}
