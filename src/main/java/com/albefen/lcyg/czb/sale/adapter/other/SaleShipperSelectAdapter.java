/*
 * Lists shippers for selection, showing each one's 1-based position and name. A name gets a suffix
 * when the shipper's WeChat count is non-null and nonzero. When there are no shippers, the
 * shipper-specific empty view is shown.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import app.ship.Shipper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleShipperSelectAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {
    public SaleShipperSelectAdapter(BaseActivity activity, List<Shipper> data) {
        super(activity, R.layout.item_sale_shipper_select, data);
        showEmptyView(EmptyViewBuilder.EmptyViewType.SHIPPER);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Shipper item) {
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        // isNullOrZero leaves the name bare both when the count is null and when it is 0.
        helper.setText(R.id.name_tv, item.getShipperName() + (NullSafe.isNullOrZero(item.getWechatCount()) ? "" : "(已绑定)"));
    }
}
