/*
 * Binds each Dg item to an item_dg row, filling name, code, formatted creation time and mobile
 * phone, and shows an EmptyViewBuilder view when the list has no items.
 */
package com.albefen.lcyg.czb.dg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 导购列表适配器
 */
public class DgAdapter extends ByBaseQuickAdapter<Dg, BaseViewHolder> {

    public DgAdapter(BaseActivity activity, List<Dg> list) {
        super(activity,R.layout.item_dg, list);
        setEmptyView(new EmptyViewBuilder(activity).build());

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Dg dg) {
        helper.setText(R.id.name_tv, dg.getDgName());
        helper.setText(R.id.code_tv, dg.getDgCode());
        // The creation time is passed through DateUtils.formatDateTime rather than shown raw.
        helper.setText(R.id.time_tv, DateUtils.formatDateTime(dg.getCreatedTime()));
        helper.setText(R.id.phone_tv, dg.getMobilePhone());
    }
}
