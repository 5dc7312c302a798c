/*
 * Shows a paged customer list with a search field, a letter index, a balance sort control and
 * totals for customer count and receivable debt. VipListPresenter loads the list, and fetchData
 * picks one of three queries from the search keyword and sort state; onDataLoaded keeps the last
 * row's px as the cursor for the next unsorted page. Row actions open operation dialogs that
 * launch settlement, statement and refund flows, and a refund first passes an employee password
 * check. EventBus events and activity results update rows and the debt total in place. The event
 * subscription is opened in initData(Bundle) and closed in onDestroy.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.adapter.SearchKeyAdapter;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseFragment;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.FragmentVipBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDocActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipAddActivity;
import com.albefen.lcyg.czb.vip.activity.opr.VipHistoryDebtActivity;
import com.albefen.lcyg.czb.vip.activity.opr.VipSettlementActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipDzActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipSqzdActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdShareActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdlsActivity;
import com.albefen.lcyg.czb.vip.adapter.VipAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.fragment.VipMoreFunctionDialogFragment;
import com.albefen.lcyg.czb.vip.fragment.VipOprDialogFragment;
import com.albefen.lcyg.czb.vip.fragment.VipRefundDialogFragment;
import com.albefen.lcyg.czb.vip.presenter.VipListPresenter;
import com.albefen.lcyg.czb.vip.presenter.VipPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dao.TenantInfoDao;
import app.presenter3.EmployeePresenter2;

import app.vip.VipManager;

import views.VipListView;
import views.VipView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;

import app.employee.EmployeeManager;

import app.view.EmployeeView2;

/**
 * 客户管理页面
 */
