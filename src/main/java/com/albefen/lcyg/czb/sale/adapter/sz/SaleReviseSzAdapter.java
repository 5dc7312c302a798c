/*
 * Shows each SaleSzItem as a display-only row of the item_sale_revise_other layout: the entry's
 * type name beside its amount passed through MoneyUtils.formatMoney. No listeners or inputs are
 * bound here.
 */
package com.albefen.lcyg.czb.sale.adapter.sz;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 零售修正其他收支Adapter
 */
public class SaleReviseSzAdapter extends ByBaseQuickAdapter<SaleSzItem, BaseViewHolder> {

    public SaleReviseSzAdapter(BaseActivity context, @Nullable List<SaleSzItem> data) {
        super(context, R.layout.item_sale_revise_other, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleSzItem item) {
        holder.setText(R.id.name_tv, item.getSzTypeName());
        // The amount goes straight to formatMoney, so what a null getSzMoney displays is up to
        // that helper.
        holder.setText(R.id.money_tv, MoneyUtils.formatMoney(item.getSzMoney()));
    }

}
