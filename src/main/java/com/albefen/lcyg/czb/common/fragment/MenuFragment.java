/*
 * Side menu fragment that lists the app's functions in groups, shows the shop's name and logo and
 * the current employee, and handles the header buttons. initData builds the grouped list from
 * tenant config flags, registers with EventBus, creates the HandoverManager and MenuAdapter, then
 * fills in the employee and tenant views. Later EventBus events rebuild the list in place or
 * refresh the tenant header. Because both event handlers and the exit button use fields created in
 * initData, initData must run before any of them; onDestroy undoes the EventBus registration.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albefen.lcyg.czb.common.activity.ScannerActivity;
import com.albefen.lcyg.czb.common.adapter.MenuAdapter;
import com.albefen.lcyg.czb.common.adapter.MenuEmployeeAdapter;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.MenuGroup;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.ui.TextDrawable;
import com.albefen.lcyg.czb.core.utils.NetworkUtils;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.ClickThrottle;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.PermissionUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.MenuBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.notification.activity.NotificationActivity;
import com.albefen.lcyg.czb.setting.activity.SettingTenantManagerActivity;
import com.albefen.lcyg.czb.setting.fragment.SettingWeChatQrDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;

import app.presenter3.LogoutPresenter;

import recycler.RecyclerViewHelper;

import app.employee.EmployeeManager;

import handover.HandoverManager;

import callback.AdminLoginListener;

import callback.ErrorHandler;
import org.aspectj.lang.JoinPoint;

/**
 * Menu fragment that also receives logout and handover callbacks; onHandoverSubmitted,
 * onLogoutState and onForceLogout all end in the private logout routine or a new logout request.
 */
public class MenuFragment extends BaseFragment<MenuBinding> implements ErrorHandler, AdminLoginListener {
    /**
     * Passed to MenuAdapter only when the adapter is first built in initData, so
     * setOnMenuCloseListener must be called before initData for the adapter to get it.
     */
    private OnMenuCloseListener menuCloseListener;
    /**
     * List behind the employee popup, used to turn a clicked row position into an Employee;
     * reloaded each time the popup opens and by refreshEmployee while it is showing.
     */
    private List<Employee> employees;
    /**
     * Created in initData; null until then, so the exit button must not be reached before
     * initData.
     */
    private HandoverManager presenter;
    /**
     * Built once on first popup open and reused afterwards, keeping its anchor, size and offsets.
     */
    private ListPopupWindow popupWindow;
    private MenuEmployeeAdapter employeeAdapter;
    private MenuAdapter menuAdapter;
    /**
     * Kept between selections; the first instance gets its listener, later picks only swap the
     * employee id.
     */
    private ChangeEmployeeFragment changeEmployeeFragment;
    /**
     * This same list instance is handed to MenuAdapter and is cleared and refilled by
     * buildMenuItems, after which callers call notifyDataSetChanged instead of making a new
     * adapter.
     */
    private final List<MultiItemEntity> menuItems = new ArrayList<>();

    /**
     * With handover true the stored handover start and end times are cleared first; with false
     * (the force-logout path) they are kept. In both cases every activity in ActivityStack is
     * finished.
     */
    private void logout(boolean handover) {
        if (handover) {
            ConfigPrefs.remove("handoverStartTime");
            ConfigPrefs.remove("handoverEndTime");
        }

        for (Activity activity : ActivityStack.getActivities()) {
            activity.finish();
        }
    }

