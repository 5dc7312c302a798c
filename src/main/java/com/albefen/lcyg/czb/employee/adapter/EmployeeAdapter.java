/*
 * Binds each Employee to an item_employee row showing name, code, phone and last login time, and
 * shows an empty-state view when there are no employees. Taps on more_tv go to the adapter's
 * child-click listener, so the owning screen handles them, while taps on the phone number dial it
 * from here.
 */
package com.albefen.lcyg.czb.employee.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class EmployeeAdapter extends ByBaseQuickAdapter<Employee, BaseViewHolder> {
    public EmployeeAdapter(BaseActivity context, List<Employee> data) {
        super(context, R.layout.item_employee, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Employee item) {
        helper.setText(R.id.name_tv, item.getEmployeeName());
        helper.setText(R.id.code_tv, item.getEmployeeCode());
        // A null login time sets null text instead of a formatted string; otherwise the time is
        // formatted down to the minute.
        helper.setText(R.id.last_login_time_tv, item.getLastLoginTime() != null ? DateUtils.format(item.getLastLoginTime(), DateUtils.DateFormatType.ONLY_MINUTE) : null);
        helper.setText(R.id.phone_tv, item.getMobilePhone());
        helper.addOnClickListener(R.id.more_tv);
        // The listener is replaced on every bind, so a recycled row always dials the employee it
        // currently shows.
        helper.getView(R.id.phone_tv).setOnClickListener(view -> {
            // The employee whose code is "0000" never triggers a dial.
            if (TextUtils.equals(item.getEmployeeCode(), "0000")) return;
            PhoneUtils2.dial(context, item.getMobilePhone());
        });
    }
}
