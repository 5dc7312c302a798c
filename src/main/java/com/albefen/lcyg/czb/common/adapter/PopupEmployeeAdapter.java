/*
 * Shows employee names in a popup list. The first constructor highlights the employee whose id
 * equals selectedId and uses the default row. The second constructor picks the xsgl row layout and
 * text colour and leaves selectedId null, so no row is highlighted.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PopupEmployeeAdapter extends ByBaseQuickAdapter<Employee, BaseViewHolder> {

    private String selectedId;

    /** 是否是销售管理的风格 */
    private boolean xsglStyle;

    public PopupEmployeeAdapter(BaseActivity context, @Nullable List<Employee> data, String selectedId) {
        super(context, R.layout.popup_item_employee, data);
        this.selectedId = selectedId;
    }

    public PopupEmployeeAdapter(BaseActivity context, @Nullable List<Employee> data, boolean xsglStyle) {
        super(context, xsglStyle ? R.layout.popup_item_employee_xsgl : R.layout.popup_item_employee, data);
        this.xsglStyle = xsglStyle;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Employee item) {
        TextView textView = (TextView) helper.itemView;
        textView.setText(item.getEmployeeName());
        // A non-empty selectedId is compared with item.getId() via equals, so item ids must be
        // non-null in that case. A match gets colorPrimary; any other row gets textColor in xsgl
        // style and white otherwise.
        if (!TextUtils.isEmpty(selectedId) && item.getId().equals(selectedId)) {
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            if (xsglStyle){
                textView.setTextColor(context.getResources().getColor(R.color.textColor));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        }
    }

}
