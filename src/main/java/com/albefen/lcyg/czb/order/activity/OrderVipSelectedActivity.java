/*
 * Lets the user pick a customer (Vip) for an order and returns the pick to the caller as an
 * activity result with code 100. Vips are fetched through VipListPresenter, paged by a cursor
 * taken from the px of the last vip loaded. showVips replaces the list and appendVips adds a page.
 * The fields keyword, cursorPx and refresh are shared state, set before each loadVips call: a new
 * search or refresh resets cursorPx to null, while load-more keeps it. When the order already has
 * a vip, a header row lets the user unbind it.
 */
package com.albefen.lcyg.czb.order.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityOrderVipSelectedBinding;
import com.albefen.lcyg.czb.order.adapter.OrderVipAdapter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.presenter.VipListPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import view.VipListView;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerViewHelper;
import org.aspectj.lang.JoinPoint;

/**
 * 会员选择界面.
 *
 */
public class OrderVipSelectedActivity extends BaseActivity<ActivityOrderVipSelectedBinding>
        implements VipListView {

    private VipListPresenter presenter;

    private OrderRecord orderBean;
    private String keyword;
    /**
     * Paging cursor: the px of the last vip shown, or null to load from the start.
     */
    private Integer cursorPx = null;
    /**
     * Passed to the presenter; only pull-to-refresh sets it true, while search, typing and
     * load-more set it back to false.
     */
    private boolean refresh = false;
    /**
     * True while the search box has no focus; it gates the loading dialog and makes typed text
     * reload at once instead of after 500 ms.
     */
    private boolean searchImmediate = true;

    private OrderVipAdapter adapter;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    private List<Vip> vips = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_vip_selected;
    }

    @Override
    protected void init() {
        RefreshHelper.styleRefreshLayout(binding.pullToRefreshLayout);
        // Load-more is turned off during a refresh, and a null cursor makes the reload start from
        // the first page.
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            if (adapter != null)
                adapter.setEnableLoadMore(false);
            RefreshHelper.stopRefreshDefault(binding.pullToRefreshLayout);
            refresh = true;
            cursorPx = null;
            loadVips();
        });

        RecyclerViewHelper.setupRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(this, RecyclerView.VERTICAL));
        // A fling hides the keyboard and drops search focus, which sets searchImmediate back to
        // true; returning false lets RecyclerView still perform the fling.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEditText.clearFocus();
                return false;
            }
        });
        // The keyboard search action starts a new search from the first page; other actions return
        // false so the default handling runs.
        binding.findEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean r = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                cursorPx = null;
                refresh = false;
                keyword = binding.findEditText.getText().toString().trim();
                loadVips();
                r = true;
            }
            return r;
        });
    }

    @Override
    public void onRefresh() {
        // Loading UI is only toggled while the search box is unfocused, so typing does not pop the
        // dialog up.
        if (searchImmediate)
            super.dismissLoading();
    }

    @Override
    public void onClear() {
        if (searchImmediate)
            super.showLoadingDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order sent by the caller; its vipId decides whether the unbind header is shown and
        // which row just closes the screen.
        orderBean = (OrderRecord) getIntent().getSerializableExtra("DATA");
        presenter = new VipListPresenter(this, this);
        loadVips();
    }

    @Override
    public void showVips(List<Vip> vips, long count) {
        this.vips.clear();
        this.vips.addAll(vips);
        // The adapter, its load-more listener and the unbind header are built only on the first
        // result; later results only notify the adapter.
        if (adapter == null) {
            adapter = new OrderVipAdapter(this, this.vips);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.setOnLoadMoreListener(() -> {
                refresh = false;
                loadVips();
            }, binding.recyclerView);
            if (orderBean.getVipId() != null) {
                TextView unbindTextView = (TextView) LayoutInflater.from(this).inflate(
                        R.layout.item_order_vip_unbind, binding.recyclerView, false);
                adapter.addHeaderView(unbindTextView);
                unbindTextView.setText("解除绑定客户(" +
                        orderBean.getVipCode() + " " + orderBean.getVipName() + ")");
                // Unbinding returns a Vip carrying only the order's current id, with no POSITION
                // extra.
                unbindTextView.setOnClickListener(v -> {
                    Vip vip = new Vip();
                    vip.setId(orderBean.getVipId());
                    ActivityNavigator.setResultWithExtras(this, 100,
                            new String[] {"VIP"}, new Object[] {vip});
                });
            }
        }
        else
            adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((adapter, view, position) ->
                adapterItemClick(position));
        // Here vips is the received page, not the field, so its size decides whether more pages
        // remain.
        RecyclerViewHelper.updateLoadMoreState(adapter, vips.size());
        binding.pullToRefreshLayout.setRefreshing(false);
        // An empty keyword shows the plain empty view, otherwise the search-specific one.
        if (TextUtils.isEmpty(keyword))
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.VIP).build());
        else
            adapter.setEmptyView(new EmptyViewBuilder(this,
                    EmptyViewBuilder.EmptyViewType.VIP_SEARCH).build());
        updateCursor();
        TextViewHelper.appendColoredText(
                binding.totalCountTextView, "客户: ", String.valueOf(count), R.color.colorRedDeep);
    }

    @Override
    public void appendVips(List<Vip> vips) {
        this.vips.addAll(vips);
        adapter.notifyDataSetChanged();
        // As in showVips, the page size, not the whole list size, drives the load-more state.
        RecyclerViewHelper.updateLoadMoreState(adapter, vips.size());
        updateCursor();
    }

    @NoFastClick
    @OnClick(R.id.find_img)
    public void onClick(View view) {
        // Same reset as the keyboard search action: a new keyword from the first page.
        cursorPx = null;
        refresh = false;
        keyword = binding.findEditText.getText().toString().trim();
        loadVips();
    }

    /**
     * Static entry that forwards to onClick with the same view; the JoinPoint is not used.
     */
    static final void onClick_aroundBody0(OrderVipSelectedActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean focused) {
        // Focus means the user is typing, so text changes wait 500 ms and the loading dialog stays
        // hidden.
        searchImmediate = !focused;
    }

    /**
     * Kept in a field so the text handler can cancel a pending reload and post it again.
     */
    private Runnable reloadTask = () -> {
        cursorPx = null;
        refresh = false;
        loadVips();
    };

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Cancelling first debounces typing: with focus, letters typed at 0, 200 and 400 ms give
        // one load, at 900 ms.
        if (reloadTask != null)
            handler.removeCallbacks(reloadTask);
        keyword = editable.toString().trim();
        handler.postDelayed(reloadTask, searchImmediate ? 0 : 500);
    }

    private void updateCursor() {
        // Example: if the last vip has px 42, the next load-more passes 42 as the cursor; an empty
        // list resets it to null.
        if (vips.isEmpty())
            cursorPx = null;
        else
            cursorPx = vips.get(vips.size() - 1).getPx();
    }

    private void loadVips() {
        // The second argument is always true from this activity.
        presenter.loadVips(cursorPx, true, keyword, refresh);
    }

    @NoFastClick
    private void adapterItemClick(int position) {
        // Picking the vip already on the order just finishes without setting a result; any other
        // vip is returned with its POSITION under code 100.
        if (vips.get(position).getId().equals(orderBean.getVipId()))
            finish();
        else {
            ActivityNavigator.setResultWithExtras(this, 100,
                    new String[] {"VIP", "POSITION"}, new Object[] {vips.get(position), position});
        }
    }

    /**
     * Static entry that forwards to adapterItemClick with the same position; the JoinPoint is not
     * used.
     */
    static final void adapterItemClick_aroundBody2(OrderVipSelectedActivity activity, int position, JoinPoint joinPoint) {
        activity.adapterItemClick(position);
    }
}
