/*
 * Renders each SupplyShipInfo row of a recently used list as one line of text in name_tv. The
 * field it shows is chosen by the RecentDataType fixed at construction. Every row also shows a
 * delete icon whose taps go to the adapter's child-click listener.
 */
package com.albefen.lcyg.czb.recent.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import bean.SupplyShipInfo;
import ship.ShipInfo;
import type.RecentDataType;

import java.util.List;

public class RecentDataAdapter extends ByBaseQuickAdapter<SupplyShipInfo, BaseViewHolder> {

    /**
     * Chooses the branch in convert for every row, and it is final, so one adapter shows only one
     * kind of data.
     */
    private final RecentDataType recentType;

    public RecentDataAdapter(BaseActivity activity, List<SupplyShipInfo> data, RecentDataType recentType) {
        super(activity, R.layout.popup_item_last_use, data);
        showDataEmptyView();
        this.recentType = recentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyShipInfo item) {

        switch (recentType) {
            case ZC:
            case SR:
                SzType szType = item.getSzType();
                if (szType != null) {
                    // Code and name are joined with one space, so code 01 and name Fuel give 01
                    // Fuel; a null SzType leaves the row blank.
                    helper.setText(R.id.name_tv, szType.getSzTypeCode() + " " + szType.getSzTypeName());
                } else {
                    helper.setText(R.id.name_tv, "");
                }
                break;
            case JH_SHIP_CAR_NO:
                ShipInfo shipInfo = item.getRecentCar();
                if (shipInfo != null) {
                    String text;
                    // The getDwCode value is prefixed only when it is non-empty; otherwise only
                    // the car number is shown.
                    if (!TextUtils.isEmpty(shipInfo.getDwCode())) {
                        text = shipInfo.getDwCode() + " " + shipInfo.getCarNo();
                    } else {
                        text = shipInfo.getCarNo();
                    }
                    helper.setText(R.id.name_tv, text);
                } else {
                    helper.setText(R.id.name_tv, "");
                }
                break;
            case JH_SUPPLIER:
                Supplier supplier = item.getSupplier();
                if (supplier != null) {
                    helper.setText(R.id.name_tv, supplier.getSupplierCode() + " " + supplier.getSupplierName());
                } else {
                    helper.setText(R.id.name_tv, "");
                }
                break;
            case XS_DESC:
            case GD_DESC:
            case WEIGH_ORDER_DESC:
                // Rows are numbered from 1 by layout position, so the row at position 2 with text
                // abc shows 3 abc.
                helper.setText(R.id.name_tv, (helper.getLayoutPosition() + 1) + " " + item.getText());
                break;
            default:
                helper.setText(R.id.name_tv, item.getText());
        }
        // setGone with true makes delete_iv visible, and addOnClickListener routes its taps to the
        // OnItemChildClickListener instead of the item click.
        helper.setGone(R.id.delete_iv, true);
        helper.addOnClickListener(R.id.delete_iv);
    }
}
