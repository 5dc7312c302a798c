/*
 * Lists the saved tenant accounts and switches the app to one of them in one of three ways: the
 * login button on a row, a phone captcha from the list footer, or a password after a failed
 * switch. pendingLoginType records which of these is in flight so that onItemRemoved can tell a
 * failed row switch from other errors. When showJsonResult is called, it captures the local shift
 * records, wipes app data, resets the openId settings where needed and starts a full sync. The
 * first-sync event then selects employee 0000, uploads the captured shifts and restarts
 * MainActivity. EventBus registration in initData is paired with unregistering in onDestroy.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingChangeAccountBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.setting.adapter.SettingChangeAccountAdapter;
import com.albefen.lcyg.czb.setting.fragment.SettingChangeAccountPasswordLoginDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingChangeAccountPhoneLoginDialogFragment;
import com.albefen.lcyg.czb.shift.bean.Shift;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.AppConfig;
import app.employee.EmployeeManager;
import app.dao.ShiftManager;
import app.presenter3.SyncPresenter;
import app.tenant.TenantSwitchPresenter;
import tenantview.TenantManageView;

public class SettingChangeAccountActivity extends SimpleListDataBaseActivity<TenantInfo, SettingChangeAccountAdapter, ActivitySettingChangeAccountBinding> implements TenantManageView {

    /**
     * Sends every tenant request made from this screen: list, switch, captcha login, password
     * login, delete and shift upload.
     */
    private TenantSwitchPresenter accountPresenter;

    /**
     * Runs the full data sync that closes showJsonResult.
     */
    private SyncPresenter syncPresenter;

    /**
     * Kept in a field so the dialog can be dismissed once the first sync finishes; it stays null
     * until the footer is tapped.
     */
    private SettingChangeAccountPhoneLoginDialogFragment phoneLoginFragment;
    private SettingChangeAccountPasswordLoginDialogFragment passwordLoginFragment;

    /**
     * Holds the shifts captured before the wipe in showJsonResult until they are uploaded in
     * onEventMessage; the list is final, so it is cleared and refilled in place.
     */
    private final List<Shift> shifts = new ArrayList<>();

    /**
     * The row tapped most recently; its username prefills the password dialog after a failed
     * switch, and it is null until a row is tapped.
     */
    private TenantInfo selectedTenant;

    /**
     * Marks the login path in flight: 0 none, 1 phone captcha, 2 switch from a row, 3 password
     * retry. Only 2 changes how onItemRemoved reacts, and onEventMessage resets the value to 0.
     */
    private int pendingLoginType = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers before any sync event can be posted to this subscriber.
        EventBus.getDefault().register(this);
        accountPresenter = new TenantSwitchPresenter(this, this);
        syncPresenter = new SyncPresenter(this, this);
        // Both presenters are created before the first load so that requestData already has
        // accountPresenter.
        reloadData();
    }

    @Override
    public void showNoData() {
        // An empty result starts another load instead of showing an empty state.
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    /**
     * Order matters here: the shifts, retainedValue and sysTime are all read before
     * CommonUtils.clearAppData, and retainedValue is written back right after it, so these values
     * outlive the wipe.
     */
    @Override
    public void showJsonResult(JSONObject json) {
        // 收集本地交接记录
        shifts.clear();
        shifts.addAll(ShiftManager.getInstance().getAll());
        // 存在交接班时间时，补一条交接记录
        String handoverStartTime = ConfigPrefs.getString3("handoverStartTime");
        String handoverEndTime = ConfigPrefs.getString3("handoverEndTime");
        // A synthetic shift is added when at least one handover time is stored, and a missing time
        // falls back to now. For example, a stored start with an empty end gives a shift that ends
        // at the current time.
        if (!TextUtils.isEmpty(handoverStartTime) || !TextUtils.isEmpty(handoverEndTime)) {
            Date timeNow = new Date();
            if (TextUtils.isEmpty(handoverStartTime)) {
                handoverStartTime = DateUtils.formatDateTime(timeNow);
            }
            if (TextUtils.isEmpty(handoverEndTime)) {
                handoverEndTime = DateUtils.formatDateTime(timeNow);
            }
            Shift shift  = new Shift();
            // Both ids are derived from the end time, so two shifts with the same end time get the
            // same ids.
            shift.setInnerId(DateUtils.toInnerId(handoverEndTime));
            shift.setId(DateUtils.toId(handoverEndTime));
            shift.setCreatedUser(ConfigPrefs.getString3("employeeID"));
            shift.setOnDutyTime(DateUtils.parseDateTime(handoverStartTime));
            shift.setOffDutyTime(DateUtils.parseDateTime(handoverEndTime));
            shifts.add(shift);
        }
        // 保留该值并清空应用数据
        String retainedValue = AppConfig.retainedValue;
        String sysTime = ConfigPrefs.getString3("sysTime");
        // retainedValue was read just above and sysTime on the previous line, so both keep their
        // values through this wipe.
        CommonUtils.clearAppData();
        AppConfig.retainedValue = retainedValue;
        // With a null json the openId and device code settings are left as the wipe left them.
        if (json != null) {
            String oldOpenId = ConfigPrefs.getString3("openId");
            String openId = JsonUtils.getString(json, "openId");
            // 如果是第一次登录
            if (TextUtils.isEmpty(oldOpenId)) {
                // 保存设备码 openid
                ConfigPrefs.putValue("deviceCode", JsonUtils.getString(json, "deviceCode"));
                ConfigPrefs.putValue("openId", openId);
            } else {
                // A changed openId clears every pref, then the version code and request base URL
                // are written back before the new device code and openId are saved.
                if (!Objects.equals(oldOpenId, openId)) {
                    ConfigPrefs.clear();
                    ConfigPrefs.putValue("versionCode", 267);
                    ConfigPrefs.putValue("requestUrl", "https://api.vendor.example/api/");
                    // 保存设备码 openid
                    ConfigPrefs.putValue("deviceCode", JsonUtils.getString(json, "deviceCode"));
                    ConfigPrefs.putValue("openId", openId);
                }
            }
        }
        // Uses the sysTime read before the wipe, so the next handover period starts from that
        // time.
        ConfigPrefs.putValue("handoverStartTime", sysTime);
        // The flow continues in onEventMessage once the first-sync event is posted.
        syncPresenter.sync(true);
    }

    /**
     * Acts as the error path for a row switch. When pendingLoginType is 2, a deleted tenant or a
     * missing account shows the message and reloads the list on dismiss, and a failed login offers
     * a password dialog for the tapped tenant. Every other case goes to the base handler.
     */
    @Override
    public void onItemRemoved(ApiResponse data) {
        if (pendingLoginType == 2) {
            ErrorCode errorCode = ErrorCode.of(data.getCode());
            if (errorCode == ErrorCode.TENANT_DELETED_ERROR || errorCode == ErrorCode.LOGIN_NO_ACCOUNT_ERROR) {
                showErrorDialogWithListener(data.getMessage(), dialog -> reloadData());
                return;
            } else if (errorCode == ErrorCode.LOGIN_FAILED_ERROR) {
                showErrorDialogWithListener("密码错误", dialog -> {
                    // selectedTenant is null when no row has been tapped, and then no password
                    // dialog is offered.
                    if(selectedTenant==null){
                        return;
                    }
                    passwordLoginFragment = SettingChangeAccountPasswordLoginDialogFragment.newInstance(
                            selectedTenant.getUsername())
                            .setLoginListener((username, password) -> {
                                // Setting 3 keeps a second failure out of the switch branch above,
                                // so it goes to the base handler.
                                pendingLoginType = 3;
                                accountPresenter.loginByPassword(username, password);
                            });
                    SafeDialogUtils.showActivityDialog(this, passwordLoginFragment);
                });
                return;
            }
        }
        super.onItemRemoved(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change_account;
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SettingChangeAccountAdapter(this, dataList));
        // Inflated with the RecyclerView as parent but not attached (false), so the footer gets
        // list layout params before the adapter adds it.
        TextView footer = (TextView) LayoutInflater.from(this).inflate(R.layout.item_setting_change_account_footer,
                binding.recyclerView, false);
        footer.setOnClickListener(v -> {
            phoneLoginFragment = SettingChangeAccountPhoneLoginDialogFragment.newInstance()
                    .setLoginListener((username, token, code) -> {
                        pendingLoginType = 1;
                        accountPresenter.loginByCaptcha(username, token, code);
                    });
            SafeDialogUtils.showActivityDialog(this, phoneLoginFragment);
        });
        adapter.addFooterView(footer);
        // Row taps do nothing and paging is off, so only the login and delete children react.
        adapter.setOnItemClickListener(null);
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored before either action so later error dialogs know which tenant was used.
            selectedTenant = dataList.get(position);
            if (view.getId() == R.id.login_tv) {
                pendingLoginType = 2;
                accountPresenter.switchTenant(selectedTenant.getTenantId());
            } else if (view.getId() == R.id.delete_iv) {
                accountPresenter.deleteTenantGroup(selectedTenant.getTenantId());
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView recycler) {
        super.initRecyclerView(recycler);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void requestData() {
        // Passes through the base class's refreshing flag.
        accountPresenter.loadTenantList(refreshing);
    }

    @Override
    protected void getDetailData(int id) {

    }

    @Override
    protected void init() {
        super.init();
        TextView title = binding.toolbar.getTitleTv();
        title.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.size_dp_3));
        // setCompoundDrawables draws only within the bounds set here, unlike the intrinsic
        // variant. The result is a 20dp square icon with 3dp padding before the title text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_notes);
        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.size_dp_20), getResources().getDimensionPixelSize(R.dimen.size_dp_20));
        title.setCompoundDrawables(drawable, null, null, null);
        // Tapping the title opens a note about using several accounts in several places.
        binding.toolbar.setTitleClick(view -> SafeDialogUtils.showActivityDialog(this,
                CommonNotesDialogFragment.newInstance("多个账号在多个地点使用 方便登录查看")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        dismissLoading();
    }

    /**
     * Runs on the main thread and acts only on EVENT_FIRST_SYNC_DATA. It relies on the sync having
     * produced employee 0000, whose id and code become the current employee before the captured
     * shifts are uploaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // 切换账号 第一次初始化数据完毕，打开首页
        if (message.status == EventType.EVENT_FIRST_SYNC_DATA) {
            ConfigPrefs.putValue("isInitData", 1);
            // 获取编号 0000 的员工信息
            Employee employee = EmployeeManager.getInstance().getEmployee("0000");
            ConfigPrefs.putValue("employeeID", employee.getId());
            ConfigPrefs.putValue("employeeCode", employee.getEmployeeCode());
            // 上传交接班记录
            accountPresenter.uploadShifts(shifts);
            if (phoneLoginFragment != null) {
                // Uses dismissAllowingStateLoss because the event can arrive after the activity
                // has saved its state.
                phoneLoginFragment.dismissAllowingStateLoss();
            }
            if (passwordLoginFragment != null) {
                passwordLoginFragment.dismissAllowingStateLoss();
            }
            pendingLoginType = 0;
            showLoadingDialog();
            AppConfig.accountSwitched = true;
            // Clears the back stack above MainActivity, and EVENT_RECREATE_MAIN is posted for the
            // screens that rebuild on it.
            ActivityNavigator.startActivityClearTop(this, MainActivity.class);
            EventBus.getDefault().post(EventType.EVENT_RECREATE_MAIN);
        }
    }
}
