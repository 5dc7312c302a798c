/*
 * Lists VIP stores for picking, showing name, address and one recent-activity time whose label and
 * source depend on the select route set through setSelectType.
 */
package com.albefen.lcyg.czb.vip.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipStoreSelectedAdapter extends ByBaseQuickAdapter<VipStore, BaseViewHolder> {

    /**
     * Holds a SelectRoute ordinal; until it is set it is 0, which is compared like any other
     * ordinal.
     */
    private int selectType;

    public VipStoreSelectedAdapter(BaseActivity context, List<VipStore> data) {
        super(context, R.layout.item_vip_store_selected, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipStore item) {
        helper.setText(R.id.name_tv, item.getVipStoreName());
        helper.setText(R.id.address_tv, "地址: " + StringUtils.orEmpty(item.getAddress()));
        if(selectType == SelectRoute.BASKET_TO_SELECT.ordinal()){
            helper.setText(R.id.time_tv, "最近押筐: " + DateUtils.formatDateTime(item.getLastYkTime()));
        }else if(selectType == SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()){
            helper.setText(R.id.time_tv, "最近退筐: " + DateUtils.formatDateTime(item.getLastTkTime()));
        }else {
            helper.setText(R.id.time_tv, "最近购货: " + DateUtils.formatDateTime(item.getLastBoughtTime()));
        }
    }

    /**
     * Call this before rows are bound or refresh afterwards, since convert reads the value only
     * when a row is bound.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
