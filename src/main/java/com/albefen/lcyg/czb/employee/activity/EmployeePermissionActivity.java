/*
 * Edits one employee's permission codes. The employee ID from the intent goes to
 * EmployeePermissionPresenter, whose onPermissionsLoaded fills the shared items list that the
 * adapter displays. checkedCodes holds the currently checked codes and is updated by the item
 * switches, the check-all switch and the load. originalCodes holds the codes checked at load time,
 * so isUnchanged can tell whether leaving needs a save. Saving joins checkedCodes with commas into
 * an Employee that carries only the ID and sends it through EmployeeEditPresenter, whose
 * onEmployeeSaved closes the screen. For the logged-in employee, every item is checked and locked.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivityEmployeePermissionBinding;
import com.albefen.lcyg.czb.employee.adapter.EmployeePermissionAdapter;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.bean.PermissionItem;
import com.albefen.lcyg.czb.employee.presenter.EmployeeEditPresenter;
import com.albefen.lcyg.czb.employee.presenter.EmployeePermissionPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.employee.EmployeeManager;
import view.EmployeeAddView;
import view.EmployeePermissionView;

public class EmployeePermissionActivity extends BaseActivity<ActivityEmployeePermissionBinding>
        implements EmployeeAddView, EmployeePermissionView {

    private EmployeePermissionPresenter permissionPresenter;

    private EmployeePermissionAdapter permissionAdapter;

    /**
     * The adapter receives this same list instance, so it is refilled in place and never
     * reassigned.
     */
    private List<MultiItem> items = new ArrayList<>();

    private String employeeId;

    private EmployeeEditPresenter employeePresenter;

    private List<String> checkedCodes = new ArrayList<>();

    /**
     * Used as a set: each key and its value are the same code.
     */
    private Map<String, String> originalCodes = new HashMap<>();

    /**
     * Reported by the presenter and subtracted from items.size() in updateCheckAllState. For
     * example, with 12 items and 2 disabled, the check-all switch turns on at 10 checked codes.
     */
    private int disabledCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_permission;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        permissionPresenter = new EmployeePermissionPresenter(this, this);
        employeePresenter = new EmployeeEditPresenter(this, this);
        employeeId = getIntent().getStringExtra("ID");
        loadPermissions();
    }

    @Override
    protected void init() {
        binding.loadingLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.toolbar.bindBackBtnClick(false, v -> {
            // The back button saves only when the checked codes differ from those at load;
            // otherwise it just closes.
            if (isUnchanged()) {
                finish();
                return;
            }
            savePermission();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This is a click listener, not a check-change listener, so the setChecked calls in
        // updateCheckAllState do not loop back into checkAll.
        binding.switchBtn.setOnClickListener(v -> checkAll(binding.switchBtn.isChecked()));
        initAdapter();
    }

    private void checkAll(boolean enable) {
        // Rebuilds checkedCodes from scratch: only NORMAL_TYPE items are toggled, and turning
        // everything off leaves the list empty.
        checkedCodes.clear();
        for (MultiItem multiItem : items) {
            if (multiItem.getItemType() == MultiItem.NORMAL_TYPE) {
                PermissionItem item = (PermissionItem) multiItem.getData();
                item.setCheck(enable);
                if (enable) {
                    checkedCodes.add(item.getCode());
                }
            }
        }
        updateCheckAllState();
        permissionAdapter.notifyDataSetChanged();
    }

    private void updateChecked(PermissionItem item) {
        // Adds or removes the item's code so that checkedCodes matches item.isCheck, and does
        // nothing when they already agree. This keeps each code in the list at most once.
        int index = checkedCodes.indexOf(item.getCode());
        if (index == -1) {
            if (item.isCheck()) {
                checkedCodes.add(item.getCode());
            }
        } else {
            if (!item.isCheck()) {
                checkedCodes.remove(item.getCode());
            }
        }
    }

    private void initAdapter() {
        permissionAdapter = new EmployeePermissionAdapter(this, items);
        permissionAdapter.bindToRecyclerView(binding.recyclerView);
        permissionAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.switch_btn:
                    boolean isChecked = ((CompoundButton) view).isChecked();
                    // The adapter position indexes this same items list, so the click maps
                    // straight to its item.
                    PermissionItem item = (PermissionItem) items.get(position).getData();
                    item.setCheck(isChecked);
                    updateChecked(item);
                    updateCheckAllState();
                    break;
            }
        });
    }

    private void savePermission() {
        // Joins the codes in the order they were checked; for example, checking A and then B gives
        // "A,B".
        StringBuilder builder = new StringBuilder();
        builder.append("");
        for (int i = 0; i < checkedCodes.size(); i++) {
            builder.append(checkedCodes.get(i));
            if (i != checkedCodes.size() - 1) {
                builder.append(",");
            }
        }
        // Only id and permission are set, so the update carries the permission string and nothing
        // else from this screen.
        Employee employee = new Employee();
        employee.setId(employeeId);
        employee.setPermission(builder.toString());
        employeePresenter.updateEmployee(employee);
    }

    private void updateCheckAllState() {
        // Works from counts rather than item states, so it depends on checkedCodes holding each
        // code only once.
        binding.switchBtn.setChecked(checkedCodes.size() == items.size() - disabledCount);
    }

    private boolean isUnchanged() {
        // When the sizes are equal and every checked code appears in originalCodes, the two sets
        // match, whatever their order.
        if (originalCodes.size() != checkedCodes.size()) {
            return false;
        }
        for (String key : checkedCodes) {
            if (!originalCodes.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showEmployee(Employee employee) {
    }

    @Override
    public void onEmployeeSaved(Employee employee) {
        finish();
    }

    @Override
    public void onMessage(String errorMessage) {
        // A load failure reuses the loading overlay as an error view, and tapping it calls
        // loadPermissions again.
        binding.loadingLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadingLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadingLayout.loadingLayout.setOnClickListener(v -> loadPermissions());
    }

    public void loadPermissions() {
        permissionPresenter.loadPermissions(employeeId);
    }

    @Override
    public void onPermissionsLoaded(List<MultiItem> items, int disabledNum, String permission) {
        // An empty list is treated as bad data: the dialog callback posts the refresh event and
        // closes the screen.
        if (items == null || items.isEmpty()) {
            CommonUtils.showDataErrorDialogWithCallback(this, (dialog, which) -> {
                EventBus.getDefault().post(EventType.EVENT_EMPLOYEE_ADD_OR_EDIT);
                finish();
            });
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        disabledCount = disabledNum;
        // Cleared before refilling, so a reload after an error compares against the newly loaded
        // permission string.
        originalCodes.clear();
        binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
        // the logged-in employee always keeps all permissions and cannot change them
        if (EmployeeManager.getInstance().getCurrentEmployee().getId().equals(employeeId)) {
            binding.switchBtn.setChecked(true);
            binding.switchBtn.setEnabled(false);
            for (MultiItem multiItem : items) {
                if (multiItem.getItemType() == MultiItem.NORMAL_TYPE) {
                    PermissionItem item = (PermissionItem) multiItem.getData();
                    item.setCheck(true);
                    item.setEnable(false);
                    originalCodes.put(item.getCode(), item.getCode());
                }
            }
            // checkAll rebuilds checkedCodes to match originalCodes, so isUnchanged holds and the
            // back button closes without saving.
            checkAll(true);
        } else {
            binding.toolbar.setTitleImageVisibility(true);
            // With no stored permission string, this block is skipped and neither the items nor
            // the check-all switch is changed.
            if (!TextUtils.isEmpty(permission)) {
                List<String> codes = Arrays.asList(permission.split(","));
                for (MultiItem multiItem : items) {
                    if (multiItem.getItemType() == MultiItem.NORMAL_TYPE) {
                        PermissionItem item = (PermissionItem) multiItem.getData();
                        if (codes.contains(item.getCode())) {
                            item.setCheck(true);
                            originalCodes.put(item.getCode(), item.getCode());
                        } else {
                            item.setCheck(false);
                        }
                        // Each item is synced into checkedCodes right after its state is set, so
                        // checkedCodes and originalCodes start out equal.
                        updateChecked(item);
                    }
                }
                updateCheckAllState();
            }
            permissionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Unsaved changes bring up a dialog. Save sends the update, and the screen closes in
        // onEmployeeSaved; cancel closes at once and discards the changes.
        if (isUnchanged()) {
            super.onBackPressedSupport();
            return;
        }
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("当前设置未保存\n是否保存")
                .positiveText("保存")
                .onPositive((dialog, which) -> savePermission())
                .negativeText("取消")
                .onNegative((dialog, which) -> finish())
                .build().show();
    }
}
