/*
 * Lists shippers page by page, with search, delete, edit and WeChat-bind actions. requestData
 * passes lastPx, the px of the last loaded shipper, as the cursor, along with the search mode and
 * text, and onDataChanged updates it after each load. Typing restarts a search through
 * searchRunnable on the handler, while the IME search key and the search icon reload at once.
 * Single rows are kept in step through findPositionById: showShipper replaces a row by id, and
 * onShipperChanged removes one and lowers the count. The activity registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import app.ship.Shipper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import shipview.ShipperAddView;
import shipview.ShipperSelectView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipperBinding;
import com.albefen.lcyg.czb.order.fragment.WechatBindDialogFragment;
import com.albefen.lcyg.czb.ship.adapter.ShipperAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipperListPresenter;
import com.albefen.lcyg.czb.ship.presenter.ShipperPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;
import org.aspectj.lang.JoinPoint;

/**
 * 送货工列表Activity
 */
public class ShipperActivity extends SimpleListDataBaseActivity<Shipper, ShipperAdapter, ActivityShipperBinding> implements ShipperSelectView, ShipperAddView {

    private ShipperPresenter presenter;
    private ShipperListPresenter listPresenter;

    private String searchText;
    /**
     * True searches by name; spinner position 0 sets true and any other position sets false.
     */
    private boolean searchByName = true;

    /**
     * Paging cursor: the px of the last item in dataList, or null when the list is empty.
     */
    private Integer lastPx = null;

