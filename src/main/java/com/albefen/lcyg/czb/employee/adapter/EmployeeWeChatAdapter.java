/*
 * Lists order records as employee rows showing code, name and WeChat binding status, and shows an
 * empty-state view when there are no records. Whether employeeWechatId is null decides both the
 * binding text and its colour.
 */
package com.albefen.lcyg.czb.employee.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class EmployeeWeChatAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public EmployeeWeChatAdapter(BaseActivity context, List<OrderRecord> data) {
        super(context, R.layout.item_employee_wechat, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecord item) {
        helper.setText(R.id.employee_code_tv, item.getEmployeeCode());
        helper.setText(R.id.employee_name_tv, item.getEmployeeName());
        // Unbound rows show a fixed prompt; bound rows show the nickname followed directly by the
        // phone, with no separator.
        helper.setText(R.id.bind_tv, item.getEmployeeWechatId() == null ? "绑定职员微信" : StringUtils.emptyIfNull(item.getNickName()) + StringUtils.emptyIfNull(item.getWechatMobilePhone()));
        // The same null test as the text above picks the colour: grey for unbound, primary colour
        // for bound.
        if (item.getEmployeeWechatId() == null) {
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor_666));
        } else {
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.colorPrimary));
        }
    }
}
