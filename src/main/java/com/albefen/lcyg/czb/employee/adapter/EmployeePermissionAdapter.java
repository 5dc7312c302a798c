/*
 * Renders a permission list with two row kinds. NORMAL_TYPE rows unpack a PermissionItem into a
 * title, a description and a switch. LINE_TYPE rows are drawn from their layout alone, with
 * nothing bound. Switch taps go to the adapter's child-click listener, so the screen that owns the
 * adapter decides what a toggle does.
 */
package com.albefen.lcyg.czb.employee.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.employee.bean.PermissionItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class EmployeePermissionAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public EmployeePermissionAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        addItemType(MultiItem.NORMAL_TYPE, R.layout.item_employee_permission);
        addItemType(MultiItem.LINE_TYPE, R.layout.item_employee_permission_line);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case MultiItem.NORMAL_TYPE:
                // Normal items must carry a PermissionItem as their data, or this cast throws.
                PermissionItem permission = (PermissionItem) item.getData();
                helper.setText(butterknife.R.id.title, permission.getName());
                helper.setText(R.id.desc, permission.getDesc());
                // The description is shown only when it is non-empty, and is removed from the
                // layout otherwise.
                helper.setGone(R.id.desc, !TextUtils.isEmpty(permission.getDesc()));
                helper.setChecked(R.id.switch_btn, permission.isCheck());
                // A disabled switch still shows its checked state but cannot be toggled.
                helper.setEnabled(R.id.switch_btn, permission.isEnable());
                helper.addOnClickListener(R.id.switch_btn);
                break;
            default:
                break;
        }
    }
}
