/*
 * Binds each Dg record to one row of the item_sale_dg_selected layout, showing its code, its name
 * and its mobile phone number after StringUtils.maskPhone; the constructor also asks the base
 * adapter for the DATA empty view, so a list with no rows shows that placeholder instead.
 */
package com.albefen.lcyg.czb.sale.adapter.sz;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 导购
 */
public class SaleDgSelectedAdapter extends ByBaseQuickAdapter<Dg, BaseViewHolder> {

    public SaleDgSelectedAdapter(BaseActivity context, @Nullable List<Dg> data) {
        super(context, R.layout.item_sale_dg_selected, data);
        showEmptyView(EmptyViewBuilder.EmptyViewType.DATA);
    }

    @Override
    protected void convert(BaseViewHolder holder, Dg item) {
        holder.setText(R.id.code_tv, item.getDgCode());
        holder.setText(R.id.name_tv, item.getDgName());
        // The phone column gets the value returned by maskPhone, not the raw getMobilePhone value.
        holder.setText(R.id.phone_tv, StringUtils.maskPhone(item.getMobilePhone()));
    }

}
