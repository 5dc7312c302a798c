/*
 * Shows a list of suppliers that the user picks one from, and returns the pick to the caller.
 * Requests go through SupplierListPresenter: with no keyword it pages by cursor, using the px of
 * the last loaded row; with a keyword it runs an option search. The search box is debounced
 * through the handler and can be filled by tapping a letter key. EventBus messages update shown
 * balances in place or close the screen. The search icon click runs through NoFastClickAspect.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.adapter.SearchKeyAdapter;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.databinding.ActivityVipSupplierSelectedBinding;
import com.albefen.lcyg.czb.supplier.adapter.SupplierSelectedAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplierListPresenter;
import com.albefen.lcyg.fbj.R;

import view.ListDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierSelectedActivity extends SimpleListDataBaseActivity<Supplier, SupplierSelectedAdapter, ActivityVipSupplierSelectedBinding> implements ListDataListener {
    /**
     * Built once in the static block and reused for every onViewClick join point.
     */
    private static JoinPoint.StaticPart viewClickStaticPart;
    /**
     * Holds the px of the last row in dataList and serves as the cursor for the next page. A null
     * value means paging starts from the beginning.
     */
    private Integer lastPx = null;
    private SupplierListPresenter presenter;
    /**
     * Holds a SelectRoute ordinal read from SKIP_MODE, defaulting to SUPPLY_TO_SELECT. It is
     * passed to the adapter and forwarded to SupplierAddActivity.
     */
    private int skipMode;
    /**
     * A new list copied from getAlphabetLetters. The position given by the key adapter's click
     * listener indexes into it.
     */
    private final List<String> searchKeys = new ArrayList<>(CommonUtils.getAlphabetLetters());
    /**
     * Holds the key tapped last, so that a repeat tap on it is ignored. It is cleared when the
     * search box becomes empty.
     */
    private String selectedName;
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * Holds the trimmed search text. When it is null or empty, requestData uses cursor paging
     * instead of the keyword search.
     */
    private String searchKeyword;
    /**
     * One shared instance, so that removeCallbacks can cancel a search that is still pending.
     */
    private final Runnable searchRunnable = () -> reloadData();

    static {
        initStaticJoinPoints();
    }

    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplierSelectedActivity.java", SupplierSelectedActivity.class);
        // Describes onViewClick as a public method execution that takes one View named view and
        // returns void.
        viewClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClick",
                        "com.albefen.lcyg.czb.supplier.activity.info.SupplierSelectedActivity", "android.view.View", "view", "",
                        "void"), 151);
    }

    /**
     * Scans dataList linearly and returns the first index whose id matches, or -1 if none does.
     * Objects.equals lets a null id match a null id. For example, with ids a, b, c, the id b gives
     * 1 and the id z gives -1.
     */
    private int indexOfSupplier(String id) {
        for (int i = 0, size = dataList.size(); i < size; i++) {
            if (Objects.equals(dataList.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_supplier_selected;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        skipMode = getIntent().getIntExtra("SKIP_MODE", SelectRoute.SUPPLY_TO_SELECT.ordinal());
        // Skips the adapter if it has not been set yet; otherwise the adapter learns the route
        // mode.
        if (adapter != null) {
            adapter.setSelectedType(skipMode);
        }
        // Registration is paired with the unregister call in onDestroy. Both onEventMessage
        // handlers depend on it.
        EventBus.getDefault().register(this);
        presenter = new SupplierListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // Keeps the cursor in step with the list. For example, rows with px 3, 7 and 9 give 9. An
        // empty list resets the cursor to null, so the next cursor request starts over.
        if (dataList.isEmpty()) {
            lastPx = null;
        } else {
            lastPx = dataList.get(dataList.size() - 1).getPx();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierSelectedAdapter(this, dataList));
        searchKeyAdapter = new SearchKeyAdapter(this, searchKeys);
        searchKeyAdapter.bindToRecyclerView(binding.searchKeyRecyclerView);
        // A tap on the key already selected does nothing. Otherwise the key is highlighted and
        // scrolled to, and it is written into the search box, which triggers onSearchEtTextChanged
        // and so a new search.
        searchKeyAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            final String name = searchKeys.get(i);
            if (Objects.equals(selectedName, name)) {
                return;
            }
            selectedName = name;
            searchKeyAdapter.setSelectedKey(selectedName);
            binding.searchKeyRecyclerView.smoothScrollToPosition(i);
            binding.findEt.setText(selectedName);
        });
    }

    @Override
    public void showSuppliers(List<Supplier> list, StockSummary pageInfo) {
        super.showSzPage(list, pageInfo);
        // With a keyword, the search empty view is shown and load-more is turned off, because the
        // keyword request in requestData sends no cursor.
        if (TextUtils.isEmpty(searchKeyword)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.SUPPLIER).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.SUPPLIER_SEARCH).build());
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    protected void requestData() {
        // The keyword picks the request. An empty keyword pages by lastPx, and any other keyword
        // calls loadSupplierOptions.
        if (TextUtils.isEmpty(searchKeyword)) {
            presenter.loadSuppliersByCursor(lastPx, true, searchKeyword, 1, refreshing, loadingMore);
        } else {
            presenter.loadSupplierOptions(true, searchKeyword, 0, refreshing);
        }
    }

    @Override
    protected void getDetailData(int position) {
        final Supplier item = dataList.get(position);
        // A null flag counts as false. An unsettled supplier sees the error dialog first, and the
        // result is set only from its listener. Both paths return the item under SUPPLIER with
        // result code 106.
        if (!NullSafe.booleanOrDefault(item.getDidBalanceClear(), false)) {
            showErrorDialogWithListener("该供商账单因长期未结清，软件更新后的功能未能适用，需彻底结清一次供商货款金额。", dialog -> ActivityNavigator.setResultWithExtras(this, 106,
                    new String[]{"SUPPLIER"}, new Object[]{item}));
        } else {
            ActivityNavigator.setResultWithExtras(this, 106,
                    new String[]{"SUPPLIER"}, new Object[]{item});
        }
    }

    @Override
    protected void onPrepareData() {
        // Reads pageInfo, so pageInfo must already be set when this is called, as it is after a
        // sync update.
        binding.totalBalanceTv.setText("供商: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setTitleText("选择供商");
        binding.findEt.setCustomHint("输入供商名称/拼音");
        binding.toolbar.setTitleImageClick(view -> {
            // If the SUPPLIER_EDIT check fails, the add screen is not opened.
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_EDIT)) {
                return;
            }
            // Forwards skipMode so the add screen follows the same route.
            ActivityNavigator.startActivityWithExtras(this, SupplierAddActivity.class,
                    new String[]{"SKIP_MODE"}, new Object[]{skipMode}, false);
        });

        binding.searchKeyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any fling hides the keyboard and drops focus, which turns autoLoadEnabled back on
        // through onSearchEtFocusChanged. Returning false lets the list still fling.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });

        // The IME search action reloads at once with the trimmed text. Any other action returns
        // false and is left to the default handling.
        binding.findEt.setOnEditorActionListener((view, actionCode, e) -> {
            if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final Result2 msg) {
        if (msg.status == EventType.EVENT_SYNC_SUPPLIER) {
            final List<Supplier> suppliers = (List<Supplier>) msg.data;
            // A null or empty sync list is ignored. Suppliers that are not in the loaded list are
            // skipped.
            if (suppliers == null || suppliers.isEmpty()) {
                return;
            }
            for (Supplier supplier : suppliers) {
                final int pos = indexOfSupplier(supplier.getId());
                if (pos == -1) {
                    continue;
                }
                final Supplier old = dataList.get(pos);
                // Swaps the old balance for the new one in the page total. For example, a qkMoney
                // of 100 with an old balance of 30 and a new one of 50 gives 120. The row is then
                // replaced with the result of copyFields.
                pageInfo.setQkMoney(MoneyUtils.sum(pageInfo.getQkMoney(), -old.getAccountBalance(), supplier.getAccountBalance()));
                adapter.setData(pos, BeanCopyUtils.copyFields(old, supplier));
            }
            onPrepareData();
        } else if (msg.status == EventType.EVENT_SUPPLIER_ADD_OR_EDIT) {
            // A Result2 add-or-edit event closes the screen, while the plain EventType handler
            // below only clears the search.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final EventType status) {
        // Clearing the text fires onSearchEtTextChanged, which resets the selected key and
        // schedules a reload with an empty keyword.
        if (status == EventType.EVENT_SUPPLIER_ADD_OR_EDIT) {
            KeyboardUtils.hideKeyboard(binding.recyclerView);
            binding.findEt.setText("");
            binding.findEt.clearFocus();
        }
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus, typed edits wait 500 ms before searching. Without focus, as
        // with key taps or event clears, the search runs with no delay.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable text) {
        if (searchRunnable != null) {
            // Cancels any search that is still pending, so a burst of edits leads to one reload.
            // For example, typing a then b within 500 ms drops the first post, and one reload runs
            // 500 ms after b.
            handler.removeCallbacks(searchRunnable);
        }
        if (text.length() == 0) {
            selectedName = null;
            searchKeyAdapter.setSelectedKey(null);
        }
        searchKeyword = text.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    // The click body runs through NoFastClickAspect.
    @OnClick(R.id.find_img)
    public void onViewClick(View view) {
        try {
            // The activity is passed as both this and target, with view as the argument. The state
            // array must keep the order that ViewClickClosure.run reads: activity, view, join
            // point.
            JoinPoint joinPoint = Factory.makeJP(viewClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure is handed to aroundJoinPoint, and the click body runs only if that
            // advice invokes the closure.
            aspect.aroundJoinPoint(new ViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throws the caught throwable unchanged, including checked ones, without wrapping it.
            throw rethrow(thrown);
        }
    }

    static final void onViewClick_aroundBody0(SupplierSelectedActivity activity, View view, JoinPoint joinPoint) {
        // Only find_img triggers a reload, and the reload uses the current searchKeyword.
        if (view.getId() == R.id.find_img) {
            activity.reloadData();
        }
    }

    /**
     * T is inferred as an unchecked type, so the original throwable escapes without being
     * declared. The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void showMoreSuppliers(List<Supplier> data) {
        // Appends the next page of rows through showSzList.
        showSzList(data);
    }
}
