/*
 * Feeds an employee list to a spinner, with one row per employee showing its name, and reuses
 * recycled rows through a ViewHolder kept in each row's tag.
 */
package com.albefen.lcyg.czb.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class EmployeeSpinnerAdapter extends BaseAdapter {

    private BaseActivity activity;
    /**
     * Kept by reference, not copied, so count and rows reflect the caller's list each time they
     * are queried.
     */
    private List<Employee> employees;

    public EmployeeSpinnerAdapter(BaseActivity activity, List<Employee> employees) {
        this.activity = activity;
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int i) {
        return employees.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered or
        // shrinks.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated against the parent to get its layout parameters but not attached, since the
            // spinner adds the row itself.
            view = LayoutInflater.from(activity).inflate(R.layout.spinner_item_employee_login, viewGroup, false);
            holder = new ViewHolder(view);
            // The tag lets a recycled row skip the view lookup on its next use.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Employee employee = (Employee) getItem(i);
        holder.userName.setText(employee.getEmployeeName());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
