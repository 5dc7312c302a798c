/*
 * Runs the dialog that switches the logged-in employee. initData asks EmployeeLoginPresenter,
 * which receives this fragment as its view, for the employee list, and showEmployees fills the
 * spinner with it. The login button checks the password, snapshots the outgoing shift from the
 * stored handover times, logs out any open token and calls the presenter's login. A success
 * arrives through onEmployeeLoginSuccess, which commits the switch in switchEmployee. An error
 * response arrives through onItemRemoved, which routes it by ErrorCode. The employees list and
 * selectedIndex are shared between the spinner listener and the login button.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.common.activity.UpgradeActivity;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NetworkUtils;
import com.albefen.lcyg.czb.databinding.DialogChangeEmployeeBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.login.adapter.EmployeeSpinnerAdapter;
import com.albefen.lcyg.czb.shift.bean.Shift;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.presenter.login.EmployeeLoginPresenter;

import app.presenter3.LogoutPresenter;

import app.employee.EmployeeManager;

import config.AppConfig;

import app.dao.ShiftManager;

import launcher.LauncherView;

import handover.HandoverManager;

import callback.AdminLoginListener;

import callback.ErrorHandler;

/**
 * Dialog for switching the current employee. It loads the employee list, submits a login for the
 * chosen employee, and after onEmployeeLoginSuccess stores the new employee and the handover times in
 * preferences.
 */
public class ChangeEmployeeFragment extends BaseDialogFragment<DialogChangeEmployeeBinding> implements LauncherView, AdminLoginListener, ErrorHandler {

    /**
     * Employees in spinner order. The login button reads employees.get(selectedIndex), so this
     * list has to be loaded by showEmployees first.
     */
    private final List<Employee> employees = new ArrayList<>();
    /**
     * Ids kept in the same order as employees, so indexOf on an id gives the matching spinner
     * position.
     */
    private final List<String> employeeIds = new ArrayList<>();
    private EmployeeLoginPresenter employeePresenter;
    /**
     * Id from the "id" argument; showEmployees preselects this employee when the id is in the
     * list.
     */
    private String employeeId;
    private int selectedIndex = 0;
    /**
     * Snapshot of the outgoing shift built by restoreShift. It stays null while no handover time
     * has been stored.
     */
    private Shift shift;
    private OnEmployeeChangeListener changeListener;

