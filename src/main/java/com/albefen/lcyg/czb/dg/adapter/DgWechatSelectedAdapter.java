/*
 * Lists OrderRecord rows showing the WeChat identity and its bound Dg, and greys out rows that
 * already have a Dg code.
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

public class DgWechatSelectedAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public DgWechatSelectedAdapter(BaseActivity activity, List<OrderRecord> list) {
        super(activity,R.layout.item_dg_wechat_selected, list);
        setEmptyView(new EmptyViewBuilder(activity).build());

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecord order) {
        // The alias is used when defaultIfEmpty finds it non-empty. Otherwise nickname and phone
        // are joined with two spaces and nulls become empty, so nickname null and phone 123 gives
        // two spaces then 123.
        helper.setText(R.id.name_tv, StringUtils.defaultIfEmpty(order.getAliasName(),StringUtils.nullToEmpty(order.getNickName())+"  "+ StringUtils.nullToEmpty(order.getWechatMobilePhone())));
        // selectText on getDgCode() chooses between a fixed label and the code followed by two
        // spaces and the name.
        helper.setText(R.id.bind_tv, StringUtils.selectText(order.getDgCode(),"\u5f85\u7ed1\u5b9a",order.getDgCode()+"  "+order.getDgName()));

        if(order.getDgCode() == null) {
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor));
        }else{
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor_999));
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor_999));
        }
    }
}
