/*
 * Shows each plain string of data in the name_tv of a popup_item_last row, unchanged. The data
 * list may be null, and the constructor calls the base showDataEmptyView right after setup.
 */
package com.albefen.lcyg.czb.ship.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 文件说明：发货车牌|收货地址弹出窗适配器
 */
public class RecentCarNoOrAddressAdapter extends ByBaseQuickAdapter<String, BaseViewHolder> {

    public RecentCarNoOrAddressAdapter(@NonNull BaseActivity activity, @Nullable List<String> data) {
        super(activity, R.layout.popup_item_last, data);
        this.showDataEmptyView();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name_tv, item);
    }
}