    /**
     * Stores the id under "id", the key readArguments reads back.
     */
    public static ChangeEmployeeFragment newInstance(String employeeId) {
        ChangeEmployeeFragment instance = new ChangeEmployeeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", employeeId);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Rebuilds the outgoing shift from the stored handover times so that switchEmployee can
     * persist it. If both keys are empty, nothing is built and shift keeps its previous value. If
     * only one is empty, the current time fills it; a stored start with no end, for example,
     * yields a shift ending now.
     */
    private void restoreShift() {
        String handoverStartTime = ConfigPrefs.getString3("handoverStartTime");
        String handoverEndTime = ConfigPrefs.getString3("handoverEndTime");

        if (TextUtils.isEmpty(handoverStartTime) && TextUtils.isEmpty(handoverEndTime)) {
            return;
        }

        Date time = new Date();
        if (TextUtils.isEmpty(handoverStartTime)) {
            handoverStartTime = DateUtils.formatDate(time);
        }
        if (TextUtils.isEmpty(handoverEndTime)) {
            handoverEndTime = DateUtils.formatDate(time);
        }

        shift = new Shift();
        // innerId is derived from the end time. switchEmployee looks the shift up by this innerId
        // and saves it only when no record has it yet.
        shift.setInnerId(DateUtils.toTimeKey(handoverEndTime));
        shift.setId(DateUtils.toShiftId(handoverEndTime));
        // employeeID is read here, before switchEmployee overwrites it, so the shift records the
        // outgoing employee.
        shift.setCreatedUser(ConfigPrefs.getString3("employeeID"));
        shift.setOnDutyTime(DateUtils.parseDateTime(handoverStartTime));
        shift.setOffDutyTime(DateUtils.parseDateTime(handoverEndTime));
    }

    /**
     * Commits the switch after a successful login. It saves the snapshot shift if it is new,
     * starts a handover for this device and stores the new employee's id and code. It then either
     * sets or clears the handover keys and notifies the listener.
     */
    private void switchEmployee(String handoverStartTime) {
        if (shift != null && ShiftManager.getInstance().findByInnerId(shift.getInnerId()) == null) {
            ShiftManager.getInstance().save(shift);
        }

        HandoverManager handoverManager = new HandoverManager(this, activity);
        handoverManager.startHandover(NetworkUtils.getDeviceId());

        Employee targetEmployee = employees.get(selectedIndex);

        ConfigPrefs.putValue("employeeID", targetEmployee.getId());
        ConfigPrefs.putValue("employeeCode", targetEmployee.getEmployeeCode());

        // A non-empty start time becomes the stored handover start. An empty one clears the token
        // and both handover keys, so the next restoreShift builds nothing.
        if (!TextUtils.isEmpty(handoverStartTime)) {
            ConfigPrefs.putValue("handoverStartTime", handoverStartTime);
        } else {
            AppConfig.token = "";
            ConfigPrefs.remove("handoverStartTime");
            ConfigPrefs.remove("handoverEndTime");
        }

        if (changeListener != null) {
            changeListener.onEmployeeChanged(targetEmployee);
        }

        // Allows the dialog to close even when this callback arrives after the fragment's state
        // has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        dismissLoadingDialog();
    }

    @Override
    public void onHandoverSubmitted() {

    }

    @Override
    public void onLogoutState(boolean show) {

    }

    @Override
    public void onForceLogout() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is given this fragment as its view, and the list it loads is expected back
        // through showEmployees.
        employeePresenter = new EmployeeLoginPresenter(this, activity);
        employeePresenter.loadEmployees();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_employee;
    }

