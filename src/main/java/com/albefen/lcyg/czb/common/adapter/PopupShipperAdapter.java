/*
 * Fills a popup list with Shipper objects, one row per shipper showing its name. The base adapter
 * supplies the view holder and calls convert for each bound item.
 */
package com.albefen.lcyg.czb.common.adapter;

import app.ship.Shipper;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PopupShipperAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {

    public PopupShipperAdapter(BaseActivity context, @Nullable List<Shipper> data) {
        super(context, R.layout.popup_item_employee, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Shipper shipper) {
        // The row layout's root must be a TextView because itemView is cast directly; any other
        // root view throws ClassCastException when a row is bound.
        TextView tv = (TextView)holder.itemView;
        tv.setText(shipper.getShipperName());
    }
}
