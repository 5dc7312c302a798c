/*
 * Binds each ShipInfo to an item_transfer row, showing name, code, a labelled car number and a
 * phone number, and turns the phone field into a tap-to-call control through PhoneUtils2.
 */
package com.albefen.lcyg.czb.transfer.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import ship.ShipInfo;

import java.util.List;

public class TransferAdapter extends ByBaseQuickAdapter<ShipInfo, BaseViewHolder> {

    public TransferAdapter(BaseActivity context, List<ShipInfo> data) {
        super(context, R.layout.item_transfer, data);
        // An empty-state view is attached so an empty list shows a placeholder rather than a blank
        // area.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShipInfo item) {
        holder.setText(R.id.name_tv, item.getDwName());
        holder.setText(R.id.code_tv, item.getDwCode());
        holder.setText(R.id.car_no_tv, "车号: " + StringUtils.nullToEmpty(item.getCarNo()));
        holder.setText(R.id.phone_tv, item.getMobilePhone());
        holder.getView(R.id.phone_tv).setOnClickListener(v -> {
            // The number is read again at tap time, and a null or empty number makes the tap do
            // nothing, so no call is placed.
            if (TextUtils.isEmpty(item.getMobilePhone())) { return; }
            PhoneUtils2.callPhone(context, item.getMobilePhone());
        });
    }
}
