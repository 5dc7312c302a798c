/*
 * Lists shippers as "code  name" with their current pending count, showing the shared empty view
 * when the list is empty.
 */
package com.albefen.lcyg.czb.ship.adapter;

import app.ship.Shipper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipperSelectedAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {

    public ShipperSelectedAdapter(BaseActivity context, List<Shipper> data) {
        super(context, R.layout.item_shipper_selected, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Shipper item) {
        // Code and name are joined with two spaces. A null code or name would appear as the text
        // "null".
        holder.setText(R.id.name_tv, item.getShipperCode() + "  " + item.getShipperName());
        // A null current assign count is shown as zero.
        holder.setText(R.id.ship_ds_count_tv, "当前待送:  " + (item.getCurrentAssignCount() == null ? "0" : item.getCurrentAssignCount().toString()));
    }
}
