/*
 * Binds OrderRecord items to dialog_item_wechat_bind rows and shows a built empty view when the
 * list has no items.
 */
package com.albefen.lcyg.czb.order.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class WechatBindDialogAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public WechatBindDialogAdapter(BaseActivity activity, List<OrderRecord> data) {
        super(activity, R.layout.dialog_item_wechat_bind, data);
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderRecord item) {
        holder.setText(R.id.name_tv, item.getNickName());
        holder.setText(R.id.phone_tv, item.getWechatMobilePhone());
        // setGone shows phone_layout only when the phone number is non-empty and removes it from
        // the layout otherwise.
        holder.setGone(R.id.phone_layout, !TextUtils.isEmpty(item.getWechatMobilePhone()));

        // Clicks on copy_tv go to the adapter's child-click listener, which the owner must
        // register.
        holder.addOnClickListener(R.id.copy_tv);
    }
}
