/*
 * Shows the paged customer list with a debt total header, a letter key column and a search box,
 * and keeps it in sync with edits and EventBus updates. requestData picks one of three presenter
 * calls from the search key and the sort state; showSzPage and onPrepareData render the results,
 * and onDataChanged records the last row's px for the next unsorted page. Text changes, letter
 * picks, spinner changes and add or edit events all reload by changing the search box, whose
 * watcher posts searchRunnable. The EventBus registration in initData is paired with the
 * unregistration in onDestroy.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.adapter.SearchKeyAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipBinding;
import com.albefen.lcyg.czb.order.fragment.WechatBindDialogFragment;
import com.albefen.lcyg.czb.vip.adapter.VipAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipListPresenter;
import com.albefen.lcyg.czb.vip.presenter.VipPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import views.VipView;
import views.VipListView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;

/***
 * 客户主页
 */
public class VipActivity extends SimpleListDataBaseActivity<Vip, VipAdapter, ActivityVipBinding>
        implements VipListView, VipView, SortUpDownView.SortCallback {

    /**
     * Static description of onViewClick's execution, built once at class load by initStaticParts
     * and wrapped into a fresh JoinPoint on each click.
     */
    private static JoinPoint.StaticPart viewClickPart;

    private VipListPresenter vipPresenter;
    private VipPresenter vipSearchPresenter;
    private String searchKey;
    private SearchKeyAdapter searchKeyAdapter;
    private String selectedKey;
    /**
     * px of the last loaded row, set by onDataChanged and passed as the cursor to
     * searchVipsDefault for the unsorted, unsearched list; null when the list is empty.
     */
    private Integer lastPx = null;
    //客户状态
    private boolean allStatus = true;
    //记录是否排序
    private boolean sorted = false;
    /**
     * Lowercased SortOrder name, "asc" or "desc"; left unchanged when the sort goes back to NONE,
     * since requestData reads it only while sorted is true.
     */
    private String sortOrder = null;
    /**
     * Own copy of the letter keys, so positions reported by searchKeyAdapter index straight into
     * this list.
     */
    private final List<String> searchKeys = new ArrayList<>(CommonUtils.getAlphabetLetters());

    /**
     * Posted by the text watcher; restarts at page 1 with whatever searchKey holds at the moment
     * it runs.
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    static {
        initStaticParts();
    }

    // Join point description used when routing onViewClick through NoFastClickAspect
    private static void initStaticParts() {
        Factory factory = new Factory("VipActivity.java", VipActivity.class);
        viewClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.albefen.lcyg.czb.vip.activity.info.VipActivity",
                        "android.view.View", "view", "", "void"), 205);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so both onEventMessage overloads are
        // delivered only between these two points.
        EventBus.getDefault().register(this);
        vipPresenter = new VipListPresenter(this, this);
        vipSearchPresenter = new VipPresenter(this, this);
    }

    @Override
    protected void setupListeners() {
        //设置适配器
        setAdapter2(new VipAdapter(this, dataList));
        searchKeyAdapter = new SearchKeyAdapter(this, searchKeys);
        searchKeyAdapter.bindToRecyclerView(binding.searchKeyRecyclerView);

        // Row child clicks open the WeChat bind dialog only for a vip whose wechat count is
        // non-zero; a null or zero count does nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Vip vip = dataList.get(position);
            if (NullSafe.isNullOrZero(vip.getWechatCount())) {
                return;
            }
            SafeDialogUtils.showActivityDialog(this, WechatBindDialogFragment.newVipInstance(vip));
        });

        // Picking the letter that is already selected is ignored; otherwise the letter is
        // highlighted, scrolled into view and written into the search box, whose watcher then
        // reloads.
        searchKeyAdapter.setOnItemClickListener((adapter1, view, position) -> {
            String key = searchKeys.get(position);
            if (Objects.equals(selectedKey, key)) {
                return;
            }
            selectedKey = key;
            searchKeyAdapter.setSelectedKey(selectedKey);
            binding.searchKeyRecyclerView.smoothScrollToPosition(position);
            binding.findEt.setText(selectedKey);
        });
    }

    @Override
    public void showSzPage(List<Vip> list, StockSummary stockSummary) {
        // Search results replace any sorting: the sort flags and the sort view are reset before
        // the base class shows the page.
        if (!TextUtils.isEmpty(searchKey)) {
            sorted = false;
            sortOrder = null;
            binding.sortTv.reset();
        }
        super.showSzPage(list, stockSummary);
        // The empty view tells no customers apart from no search hits; search results also turn
        // off load-more, matching requestData, which sends no page number for searches.
        if (TextUtils.isEmpty(searchKey)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.VIP).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.VIP_SEARCH).build());
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    protected void requestData() {
        // Example: an empty key sorted ASC calls loadVipsDefault(page, ..., "asc", ...); an empty
        // key unsorted pages by lastPx; any non-empty key calls searchVipsBySource with 0 and no
        // page.
        if (TextUtils.isEmpty(searchKey)) {
            if (sorted) {
                //无条件查询 page
                vipPresenter.loadVipsDefault(page, allStatus, searchKey, sortOrder, refreshing, loadingMore);
            } else {
                vipPresenter.searchVipsDefault(lastPx, allStatus, searchKey, refreshing, loadingMore);
            }
        } else {
            vipPresenter.searchVipsBySource(allStatus, searchKey, 0, refreshing);
        }
    }

    @Override
    protected void getDetailData(int i) {
        // The permission is checked before the row is read, and the vip whose code equals the
        // literal is refused. Any other vip opens VipEditActivity for result with request code
        // 112, passing the vip as the extra "VIP".
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_EDIT)) {
            return;
        }
        Vip vip = dataList.get(i);
        if (TextUtils.equals(vip.getVipCode(), "0000")) {
            showToast("客户不能编辑！");
            return;
        }
        ActivityNavigator.startActivityForResultWithExtras(this, VipEditActivity.class, new String[]{"VIP"}, new Object[]{vip}, false, 112);
    }

    @Override
    protected void onPrepareData() {
        // Debt is shown as the negated qkMoney, so a qkMoney of -150.5 appears as the formatted
        // 150.5 next to the record count.
        binding.totalBalanceTv.setText("客户: " + pageInfo.getRecordCount().toString() + "  欠款: " +
                MoneyUtils.formatMoney(-NullSafe.doubleOrZero(pageInfo.getQkMoney())));
    }

    @Override
    protected void onDataChanged() {
        // Keeps lastPx pointing at the last row so the next unsorted page continues from it; an
        // empty list resets the cursor to null.
        if (dataList.isEmpty()) {
            lastPx = null;
            return;
        }
        lastPx = dataList.get(dataList.size() - 1).getPx();
    }

    @Override
    protected void init() {
        //绑定toolbar事件
        super.init();
        // Adding a customer needs the same VIP_EDIT permission as editing one.
        binding.toolbar.setTitleImageClick(v -> {
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_EDIT)) {
                return;
            }
            ActivityNavigator.startActivity(this, VipAddActivity.class, false);
        });
        binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means enabled ones only. Clearing the text triggers the reload through
                // the text watcher.
                allStatus = position == 0;
                // Focus is cleared before the text, so autoLoadEnabled becomes true and the
                // watcher reloads without the 500 ms delay.
                binding.findEt.clearFocus();
                binding.findEt.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.searchKeyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setupFling(binding.recyclerView);
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning false leaves the fling unconsumed, so the list still scrolls while the
                // keyboard is hidden and the search box loses focus.
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                // 清除搜索框的焦点
                binding.findEt.clearFocus();
                return false;
            }
        });

        // Only the IME search action is consumed; it reads the box directly and reloads from page
        // 1 without waiting for the delay.
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKey = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
        binding.sortTv.setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying result code 112 together with an intent are handled; the "ID"
        // extra is passed to loadVipByWechat.
        if (resultCode != 112) {
            return;
        }
        if (data == null) {
            return;
        }
        vipSearchPresenter.loadVipByWechat(data.getStringExtra("ID"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // After an add or edit, clearing the search box reloads the list through the text watcher.
        if (eventType == EventType.EVENT_VIP_ADD_OR_EDIT) {
            binding.findEt.setText("");
        }
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus, typing waits 500 ms before reloading; without focus, text
        // changes reload at once.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Each change cancels the pending search, so only the last change within the delay
        // reloads. Example: typing three letters 200 ms apart with focus sends one request, 500 ms
        // after the third letter.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        // Emptying the box also clears the letter highlight, so the same letter can be picked
        // again.
        if (s.length() == 0) {
            selectedKey = null;
            searchKeyAdapter.setSelectedKey(null);
        }
        searchKey = s.toString().trim();
        // 实时请求数据
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    // The click is routed through NoFastClickAspect, which decides whether onViewClickImpl runs
    @OnClick(R.id.find_img)
    public void onViewClick(final View view) {
        try {
            // The state array order, activity then view then join point, is the order the closure
            // reads by index.
            JoinPoint point = Factory.makeJP(viewClickPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new VipViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked throwables from the advice unwrapped; the throw keyword
            // only satisfies flow analysis, since the call never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static so the closure can run it with the activity passed in; the search image restarts at
     * page 1 using the searchKey the watcher already stored.
     */
    static final void onViewClickImpl(VipActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.find_img) {
            activity.page = 1;
            activity.reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        // For each synced vip already in the list, the header total is adjusted with the old
        // balance negated and the new balance, and the row is replaced by copyFields(old, vip).
        // Vips not in the list are skipped, and the header is redrawn once after the loop.
        if (result2.status == EventType.EVENT_SYNC_VIP) {
            List<Vip> list = (List<Vip>) result2.data;
            if (list == null || list.isEmpty()) {
                return;
            }
            for (Vip vip : list) {
                IndexedItem<Vip> wrapper = findVipWrapper(vip.getId());
                if (wrapper == null) {
                    continue;
                }
                Vip old = wrapper.getObj();
                pageInfo.setQkMoney(MoneyUtils.adjustBalance(pageInfo.getQkMoney(), -old.getAccountBalance(), vip.getAccountBalance()));
                adapter.setData(wrapper.getIndex(), BeanCopyUtils.copyFields(old, vip));
            }
            onPrepareData();
        }
    }

    @Override
    public void onVipChanged(Vip vip, ChangeType type) {
        // type is not consulted: the row is removed if present, its balance change is applied to
        // the total, and the record count drops by one either way.
        IndexedItem<Vip> wrapper = findVipWrapper(vip.getId());
        if (wrapper != null) {
            Vip old = wrapper.getObj();
            pageInfo.setQkMoney(MoneyUtils.adjustBalance(pageInfo.getQkMoney(), -old.getAccountBalance(), vip.getAccountBalance()));
            adapter.remove(wrapper.getIndex());
        }
        pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
        onPrepareData();
    }

    @Override
    public void onVipLoaded(Vip vip) {
        // Replaces the matching row with the loaded vip after moving its balance change into the
        // total; a vip not in the list returns before the header is redrawn.
        if (dataList != null && adapter != null) {
            IndexedItem<Vip> wrapper = findVipWrapper(vip.getId());
            if (wrapper == null) {
                return;
            }
            Vip old = wrapper.getObj();
            pageInfo.setQkMoney(MoneyUtils.adjustBalance(pageInfo.getQkMoney(), -old.getAccountBalance(), vip.getAccountBalance()));
            adapter.setData(wrapper.getIndex(), vip);
        }
        onPrepareData();
    }

    /**
     * Linear scan that returns the first row with an equal id, paired with its index for adapter
     * updates; null for an empty list or no match.
     */
    private IndexedItem<Vip> findVipWrapper(String id) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < dataList.size(); i++) {
            Vip vip = dataList.get(i);
            if (Objects.equals(vip.getId(), id)) {
                return new IndexedItem<>(i, vip);
            }
        }
        return null;
    }

    @Override
    public void onSortChanged(View graphView, SortUpDownView.SortOrder order) {
        // NONE only clears sorted; sortOrder keeps its old value, which requestData ignores while
        // the list is unsorted.
        if (order == SortUpDownView.SortOrder.NONE) {
            sorted = false;
        } else {
            sorted = true;
            sortOrder = order.name().toLowerCase();
        }
        // Without a search key, or on NONE, the server reorders from page 1. With a search key the
        // loaded rows are sorted locally by account balance: balances 5, -20, 0 become -20, 0, 5
        // for ASC and 5, 0, -20 for DESC.
        if (TextUtils.isEmpty(searchKey) || !sorted) {
            page = 1;
            reloadData();
        } else {
            switch (order) {
                case ASC:
                    dataList.sort((v1, v2) ->
                            Double.compare(NullSafe.doubleOrZero(v1.getAccountBalance()), NullSafe.doubleOrZero(v2.getAccountBalance()))
                    );
                    break;
                case DESC:
                    dataList.sort((v1, v2) ->
                            Double.compare(NullSafe.doubleOrZero(v2.getAccountBalance()), NullSafe.doubleOrZero(v1.getAccountBalance()))
                    );
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The unchecked cast to T lets any Throwable escape without a throws clause; the declared
     * return value is never produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