    @Override
    public void initView() {
        binding.employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing another employee clears the typed password, so one employee's password
                // is never sent for another.
                selectedIndex = position;
                binding.loginPasswordEt.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.loginBtn.setOnClickListener(v -> {
            Employee selectEmployee = employees.get(selectedIndex);

            String password = binding.loginPasswordEt.getText().toString().trim();

            if (TextUtils.isEmpty(password)) {
                onError2("密码不能为空");
                return;
            }

            // restoreShift runs before the logout and login calls, so the snapshot uses the stored
            // handover times and the outgoing employeeID.
            restoreShift();

            // A non-empty AppConfig.token means a session is still open, and it is logged out
            // before the new login request.
            if (!TextUtils.isEmpty(AppConfig.token)) {
                LogoutPresenter logoutPresenter = new LogoutPresenter(this, activity);
                logoutPresenter.requestLogout(false);
            }

            Employee adminEmployee = EmployeeManager.getInstance().findByCode("0000");

            // Only when the selected code is "0000" is the typed password encrypted and sent. For
            // any other employee, the stored password of the "0000" employee goes in the encrypted
            // slot, and the plain password is passed separately.
            String encryptPassword = selectEmployee.getEmployeeCode().equals("0000") ? CryptoUtils.encrypt(password) : adminEmployee.getPassword();
            employeePresenter.login(ConfigPrefs.getString3("userName"), selectEmployee.getEmployeeCode(), encryptPassword, password);
        });
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Null arguments leave employeeId null; indexOf then finds nothing and the first employee
        // is selected.
        if (arguments != null) {
            employeeId = arguments.getString("id");
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onClear() {
        showLoading();
    }

    /**
     * Replaces any existing arguments with a new bundle that holds only the id.
     */
    public void setEmployeeId(String employeeId) {
        Bundle arguments = new Bundle();
        arguments.putString("id", employeeId);
        setArguments(arguments);
    }

    /**
     * Routes an error response by its ErrorCode. Account-clear sets clearPending and opens
     * ClearDataActivity, and a missing account opens NoAccountActivity. Tenant login failure locks
     * the spinner, and an upgrade opens UpgradeActivity. Every other code, including an unknown
     * one mapped to NONE, shows the message.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());

        if (errorCode == ErrorCode.ACCOUNT_CLEAR_ERROR) {
            AppConfig.clearPending = true;
            ActivityNavigator.startFragmentActivity(this, ClearDataActivity.class, false);
            return;
        }

        if (errorCode == ErrorCode.LOGIN_NO_ACCOUNT_ERROR) {
            ActivityNavigator.startFragmentActivity(this, NoAccountActivity.class, false);
            return;
        }

        // Stores adminError 0. At the next list load this locks the spinner on the first employee,
        // until onEmployeeLoginSuccess removes the key.
        if (errorCode == ErrorCode.LOGIN_TENANT_LOGIN_FAILED) {
            onError2(response.getMessage());
            ConfigPrefs.putValue("adminError", 0);
            EventBus.getDefault().post(EventType.EVENT_ADMIN_ERROR);
            return;
        }

        if (errorCode == ErrorCode.UPGRADE_ERROR) {
            // When the response carries no extra data or it cannot be converted to UpgradeInfo,
            // the method returns without showing anything.
            Map<String, Object> others = response.getOthers();
            if (others == null || others.isEmpty()) {
                return;
            }

            UpgradeInfo upgradeInfo = JsonUtils.toBean(others, UpgradeInfo.class);
            if (upgradeInfo == null) {
                return;
            }

            // The parsed UpgradeInfo is handed to UpgradeActivity under the "VERSION" key.
            String[] KEYS = {"VERSION"};
            Object[] OBJECTS = {upgradeInfo};

            ActivityNavigator.startFragmentActivityWithExtras(this, UpgradeActivity.class, KEYS, OBJECTS, false);
            return;
        }

        showError(response.getMessage());
    }

    @Override
    public void onError2(String message) {
        showToast(message);
    }

    /**
     * Copies the list rather than keeping the caller's one, and rebuilds employeeIds in the same
     * order before the adapter is set.
     */
    @Override
    public void showEmployees(List<Employee> employees) {
        this.employees.clear();
        this.employees.addAll(employees);

        employeeIds.clear();

        for (Employee employee : this.employees) {
            employeeIds.add(employee.getId());
        }

        binding.employeeSpinner.setAdapter(new EmployeeSpinnerAdapter(activity, this.employees));

        // The selection runs later on the spinner's queue, after the new adapter is in place.
        // adminError defaults to 1 when the key is absent, so only a stored 0 locks the spinner on
        // the first employee.
        binding.employeeSpinner.post(() -> {
            int adminError = ConfigPrefs.getInt2("adminError", 1);

            if (adminError == 1) {
                binding.employeeSpinner.setEnabled(true);
                // If employeeId is the third id, indexOf gives 2. An id not in the list gives -1,
                // which becomes 0.
                int selectIndex = employeeIds.indexOf(employeeId);
                if (selectIndex < 0) {
                    selectIndex = 0;
                }
                binding.employeeSpinner.setSelection(selectIndex);
            } else {
                binding.employeeSpinner.setSelection(0);
                binding.employeeSpinner.setEnabled(false);
            }
        });
    }

    @Override
    public void onMessage(String message) {
        showError(message);
    }

    @Override
    public void onEmployeeLoginSuccess(String handoverStartTime) {
        // adminError is removed before the switch, so the next list load unlocks the spinner
        // again.
        ConfigPrefs.remove("adminError");
        switchEmployee(handoverStartTime);
    }

    public void setOnChangeEmployeeListener(OnEmployeeChangeListener listener) {
        // Holds a single listener, replaced on each call; while it is null, switchEmployee skips
        // the notification.
        changeListener = listener;
    }

    public interface OnEmployeeChangeListener {
        void onEmployeeChanged(Employee employee);
    }
}
