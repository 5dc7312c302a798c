/*
 * Binds basket types into selectable rows that show code and name, model, and an outstanding
 * return count that appears only when it is nonzero.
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
 * 筐类型选择列表
 */
public class BasketTypeSelectAdapter extends ByBaseQuickAdapter<BasketType, BaseViewHolder> {

    public BasketTypeSelectAdapter(BaseActivity activity, List<BasketType> data) {
        super(activity, R.layout.item_basket_type_select, data);
        // The base adapter shows this placeholder when the list has no rows.
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketType item) {
        // Code and name are joined by two spaces, so code A01 and name Large give "A01  Large".
        helper.setText(R.id.name_tv, item.getBasketTypeCode() + "  " + item.getBasketTypeName());
        helper.setText(R.id.model_tv, item.getBasketTypeModel());
        helper.setText(R.id.dtk_tv, "待退筐: " + MoneyUtils.formatCount(item.getBasketCount()));
        // The flag is true only when the count is neither null nor zero, so the pending-return
        // label is hidden for types with nothing to return.
        helper.setGone(R.id.dtk_tv, !NullSafe.isNullOrZero(item.getBasketCount()));
    }
}
