/*
 * Shows shipper chips with name and current assigned count, drawing the chip whose id equals the
 * stored selection in white text on the selected background.
 */
package com.albefen.lcyg.czb.ship.adapter;

import app.ship.Shipper;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipperHorAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {
    /**
     * Compared with TextUtils.equals against each shipper id while binding.
     */
    private String selectedShipperId;
    public ShipperHorAdapter(BaseActivity context, List<Shipper> data) {
        super(context, R.layout.item_ship_shipper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shipper item) {
        helper.setText(R.id.name_tv, item.getShipperName());
        helper.setText(R.id.count_tv, NullSafe.intOrZero(item.getCurrentAssignCount()) + "");
        // Both branches set text colours and background, because a recycled chip would otherwise
        // keep the selected look.
        if (TextUtils.equals(item.getId(), selectedShipperId)){
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.count_tv, context.getResources().getColor(R.color.colorWhite));
            helper.itemView.setBackgroundResource(R.drawable.bg_common_product_type_selected);
        }else{
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.count_tv, context.getResources().getColor(R.color.textColor));
            helper.itemView.setBackgroundResource(R.drawable.bg_common_product_type);
        }
    }

    /**
     * Only stores the id. The caller must refresh the adapter afterwards for the highlight to
     * move.
     */
    public void setSelectedShipperId(String selectedShipperId) {
        this.selectedShipperId = selectedShipperId;
    }
}
