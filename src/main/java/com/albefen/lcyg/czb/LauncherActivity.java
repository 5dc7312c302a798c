/*
 * Launch screen: initData registers for EventBus events, builds the login presenter and handover
 * manager, checks stored app state, then picks the next step. initAppState wipes app data unless
 * the stored version code and request URL match the built-in ones. checkLaunchRoute then either
 * schedules a login screen two seconds later or starts an automatic login. Callbacks from the
 * presenter and handover manager open the main screen on success, or a login, clear-data,
 * no-account or upgrade screen on failure.
 */
package com.albefen.lcyg.czb;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DataSyncManager;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.FileDownloader;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NetworkUtils;
import com.albefen.lcyg.czb.core.utils.StatusBarUtil;
import com.albefen.lcyg.czb.core.utils.SyncTimer;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.login.activity.AdminPasswordLoginActivity;
import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;
import com.albefen.lcyg.czb.login.activity.EmployeeLoginActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.fbj.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.login.EmployeeLoginPresenter;

import app.presenter3.LogoutPresenter;

import launcher.LauncherView;

import handover.HandoverManager;

import callback.AdminLoginListener;

import callback.ErrorHandler;

import config.AppConfig;

import app.employee.EmployeeManager;

/**
 * 启动界面。
 */
public class LauncherActivity extends BaseActivity implements LauncherView, ErrorHandler, AdminLoginListener {

    private EmployeeLoginPresenter loginPresenter;
    private HandoverManager handoverManager;
    private String handoverStartTime;
    /**
     * Bound to the looper of the thread that constructs the activity, so the posted runnables run
     * there; onDestroy empties its queue.
     */
    private final Handler loginHandler = new Handler();


    /**
     * 自动登录。
     */
    private void autoLogin() {
        // A token left from an earlier session is logged out before the new login is sent.
        if (!TextUtils.isEmpty(AppConfig.token)) {
            new LogoutPresenter(this, this).requestLogout(false);
        }
        handoverManager = new HandoverManager(this, this);
        if (!TextUtils.isEmpty(ConfigPrefs.getString3("handoverStartTime"))) {
            handoverManager.checkHandover();
        }
        Employee adminUser = EmployeeManager.getInstance().getByCode("0000");
        Employee empUser = EmployeeManager.getInstance().getCurrentEmployee();
        // The first password is the employee's own when the current code is "0000", otherwise that
        // of the "0000" employee; the second is always the current employee's. E.g. employee
        // "0012" sends the admin password and then its own.
        String originPassword = empUser.getEmployeeCode().equals("0000") ? empUser.getPassword() : adminUser.getPassword();
        // Sends the stored user name with a timeout argument of 5; results come back through this
        // activity's callbacks, with success arriving in onEmployeeLoginSuccess.
        loginPresenter.loginWithTimeout(ConfigPrefs.getString3("userName"), empUser.getEmployeeCode(),
            originPassword, empUser.getPassword(), 5L);
    }

    private void handleAdminHandover(String startTime) {
        handoverStartTime = startTime;
        handoverManager.startHandover(NetworkUtils.getLocalIpAddress());
        ActivityNavigator.startActivity(this, MainActivity.class, true);
        saveHandoverTime();
    }

    /**
     * 保存交接班的时间段。
     */
    private void saveHandoverTime() {
        // An empty or null start time means no open handover, so both stored handover times are
        // deleted.
        if (!TextUtils.isEmpty(handoverStartTime)) {
            ConfigPrefs.putValue("handoverStartTime", handoverStartTime);
        } else {
            ConfigPrefs.remove("handoverStartTime");
            ConfigPrefs.remove("handoverEndTime");
        }
    }

    /**
     * 初始化app状态。
     */
    private void initAppState() {
        String reqUrl =  ConfigPrefs.getString3("requestUrl");
        // A missing version code reads as 267, so then only the request URL decides whether data
        // is kept.
        int versionCode =  ConfigPrefs.getInt2("versionCode", 267);
        // Data is kept only when the version code is 267 and the request URL equals
        // ApiClient.BASE_URL, and writing both back lets the next launch pass the same test. Any
        // other case, such as a different server URL, wipes app data.
        if (267 == versionCode && reqUrl.equals(ApiClient.BASE_URL)) {
            ConfigPrefs.putValue("versionCode", 267);
            ConfigPrefs.putValue("requestUrl", ApiClient.BASE_URL);
        } else {
            CommonUtils.clearAppData();
        }
        // Sync setup, the timer reset, removal of the insert and upgrade-file keys and cache
        // clearing run on every launch, whether or not data was wiped.
        DataSyncManager.getInstance().init(getApplicationContext());
        SyncTimer.reset();
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
        ConfigPrefs.remove("upgradeFileName");
        FileDownloader.clearCache(getApplicationContext());
    }

