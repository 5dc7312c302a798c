/*
 * Lists OrderRecord rows with Dg code and name and a binding label whose text and colour depend on
 * whether getDgWechatId() is null.
 */
package com.albefen.lcyg.czb.dg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class DgWeChatAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public DgWeChatAdapter(BaseActivity activity, List<OrderRecord> list) {
        super(activity,R.layout.item_dg_wechat, list);
        setEmptyView(new EmptyViewBuilder(activity).build());

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecord order) {
        helper.setText(R.id.code_tv, order.getDgCode());
        helper.setText(R.id.name_tv, order.getDgName());
        // A null WeChat id shows a fixed prompt. Otherwise nickname and mobile phone are joined
        // directly, with nulls turned into empty strings, so a record with neither shows a blank
        // label.
        helper.setText(R.id.bind_tv, order.getDgWechatId() == null ?"\u7ed1\u5b9a\u5bfc\u8d2d\u5fae\u4fe1" :
                StringUtils.nullToEmpty(order.getNickName())+ StringUtils.nullToEmpty(order.getWechatMobilePhone()));
        // Colour is set in both branches so recycled rows do not keep the previous record's
        // colour.
        if(order.getDgWechatId() == null) {
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor_666));
        }else{
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.colorPrimary));
        }
    }
}
