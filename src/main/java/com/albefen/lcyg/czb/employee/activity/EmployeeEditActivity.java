/*
 * Edits an existing employee that arrives as a serializable intent extra. showEmployee fills the
 * form, saveEmployee validates it and passes the modified object to EmployeePermissionPresenter's
 * sibling, EmployeeEditPresenter, which calls back onEmployeeSaved. The view binding routes the
 * save and permission clicks, the password focus changes and the name text changes into the
 * annotated handlers. enableFlag and enableChanged carry the switch state from the form to the
 * save result: a changed enable state posts a refresh event and closes the screen, while any other
 * edit only sets a result holding the employee ID. The employee with code "0000" is shown with its
 * inputs disabled, and pressing save just closes the screen.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeInfoBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.presenter.EmployeeEditPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import view.EmployeeAddView;
import org.aspectj.lang.JoinPoint;

public class EmployeeEditActivity extends BaseActivity<ActivityEmployeeInfoBinding> implements EmployeeAddView {

    private EmployeeEditPresenter presenter;
    private Employee employee;
    /**
     * enableFlag mirrors the switch and starts from the stored value. enableChanged is set in
     * saveEmployee only when the two differ, and it decides how onEmployeeSaved finishes.
     */
    private boolean enableFlag = true, enableChanged = false;
    /**
     * Shown in place of the real password. saveEmployee reads this exact text as "password
     * unchanged", so typing these six characters keeps the old password.
     */
    private final String maskedPassword = "******";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The code field is never editable on this screen, and showEmployee does not enable it for
        // any employee.
        binding.codeEditText.setEnabled(false);
        presenter = new EmployeeEditPresenter(this, this);
        // The extra is stored in the field before showEmployee runs, so a null or deleted employee
        // is caught there and the screen ends through the dialog.
        showEmployee(employee = (Employee) getIntent().getSerializableExtra("EMPLOYEE"));
    }

    @Override
    public void onEmployeeSaved(Employee employee) {
        showToast("职员修改成功");
        // A change to the enabled state posts the add-or-edit event so other screens reload, then
        // closes. Other edits only set a result carrying the ID and leave the screen open.
        if (enableChanged) {
            EventBus.getDefault().post(EventType.EVENT_EMPLOYEE_ADD_OR_EDIT);
            finish();
        } else {
            ActivityNavigator.setResultWithExtras(this,
                    112,
                    new String[]{"ID"},
                    new Object[]{this.employee.getId()});
        }
    }

    @Override
    public void showEmployee(Employee employee) {
        // A missing delete flag counts as deleted, because the default passed in is true.
        if (employee == null || NullSafe.booleanOrDefault(employee.getDelFlag(), true)) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("职员不存在 请重试")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_EMPLOYEE_ADD_OR_EDIT);
                        finish();
                    }).cancelable(false).build().show();
            return;
        }
        this.employee = employee;
        // Seeds enableFlag from the stored value so that saveEmployee can compare the two when
        // saving.
        enableFlag = employee.getEnableFlag();
        binding.switchButton.setChecked(enableFlag);
        binding.codeEditText.setText(employee.getEmployeeCode());
        binding.nameEditText.setText(employee.getEmployeeName());
        binding.phoneEditText.setText(employee.getMobilePhone());
        // The real password is never displayed; the mask stays until the field gains focus.
        binding.passwordEditText.setText(maskedPassword);
        binding.pinyinEditText.setText(employee.getPinyin());
        binding.permissionLayout.setVisibility(View.VISIBLE);
        // "0000" is the super administrator, whose data is read-only here
        if (Objects.equals(employee.getEmployeeCode(), "0000")) {
            binding.toolbar.getTitleTv().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_notes,
                    0, 0, 0);
            binding.toolbar.setTitleClick(v -> SafeDialogUtils.showActivityDialog(this,
                    CommonNotesDialogFragment.newInstance("超级管理员是账户最高权限的管理者" +
                            " 此处资料不可编辑修改")));
            binding.switchButton.setEnabled(false);
            binding.codeEditText.setEnabled(false);
            binding.nameEditText.setEnabled(false);
            binding.phoneEditText.setEnabled(false);
            binding.passwordEditText.setEnabled(false);
        }
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("编辑职员");
        // Keeps enableFlag in step with the switch; the employee object itself is not changed
        // until save.
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameTextChanged(Editable editable) {
        // Every name edit regenerates the pinyin field in upper case, which overwrites anything
        // typed into that field by hand.
        binding.pinyinEditText.setText(PinyinUtils.toPinyin(editable.toString()).toUpperCase());
    }

    @SuppressWarnings("unused")
    @OnFocusChange(R.id.password_et)
    public void onPasswordEtFocusChanged(boolean hasFocus) {
        // Focusing the field clears the mask so a new password can be typed. Leaving it empty puts
        // the mask back, which keeps the old password on save.
        if (hasFocus) {
            binding.passwordEditText.setText("");
        } else if (TextUtils.isEmpty(binding.passwordEditText.getText())) {
            binding.passwordEditText.setText(maskedPassword);
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.save_btn, R.id.permission_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // For this code the save button only closes the screen, so no update is sent.
                if (Objects.equals(employee.getEmployeeCode(), "0000")) {
                    finish();
                    return;
                }
                saveEmployee();
                break;
            case R.id.permission_layout:
                ActivityNavigator.startActivityWithExtras(this,
                        EmployeePermissionActivity.class,
                        new String[]{"ID"},
                        new Object[]{employee.getId()},
                        false);
                break;
        }
    }

    static final void onViewClicked_aroundBody0(EmployeeEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * Checks name, then password, then phone, and stops at the first failure with an error
     * message. Only when all checks pass are the fields copied into employee and sent.
     */
    private void saveEmployee() {
        String name = binding.nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            onError2("姓名不能为空！");
            return;
        }
        if (!PhoneUtils.isValidName(name)) {
            onError2("姓名不能包含特殊字符");
            return;
        }
        String pwd = binding.passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            onError2("密码不能为空！");
            return;
        }
        // Length is checked after trimming, and the six-character mask passes this check, so an
        // untouched password is accepted.
        if (pwd.length() < 6) {
            onError2("密码不能小于6位");
            return;
        }
        String phone = binding.phoneEditText.getText().toString().trim();
        // The phone must be exactly 11 characters after trimming before the format check runs. For
        // example, a 10-digit number fails here and never reaches isValidPhone.
        if (phone.length() != 11) {
            onError2("请输入正确手机号！");
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            onError2("请输入正确手机号！");
            return;
        }
        // Compares against the stored value before the next line overwrites it, so this step must
        // stay first.
        if (employee.getEnableFlag() != enableFlag) enableChanged = true;
        employee.setEnableFlag(enableFlag);
        employee.setEmployeeName(name);
        employee.setMobilePhone(phone);
        final String pinyin = binding.pinyinEditText.getText().toString().trim();
        employee.setPinyin(StringUtils.emptyToNull(pinyin));
        // the mask means the password was left unchanged
        if (!pwd.equals(maskedPassword)) {
            // Only a newly typed password is encrypted and set; otherwise the password already in
            // the object is kept.
            employee.setPassword(CryptoUtils.encrypt(pwd));
        }
        // Permission is nulled here. Permissions are set in EmployeePermissionActivity, which
        // sends an Employee carrying only the ID and the permission string.
        employee.setPermission(null);
        presenter.updateEmployee(employee);
    }
}
