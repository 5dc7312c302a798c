/*
 * Shows the paged supplier list with a running supplier count and total debt, and sends a tapped
 * supplier to settlement, statement, history, edit or balance-refund screens. requestData picks
 * one of three presenter loads: a cursor load keyed by the last row's px value, a page load with a
 * sort field while sorting is on, or a keyword search with load-more turned off. Typing, the
 * letter strip and the filter spinner all change the search text, which schedules one shared
 * runnable that resets to page one and reloads. Edits, deletes and EventBus sync messages patch
 * matching rows in place and adjust the debt total before onPrepareData redraws the header.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplierBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDocActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetActivity;
import com.albefen.lcyg.czb.supplier.activity.opr.SupplierHistoryDebtActivity;
import com.albefen.lcyg.czb.supplier.activity.opr.SupplierSettlementActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierDzActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierSqzdActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierZdlsActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.fragment.SupplierMoreFunctionDialogFragment;
import com.albefen.lcyg.czb.supplier.fragment.SupplierOprDialogFragment;
import com.albefen.lcyg.czb.supplier.fragment.SupplierRefundDialogFragment;
import com.albefen.lcyg.czb.supplier.presenter.SupplierListPresenter;
import com.albefen.lcyg.czb.supplier.presenter.SupplierPresenter;
import com.albefen.lcyg.fbj.R;

import view.SupplierAddView;
import view.ListDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.employee.EmployeeManager;

import app.dao.TenantInfoDao;

import app.presenter3.EmployeePresenter2;

import app.view.EmployeeView2;

import recycler.RecyclerViewHelper;
import org.aspectj.lang.JoinPoint;

/**
 * Acts as the list listener, the employee view used for the password re-check, the sort control's
 * callback and the supplier add view that receives single-supplier results from SupplierPresenter.
 */
