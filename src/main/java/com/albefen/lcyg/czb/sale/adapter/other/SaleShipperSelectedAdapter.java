/*
 * Lists shippers with their code and name, their current assigned count, and a check icon that
 * reflects isChoice. The list has a plain empty view, built by EmptyViewBuilder, for when there
 * are no shippers.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import app.ship.Shipper;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleShipperSelectedAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {

    public SaleShipperSelectedAdapter(BaseActivity activity, List<Shipper> data) {
        super(activity, R.layout.item_sale_shipper_selected, data);
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Shipper item) {
        // Code and name are separated by two spaces.
        holder.setText(R.id.name_tv, item.getShipperCode() + "  " + item.getShipperName());
        // A null current assign count is shown as zero.
        holder.setText(R.id.ship_ds_count_tv, "当前待送:  " + (item.getCurrentAssignCount() == null ? "0" : item.getCurrentAssignCount().toString()));
        TextView checkIv = holder.getView(R.id.check_iv);
        // The icon is set as a start compound drawable, so in right-to-left layouts it follows the
        // text direction.
        checkIv.setCompoundDrawablesRelativeWithIntrinsicBounds(item.isChoice() ? R.drawable.ic_product_weight_checked : R.drawable.ic_product_weight_uncheck, 0, 0, 0);
    }
}
