/*
 * Lets the user pick a customer from a paged, searchable list, then hands the choice back to the
 * caller or passes it on to store selection. The SKIP_MODE extra sets a query flag that every
 * request sends: 1 for the two basket routes and 0 for the rest. Typing, the letter index and the
 * search button all set searchText and reload. With no text the list pages by the px of its last
 * row; with text it runs a source search and load-more is turned off. EventBus messages keep
 * loaded rows in step with synced customer data and close the screen once a customer is added,
 * edited or sent.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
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
import com.albefen.lcyg.czb.vip.adapter.VipSelectedAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipListPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import views.VipListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipSelectedActivity extends SimpleListDataBaseActivity<Vip, VipSelectedAdapter, ActivityVipSupplierSelectedBinding> implements VipListView {

    private VipListPresenter presenter;
    /**
     * Paging cursor: the px of the last loaded row, or null when the list is empty, so the next
     * plain request starts from the top. onDataChanged keeps it current.
     */
    @Nullable
    private Integer lastPx = null;
    /**
     * Route ordinal read from the SKIP_MODE extra. It decides the query flag in requestData and is
     * forwarded to the store-selection and add screens.
     */
    private int skipMode;
    @Nullable
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * Letters shown in the side index. The activity holds its own list, so index clicks look up
     * letters by adapter position.
     */
    private final List<String> searchKeys = new ArrayList<>(CommonUtils.getAlphabetLetters());
    /**
     * Letter last picked in the index. Clicking the same letter again is ignored until the search
     * box is emptied, which clears this field.
     */
    @Nullable
    private String selectedKey;
    /**
     * Trimmed search input. Empty or null selects the paged plain listing; any other value selects
     * the source search.
     */
    private String searchText;

    /**
     * Kept as a single instance so that removeCallbacks can cancel a pending delayed search before
     * a new one is posted.
     */
    private final Runnable searchRunnable = this::reloadData;

    /**
     * Linear scan of the loaded rows. It returns -1 when the id is not loaded, and the sync
     * handler skips that case.
     */
    private int findPositionById(String id) {
        for (int i = 0; i < dataList.size(); i++) {
            if (Objects.equals(dataList.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Falls back to the sale route when the extra is absent.
        skipMode = getIntent().getIntExtra("SKIP_MODE", SelectRoute.SALE_TO_SELECT.ordinal());
        if (adapter != null) adapter.setSelectMode(skipMode);
        // Registered here and unregistered in onDestroy; both onEventMessage overloads rely on
        // this registration.
        EventBus.getDefault().register(this);
        presenter = new VipListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            lastPx = null;
        } else {
            lastPx = dataList.get(dataList.size() - 1).getPx();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipSelectedAdapter(this, dataList));
        searchKeyAdapter = new SearchKeyAdapter(this, searchKeys);
        searchKeyAdapter.bindToRecyclerView(binding.searchKeyRecyclerView);
        searchKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            String key = searchKeys.get(position);
            if (Objects.equals(selectedKey, key)) return;
            selectedKey = key;
            searchKeyAdapter.setSelectedKey(selectedKey);
            binding.searchKeyRecyclerView.smoothScrollToPosition(position);
            // Putting the letter in the search box fires onSearchEtTextChanged, and that call runs
            // the search. The delay is 0 whenever the box lacks focus.
            binding.findEt.setText(selectedKey);
        });
    }

    @Override
    public void showSzPage(List<Vip> list, StockSummary stockSummary) {
        super.showSzPage(list, stockSummary);
        // An empty search gets the plain empty view and keeps load-more. A text search gets its
        // own empty view and has load-more turned off, because its request carries no paging
        // cursor.
        if (TextUtils.isEmpty(searchText)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.VIP).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.VIP_SEARCH).build());
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    protected void requestData() {
        if (TextUtils.isEmpty(searchText)) {
            // Both basket routes send flag 1 and every other route sends 0. For example,
            // BASKET_RETURN_TO_SELECT with empty text calls searchVips(lastPx, true, searchText,
            // 1, ...).
            if (skipMode == SelectRoute.BASKET_TO_SELECT.ordinal() || skipMode == SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()) {
                presenter.searchVips(lastPx, true, searchText, 1, refreshing, loadingMore);
            } else {
                presenter.searchVips(lastPx, true, searchText, 0, refreshing, loadingMore);
            }
        } else {
            // With text the lastPx cursor is not sent, so each search starts over.
            if (skipMode == SelectRoute.BASKET_TO_SELECT.ordinal() || skipMode == SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()) {
                presenter.searchVipsBySource(true, searchText, 1, refreshing);
            } else {
                presenter.searchVipsBySource(true, searchText, 0, refreshing);
            }
        }
    }

    @Override
    protected void getDetailData(int position) {
        Vip vip = dataList.get(position);
        // 该客户未结清
        if (!NullSafe.booleanOrDefault(vip.getDidBalanceClear(), false)) {
            // A customer whose balance flag is null or false first sees a warning. The dialog's
            // listener then runs the same routing as the else branch.
            showErrorDialogWithListener("该客户账单因长期未结清，软件更新后的功能未能适用，需彻底结清一次客户赊欠金额。",
                    dialog -> {
                        // Multi-store customers go on to store selection with the customer and the
                        // route. All others are returned to the caller with result code 100 and
                        // the VIP extra.
                        if (NullSafe.booleanOrDefault(vip.getEnableMultiStore(), false)) {
                            ActivityNavigator.startActivityWithExtras(this, VipStoreSelectedActivity.class, new String[]{"VIP", "SKIP_MODE"}, new Object[]{vip, skipMode}, false);
                        } else {
                            ActivityNavigator.setResultWithExtras(this, 100, new String[]{"VIP"}, new Object[]{vip});

                        }
                    });
        } else {
            if (NullSafe.booleanOrDefault(vip.getEnableMultiStore(), false)) {
                ActivityNavigator.startActivityWithExtras(this, VipStoreSelectedActivity.class, new String[]{"VIP", "SKIP_MODE"}, new Object[]{vip, skipMode}, false);
            } else {
                ActivityNavigator.setResultWithExtras(this, 100, new String[]{"VIP"}, new Object[]{vip});

            }
        }
    }

    @Override
    protected void onPrepareData() {
        // The header shows the total record count from pageInfo, not the number of loaded rows.
        binding.totalBalanceTv.setText("客户: " + pageInfo.getRecordCount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_supplier_selected;
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setTitleText("选择客户");
        binding.toolbar.setTitleImageClick(v -> {
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_EDIT)) return;
            ActivityNavigator.startActivityWithExtras(this, VipAddActivity.class, new String[]{"SKIP_MODE"}, new Object[]{skipMode}, false);
        });
        binding.searchKeyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fling on the list hides the keyboard and drops focus, which re-enables auto load
        // through onSearchEtFocusChanged. Returning false lets the fling run normally.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The IME search key applies the trimmed text at once and skips the debounce.
                searchText = binding.findEt.getText().toString().trim();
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
    public void onEventMessage(@NonNull Result2 event) {
        EventType status = event.status;
        if (status == EventType.EVENT_SYNC_VIP) {
            // Unchecked cast: the payload of an EVENT_SYNC_VIP message is taken to be a list of
            // Vip. A null or empty list is ignored.
            List<Vip> vips = (List<Vip>) event.data;
            if (vips == null || vips.isEmpty()) return;
            for (Vip vip : vips) {
                int position = findPositionById(vip.getId());
                // Synced customers that are not among the loaded rows are skipped.
                if (position == -1) continue;
                Vip oldValue = dataList.get(position);
                // Moves the total by the change in balance. With a total of 500, an old balance of
                // 100 and a new one of 150, MoneyUtils.add receives 500, -100 and 150. The old
                // balance is read before the row is replaced.
                pageInfo.setQkMoney(MoneyUtils.add(pageInfo.getQkMoney(), -oldValue.getAccountBalance(), vip.getAccountBalance()));
                adapter.setData(position, BeanCopyUtils.copyFields(oldValue, vip));
            }
            // Redraws the header once, after all rows are updated.
            onPrepareData();
        } else if (status == EventType.EVENT_VIP_ADD_OR_EDIT || status == EventType.EVENT_SEND_VIP_DATA) {
            // Either event closes the picker.
            finish();
        }
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus, typed text waits 500 ms before searching. Without focus, a text
        // change searches at once.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(@NonNull Editable editable) {
        // Cancels any search still waiting, so only the latest text triggers a reload.
        if (searchRunnable != null) handler.removeCallbacks(searchRunnable);
        // Emptying the box also clears the index highlight, so picking the same letter again is
        // not ignored.
        if (editable.length() == 0) {
            selectedKey = null;
            searchKeyAdapter.setSelectedKey(null);
        }
        searchText = editable.toString().trim();
        // Example: quickly typing "ab" with focus posts two searches. The second post cancels the
        // first, so one reload runs 500 ms after the last key.
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    @NoFastClick
    @OnClick({R.id.find_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.find_img) {
            // 条件查询
            reloadData();
        }
    }

    /**
     * Static entry that takes the activity, the view and a JoinPoint it does not read, and only
     * calls onViewClick.
     */
    static final void onViewClick_aroundBody0(VipSelectedActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType status) {
        // After a customer is added or edited, the search box is emptied. Through the text
        // watcher, this clears the index highlight and schedules a reload.
        if (status == EventType.EVENT_VIP_ADD_OR_EDIT) {
            KeyboardUtils.hideKeyboard(binding.recyclerView);
            binding.findEt.setText("");
            binding.findEt.clearFocus();
        }
    }
}