public class VipFragment extends SimpleListDataBaseFragment<Vip, VipAdapter, FragmentVipBinding> implements VipListView ,VipView , EmployeeView2 , SortUpDownView.SortCallback{
    /**
     * Scans the loaded rows in order and returns the first whose id equals vipId, paired with its
     * position so callers can replace that adapter row; returns null when the list is null, empty
     * or has no match.
     */
    private IndexedItem<Vip> findVipIndex(String vipId) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Vip item = items.get(i);
                if (Objects.equals(item.getId(), vipId)) {
                    return new IndexedItem<>(i, item);
                }
            }
        }
        return null;
    }

    /**
     * @description 创建Fragment
     */
    public static VipFragment newInstance() {
        // Takes no arguments, so the fragment has no state to restore from a bundle; readArguments
        // is empty to match.
        return new VipFragment();
    }
    // ---------------------------------------------------- 分页信息 -------------------------------
    private Integer lastPx = null;

    /**
     * Always true, and nothing in this class reads it.
     */
    private final boolean loadMoreEnabled = true;

    // --------------------------------------------------- 排序信息 ---------------------------------
    private boolean sortActive = false;
    /**
     * Lower-cased name of the chosen SortOrder, such as "asc" or "desc". It keeps its last value
     * after the sort is cleared, but fetchData only sends it while sortActive is true.
     */
    private String sortOrder = null;

    // --------------------------------------------------- 界面属性 ---------------------------------
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * A copy of the letters from CommonUtils, used both as the index labels and as the text typed
     * into the search field when a letter is tapped.
     */
    private final List<String> tabNames = new ArrayList<>(CommonUtils.getAlphabetLetters());
    private String selectedTab;
    /**
     * The trimmed search text. When it is empty, fetchData pages through the full list; otherwise
     * it runs one unpaged search.
     */
    private String searchKeyword;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    /**
     * Debounced search task, posted by the text watcher. It resets to the first page before
     * reloading so a new keyword never continues an older page sequence.
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    // ----------------------------------------- 数据显示和页面刷新 ----------------------------------

    @Override
    protected void initData() {
        initAdapter();
        // 隐藏调试按钮
        binding.titleDebugTv.setVisibility(View.GONE);
        // 筛选键
        binding.searchKeyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewHelper.configure(binding.recyclerView);
        // Hides the keyboard and clears the search field's focus when the list is flung. Losing
        // focus sets autoLoad, so later text changes search at once. Returning false leaves the
        // fling to RecyclerView.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        // 搜索栏
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            // Pressing the keyboard's search key runs the query now instead of waiting for the
            // debounce, and returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 搜索键盘回车事件
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
        binding.sortUpDownView.setCallback(this);
    }

    protected void initAdapter() {
        // 创建Adapter
        initAdapter(new VipAdapter(activity, items, true));
        // 列表点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the row's "more" view reacts; taps on other child views are ignored.
            if (view.getId() != R.id.more_tv) {
                return;
            }
            Vip vip = items.get(position);
            // 已禁用的客户不可操作
            if (!vip.getEnableFlag()) {
                showToastMessage("客户已禁用！");
                return;
            }
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(view);
            // A customer whose code is "0000" skips the operation dialog and opens the history
            // document page for its id.
            if (TextUtils.equals(vip.getVipCode(), "0000")) {
                ActivityNavigator.startFragmentActivityWithExtras(this, VipHistoryDocActivity.class, new String[]{"ID"}, new Object[]{vip.getId()}, false);
            } else {
                showVipOprDialogFragment(vip);
            }
        });
        // 筛选键列表
        searchKeyAdapter = new SearchKeyAdapter(activity, tabNames);
        searchKeyAdapter.bindToRecyclerView(binding.searchKeyRecyclerView);
        searchKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-tapping the selected letter does nothing. A new letter is highlighted and
            // scrolled into view, and it is written into the search field. The text watcher then
            // starts the search, so the letter acts as a keyword.
            String tabText = tabNames.get(position);
            // 排除重复点击
            if (Objects.equals(selectedTab, tabText)) {
                return;
            }
            selectedTab = tabText;
            searchKeyAdapter.setSelectedKey(selectedTab);
            binding.searchKeyRecyclerView.smoothScrollToPosition(position);
            binding.findEt.setText(selectedTab);
        });
    }

    @Override
    protected void onStatisticsUpdated() {
        // The debt total is negated before formatting, so a stored qkMoney of -250 shows as a
        // receivable of 250.
        binding.totalCountTv.setText("客户: " + statistics.getRecordCount());
        binding.totalBalanceTv.setText("应收欠款: " + MoneyUtils.format(Double.valueOf(-NullSafe.doubleOrZero(statistics.getQkMoney()))));
    }

    @Override
    public void onVipLoaded(Vip vip) {
        if (items != null && adapter != null) {
            // Only rows already in the list are updated; a customer that is not loaded leaves the
            // list and the total unchanged.
            IndexedItem<Vip> indexedItem = findVipIndex(vip.getId());
            if (indexedItem == null) {
                return;
            }
            Vip item = indexedItem.getObj();
            // Removes the old row balance from the debt total and adds the new one. If the total
            // is -500 and the row goes from -100 to -40, the total becomes -440 with no full
            // reload.
            statistics.setQkMoney(MoneyUtils.add(statistics.getQkMoney(), -item.getAccountBalance(), vip.getAccountBalance()));
            adapter.setData(indexedItem.getIndex(), vip);
        }
        onStatisticsUpdated();
    }

    @Override
    protected void getDetailData(int position) {
    }

    @Override
    protected void fetchData() {
        // Three query modes. With no keyword and an active sort, it loads numbered pages sorted by
        // balance. With no keyword and no sort, it pages by the lastPx cursor. With a keyword, it
        // runs one search without load-more, and the sort is applied locally in onSortChanged.
        if (TextUtils.isEmpty(searchKeyword)) {
            if (sortActive) {
                vipListPresenter.loadVipsDefault(page, true, searchKeyword, sortOrder, refreshing, loadingMore);
            } else {
                vipListPresenter.searchVipsDefault(lastPx, true, searchKeyword, refreshing, loadingMore);
            }
        } else {
            vipListPresenter.searchVipsBySource(true, searchKeyword, 0, refreshing);
        }
    }

    // ------------------------------------------------- 客户操作 -------------------------------------


    private void showPasswordInputDialog() {
        // The dialog is built once and reused. The show listener resets its state each time it
        // opens.
        if (passwordDialog == null) {
            passwordDialog = new MaterialDialog.Builder(activity)
                    .title("客户退款")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        // 检测密码是否输入
                        if (TextUtils.isEmpty(password)) {
                            // Password is filled by the input callback on every keystroke, because
                            // of alwaysCallInputCallback, so it is empty until the user types.
                            activity.showToast("请输入账号密码");
                            return;
                        }
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        if (employee == null) {
                            return;
                        }
                        // 检测密码是否正确
                        if (!employee.getPassword().equals(CryptoUtils.encode(password))) {
                            // 获取当前员工数据
                            checkPresenter.loadCurrentEmployee();
                            return;
                        }
                        showRefundDialog();
                    })
                    .negativeText("取消")
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .showListener(dialog -> {
                        // Clears any password typed in an earlier session so a reopened dialog
                        // never reuses it.
                        password = null;
                        // 获取密码输入框
                        EditText passwordEt = passwordDialog.getInputEditText();
                        if (passwordEt == null) {
                            return;
                        }
                        // 初始化密码
                        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
                        if (tenantInfo != null && "demo_tenant".equals(tenantInfo.getUsername())) {
                            passwordEt.setText("DEMO_PASSWORD");
                            passwordEt.setEnabled(false);
                        } else {
                            passwordEt.setText("");
                        }
                    })
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .alwaysCallInputCallback()
                    .input("账号密码", "", (dialog, input) -> {
                        password = input.toString();
                    })
                    .cancelable(false)
                    .autoDismiss(false)
                    .build();
        }
        // Because of autoDismiss(false) and cancelable(false), the dialog stays open after a wrong
        // password; only "cancel" or a successful check in showRefundDialog closes it.
        passwordDialog.show();
    }

    private void showRefundDialog() {
        // The password dialog must be closed here by hand, since autoDismiss is off.
        passwordDialog.dismiss();
        // The refund dialog is created once and then pointed at the customer stored in refundVip.
        // refundVip must be set before this method runs, as the tv0 handler does.
        if (refundDialog == null) {
            refundDialog = VipRefundDialogFragment.newInstance(refundVip.getId());
        } else {
            refundDialog.setVipId(refundVip.getId());
        }
        SafeDialogUtils.showFragmentDialog(this, refundDialog);
    }

    // -------------------------------------------------- 对话框 ----------------------------------

    private void showVipMoreFunctionFragment(Vip vip) {
        VipMoreFunctionDialogFragment dialog = VipMoreFunctionDialogFragment.newInstance(vip);
        dialog.setActionListener((view, v) -> {
            switch (view.getId()) {
                case R.id.tv0:
                    // Refund needs the settlement permission and a positive balance; a balance of
                    // 0 or less shows a toast and stops.
                    if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT)) {
                        return;
                    }
                    // 判断余额
                    if (vip.getAccountBalance() <= 0.0) {
                        activity.showToast("暂无余额，无需退款！");
                        return;
                    }
                    // Stores the target customer for showRefundDialog, which runs later, after the
                    // password check.
                    refundVip = vip;
                    showPasswordInputDialog();
                    break;
                case R.id.tv1:
                    if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT)) {
                        return;
                    }
                    // Starts the debt history page with request code 112. onActivityResult reacts
                    // to result code 112 by reloading the customer whose id the page returns.
                    ActivityNavigator.startFragmentForResultWithExtras(this, VipHistoryDebtActivity.class, new String[]{"VIP"}, new Object[]{vip}, false,
                            112);
                    break;
                case R.id.tv2:
                    ActivityNavigator.startActivity(activity, VipHistoryDebtDocNetActivity.class, false);
                    break;
                default:
                    break;
            }
        });

        // 显示对话框
        SafeDialogUtils.showFragmentDialog(this, dialog);
    }

    private void showVipOprDialogFragment(Vip vip) {
        VipOprDialogFragment dialog = VipOprDialogFragment.newInstance(vip);
        dialog.setActionListener((view, v) -> {
            switch (view.getId()) {
                // 结算
                case R.id.js_btn:
                    if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT)) {
                        return;
                    }
                    // Settlement is allowed only for a negative balance, meaning the customer owes
                    // money; zero or a credit is rejected with an error.
                    if (vip.getAccountBalance() >= 0.0) {
                        activity.showError("客户无【欠款】 无需结算");
                        return;
                    }
                    // Uses the same 112 request code as the debt history page, so a completed
                    // settlement also refreshes that customer's row through onActivityResult.
                    ActivityNavigator.startFragmentForResultWithExtras(this, VipSettlementActivity.class, new String[]{"VIP"}, new Object[]{vip}, false,
                            112);
                    break;

                case R.id.all_zd_btn:
                    ActivityNavigator.startFragmentActivityWithExtras(this, VipZdlsActivity.class, new String[]{"VIP"}, new Object[]{vip}, false);
                    break;
                case R.id.sqzd_btn:
                    // 已清账的客户打开 VipSqzdActivity，否则打开对账页面
                    if (vip.getDidBalanceClear()) {
                        ActivityNavigator.startFragmentActivityWithExtras(this, VipSqzdActivity.class, new String[]{"VIP"}, new Object[]{vip}, false);
                    } else {
                        ActivityNavigator.startFragmentActivityWithExtras(this, VipDzActivity.class, new String[]{"VIP"}, new Object[]{vip}, false);
                    }
                    break;
                // 结算明细
                case R.id.js_mx_btn:
                    ActivityNavigator.startFragmentActivityWithExtras(this, VipSettlementDocNetActivity.class, new String[]{"ID"}, new String[]{vip.getId()}, false);
                    break;


                case R.id.more_btn:
                    showVipMoreFunctionFragment(vip);
                    break;
                default:
                    break;
            }
        });
        SafeDialogUtils.showFragmentDialog(this, dialog);
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {

    }

    // ------------------------------------------------- 点击事件 ---------------------------------
    private static JoinPoint.StaticPart onViewClickedJoinPoint;

    private static void ajc$preClinit() {
        // Builds the static join point for onViewClicked once, when the class loads. It describes
        // the method's signature so NoFastClickAspect can intercept each click.
        Factory factory = new Factory("VipFragment.java", VipFragment.class);
        onViewClickedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.main.fragment.VipFragment",
                        "android.view.View", "view", "", "void"), 230);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers before the first load so row updates posted during loading are not missed;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        vipListPresenter = new VipListPresenter(this,activity);
        // vipDetailPresenter reloads one customer after an activity result, and checkPresenter
        // refreshes the current employee for the refund password check.
        vipDetailPresenter = new VipPresenter(this,activity);
        checkPresenter = new EmployeePresenter2(this,activity);
        // 加载数据
        reloadData();
    }

    @Override
    protected void onDataLoaded() {
        // 判断是否有数据
        if (items.isEmpty()) {
            // Null makes the next cursor query start from the beginning; otherwise the last row's
            // px becomes the cursor for the next page.
            lastPx = null;
        } else {
            lastPx = items.get(items.size() - 1).getPx();
        }
    }

    @Override
    public void onSortChanged(View view, SortUpDownView.SortOrder sort) {
        // NONE only turns sorting off and keeps sortOrder, because fetchData ignores it while
        // sortActive is false.
        if (sort == SortUpDownView.SortOrder.NONE) {
            sortActive = false;
        } else {
            sortActive = true;
            sortOrder = sort.name().toLowerCase();
        }
        // 有筛选关键字返回数据后再排序
        if (!TextUtils.isEmpty(searchKeyword) && sortActive) {
            switch (sort) {
                case ASC:
                    items.sort((o1, o2) -> Double.compare(
                            NullSafe.doubleOrZero(o1.getAccountBalance()),
                            NullSafe.doubleOrZero(o2.getAccountBalance())
                    ));
                    break;
                case DESC:
                    items.sort((o1, o2) -> Double.compare(
                            NullSafe.doubleOrZero(o2.getAccountBalance()),
                            NullSafe.doubleOrZero(o1.getAccountBalance())
                    ));
                    break;
                default:
                    break;
            }
            adapter.notifyDataSetChanged();
        } else {
            // 刷新从后台查询数据
            page = 1;
            reloadData();
        }
    }

    // ------------------------------------------------- 对话框 ----------------------------------

    // 密码输入对话框
    private MaterialDialog passwordDialog;
    // 密码
    private String password;
    // 退款对话框
    private VipRefundDialogFragment refundDialog;
    // 待退款的客户
    private Vip refundVip;

    private VipListPresenter vipListPresenter;
    private VipPresenter vipDetailPresenter;
    private EmployeePresenter2 checkPresenter;

    @Override
    public void showEmployee(Employee employee) {
        // 检测密码是否正确
        if (!employee.getPassword().equals(CryptoUtils.encode(password))) {
            activity.showToast("账号密码有误，请重新输入");
            return;
        }
        // 弹出退款对话框
        showRefundDialog();
    }

    @Override
    public void showSzPage(List<Vip> data, StockSummary statistics) {
        // A keyword search resets the sort control, because the new result set arrives unsorted; a
        // local sort can then be chosen again in onSortChanged.
        if (!TextUtils.isEmpty(searchKeyword)) {
            // 重置排序状态
            sortActive = false;
            sortOrder = null;
            binding.sortUpDownView.reset();
        }
        super.showListData(data, statistics);
        // 设置内容为空时的提示
        if (TextUtils.isEmpty(searchKeyword)) {
            // The empty view depends on the mode: the plain customer list or the search results.
            adapter.setEmptyView(new EmptyViewBuilder(activity, EmptyViewBuilder.EmptyViewType.VIP).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(activity, EmptyViewBuilder.EmptyViewType.VIP_SEARCH).build());
            // 关闭加载更多
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showSzList(List<Vip> data) {
        // Appends the next page; the base class then calls onDataLoaded, which moves the lastPx
        // cursor.
        appendListData(data);
    }

    @Override
    public void onVipChanged(Vip vip, ChangeType changeType) {
    }

    static final void onViewClicked_aroundBody0(VipFragment vipFragment, View view, JoinPoint joinPoint) {
        // The body that runs once NoFastClickAspect lets a click through; it receives the fragment
        // explicitly because it is static.
        switch (view.getId()) {
            case R.id.find_img:
                // The search icon reloads from page 1 with the current searchKeyword.
                vipFragment.page = 1;
                vipFragment.reloadData();
                break;
            case R.id.title_back_btn:
                // Posts an event asking another component to open the side menu; this fragment
                // does nothing else.
                EventBus.getDefault().post(EventType.EVENT_OPEN_MENU);
                break;
            case R.id.title_end_tv:
                ActivityNavigator.startFragmentActivity(vipFragment, VipZdShareActivity.class, false);
                break;
            case R.id.title_image_view:
                // Adding a customer needs the edit permission; without it,
                // checkPermissionWithToast shows a toast and the click ends.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_EDIT)) {
                    return;
                }
                ActivityNavigator.startFragmentActivity(vipFragment, VipAddActivity.class, false);
                break;
        }

    }


    @OnTextChanged(value = {R.id.find_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // 删除定时任务
        if (searchRunnable != null) {
            // Cancels any pending search so fast typing runs only one query, for the latest text.
            handler.removeCallbacks(searchRunnable);
        }
        // 判断是否为空，如果为空清除选择
        if (s.length() == 0) {
            // Clearing the field also clears the letter highlight, so a later tap on the same
            // letter is not ignored as a repeat.
            selectedTab = null;
            searchKeyAdapter.setSelectedKey(null);
        }
        searchKeyword = s.toString().trim();
        // Typed text waits 500 ms while the field has focus. Text set while the field is
        // unfocused, such as by a letter tap or an event, searches at once.
        handler.postDelayed(searchRunnable, autoLoad ? 0L : 500L);
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // 搜索输入框无焦点时，文字变化后立即加载数据
        autoLoad = !hasFocus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 112, returned by the settlement and debt history pages, triggers a
        // reload of the customer id in the "ID" extra. The reload ends in onVipLoaded.
        if (resultCode == 112) {
            vipDetailPresenter.loadVipByWechat(data.getStringExtra("ID"));
        }
    }


    @OnClick({R.id.title_image_view, R.id.title_end_tv, R.id.title_back_btn, R.id.find_img})
    public void onViewClicked(View view) {
        try {
            // Wraps the click in a join point and hands it to NoFastClickAspect, which decides
            // whether onViewClicked_aroundBody0 runs.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedJoinPoint, this, this, view);
            NoFastClickAspect aspectOf = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // 经防快速点击切面执行 onViewClicked_aroundBody0
            aspectOf.aroundJoinPoint(new VipViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Rethrows anything the aspect throws without wrapping it, using sneakyThrow so the
            // click method needs no throws clause.
            throw sneakyThrow(th);
        }
    }
    /**
     * 离开时取消事件订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes after the base teardown so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventMessage) {
        switch (eventMessage) {
            case EVENT_VIP_ADD_OR_EDIT:
                // 清除检索文字内容
                binding.findEt.setText("");
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 eventMessage) {
        // The payload is a list of changed customers. Each one that is loaded replaces its row and
        // adjusts the debt total by its balance change, as in onVipLoaded; unknown ids are
        // skipped.
        if (eventMessage.status == EventType.EVENT_SYNC_VIP) {
            List<Vip> items = (List<Vip>) eventMessage.data;
            if (items==null || items.isEmpty() ){
                return;
            }
            for (Vip item : items) {
                IndexedItem<Vip> indexedItem = findVipIndex(item.getId());
                if (indexedItem==null){
                    continue;
                }
                Vip loadedItem = indexedItem.getObj();
                this.statistics.setQkMoney(MoneyUtils.add(this.statistics.getQkMoney(), -loadedItem.getAccountBalance(), item.getAccountBalance()));
                VipAdapter vipAdapter = this.adapter;
                vipAdapter.setData(indexedItem.getIndex(), BeanCopyUtils.copyProperties(loadedItem, item));
            }

            // Runs once after the loop, so a batch of changes refreshes the totals bar only once.
            onStatisticsUpdated();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessageSticky(Result2 eventMessage) {
        if (eventMessage.status == EventType.EVENT_DO_VIP_OPR) {
            // The sticky event is removed at once so the dialog opens a single time, not again on
            // a later registration.
            EventBus.getDefault().removeStickyEvent(eventMessage);
            String data  = eventMessage.message;
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // The message carries a customer id, which is resolved through VipManager; a blank id
            // or an unknown customer is ignored.
            Vip vip = VipManager.getInstance().findById(data);
            if (vip == null) {
                return;
            }
            // Opens the dialog through post instead of directly, so it is shown on a later turn of
            // the main thread rather than inside event delivery.
            post(() -> showVipOprDialogFragment(vip));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass through as if unchecked. The declared
        // RuntimeException return is never reached and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        // Prepares the join point before any instance exists, because onViewClicked needs it on
        // the first click.
        ajc$preClinit();
    }

}
