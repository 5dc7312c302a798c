/*
 * Binds SzType rows in the type management list, showing each type's code and name in
 * item_sz_type, with an empty-view placeholder when the list is empty.
 */
package com.albefen.lcyg.czb.sz.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SzTypeAdapter extends ByBaseQuickAdapter<SzType, BaseViewHolder> {

    public SzTypeAdapter(BaseActivity context, List<SzType> data) {
        super(context, R.layout.item_sz_type, data);
        // The placeholder is attached once here and shows whenever the adapter has no data.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, SzType item) {
        helper.setText(R.id.sz_type_id_tv, item.getSzTypeCode());
        helper.setText(R.id.sz_type_name_tv, item.getSzTypeName());
    }
}