    /**
     * 构建菜单项列表
     */
    private void buildMenuItems() {
        // Clearing first lets this run again on config or account events without duplicating
        // groups.
        menuItems.clear();

        GroupItem saleGroup = new GroupItem(MenuGroup.SALE);
        saleGroup.addSubItem(MenuItem.SALE_OVER_VIEW);
        saleGroup.addSubItem(MenuItem.SALE_DOC_NET);
        saleGroup.addSubItem(MenuItem.SALE_SUMMARY);
        saleGroup.addSubItem(MenuItem.SALE_RETURN);
        saleGroup.addSubItem(MenuItem.SALE_BD);
        saleGroup.addSubItem(MenuItem.SALE_DOC_OPT);
        saleGroup.addSubItem(MenuItem.XSGL);
        menuItems.add(saleGroup);

        GroupItem vipGroup = new GroupItem(MenuGroup.VIP);
        vipGroup.addSubItem(MenuItem.VIP);
        vipGroup.addSubItem(MenuItem.VIP_SETTLEMENT_DOC_NET);
        // Only the exact string "1" turns the flag on; a missing key yields the default "0" and
        // any other value also hides VIP_SZ.
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_HYZC.name(), "0").equals("1")) {
            vipGroup.addSubItem(MenuItem.VIP_SZ);
        }
        vipGroup.addSubItem(MenuItem.VIP_PAY_SUMMARY);
        vipGroup.addSubItem(MenuItem.VIP_TJ);
        menuItems.add(vipGroup);

        GroupItem zcGroup = new GroupItem(MenuGroup.ZC);
        zcGroup.addSubItem(MenuItem.ZC_DOC);
        zcGroup.addSubItem(MenuItem.ZC_SUMMARY);
        zcGroup.addSubItem(MenuItem.ZC_NAME);
        menuItems.add(zcGroup);

        GroupItem srGroup = new GroupItem(MenuGroup.SR);
        srGroup.addSubItem(MenuItem.SR_DOC);
        srGroup.addSubItem(MenuItem.SR_SUMMARY);
        srGroup.addSubItem(MenuItem.SR_NAME);

        menuItems.add(srGroup);
        GroupItem supplyGroup = new GroupItem(MenuGroup.SUPPLY);
        supplyGroup.addSubItem(MenuItem.SUPPLY_DOC_NET);
        supplyGroup.addSubItem(MenuItem.SUPPLY_SUMMARY);
        supplyGroup.addSubItem(MenuItem.SUPPLY_RETURN);
        supplyGroup.addSubItem(MenuItem.SUPPLY_TRANSFER);
        supplyGroup.addSubItem(MenuItem.SUPPLY_BD);
        menuItems.add(supplyGroup);

        GroupItem supplierGroup = new GroupItem(MenuGroup.SUPPLIER);
        supplierGroup.addSubItem(MenuItem.SUPPLIER);
        supplierGroup.addSubItem(MenuItem.SUPPLIER_SETTLEMENT_DOC_NET);
        menuItems.add(supplierGroup);

        // 是否开启 ALLOW_BASKET
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1")) {
            // Basket group appears between the supplier and order groups only when ALLOW_BASKET is
            // exactly "1".
            GroupItem saleBasketGroup = new GroupItem(MenuGroup.SALE_BASKET);
            saleBasketGroup.addSubItem(MenuItem.BASKET);
            saleBasketGroup.addSubItem(MenuItem.BASKET_DOC);
            saleBasketGroup.addSubItem(MenuItem.BASKET_SUMMARY);

            saleBasketGroup.addSubItem(MenuItem.BASKET_RETURN);
            saleBasketGroup.addSubItem(MenuItem.BASKET_RETURN_DOC);
            saleBasketGroup.addSubItem(MenuItem.BASKET_RETURN_SUMMARY);

            saleBasketGroup.addSubItem(MenuItem.BASKET_SALE_FX);
            saleBasketGroup.addSubItem(MenuItem.VIP_BASKET_FX);
            saleBasketGroup.addSubItem(MenuItem.BASKET_NAME);
            menuItems.add(saleBasketGroup);
        }

        // 是否开启 ALLOW_SUPPLY_BASKET
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1")) {
            // Supply basket group follows the basket group, or takes its place in the order when
            // baskets are off, and is shown only when ALLOW_SUPPLY_BASKET is "1".
            GroupItem supplyBasketGroup = new GroupItem(MenuGroup.SUPPLY_BASKET);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_DOC);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_SUMMARY);

            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_RETURN);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_RETURN_DOC);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_RETURN_SUMMARY);

            supplyBasketGroup.addSubItem(MenuItem.BASKET_SUPPLY_FX);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_FX);
            supplyBasketGroup.addSubItem(MenuItem.SUPPLY_BASKET_NAME);
            menuItems.add(supplyBasketGroup);
        }

        GroupItem orderGroup = new GroupItem(MenuGroup.ORDER);
        orderGroup.addSubItem(MenuItem.ORDER);
        orderGroup.addSubItem(MenuItem.ORDER_WECHAT);
        orderGroup.addSubItem(MenuItem.ORDER_MINI_PROGRAM);
        menuItems.add(orderGroup);

        // 是否开启 ALLOW_SHIP
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1")) {
            // Ship group sits between the order and budget groups when ALLOW_SHIP is "1".
            GroupItem shipGroup = new GroupItem(MenuGroup.SHIP);
            shipGroup.addSubItem(MenuItem.SHIPPER);
            shipGroup.addSubItem(MenuItem.SHIP_WECHAT);
            shipGroup.addSubItem(MenuItem.SHIP_MINI_PROGRAM);
            shipGroup.addSubItem(MenuItem.SHIP_YJ);
            menuItems.add(shipGroup);
        }

        // Budget group is added with no sub items.
        GroupItem budgetGroup = new GroupItem(MenuGroup.BUDGET);

        menuItems.add(budgetGroup);

        GroupItem productGroup = new GroupItem(MenuGroup.PRODUCT);
        productGroup.addSubItem(MenuItem.PRODUCT);
        productGroup.addSubItem(MenuItem.PRODUCT_TYPE);
        productGroup.addSubItem(MenuItem.PRODUCT_WM);

        menuItems.add(productGroup);
        GroupItem inventoryGroup = new GroupItem(MenuGroup.INVENTORY);
        inventoryGroup.addSubItem(MenuItem.INVENTORY);
        inventoryGroup.addSubItem(MenuItem.INVENTORY_CHECK);
        inventoryGroup.addSubItem(MenuItem.INVENTORY_DOC_NET);
        menuItems.add(inventoryGroup);

        GroupItem employeeGroup = new GroupItem(MenuGroup.EMPLOYEE);
        employeeGroup.addSubItem(MenuItem.EMPLOYEE);
        employeeGroup.addSubItem(MenuItem.EMPLOYEE_WECHAT);
        employeeGroup.addSubItem(MenuItem.EMPLOYEE_MINI_PROGRAM);
        menuItems.add(employeeGroup);

        GroupItem settingGroup = new GroupItem(MenuGroup.SETTING);
        settingGroup.addSubItem(MenuItem.SETTING_ACCOUNT);
        settingGroup.addSubItem(MenuItem.SETTING_SYSTEM);
        settingGroup.addSubItem(MenuItem.SETTING_PRINT);
        settingGroup.addSubItem(MenuItem.SETTING_SHARE_MINI_PROGRAM);
        settingGroup.addSubItem(MenuItem.SETTING_HELP);
        settingGroup.addSubItem(MenuItem.SETTING_ABOUT_US);
        menuItems.add(settingGroup);

        // Only GroupItems are ever added to menuItems above, so each one whose type is 0 is given
        // its own position in the list. Optional groups shift the numbers: with all three optional
        // groups off, order gets 6, budget 7 and setting 11; with all on, basket gets 6, supply
        // basket 7, order 8, ship 9 and setting 14.
        for (int i = 0, count = menuItems.size(); i < count; i++) {
            MultiItemEntity entity = menuItems.get(i);
            // 类型 0 为分组项
            if (entity.getItemType() == 0) {
                GroupItem groupItem = (GroupItem) entity;
                groupItem.setCount(i);
            }
        }
    }

    /**
     * 刷新商户信息
     */
    private void refreshTenantInfo() {
        // With no stored tenant row nothing in the header is changed.
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
        if (tenantInfo != null) {
            // An empty or missing shop name shows the placeholder text instead.
            binding.tenantNameTv.setText(StringUtils.defaultIfEmpty(tenantInfo.getTenantName(), "未设置店铺名称"));

            // Logo order: avatar URL if present, else a text drawable of the name's first
            // character, else the default logo image.
            if (!TextUtils.isEmpty(tenantInfo.getAvatarLinkUrl())) {
                GlideUtils.loadUrlWithPlaceholder(activity, tenantInfo.getAvatarLinkUrl(), binding.tenantLogoImage, R.drawable.ic_logo_default);
            } else if (!TextUtils.isEmpty(tenantInfo.getTenantName())) {
                // The non-empty name check above guarantees substring(0, 1) has a character to
                // take.
                TextDrawable textDrawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(getResources().getColor(R.color.textColor))
                        .bold()
                        .toUpperCase()
                        .fontSize(DisplayUtils.dp2px(activity, 30))
                        .endConfig()
                        .build(tenantInfo.getTenantName().substring(0, 1), -1);
                binding.tenantLogoImage.setImageDrawable(textDrawable);
            } else {
                binding.tenantLogoImage.setImageResource(R.drawable.ic_logo_default);
            }

            // 检查是否为默认用户
            if ("demo_account".equals(tenantInfo.getUsername())) {
                binding.reviseBtn.setEnabled(false);
            }
        }
    }

    /**
     * 创建MenuFragment实例
     *
     * @return 返回MenuFragment实例
     */
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    /**
     * 显示员工选择弹窗
     */
    private void showEmployeePopup() {
        // Reloaded on every open so the popup reflects the employee list as it is now.
        employees = EmployeeManager.getInstance().getEmployees();
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(activity);
            popupWindow.setWidth(DisplayUtils.dp2px(activity, 200));
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setAnchorView(binding.reviseBtn);
            popupWindow.setHorizontalOffset(DisplayUtils.dp2px(activity, 20));
            // Shifts the popup 20dp right and 5dp up relative to the employee button.
            popupWindow.setVerticalOffset(-DisplayUtils.dp2px(activity, 5));
            popupWindow.setModal(true);
        }

        // 设置员工列表适配器
        if (employeeAdapter == null) {
            employeeAdapter = new MenuEmployeeAdapter(activity, employees);
            popupWindow.setAdapter(employeeAdapter);
            // Registered once together with the adapter; it reads the employees field at click
            // time, so it sees the list loaded by the latest open or refresh.
            popupWindow.setOnItemClickListener((parent, view, position, id) -> {
                // Rapid repeated taps are ignored so the switch dialog is not opened twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Employee employee = employees.get(position);
                // Picking the employee whose id matches the stored employeeID just closes the
                // popup; no switch dialog is shown.
                String localEmployeeId = ConfigPrefs.getString("employeeID");
                if (employee.getId().equals(localEmployeeId)) {
                    popupWindow.dismiss();
                    return;
                }

                // After a successful switch the listener writes the new employee's name onto the
                // revise button.
                if (changeEmployeeFragment == null) {
                    changeEmployeeFragment = ChangeEmployeeFragment.newInstance(employee.getId());
                    changeEmployeeFragment.setOnChangeEmployeeListener(mEmployee -> binding.reviseBtn.setText(mEmployee.getEmployeeName()));
                } else {
                    changeEmployeeFragment.setEmployeeId(employee.getId());
                }

                SafeDialogUtils.showActivityDialog(activity, changeEmployeeFragment);
                popupWindow.dismiss();
            });
        } else {
            // The adapter already set on the popup gets the freshly loaded list instead of being
            // replaced.
            employeeAdapter.setEmployees(employees);
        }

        popupWindow.show();
    }

    /**
     * ButterKnife sends clicks on these six view ids to onViewClick, which chooses the action by
     * view id.
     */
    @OnClick({
            R.id.revise_btn,
            R.id.scanner_iv,
            R.id.exit_btn,
            R.id.notification_iv,
            R.id.weChat_iv,
            R.id.tenant_name_tv,
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tenant_name_tv: // 商户管理
                // Only an employee whose stored code is "0000" can open tenant management; for any
                // other code, or none, the tap is ignored.
                String employeeCode = ConfigPrefs.getString("employeeCode");
                if (!TextUtils.equals(employeeCode, "0000")) {
                    return;
                }
                ActivityNavigator.startActivity(activity, SettingTenantManagerActivity.class, false);
                break;
            case R.id.revise_btn: // 员工列表选择
                showEmployeePopup();
                break;
            case R.id.scanner_iv: // 扫一扫
                // Without camera permission an explanation dialog asks first; confirming calls the
                // fragment's requestPermissions with request code 1, which
                // onRequestPermissionsResult matches.
                if (PermissionUtils.lacksCameraPermission(activity)) {
                    new MaterialDialog.Builder(activity).title("权限申请").content("当前需要相机权限，用于扫描二维码").positiveText("确定").onPositive((dialog, which) -> requestPermissions(new String[]{Manifest.permission.CAMERA}, 1)).negativeText("取消").cancelable(false).show();
                } else {
                    ActivityNavigator.startActivity(activity, ScannerActivity.class, false);
                }
                break;
            case R.id.exit_btn: // 退出系统
                // After confirmation, background tasks are stopped before the logout request is
                // sent with the device's IP address.
                new MaterialDialog.Builder(activity).title("系统提示").content("确认退出关闭系统？").positiveText("确定").onPositive((dialog, which) -> {
                    presenter.stopTasks();
                    presenter.logout(NetworkUtils.getIpAddress());
                }).negativeText("取消").show();
                break;
            case R.id.notification_iv: // 消息
                ActivityNavigator.startActivity(activity, NotificationActivity.class, false);
                break;
            case R.id.weChat_iv: // 微信二维码
                SafeDialogUtils.showDialog(this, SettingWeChatQrDialogFragment.newInstance());
                break;
        }
    }

    /**
     * Static entry that passes the given fragment's click straight to onViewClick.
     */
    static final void onViewClick_aroundBody0(MenuFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClick(view);
    }

    /**
     * 数据回调
     */
    @Override
    public void onHandoverSubmitted() {
        // A new LogoutPresenter is built with this fragment and its activity; this local variable
        // hides the HandoverManager field of the same name.
        LogoutPresenter presenter = new LogoutPresenter(this, activity);
        presenter.logout();
    }

    /**
     * 刷新当前员工信息
     */
    public void refreshEmployee() {
        // The button label is always updated; the popup's list is reloaded only while it is
        // visible, otherwise the next showEmployeePopup call reloads it.
        Employee current = EmployeeManager.getInstance().getCurrentEmployee();
        binding.reviseBtn.setText(current.getEmployeeName());

        if (popupWindow != null && popupWindow.isShowing()) {
            List<Employee> newEmployees = EmployeeManager.getInstance().getEmployees();
            employees = newEmployees;

            if (employeeAdapter != null) {
                employeeAdapter.setEmployees(newEmployees);
            }
        }
    }

    @Override
    public void onLogoutState(boolean handover) {
        // Passes the handover flag through, so handover times are cleared only when it is true.
        logout(handover);
    }

    @Override
    public void onForceLogout() {
        // Forced logout passes false, leaving any stored handover times in place.
        logout(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus事件接收方法
     *
     * @param result2 接收到的事件数据对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        // Tenant info events refresh only the header; tenant config events may rebuild the menu;
        // other statuses are ignored.
        EventType eventType = result2.status;
        if (eventType == EventType.EVENT_SYNC_TENANT_INFO) {
            refreshTenantInfo();
        } else if (eventType == EventType.EVENT_SYNC_TENANT_CONFIG) {
            // 检查配置
            boolean refreshMenu = false;
            // The payload for this status is cast to a list of TenantConfig. The menu is rebuilt
            // only if some key matches, ignoring case, one of the four flags buildMenuItems reads;
            // a batch with only other keys leaves the menu alone. buildMenuItems reads the values
            // from TenantConfigDao, not from this list.
            List<TenantConfig> configs = (List<TenantConfig>) result2.data;
            for (TenantConfig tenantConfig : configs) {
                if (tenantConfig.getKey().equalsIgnoreCase(TenantSettingKey.ALLOW_HYZC.name())) {
                    refreshMenu = true;
                } else if (tenantConfig.getKey().equalsIgnoreCase(TenantSettingKey.ALLOW_BASKET.name())) {
                    refreshMenu = true;
                } else if (tenantConfig.getKey().equalsIgnoreCase(TenantSettingKey.ALLOW_SUPPLY_BASKET.name())) {
                    refreshMenu = true;
                } else if (tenantConfig.getKey().equalsIgnoreCase(TenantSettingKey.ALLOW_SHIP.name())) {
                    refreshMenu = true;
                }
            }

            if (refreshMenu) {
                buildMenuItems();
                // menuAdapter is created in initData, so this path relies on initData having run.
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the scanner request; an empty result array, as Android gives when the request
        // is interrupted, is ignored.
        if (requestCode == 1 && grantResults.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityNavigator.startActivity(activity, ScannerActivity.class, false);
            } else {
                // 提醒用户开启相机权限
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    new MaterialDialog.Builder(activity)
                            .title("权限申请")
                            .content("当前需要相机权限，用于扫描二维码\n是否打开设置页面？")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> ActivityNavigator.openAppSettings(activity))
                            .negativeText("取消")
                            .cancelable(false)
                            .build()
                            .show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // An account status change rebuilds the menu from the current config values and redraws
        // it.
        if (eventType == EventType.EVENT_CHANGE_ACCOUNT_STATUS) {
            buildMenuItems();
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void prepareView() {
        // 无操作
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        // 无操作
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu;
    }

    /**
     * 初始化菜单、事件订阅以及员工和商户信息
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is filled before the adapter is built so the first bind already has items.
        buildMenuItems();
        EventBus.getDefault().register(this);

        presenter = new HandoverManager(this, activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewHelper.init(binding.recyclerView);

        // On a later call the existing adapter is kept and only notified; a new adapter is built
        // only the first time.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(activity, menuItems, menuCloseListener);
            menuAdapter.bindToRecyclerView(binding.recyclerView);
        } else {
            menuAdapter.notifyDataSetChanged();
        }
        // Shows the current employee's name on the switch button before the tenant header is
        // filled.
        Employee current = EmployeeManager.getInstance().getCurrentEmployee();
        binding.reviseBtn.setText(current.getEmployeeName());
        refreshTenantInfo();
    }

    /**
     * Given to MenuAdapter with the menu items; canClose reports whether the menu may close, and
     * onClose closes it.
     */
    public interface OnMenuCloseListener {
        /**
         * 判断是否可以关闭菜单
         */
        boolean canClose();

        /**
         * 关闭菜单
         */
        void onClose();
    }

    /**
     * Must be set before initData; a listener set later is not given to an already built
     * MenuAdapter.
     */
    public void setOnMenuCloseListener(OnMenuCloseListener onMenuCloseListener) {
        this.menuCloseListener = onMenuCloseListener;
    }
}
