/*
 * Fills each Shipper row with its code, its name and a label for whether it is bound, and greys
 * out the row whose id matches the shipper already on the given order. The order record is fixed
 * when the adapter is built, so the greyed row changes only if a new adapter is made. An empty
 * list shows the view built by EmptyViewBuilder.
 */
package com.albefen.lcyg.czb.ship.adapter;

import app.ship.Shipper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class ShipperWeChatSelectedAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {

    /**
     * Only its shipper id is read; it may be null, and then every row keeps the normal text
     * colour.
     */
    private final OrderRecord selectedShipper;

    public ShipperWeChatSelectedAdapter(BaseActivity context, List<Shipper> data,
                                        OrderRecord selectedShipper) {
        super(context, R.layout.item_shipper_wechat_selected, data);
        setEmptyView(new EmptyViewBuilder(context).build());
        this.selectedShipper = selectedShipper;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Shipper item) {
        helper.setText(R.id.code_tv, item.getShipperCode());
        helper.setText(R.id.name_tv, item.getShipperName());
        // A nickname that is neither null nor empty counts as bound; otherwise the row shows the
        // pending label.
        if (!TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.bind_tv, "已绑定");
        } else {
            helper.setText(R.id.bind_tv, "待绑定");
        }
        // The shipper already linked to the order is shown greyed out
        if (selectedShipper != null && Objects.equals(selectedShipper.getShipperId(), item.getId())) {
            helper.setTextColor(R.id.code_tv, context.getResources().getColor(R.color.textColor_999));
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor_999));
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor_999));
        } else {
            // Both branches set all three colours, because a recycled row view would otherwise
            // keep the grey from an earlier row.
            helper.setTextColor(R.id.code_tv, context.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor));
        }
    }

}
