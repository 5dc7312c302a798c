/*
 * Shows a paged, searchable employee list and routes taps to the edit, permission and add screens.
 * Long press deletes an employee after confirmation. requestData passes page, searchModeFlag and
 * searchKeyword to EmployeeListPresenter. Results return through onDataLoaded, onMoreDataLoaded,
 * showEmployee and onEmployeeDeleted, which update dataList, the adapter and the count in
 * pageInfo. Typed search text goes through one Handler-posted runnable that resets to page 1,
 * while the keyboard search key and the search image reload at once. EventBus is registered in
 * initData and unregistered in onDestroy, and an add-or-edit event clears the search box, which in
 * turn reloads the list.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder.EmptyViewType;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityEmployeeBinding;
import com.albefen.lcyg.czb.employee.adapter.EmployeeAdapter;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.presenter.EmployeeListPresenter;
import com.albefen.lcyg.fbj.R;

import recycler.RecyclerViewHelper;

import view.EmployeeListView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

public class EmployeeActivity extends SimpleListDataBaseActivity<Employee, EmployeeAdapter, ActivityEmployeeBinding> implements EmployeeListView {

    /**
     * Passed unchanged to every query; changing it alone does not reload, so the spinner handler
     * clears the search text to trigger one.
     */
    private boolean searchModeFlag = true;      // 搜索模式：下拉框选中第一项时为true
    /**
     * A single shared instance, so removeCallbacks in onSearchEtTextChanged can cancel a pending
     * search before reposting; it reads searchKeyword only when it finally runs.
     */
    private Runnable searchRunnable;
    private EmployeeListPresenter presenter;
    /**
     * Null until the first search, then the trimmed box text; requestData sends it and
     * onDataLoaded uses it to choose the empty view.
     */
    private String searchKeyword;

    public EmployeeActivity() {
        searchRunnable = () -> {
            page = 1;
            reloadData();
        };
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Enables onEventMessage and must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);   // 注册EventBus
        presenter = new EmployeeListPresenter(this, this);
    }

    // 配置监听器
    @Override
    protected void setupListeners() {
        // The listeners below index dataList with the adapter position, so the adapter rows must
        // stay in dataList order.
        setAdapter2(new EmployeeAdapter(this, dataList));
        // Only the more_tv child reacts: a disabled employee gets a toast, otherwise the
        // permission screen opens with the employee id under "ID".
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more_tv) {
                // 编辑权限按钮
                Employee employee = dataList.get(position);
                // 判断能否编辑权限
                if (!employee.getEnableFlag()) {
                    showToast("职员已禁用！");
                    return;
                }
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(view);
                ActivityNavigator.startActivityWithExtras(this, EmployeePermissionActivity.class,
                        new String[]{"ID"}, new Object[]{employee.getId()}, false);
            }
        });

        // Returning true consumes every long press, including the one on code "0000", which shows
        // no dialog at all.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // 设置长按事件
            Employee employee = dataList.get(position);
            // 工号为0000的职员不能删除
            if (TextUtils.equals(employee.getEmployeeCode(), "0000")) {
                return true;
            }

            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("确认删除[" + employee.getEmployeeName() + "(" + employee.getEmployeeCode() + ")]的职员？")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> presenter.deleteEmployee(employee))
                    .negativeText("取消")
                    .show();
            return true;
        });
    }

    // 显示指定页列表信息
    @Override
    public void onDataLoaded(List<Employee> objects, StockSummary pageInfo) {
        // The empty view is chosen after the page is shown: a null or blank keyword gets the plain
        // employee view, any keyword gets the search variant.
        super.showSzPage(objects, pageInfo);
        if (TextUtils.isEmpty(searchKeyword)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewType.EMPLOYEE).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewType.EMPLOYEE_SEARCH).build());
        }
    }

    @Override
    public void onMoreDataLoaded(List<Employee> employees) {
        showSzList(employees);
    }

    @Override
    public void onEmployeeDeleted(Employee employee) {
        // The total is decremented and redrawn before the row lookup, e.g. 12 becomes 11 even when
        // the employee is no longer in dataList and no row is removed.
        this.pageInfo.setRecordCount(this.pageInfo.getRecordCount() - 1);
        this.onPrepareData();
        IndexedItem<Employee> indexedItem = findEmployeeById(employee.getId());
        if (indexedItem == null)
            return;
        if (adapter == null)
            return;
        adapter.remove(indexedItem.getIndex());
    }

    /**
     * Linear scan that returns the first match with its position, or null for a null or empty list
     * or no match; Objects.equals lets a null id match a null id.
     */
    private IndexedItem<Employee> findEmployeeById(String id) {
        if (dataList == null || dataList.isEmpty())
            return null;
        for (int i = 0; i < dataList.size(); i++) {
            Employee employee = dataList.get(i);
            if (Objects.equals(employee.getId(), id)) {
                return new IndexedItem<>(i, employee);
            }
        }
        return null;
    }

    @Override
    public void showEmployee(Employee employee) {
        IndexedItem<Employee> indexedItem = findEmployeeById(employee.getId());
        if (indexedItem == null)
            return;
        if (adapter == null)
            return;
        // Replaces the listed row in place with the fresh object; an employee not currently listed
        // is ignored rather than added.
        adapter.setData(indexedItem.getIndex(), employee);
    }

    @Override
    protected void requestData() {
        // Every query reads the current fields, so callers set page and searchKeyword before
        // calling reloadData.
        presenter.queryEmployees(page, searchModeFlag, searchKeyword, refreshing, loadingMore);
    }

    @NoFastClick
    @Override
    protected void getDetailData(int position) {
        // Sends the whole Employee under "EMPLOYEE" with request code 112; onActivityResult
        // compares 112 with the result code.
        Employee employee = dataList.get(position);
        ActivityNavigator.startActivityForResultWithExtras(this, EmployeeEditActivity.class,
                new String[]{"EMPLOYEE"}, new Object[]{employee}, false,
                112);
    }

    /**
     * Static forwarder to getDetailData on the given activity; the JoinPoint is not used.
     */
    static final void getDetailData_aroundBody0(EmployeeActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    @Override
    protected void onPrepareData() {
        // Shows the record count held in pageInfo, not the number of rows in dataList.
        binding.totalCountText.setText("职员: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        // Clearing focus first sets autoLoadEnabled back to true before the add screen opens.
        binding.toolbar.setTitleImageClick(v -> {
            // 点击添加按钮回调
            binding.findEditText.clearFocus();
            ActivityNavigator.startActivity(EmployeeActivity.this, EmployeeAddActivity.class, false);
        });
        binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 切换搜索模式
                searchModeFlag = position == 0;
                // Dropping focus first makes autoLoadEnabled true, so the cleared text runs the
                // search with the new mode at once instead of after 500 ms.
                binding.findEditText.clearFocus();
                binding.findEditText.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        RecyclerViewHelper.setup(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, 1));

        // Returns false so the RecyclerView still flings; the listener only hides the keyboard and
        // drops search focus.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // 滑动隐藏键盘
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEditText.clearFocus();
                return false;
            }
        });

        // 搜索框搜索按钮监听器
        binding.findEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search key reloads at once from page 1; other IME actions are left
            // unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.findEditText.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 按返回的职员ID重新加载该职员
        if (resultCode == 112) {
            // Expects the returned Intent to carry the employee id under "ID".
            presenter.loadEmployees(data.getStringExtra("ID"));
        }
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType e) {
        // Clearing the box goes through onSearchEtTextChanged, which empties the keyword and
        // reloads from page 1.
        if (e == EventType.EVENT_EMPLOYEE_ADD_OR_EDIT) {
            binding.findEditText.setText("");
        }
    }


    /**
     * Called from the view binding's focus listener; while the box has focus, autoLoadEnabled is
     * false and text changes wait 500 ms.
     */
    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // 搜索框焦点变化回调
        autoLoadEnabled = !hasFocus;
    }


    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Cancels any pending search, so only the last edit in a quick burst runs.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        // 搜索框文字改变回调
        searchKeyword = s.toString().trim();

        // 0 ms when the text changes without focus (set by code), 500 ms while typing; typing "ab"
        // quickly posts twice, but only the second runnable survives.
        long delay = autoLoadEnabled ? 0 : 500;
        handler.postDelayed(searchRunnable, delay);
    }

    /**
     * The search image reloads at once from page 1 using the box's current trimmed text.
     */
    @OnClick(R.id.find_img)
    @NoFastClick
    public void onViewClicked() {
        page = 1;
        searchKeyword = binding.findEditText.getText().toString().trim();
        reloadData();
    }

    /**
     * Static forwarder to onViewClicked; the JoinPoint is ignored.
     */
    static final void onViewClicked_aroundBody2(EmployeeActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }
}
