/*
 * Employee login screen: it loads the employee list through a presenter into a spinner, lets the
 * user pick an entry, type a password and log in. On success it saves the chosen employee's id and
 * code, starts a handover and opens the main screen. On entry it also logs out any stored token,
 * checks a saved handover and checks for an upgrade. Presenter callbacks and EventBus events all
 * update the same lists and selection index, and selectedIndex must point into employees whenever
 * login or the main screen reads it.
 */
package com.albefen.lcyg.czb.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.common.activity.UpgradeActivity;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CacheUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.NetworkUtils;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeLoginBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.login.adapter.EmployeeSpinnerAdapter;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.LogoutPresenter;
import app.presenter3.UpgradePresenter;

import app.view.AboutUsView;
import callback.AdminLoginListener;

import config.AppConfig;

import handover.HandoverManager;

import callback.ErrorHandler;

import app.presenter.login.EmployeeLoginPresenter;

import launcher.LauncherView;

import app.employee.EmployeeManager;
import org.aspectj.lang.JoinPoint;

public class EmployeeLoginActivity extends BaseActivity<ActivityEmployeeLoginBinding>
    implements LauncherView, ErrorHandler, AdminLoginListener, AboutUsView
{
    private final List<Employee> employees = new ArrayList<>();
    /**
     * Kept in step with employees, so employeeIds[i] is the id of employees[i] and indexOf gives
     * the spinner position for a saved id.
     */
    private final List<String> employeeIds = new ArrayList<>();
    private EmployeeLoginPresenter loginPresenter;
    private HandoverManager handoverPresenter;
    /**
     * Spinner position set by onItemSelected and used as an index into employees at login and when
     * entering the main screen.
     */
    private int selectedIndex = 0;
    private String handoverStartTime;
    private EmployeeSpinnerAdapter spinnerAdapter;
    /**
     * Set in init when the stored user name equals the fixed literal; while set, a closing
     * keyboard does not bring rootLayout back.
     */
    private boolean adminAccountLocked;

    /**
     * Shown when the employee list is null or empty. Confirming clears the cache and restarts at
     * the admin phone login in a new task, and the dialog cannot be cancelled.
     */
    private void showReloginDialog() {
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("员工信息获取有误 请重新登录")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    CacheUtils.clear();
                    ActivityNavigator.startActivityNewTask(this, AdminPhoneLoginActivity.class);
                }).cancelable(false)
                .build()
                .show();
    }

    /**
     * 跳转到主界面
     *
     * @param handoverStartTime 交班时间
     */
    private void enterMainScreen(String handoverStartTime) {
        // Kept in the field because saveHandoverStartTime, called after navigation, reads it from
        // there.
        this.handoverStartTime = handoverStartTime;
        Employee employee = employees.get(selectedIndex);
        ConfigPrefs.put("employeeID", employee.getId());
        ConfigPrefs.put("employeeCode", employee.getEmployeeCode());
        handoverPresenter.startHandover(NetworkUtils.getIpAddress());
        ActivityNavigator.startActivity(this, MainActivity.class, true);
        // An empty time removes both the start and end keys rather than storing a blank value.
        saveHandoverStartTime();
    }

    /**
     * 保存交班开始时间
     */
    private void saveHandoverStartTime() {
        if (!TextUtils.isEmpty(handoverStartTime)) {
            ConfigPrefs.put("handoverStartTime", handoverStartTime);
        } else {
            ConfigPrefs.remove("handoverStartTime");
            ConfigPrefs.remove("handoverEndTime");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_login;
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void showUpgradeInfo(UpgradeInfo upgradeInfo) {
        // A null result opens nothing.
        if (upgradeInfo == null) {
            return;
        }
        ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class,
                new String[]{"VERSION"}, new Object[]{upgradeInfo}, false);
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void init() {
        // When the keyboard shows, the scroll view moves by the reported height difference and
        // rootLayout is hidden. When it hides, rootLayout is shown again through the handler, but
        // only if the account is not locked.
        KeyboardVisibilityHelper.register(this, (show, heightDifference) -> {
            if (show) {
                binding.scrollView.smoothScrollTo(0, heightDifference);
                binding.rootLayout.setVisibility(View.GONE);
            } else {
                if (!adminAccountLocked) {
                    handler.post(() -> binding.rootLayout.setVisibility(View.VISIBLE));
                }
            }
        });
        String userName = ConfigPrefs.getAsString("userName");
        // The fixed user name locks the screen: rootLayout stays hidden here, and showEmployees
        // and onItemSelected also lock the spinner and the password field.
        if (!TextUtils.isEmpty(userName) && userName.equals("czb123456")) {
            adminAccountLocked = true;
            binding.rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBack() {
        // Back moves the task to the background instead of finishing this screen; with false this
        // takes effect only when this activity is its task's root.
        moveTaskToBack(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unregistered in onDestroy, so the two Subscribe methods below receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        loginPresenter = new EmployeeLoginPresenter(this, this);
        loginPresenter.loadEmployees();
        // A non-empty stored token starts a logout request; its callback, onLogoutState, does
        // nothing here.
        if (!TextUtils.isEmpty(AppConfig.token)) {
            LogoutPresenter logoutPresenter = new LogoutPresenter(this, this);
            logoutPresenter.requestLogout(false);
        }
        handoverPresenter = new HandoverManager(this, this);
        String handoverStartTime = ConfigPrefs.getAsString("handoverStartTime");
        // The handover check runs only when an earlier login saved a start time.
        if (!TextUtils.isEmpty(handoverStartTime)) {
            handoverPresenter.checkHandover();
        }
        // An upgrade handed over by the launching intent opens at once; otherwise a new upgrade
        // check is requested.
        UpgradeInfo versionInfo = (UpgradeInfo) getIntent().getSerializableExtra("VERSION");
        if (versionInfo != null) {
            ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class,
                    new String[]{"VERSION"}, new Object[]{versionInfo}, false);
        } else {
            UpgradePresenter upgradePresenter = new UpgradePresenter(this, this);
            upgradePresenter.checkUpgrade();
        }
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Each known error code gets its own reaction; any other code falls through to showError.
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.ACCOUNT_CLEAR_ERROR) {
            AppConfig.clearPending = true;
            ActivityNavigator.startActivity(this, ClearDataActivity.class, false);
        } else if (errorCode == ErrorCode.LOGIN_NO_ACCOUNT_ERROR) {
            ActivityNavigator.startActivity(this, NoAccountActivity.class, false);
        } else if (errorCode == ErrorCode.LOGIN_TENANT_LOGIN_FAILED) {
            onError2(response.getMessage());
            // 重置管理员判定
            ConfigPrefs.put("adminError", 0);
            // 触发重置
            EventBus.getDefault().post(EventType.EVENT_ADMIN_ERROR);
        } else if (errorCode == ErrorCode.UPGRADE_ERROR) {
            // The upgrade details come from the response's extra map; an empty map or a failed
            // conversion opens nothing.
            Map<String, Object> extra = response.getOthers();
            if (extra == null || extra.isEmpty()) {
                return;
            }
            UpgradeInfo versionInfo = JsonUtils.toBean(extra, UpgradeInfo.class);
            if (versionInfo == null) {
                return;
            }
            ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class,
                    new String[]{"VERSION"}, new Object[]{versionInfo}, false);
        } else if (errorCode == ErrorCode.LOGIN_ACCOUNT_DISABLE_ERROR ||
                errorCode == ErrorCode.LOGIN_NOT_WHITELIST_ERROR) {
            // These two errors are shown as a toast, while any other code falls through to
            // showError.
            onError2(response.getMessage());
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onError2(String errorMessage) {
        super.showToast(errorMessage);
    }

    @Override
    public void showEmployees(List<Employee> data) {
        // A null or empty list stops here with the relogin dialog and leaves the previous list and
        // spinner untouched.
        if (data == null || data.size() == 0) {
            showReloginDialog();
            return;
        }
        employees.clear();
        employees.addAll(data);
        employeeIds.clear();
        for (Employee employee : employees) {
            employeeIds.add(employee.getId());
        }
        // The adapter is built once with the employees list; later loads refill that list and call
        // notifyDataSetChanged.
        if (spinnerAdapter == null) {
            spinnerAdapter = new EmployeeSpinnerAdapter(this, employees);
            binding.employeeSpinner.setAdapter(spinnerAdapter);
        } else {
            spinnerAdapter.notifyDataSetChanged();
        }
        // adminError reads as 1 when unset. A tenant login failure sets it to 0, which pins the
        // spinner to position 0 and disables it, and onEmployeeLoginSuccess removes the key.
        int adminError = ConfigPrefs.getAsInt("adminError", 1);
        if (adminError == 1) {
            String userName = ConfigPrefs.getAsString("userName");
            if (!TextUtils.isEmpty(userName) && userName.equals("czb123456")) {
                binding.employeeSpinner.setSelection(0);
                binding.employeeSpinner.setEnabled(false);
            } else {
                binding.employeeSpinner.setEnabled(true);
                String employeeId = ConfigPrefs.getAsString("employeeID");
                // Restores the last logged-in employee. For example, a saved id at position 3
                // selects 3, while a missing or unknown id gives -1, which becomes 0.
                int index = employeeIds.indexOf(employeeId);
                if (!(index >= 0)) {
                    index = 0;
                }
                binding.employeeSpinner.setSelection(index);
            }
        } else {
            binding.employeeSpinner.setSelection(0);
            binding.employeeSpinner.setEnabled(false);
        }
    }

    @Override
    public void onMessage(String message) {
        showError(message);
    }

    @Override
    public void onEmployeeLoginSuccess(String handoverStartTime) {
        // Removing adminError makes the next showEmployees read the default of 1 and enable the
        // spinner again, unless the fixed user name is stored.
        ConfigPrefs.remove("adminError");
        enterMainScreen(handoverStartTime);
    }

    @OnItemSelected(R.id.employee_spinner)
    public void onItemSelected(int position) {
        // Every new selection clears the typed password. For the fixed user name the field is
        // instead filled with a fixed value, shown in plain text and disabled.
        selectedIndex = position;
        binding.loginPasswordEditText.getText().clear();
        String userName = ConfigPrefs.getAsString("userName");
        if (!TextUtils.isEmpty(userName) && userName.equals("czb123456")) {
            binding.loginPasswordEditText.setEnabled(false);
            binding.loginPasswordEditText.setText("123456");
            binding.loginPasswordEditText.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
        }
    }

    @NoFastClick
    @OnClick({R.id.login_btn, R.id.forget_password_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.login_btn) {
            String password = binding.loginPasswordEditText.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("密码不能为空");
                return;
            }
            // selectedIndex comes from the spinner, which is filled from this same list.
            Employee employee = employees.get(selectedIndex);
            Employee admin = EmployeeManager.getInstance().findByCode("0000");
            String encryptedPassword;
            // Only the employee with code 0000 has the typed password encrypted here; for any
            // other employee the password stored on the 0000 record is sent. The raw typed
            // password is passed as the last argument in both cases.
            if (employee.getEmployeeCode().equals("0000")) {
                encryptedPassword = CryptoUtils.encrypt(password);
            } else {
                encryptedPassword = admin.getPassword();
            }
            // 发起登录请求
            loginPresenter.login(
                    ConfigPrefs.getAsString("userName"),
                    employee.getEmployeeCode(),
                    encryptedPassword,
                    password);
        } else if (view.getId() == R.id.forget_password_btn) {
            ActivityNavigator.startActivity(this, ForgetPasswordActivity.class, false);
        }
    }

    /**
     * Static forwarder that calls onClick on the given activity; it does not use the join point.
     */
    static final void onClick_aroundBody0(EmployeeLoginActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType message) {
        // Posted by onItemRemoved after a tenant login failure. It resets the spinner to position
        // 0, locks it, then clears and focuses the password field.
        if (message == EventType.EVENT_ADMIN_ERROR) {
            binding.employeeSpinner.setSelection(0);
            binding.employeeSpinner.setEnabled(false);
            binding.loginPasswordEditText.setText("");
            binding.loginPasswordEditText.requestFocus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // A sync event reloads the employees, and the result comes back through showEmployees.
        if (message.status == EventType.EVENT_SYNC_EMPLOYEE) {
            loginPresenter.loadEmployees();
        }
    }

    /**
     * These callbacks are part of the implemented interfaces, and this screen takes no action on
     * them.
     */
    @Override
    public void onHandoverSubmitted() {}

    @Override
    public void onLogoutState(boolean success) {}

    @Override
    public void onForceLogout() {}
}