    /**
     * Runs a search: it resets to page 1 and reloads, and is posted by onSearchEtTextChanged.
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    @Override
    public void showShipper(Shipper newShipper) {
        // Ignores updates that arrive before the list and adapter exist, and shippers that are not
        // in the loaded rows.
        if (dataList == null || adapter == null) return;
        final IndexedItem<Shipper> indexedItem = findPositionById(newShipper.getId());
        if (indexedItem == null) return;
        adapter.setData(indexedItem.getIndex(), newShipper);
    }

    /**
     * Scans linearly by id using Objects.equals, so a null id matches a shipper whose id is null.
     * It returns the first match with its index, or null.
     */
    private IndexedItem<Shipper> findPositionById(String id) {
        if (dataList == null || dataList.isEmpty()) return null;
        for (int i = 0; i < dataList.size(); i++) {
            final Shipper shipper = dataList.get(i);
            if (Objects.equals(shipper.getId(), id)) {
                return new IndexedItem<>(i, shipper);
            }
        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The registration is needed for the two onEventMessage subscribers.
        EventBus.getDefault().register(this);
        presenter = new ShipperPresenter(this, this);
        listPresenter = new ShipperListPresenter(this, this);
    }

    @Override
    protected void onDataChanged() {
        if (this.dataList.isEmpty()) {
            lastPx = null;
        } else {
            this.lastPx = this.dataList.get(this.dataList.size() - 1).getPx();
        }
    }

    @Override
    protected void setupListeners() {
        this.setAdapter2(new ShipperAdapter(this, dataList));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final Shipper shipper = dataList.get(position);
            // A child click opens the WeChat bind dialog only when the shipper's wechat count is
            // neither null nor zero.
            if (NullSafe.isNullOrZero(shipper.getWechatCount())) return;
            SafeDialogUtils.showActivityDialog(this, WechatBindDialogFragment.newShipperInstance(shipper));
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            final Shipper shipper = dataList.get(position);
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("确认删除[" + shipper.getShipperName() + "(" + shipper.getShipperCode() + ")]的送货工？")
                    .positiveText("确定").onPositive(((dialog, which) -> presenter.deleteShipper(shipper)))
                    .negativeText("取消")
                    .show();
            // True marks the long press as handled.
            return true;
        });
    }

    @Override
    protected void requestData() {
        listPresenter.loadShippersByPx(lastPx, searchByName, searchText, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(final int position) {
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.SHIPPER_EDIT)) return;
        final Shipper shipper = dataList.get(position);
        // Uses request code 112 and passes the shipper id as the extra "ID"; onActivityResult
        // checks the result code against the same 112.
        ActivityNavigator.startActivityForResultWithExtras(this, ShipperEditActivity.class,
                new String[]{"ID"}, new Object[]{shipper.getId()}, false, 112);
    }

    @Override
    protected void onPrepareData() {
        this.binding.totalCountTv.setText("送货工: " + pageInfo.getRecordCount().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper;
    }

    @Override
    protected void init() {
        super.init();
        // 添加按钮事件
        this.binding.toolbar.setTitleImageClick(v -> {
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.SHIPPER_EDIT)) return;
            ActivityNavigator.startActivity(ShipperActivity.this, ShipperAddActivity.class, false);
        });
        // 搜索方式切换事件
        this.binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 selects name search. Changing the mode clears the box, which fires
                // the text watcher and searches again with empty text.
                searchByName = position == 0;
                binding.findEt.clearFocus();
                binding.findEt.setText("");
            }
        });
        RecyclerViewHelper.attachTo(this.binding.recyclerView);
        this.binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A fling hides the keyboard and drops focus, which turns autoLoadEnabled back on;
                // returning false leaves the fling to RecyclerView.
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        this.binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key reloads at once from page 1 without waiting for the delay.
                page = 1;
                searchText = binding.findEt.getText().toString().trim();
                reloadData();
                return true; // 消费事件
            }
            return false;
        });
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Any pending search is cancelled first, so fast typing triggers one reload. The delay is
        // 0 when autoLoadEnabled is set (the box has no focus, e.g. the text was set in code) and
        // 500 ms while the user types.
        if (searchRunnable != null) handler.removeCallbacks(searchRunnable);
        this.searchText = editable.toString().trim();
        this.handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    /**
     * 搜索输入框焦点事件
     *
     * @param hasFocus 是否获得焦点
     */
    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // Focus turns auto load off, so typed text waits for the 500 ms delay.
        this.autoLoadEnabled = !hasFocus;
    }

    @NoFastClick
    @OnClick(R.id.find_img)
    public void onViewClick(View v) {
        if (v.getId() == R.id.find_img) {
            // The search icon reloads page 1 with the current searchText.
            page = 1;
            reloadData();
        }
    }

    /**
     * Static helper that forwards to onViewClick, with the activity as the receiver.
     */
    static final void onViewClick_aroundBody0(ShipperActivity activity, View v, JoinPoint joinPoint) {
        activity.onViewClick(v);
    }

    @Override
    public void showSzPage(List<Shipper> shippers, StockSummary pageInfo) {
        super.showSzPage(shippers, pageInfo);
        // Picks the empty view after each page: the plain shipper view when there is no search
        // text, the search view otherwise.
        if (TextUtils.isEmpty(searchText)) {
            this.adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.SHIPPER).build());
        } else {
            this.adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.SHIPPER_SEARCH).build());
        }
    }

    @Override
    public void onShipperChanged(Shipper shipper, ChangeType changeType) {
        // The row is removed only if it is loaded; the record count is lowered by one in either
        // case, and onPrepareData then redraws it.
        final IndexedItem<Shipper> indexedItem = findPositionById(shipper.getId());
        if (indexedItem != null) adapter.remove(indexedItem.getIndex());
        pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
        this.onPrepareData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 112 carries the edited shipper id under "ID", and that shipper is reloaded
        // through the presenter.
        if (resultCode == 112) {
            presenter.loadShipperByWechat(data.getStringExtra("ID"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType et) {
        switch (et) {
            case EVENT_SHIPPER_ADD_OR_EDIT:
                // Clearing the search box fires the text watcher, which reloads the list with
                // empty search text.
                this.binding.findEt.setText("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // For EVENT_SHIPPER_ADD_OR_EDIT, the message field holds the shipper id that is passed to
        // the presenter.
        switch (result.status) {
            case EVENT_SHIPPER_ADD_OR_EDIT:
                // 重新获取该送货工信息
                presenter.loadShipperByWechat(result.message);
                break;
        }
    }
}
