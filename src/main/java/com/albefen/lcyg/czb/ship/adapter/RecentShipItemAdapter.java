/*
 * Lists ShipItem objects in the same popup_item_last row used for plain strings, so each row's
 * name_tv shows its item's getShipItemContent. The constructor allows a null list and calls
 * showDataEmptyView after the base setup.
 */
package com.albefen.lcyg.czb.ship.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ship.ShipItem;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 文件说明：最近商品信息（收货地址，车牌）
 */
public class RecentShipItemAdapter extends ByBaseQuickAdapter<ShipItem, BaseViewHolder> {

    public RecentShipItemAdapter(@NonNull BaseActivity activity, @Nullable List<ShipItem> data) {
        super(activity, R.layout.popup_item_last, data);
        this.showDataEmptyView();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipItem item) {
        helper.setText(R.id.name_tv, item.getShipItemContent());
    }
}
