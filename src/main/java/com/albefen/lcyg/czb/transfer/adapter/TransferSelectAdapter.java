/*
 * Binds each ShipInfo to an item_transfer_select row, showing code and name in one field and a
 * labelled car number in another; it sets no click handling of its own.
 */
package com.albefen.lcyg.czb.transfer.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import ship.ShipInfo;

import java.util.List;

public class TransferSelectAdapter extends ByBaseQuickAdapter<ShipInfo, BaseViewHolder> {

    public TransferSelectAdapter(BaseActivity context, List<ShipInfo> data) {
        super(context, R.layout.item_transfer_select, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShipInfo item) {
        // Code and name are joined by one space, so code A01 and name North show as A01 North.
        holder.setText(R.id.name_tv, item.getDwCode() + " " + item.getDwName());
        holder.setText(R.id.car_no_tv, "车牌号码: " + StringUtils.nullToEmpty(item.getCarNo()));
    }
}
