/*
 * Lists SzType entries with their code and name, greying both texts when isSel is true and using
 * the normal text colour otherwise. The constructor asks the base adapter for the DATA empty view,
 * so an empty list shows that placeholder.
 */
package com.albefen.lcyg.czb.sale.adapter.sz;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 已选择的收支类型
 */
public class SaleSzSelectedAdapter extends ByBaseQuickAdapter<SzType, BaseViewHolder> {

    public SaleSzSelectedAdapter(BaseActivity context, @Nullable List<SzType> data) {
        super(context, R.layout.item_sale_sz_selected, data);
        // 设置空数据提示布局
        showEmptyView(EmptyViewBuilder.EmptyViewType.DATA);
    }

    @Override
    protected void convert(BaseViewHolder helper, SzType type) {
        helper.setText(R.id.sz_type_id_tv, type.getSzTypeCode());
        helper.setText(R.id.sz_type_name_tv, type.getSzTypeName());
        // Both branches set both colours, so a recycled row never keeps the previous row's colour.
        // isSel true gives textColor_999, and false gives textColor.
        if (!type.isSel()) {
            helper.setTextColor(R.id.sz_type_id_tv, context.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.sz_type_name_tv, context.getResources().getColor(R.color.textColor));
        } else {
            helper.setTextColor(R.id.sz_type_id_tv, context.getResources().getColor(R.color.textColor_999));
            helper.setTextColor(R.id.sz_type_name_tv, context.getResources().getColor(R.color.textColor_999));
        }
    }

}