    /**
     * 检查启动跳转路由。
     */
    private void checkLaunchRoute() {
        // A missing isInitData flag counts as 0, which sends the user to the admin phone login
        // after 2000 ms.
        if (ConfigPrefs.getInt2("isInitData", 0) == 0) {
            loginHandler.postDelayed(adminPhoneLoginRunnable, 2000);
        } else {
            String lastLoginTime = ConfigPrefs.getString3("lastAdminLoginTime");
            if (!TextUtils.isEmpty(lastLoginTime)) {
                Date aTime = DateUtils.parseDate(lastLoginTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(aTime);
                // The admin login expires 30 days after lastAdminLoginTime: a login 31 days ago is
                // past the cutoff, one 29 days ago is not.
                calendar.add(Calendar.DATE, 30);
                Date curTime = new Date();
                if (curTime.getTime() > calendar.getTimeInMillis()) {
                    Employee adminUser = EmployeeManager.getInstance().getAdmin();
                    if (adminUser != null) {
                        String phoneNumber = adminUser.getMobilePhone();
                        // Without an admin record no event is posted, but the password-login
                        // screen is still scheduled and data still cleared.
                        EventBus.getDefault().post(new Result2(EventType.EVENT_RESET_ADMIN_LOGIN_TIME, phoneNumber));
                    }
                    loginHandler.postDelayed(adminPasswordLoginRunnable, 2000);
                    // Data is cleared now, before the scheduled screen opens 2000 ms later; the
                    // return skips the auto-login checks.
                    CommonUtils.clearAppData();
                    return;
                }
            }
            // Auto login is on by default and runs only when it is enabled and an employeeID is
            // stored; otherwise the employee login screen opens after 2000 ms.
            boolean autoLogin = ConfigPrefs.getBoolean2("isAutoLogin", true);
            if (!autoLogin) {
                loginHandler.postDelayed(employeeLoginRunnable, 2000);
            } else {
                if (TextUtils.isEmpty(ConfigPrefs.getString3("employeeID"))) {
                    loginHandler.postDelayed(employeeLoginRunnable, 2000);
                } else {
                    autoLogin();
                }
            }
        }
    }

    /**
     * Field initializers run at construction, so these exist before initData posts them, even
     * though they are declared after the methods that use them.
     */
    private final Runnable adminPhoneLoginRunnable = () -> ActivityNavigator.startActivity(this, AdminPhoneLoginActivity.class, true);

    private final Runnable adminPasswordLoginRunnable = () -> ActivityNavigator.startActivity(this, AdminPasswordLoginActivity.class, true);

    private final Runnable employeeLoginRunnable = () -> ActivityNavigator.startActivity(this, EmployeeLoginActivity.class, true);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedpPreferenceInstance) {
        EventBus.getDefault().register(this);
        loginPresenter = new EmployeeLoginPresenter(this, this);
        handoverManager = new HandoverManager(this, this);
        initAppState();
        checkLaunchRoute();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTranslucentStatus(this, 0);
    }

    @Override
    public void onMessage(String error) {
        ActivityNavigator.startActivity(this, EmployeeLoginActivity.class, true);
    }

    /**
     * Picks the next screen from the error code of a failed response: cleared account, missing
     * account and required upgrade each get their own screen, and any other code gets the employee
     * login screen.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.ACCOUNT_CLEAR_ERROR) {
            // 账户被清除
            AppConfig.clearPending = true;
            ActivityNavigator.startActivity(this, ClearDataActivity.class, false);
        } else if (errorCode == ErrorCode.LOGIN_NO_ACCOUNT_ERROR) {
            // 账户不存在
            ActivityNavigator.startActivity(this, NoAccountActivity.class, false);
        } else if (errorCode == ErrorCode.UPGRADE_ERROR) {
            // APP需要升级
            Map<String, Object> map = response.getOthers();
            // Without upgrade details, or when they cannot become an UpgradeInfo, nothing is
            // started and the launcher stays on screen.
            if (map == null || map.isEmpty()) return;
            UpgradeInfo info = JsonUtils.toBean(map, UpgradeInfo.class);
            if (info == null) return;
            String[] keys = {"VERSION"};
            Object[] values = {info};
            // The UpgradeInfo reaches the employee login screen under the extra key "VERSION".
            ActivityNavigator.startActivityWithExtras(this, EmployeeLoginActivity.class, keys, values, true);
        } else {
            ActivityNavigator.startActivity(this, EmployeeLoginActivity.class, true);
        }
    }

    @Override
    public void onEmployeeLoginSuccess(String startTime) {
        ConfigPrefs.remove("adminError");
        handleAdminHandover(startTime);
    }

    @Override
    public void handleBack() {
        // Sends the task to the background instead of finishing it; with false, Android does this
        // only when this activity is the task's root.
        moveTaskToBack(false);
    }

    @Override
    public void onLogoutState(boolean isLoading) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onHandoverSubmitted() {
    }

    @Override
    public void onForceLogout() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        // Runs on the main thread, and every event type other than EVENT_ADMIN_ERROR is ignored.
        if (type == EventType.EVENT_ADMIN_ERROR) {
            ActivityNavigator.startActivity(this, EmployeeLoginActivity.class, true);
        }
    }

    @Override
    public void showEmployees(List<Employee> employees) {
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending login runnable, so no login screen opens after
        // destruction; unregistering matches the register in initData.
        loginHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
