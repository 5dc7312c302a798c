/*
 * Lists WeChat records for selection, showing each record's display name and the employee it is
 * bound to, and shows an empty-state view when there are no records. A null employeeCode marks a
 * record as unbound, and it keeps the normal text colour. Bound records are dimmed in both text
 * views.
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

public class EmployeeWechatSelectedAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public EmployeeWechatSelectedAdapter(BaseActivity context, List<OrderRecord> data) {
        super(context, R.layout.item_employee_wechat_selected, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecord item) {
        // The alias is offered first; the fallback joins nickname and phone with two spaces, and
        // Java builds it even when the alias is used.
        helper.setText(R.id.name_tv, StringUtils.defaultIfEmpty(item.getAliasName(), StringUtils.emptyIfNull(item.getNickName()) + "  "+ StringUtils.emptyIfNull(item.getWechatMobilePhone())));
        // All three arguments are evaluated eagerly, so the code-and-name text is built even when
        // the code is null.
        helper.setText(R.id.bind_tv, StringUtils.orDefault(item.getEmployeeCode(), "待绑定", item.getEmployeeCode() + "  " + item.getEmployeeName()));
        // The colour uses the same null test on the code as the binding text, so a row's text and
        // colour always agree.
        if (item.getEmployeeCode() == null) {
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor));
        } else {
            helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor_999));
            helper.setTextColor(R.id.bind_tv, context.getResources().getColor(R.color.textColor_999));
        }
    }
}
