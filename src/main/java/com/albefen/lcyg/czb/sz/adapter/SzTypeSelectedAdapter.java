/*
 * Binds SzType rows for the type picker, showing code and name in item_sz_type_selected; it
 * extends BaseQuickAdapter directly, and the context is used only to build the empty view.
 */
package com.albefen.lcyg.czb.sz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SzTypeSelectedAdapter extends BaseQuickAdapter<SzType, BaseViewHolder> {

    public SzTypeSelectedAdapter(BaseActivity context, List<SzType> data) {
        super(R.layout.item_sz_type_selected, data);
        // The empty view is what the picker shows when the local query returns no types.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, SzType item) {
        helper.setText(R.id.sz_type_id_tv, item.getSzTypeCode());
        helper.setText(R.id.sz_type_name_tv, item.getSzTypeName());
    }
}
