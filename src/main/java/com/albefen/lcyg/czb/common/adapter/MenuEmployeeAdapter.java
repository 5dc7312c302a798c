/*
 * ListView adapter that shows employee names from item_menu_employee rows. Each row's ViewHolder
 * is bound by ButterKnife and cached in the row's tag for reuse. The divider view is hidden only
 * on the last row. setEmployees swaps the list and notifies, and the list must be non-null because
 * getCount calls size on it directly.
 */
package com.albefen.lcyg.czb.common.adapter;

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

public class MenuEmployeeAdapter extends BaseAdapter {

    /** 员工列表 */
    private List<Employee> employees;

    /** BaseActivity */
    private BaseActivity activity;

    public MenuEmployeeAdapter(BaseActivity activity, List<Employee> employees) {
        this.activity = activity;
        this.employees = employees;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int position) {
        return employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
       // Only a fresh row is inflated and bound. A recycled convertView reuses the holder stored
       // in its tag.
       if (convertView == null) {
           convertView = LayoutInflater.from(activity).inflate(R.layout.item_menu_employee, parent, false);
           holder = new ViewHolder(convertView);
           convertView.setTag(holder);
       } else {
           holder = (ViewHolder) convertView.getTag();
       }
       Employee item = (Employee) getItem(position);
       holder.userName.setText(item.getEmployeeName());
       // Hides the divider under the last row, e.g. with 3 employees only position 2 hides it. The
       // else branch restores visibility on recycled rows.
       if (position == this.employees.size() - 1) {
           holder.view.setVisibility(View.GONE);
       } else {
           holder.view.setVisibility(View.VISIBLE);
       }
       return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.view)
        View view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