public class SupplierActivity extends SimpleListDataBaseActivity<Supplier, SupplierAdapter, ActivitySupplierBinding>
        implements ListDataListener, EmployeeView2, SortUpDownView.SortCallback, SupplierAddView {

    /**
     * Current search text. Null or empty selects the cursor or page loads in requestData, and any
     * other value selects the keyword search.
     */
    private String searchKeyword;
    /**
     * Cursor for the unsorted load. It holds the px of the last loaded row and is null when the
     * list is empty, so the next cursor load starts from the beginning.
     */
    private Integer lastPx = null;
    /**
     * True when the toolbar spinner is on its first entry, and passed to every list load.
     */
    private boolean enabledOnly = true;
    private SupplierPresenter supplierPresenter;
    private EmployeePresenter2 employeePresenter;
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * A private copy of the alphabet letters, so the letter strip can index into it by adapter
     * position.
     */
    private final List<String> searchKeys = new ArrayList<>(CommonUtils.getAlphabetLetters());

    private String selectedKey;
    /**
     * sortActive decides between the page load and the cursor load. sortField keeps its last value
     * after sorting is turned off, but requestData ignores it then.
     */
    private boolean sortActive = false;
    private String sortField = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Both onEventMessage overloads are delivered on
        // the main thread.
        EventBus.getDefault().register(this);
        listPresenter = new SupplierListPresenter(this, this);
        supplierPresenter = new SupplierPresenter(this, this);
        employeePresenter = new EmployeePresenter2(this, this);
    }

    @Override
    public void onSortChanged(View v, SortUpDownView.SortOrder orderType) {
        // The enum name in lower case becomes the server sort field, for example DESC gives
        // "desc".
        if (orderType == SortUpDownView.SortOrder.NONE) {
            sortActive = false;
        } else {
            sortActive = true;
            sortField = orderType.name().toLowerCase();
        }
        // While a keyword is active the whole result is already loaded, so the list is sorted
        // locally by account balance, with a null balance counted as zero. Otherwise paging
        // restarts at page one and the server sorts.
        if (!TextUtils.isEmpty(searchKeyword) && sortActive) {
            switch (orderType) {
                case ASC:
                    dataList.sort((o1, o2) -> Double.compare(NullSafe.doubleOrZero(o1.getAccountBalance()), NullSafe.doubleOrZero(o2.getAccountBalance())));
                    break;
                case DESC:
                    dataList.sort((o1, o2) -> Double.compare(NullSafe.doubleOrZero(o2.getAccountBalance()), NullSafe.doubleOrZero(o1.getAccountBalance())));
                    break;
            }
            adapter.notifyDataSetChanged();
        } else {
            page = 1;
            reloadData();
        }
    }

    /**
     * Filled by the password dialog's input callback and cleared each time that dialog is shown.
     * showEmployee also reads it.
     */
    private String password;

    @Override
    public void showEmployee(Employee employee) {
        // Reached after loadCurrentEmployee when the cached employee did not match. The freshly
        // loaded record gets the final say: a mismatch here shows an error, and a match opens the
        // refund dialog.
        if (!employee.getPassword().equals(CryptoUtils.encrypt(password))) {
            showToast("账号密码有误，请重新输入");
            return;
        }
        openRefundDialog();
    }

    @Override
    protected void onDataChanged() {
        if (this.dataList.isEmpty()) {
            lastPx = null;
        } else {
            // The px of the last row is the cursor for the next cursor load. After 50 rows, for
            // example, row 50's px is sent to fetch the rows that follow.
            lastPx = this.dataList.get(this.dataList.size() - 1).getPx();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierAdapter(this, dataList));
        // Only the "more" cell reacts. A disabled supplier gets a toast. The supplier with code
        // "0000" goes straight to its history documents instead of the operation dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() != R.id.more_tv) {
                return;
            }
            Supplier supplier = dataList.get(position);
            if (!supplier.getEnableFlag()) {
                showToast("供商已禁用！");
            } else {
                KeyboardUtils.hideKeyboard(view);
                if (TextUtils.equals(supplier.getSupplierCode(), "0000")) {
                    ActivityNavigator.startActivityWithExtras(this, SupplierHistoryDocActivity.class, new String[]{"ID"}, new Object[]{supplier.getId()}, false);
                } else {
                    showSupplierOprDialogFragment(supplier);
                }
            }
        });
        // Deletion needs the edit permission and a confirmation. The "0000" supplier is never
        // offered for deletion. Returning true consumes the long press in every case, including a
        // refused permission.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_EDIT)) {
                return true;
            }
            Supplier supplier = dataList.get(position);
            if (TextUtils.equals(supplier.getSupplierCode(), "0000")) {
                // do nothing
            } else {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认删除[" + supplier.getSupplierName() + "(" + supplier.getSupplierCode() + ")]的供商？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> supplierPresenter.delete(supplier))
                        .negativeText("取消")
                        .show();
            }
            return true;
        });

        searchKeyAdapter = new SearchKeyAdapter(this, searchKeys);
        searchKeyAdapter.bindToRecyclerView(binding.searchKeyRecyclerView);
        // Tapping the letter that is already selected does nothing. Any other letter is
        // highlighted, scrolled into view and written into the search box, and that text change
        // starts the search.
        searchKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            String key = searchKeys.get(position);
            if (Objects.equals(selectedKey, key)) return;
            selectedKey = key;
            searchKeyAdapter.setSelectedKey(selectedKey);
            binding.searchKeyRecyclerView.smoothScrollToPosition(position);
            binding.findEt.setText(selectedKey);
        });
    }

    @Override
    public void showSuppliers(List<Supplier> supplierList, StockSummary pageInfo) {
        // Search results replace any local sort, so the sort flags and the sort control are
        // cleared before the new list is shown.
        if (!TextUtils.isEmpty(searchKeyword)) {
            sortActive = false;
            sortField = null;
            binding.sortTv.reset();
        }
        super.showSzPage(supplierList, pageInfo);
        if (TextUtils.isEmpty(searchKeyword)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.SUPPLIER).build());
        } else {
            // A keyword search returns its result in one load, so load-more is turned off for it.
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.SUPPLIER_SEARCH).build());
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onSaved(Supplier supplier, ChangeType type) {
        // Removes the matching row and takes its old balance out of the debt total with the new
        // balance passed alongside. The record count is reduced by one even when no row matched,
        // and then the header is redrawn.
        IndexedItem<Supplier> indexedSupplier = findIndexedSupplier(supplier.getId());
        if (indexedSupplier != null) {
            Supplier old = indexedSupplier.getObj();
            pageInfo.setQkMoney(MoneyUtils.applyBalanceChange(pageInfo.getQkMoney(), -old.getAccountBalance(), supplier.getAccountBalance()));
            this.adapter.remove(indexedSupplier.getIndex());
        }
        pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
        onPrepareData();
    }

    @Override
    protected void requestData() {
        // Three load paths. Without a keyword, sorting uses page numbers with sortField, and no
        // sorting uses the lastPx cursor. With a keyword, supplier options are loaded in one
        // request.
        if (TextUtils.isEmpty(searchKeyword)) {
            if (sortActive) {
                listPresenter.loadSuppliersNoDefault(page, enabledOnly, searchKeyword, sortField, refreshing, loadingMore);
            } else {
                listPresenter.loadSuppliersByCursorNoDefault(lastPx, enabledOnly, searchKeyword, refreshing, loadingMore);
            }
        } else {
            listPresenter.loadSupplierOptions(enabledOnly, searchKeyword, 0, refreshing);
        }
    }

    @Override
    protected void getDetailData(int position) {
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_EDIT)) {
            return;
        }
        Supplier supplier = dataList.get(position);
        // The "0000" supplier cannot be edited. Other suppliers open the edit screen with request
        // code 112.
        if (TextUtils.equals(supplier.getSupplierCode(), "0000")) {
            showToast("供货商不能编辑！");
            return;
        }
        ActivityNavigator.startActivityForResultWithExtras(this, SupplierEditActivity.class, new String[]{"ID"}, new Object[]{supplier.getId()}, false, 112);
    }

    @Override
    protected void onPrepareData() {
        // Needs pageInfo to be set, because both the record count and the debt money are read from
        // it.
        binding.totalCountTv.setText("供商: " + pageInfo.getRecordCount().toString() + "  欠款: " + MoneyUtils.formatMoney(pageInfo.getQkMoney()));
    }

    @NoFastClick
    @OnClick(R.id.find_img)
    public void onViewClick(View view) {
        if (view.getId() == R.id.find_img) {
            page = 1;
            reloadData();
        }
    }

    /**
     * Static forwarder that runs onViewClick on the given activity. The join point argument is not
     * used.
     */
    static final void onViewClick_aroundBody0(SupplierActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClick(view);
    }

    @Override
    protected void init() {
        super.init();
        // The title image opens the add-supplier screen, but only with the supplier edit
        // permission.
        binding.toolbar.setTitleImageClick(view -> {
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_EDIT)) {
                return;
            }
            ActivityNavigator.startActivity(this, SupplierAddActivity.class, false);
        });
        binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Focus is cleared before the text, so autoLoadEnabled is already true when the
                // text watcher runs and the reload for the new filter starts with no delay.
                enabledOnly = position == 0;
                binding.findEt.clearFocus();
                binding.findEt.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.searchKeyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置RecyclerView
        RecyclerViewHelper.setupRecycler(binding.recyclerView);
        // A fling hides the keyboard and drops the search focus, which turns automatic loading
        // back on. Returning false lets the list fling as usual.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });

        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action reloads at once instead of waiting for the text
            // watcher's delay.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
        binding.sortTv.setCallback(this);
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus the user is typing, so automatic loading is off and text changes
        // wait 500 ms before searching.
        autoLoadEnabled = !hasFocus;
    }

    /**
     * Shared by every search trigger. It always restarts at page one.
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null) {
            // Cancels any search still pending, so quick typing produces only one reload after the
            // last change.
            handler.removeCallbacks(searchRunnable);
        }
        // An emptied box also clears the highlighted letter, so the strip no longer shows a filter
        // that is gone.
        if (s.length() == 0) {
            selectedKey = null;
            searchKeyAdapter.setSelectedKey(null);
        }
        // 延迟执行搜索
        searchKeyword = s.toString().trim();
        // No delay when the text was set by code while the box has no focus, such as a letter tap,
        // the spinner or an event. While the user types, the search waits 500 ms.
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens opened with 112 send the supplier ID back. The supplier is then reloaded through
        // SupplierPresenter, so only that row is refreshed instead of the whole list.
        if (resultCode == 112) {
            supplierPresenter.load(data.getStringExtra("ID"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType status) {
        // Clearing the search text goes through the text watcher and reloads the list, so an added
        // or edited supplier appears.
        if (status == EventType.EVENT_SUPPLIER_ADD_OR_EDIT) {
            binding.findEt.setText("");
        }
    }

    /**
     * passwordDialog is built once and reused. refundDialog is also created once and then pointed
     * at the supplier in selectedSupplier.
     */
    private SupplierListPresenter listPresenter;
    private MaterialDialog passwordDialog;
    private SupplierRefundDialogFragment refundDialog;
    private Supplier selectedSupplier;

    private void showPasswordInputDialog() {
        if (passwordDialog == null) {
            // Built once. The show listener below resets the password and the input field every
            // time the dialog opens.
            passwordDialog = new MaterialDialog.Builder(this).
                    title("余额退还")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        // Checks the password in steps: an empty input shows a toast, no current
                        // employee does nothing, and a match with the cached employee opens the
                        // refund dialog straight away.
                        if (TextUtils.isEmpty(password)) {
                            showToast("请输入账号密码");
                            return;
                        }
                        Employee e = EmployeeManager.getInstance().getCurrentEmployee();
                        if (e == null) {
                            return;
                        }
                        // A local mismatch is not final. The current employee is reloaded, and
                        // showEmployee compares the password again against the fresh record.
                        if (!e.getPassword().equals(CryptoUtils.encrypt(password))) {
                            employeePresenter.loadCurrentEmployee();
                            return;
                        }
                        openRefundDialog();
                    })
                    .negativeText("取消")
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .showListener(dialog -> {
                        // Clears the previous attempt's password. For the tenant whose username is
                        // "demo_user" the field is filled and locked. For any other tenant it is
                        // emptied.
                        password = null;
                        EditText et = passwordDialog.getInputEditText();
                        if (et == null) {
                            return;
                        }
                        TenantInfo ti = TenantInfoDao.create().findFirst();
                        if (ti != null && "demo_user".equals(ti.getUsername())) {
                            et.setText("YOUR_PASSWORD");
                            et.setEnabled(false);
                        } else {
                            et.setText("");
                        }
                    })
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .alwaysCallInputCallback()
                    .input("账号密码", "", (dialog, input) -> password = input.toString())
                    .cancelable(false).canceledOnTouchOutside(false)
                    .build();
        }
        // Any code that calls openRefundDialog must first have gone through here, because
        // openRefundDialog dismisses passwordDialog.
        passwordDialog.show();
    }

    private void openRefundDialog() {
        // Needs passwordDialog and selectedSupplier to be set. Both are set on the refund path in
        // showSupplierMoreFunctionFragment.
        passwordDialog.dismiss();
        if (refundDialog == null) {
            // The fragment is reused. Later refunds only change its supplier ID.
            refundDialog = SupplierRefundDialogFragment.newInstance(selectedSupplier.getId());
        } else {
            refundDialog.setSupplierId(selectedSupplier.getId());
        }
        SafeDialogUtils.showActivityDialog(this, refundDialog);
    }

    private void showSupplierMoreFunctionFragment(Supplier supplier) {
        SupplierMoreFunctionDialogFragment fragment = SupplierMoreFunctionDialogFragment.newInstance(supplier);
        fragment.setListener((v, args) -> {
            switch (v.getId()) {
                case R.id.tv0:
                    if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_SETTLEMENT)) {
                        return;
                    }
                    // A refund is offered only for a negative balance. A zero or positive balance
                    // returns silently without asking for the password.
                    if (supplier.getAccountBalance() >= 0) return;
                    selectedSupplier = supplier;
                    showPasswordInputDialog();
                    break;
                case R.id.tv1:
                    if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_SETTLEMENT)) {
                        return;
                    }
                    // Opened with request code 112, so the row is reloaded when the screen returns
                    // that code.
                    ActivityNavigator.startActivityForResultWithExtras(this, SupplierHistoryDebtActivity.class,
                            new String[]{"SUPPLIER"}, new Object[]{supplier}, false, 112);
                    break;
                case R.id.tv2:
                    ActivityNavigator.startActivity(this, SupplierHistoryDebtDocNetActivity.class, false);
                    break;
            }
        });
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    private void showSupplierOprDialogFragment(Supplier supplier) {
        SupplierOprDialogFragment fragment = SupplierOprDialogFragment.newInstance(supplier);
        fragment.setListener((v, args) -> {
            switch (v.getId()) {
                case R.id.all_zd_btn:
                    ActivityNavigator.startActivityWithExtras(this, SupplierZdlsActivity.class, new String[]{"SUPPLIER"}, new Object[]{supplier}, false);
                    break;
                case R.id.js_mx_btn:
                    ActivityNavigator.startActivityWithExtras(this, SupplierSettlementDocNetActivity.class, new String[]{"ID"}, new String[]{supplier.getId()}, false);
                    break;
                case R.id.js_btn:
                    if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_SETTLEMENT)) return;
                    // Settlement needs a positive balance. Zero or a negative balance shows an
                    // error instead.
                    if (supplier.getAccountBalance() <= 0) {
                        showError("无该供商【欠款】 无需结算！");
                        return;
                    }
                    ActivityNavigator.startActivityForResultWithExtras(this, SupplierSettlementActivity.class, new String[]{"SUPPLIER"}, new Object[]{supplier},
                            false, 112);
                    break;
                case R.id.sqzd_btn:
                    // The didBalanceClear flag chooses between two statement screens for the same
                    // supplier.
                    if (supplier.getDidBalanceClear()) {
                        ActivityNavigator.startActivityWithExtras(this, SupplierSqzdActivity.class, new String[]{"SUPPLIER"}, new Object[]{supplier}, false);
                    } else {
                        ActivityNavigator.startActivityWithExtras(this, SupplierDzActivity.class, new String[]{"SUPPLIER"}, new Object[]{supplier}, false);
                    }
                    break;
                case R.id.more_btn:
                    showSupplierMoreFunctionFragment(supplier);
                    break;
            }
        });
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 msg) {
        if (msg.status == EventType.EVENT_SYNC_SUPPLIER) {
            // The payload is cast without a check, so it must be a list of suppliers. An empty or
            // null list changes nothing.
            List<Supplier> list = (List<Supplier>) msg.data;
            if (list == null || list.isEmpty()) return;
            for (Supplier synced : list) {
                // Suppliers not among the loaded rows are skipped. For each loaded match, the debt
                // total trades the old balance for the synced one, and the row is replaced with
                // the result of copying fields between the old and synced objects.
                IndexedItem<Supplier> indexedSupplier = findIndexedSupplier(synced.getId());
                if (indexedSupplier == null) {
                    continue;
                }
                Supplier old = indexedSupplier.getObj();
                pageInfo.setQkMoney(MoneyUtils.applyBalanceChange(pageInfo.getQkMoney(), -old.getAccountBalance(), synced.getAccountBalance()));
                this.adapter.setData(indexedSupplier.getIndex(), BeanCopyUtils.copyFields(old, synced));
            }
            // The header is redrawn once after the whole batch rather than once per supplier.
            onPrepareData();
        }
    }

    @Override
    public void onSelected(Supplier supplier) {
        // Replaces the loaded row that has this supplier's ID and swaps its balance in the debt
        // total. When no row matches, the method returns before redrawing the header.
        if (dataList != null && adapter != null) {
            IndexedItem<Supplier> indexedSupplier = findIndexedSupplier(supplier.getId());
            if (indexedSupplier == null) {
                return;
            }
            Supplier old = indexedSupplier.getObj();
            pageInfo.setQkMoney(MoneyUtils.applyBalanceChange(pageInfo.getQkMoney(), -old.getAccountBalance(), supplier.getAccountBalance()));
            this.adapter.setData(indexedSupplier.getIndex(), supplier);
        }
        onPrepareData();
    }

    /**
     * Linear scan that returns the first row with an equal ID together with its position. It
     * compares with Objects.equals, so a null ID on either side does not throw.
     */
    private IndexedItem<Supplier> findIndexedSupplier(String supplierId) {
        if (dataList == null || dataList.isEmpty()) return null;
        Supplier supplier;
        for (int i = 0; i < dataList.size(); i++) {
            supplier = dataList.get(i);
            if (Objects.equals(supplier.getId(), supplierId)) {
                return new IndexedItem<>(i, supplier);
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @Override
    public void showMoreSuppliers(List<Supplier> data) {
        // Appends a further page to the loaded rows. The cursor and page loads deliver their next
        // pages here.
        showSzList(data);
    }
}
