/*
 * Collects a new employee's code, name, pinyin, password, phone and enabled switch, validates them
 * and hands the Employee to EmployeeEditPresenter.addEmployee. initData creates the presenter and
 * asks a CodePresenter for an employee code, which can arrive through showCode. resetCodeInput
 * instead derives the next code from EmployeeManager's last employee. Typing a name refills the
 * pinyin field in upper case. onEmployeeSaved toasts, posts EVENT_EMPLOYEE_ADD_OR_EDIT so the
 * employee list clears its search, and finishes.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import java.util.Locale;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.SpecialCharUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeInfoBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.presenter.EmployeeEditPresenter;
import com.albefen.lcyg.fbj.R;

import app.presenter3.CodePresenter;

import org.greenrobot.eventbus.EventBus;

import app.employee.EmployeeManager;

import view.EmployeeAddView;

import app.view.BaseDialogListener;
import org.aspectj.lang.JoinPoint;

public class EmployeeAddActivity extends BaseActivity<ActivityEmployeeInfoBinding> implements EmployeeAddView, BaseDialogListener {

    /**
     * Mirrors the switch, which init turns on, so an untouched form saves an enabled employee.
     */
    private boolean enableFlag = true;
    private EmployeeEditPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new EmployeeEditPresenter(this, this);
        new CodePresenter<>(this, this).generateCode(ObjectType.EMPLOYEE);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("新增职员");
        binding.switchButton.setChecked(true);
        binding.switchButton.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            enableFlag = isChecked;
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_info;
    }

    @Override
    public void onEmployeeSaved(Employee employee) {
        showToast("职员新增成功");
        EventBus.getDefault().post(EventType.EVENT_EMPLOYEE_ADD_OR_EDIT);
        finish();
    }

    @Override
    public void showEmployee(Employee employee) {

    }

    @Override
    public void showCode(String code, ObjectType objectType) {
        binding.codeEditText.setText(code);
        // Moves the cursor to the end of the filled code so further typing appends.
        binding.codeEditText.setSelection(code.length());
    }

    /**
     * Every name edit rewrites the pinyin field, so pinyin typed by hand is replaced the next time
     * the name changes.
     */
    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameTextChanged(Editable s) {
        // 姓名变化监听
        binding.pinyinEditText.setText(PinyinUtils.toPinyin(s.toString()).toUpperCase());
    }

    @OnClick(R.id.save_btn)
    @NoFastClick
    public void onViewClicked() {
        submitEmployee();
    }

    /**
     * Static forwarder to onViewClicked; the JoinPoint is not used.
     */
    static final void onViewClicked_aroundBody0(EmployeeAddActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    // 提交职员信息
    private void submitEmployee() {
        // 员工编码
        String employeeCode = binding.codeEditText.getText().toString().trim();
        // Checks stop at the first failure, each reported through onError2; the code must be
        // exactly 4 characters after trimming, e.g. "123" is rejected.
        if (TextUtils.isEmpty(employeeCode)) {
            onError2("工号不能为空！");
            return;
        }

        if (employeeCode.length() != 4) {
            onError2("工号不足4位！");
            return;
        }

        // 员工姓名
        String employeeName = binding.nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(employeeName)) {
            onError2("姓名不能为空！");
            return;
        }

        if(SpecialCharUtils.containsSpecialChar(employeeName)){
            onError2("姓名不能包含特殊字符");
            return;
        }

        // 密码
        String password = binding.passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            onError2("密码不能为空！");
            return;
        }

        // Length is measured on the trimmed text, so " abcde " counts as 5 and is rejected.
        if (password.length() < 6) {
            onError2("密码不能小于6位");
            return;
        }

        // 手机号码
        String mobilePhone = binding.phoneEditText.getText().toString().trim();
        // The phone is required: an empty field already fails this 11-character check before
        // PhoneUtils is consulted.
        if (mobilePhone.length() != 11) {
            onError2("请输入正确手机号！");
            return;
        }
        if (!PhoneUtils.isMobilePhone(mobilePhone)) {
            onError2("请输入正确手机号！");
            return;
        }

        Employee employee = new Employee();
        employee.setEnableFlag(enableFlag);
        employee.setEmployeeCode(employeeCode);
        employee.setEmployeeName(employeeName);
        employee.setMobilePhone(mobilePhone);
        employee.setPinyin(StringUtils.emptyToNull(binding.pinyinEditText.getText().toString().trim()));
        // Only the result of CryptoUtils.encrypt is put on the Employee; the plain password stays
        // local to this method.
        employee.setPassword(CryptoUtils.encrypt(password));
        // Every employee added here starts with allPermission set to 1.
        employee.setAllPermission(1);
        presenter.addEmployee(employee);
    }

    @Override
    public void resetCodeInput() {
        // 根据已有职员的工号填充下一个工号
        Employee lastEmployee = EmployeeManager.getInstance().getLastEmployee();
        if (lastEmployee != null) {
            // "0000" is never the base for the next code. A last code of "0000" gives 1001, "1005"
            // gives 1006, and no employee gives 1001. The result is zero-padded to 4 digits, so
            // "0012" gives "0013".
            if (lastEmployee.getEmployeeCode().equals("0000")) {
                binding.codeEditText.setText(String.valueOf(1001));
            } else {
                // parseInt throws NumberFormatException when the last code is not a decimal
                // number, and a last code of "9999" gives "10000", five digits.
                binding.codeEditText.setText(String.format(Locale.US, "%04d", Integer.parseInt(lastEmployee.getEmployeeCode()) + 1));
            }
        } else {
            binding.codeEditText.setText(String.valueOf(1001));
        }
    }
}
