/*
 * Lists VIP stores one per row with a two-digit ordinal, name, phone and address, shows a shared
 * empty view when the list is empty, and forwards the edit button click to the hosting screen.
 */
package com.albefen.lcyg.czb.vip.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipStoreAdapter extends ByBaseQuickAdapter<VipStore, BaseViewHolder> {
    public VipStoreAdapter(BaseActivity context, List<VipStore> data) {
        super(context, R.layout.item_vip_store, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, VipStore item) {
        // Layout position is zero-based, so position 0 shows 01 and position 99 shows 100, since
        // %02d only pads.
        helper.setText(R.id.position_tv, String.format("%02d", helper.getLayoutPosition() + 1));
        helper.setText(R.id.name_tv, item.getVipStoreName());
        helper.setText(R.id.phone_tv, item.getVipStorePhone());
        helper.setText(R.id.address_tv, item.getAddress());
        helper.addOnClickListener(R.id.edit_tv);
    }
}
