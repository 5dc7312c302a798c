/*
 * Shows a paged, searchable list of ShipInfo records and keeps it in step with the add and edit
 * screens. requestData hands the page number, the spinner's show-all flag and the search text to
 * SupplyShipListPresenter, which answers through the SupplyShipListView callbacks such as
 * showSzPage, showSupplyShip and onDeleted. A long press asks for confirmation and then has the
 * presenter delete the record; the row is dropped only when onDeleted reports back. Tapping a row
 * opens TransferEditActivity for request 112, and a matching result reloads that one record.
 * EventBus is registered in initData and unregistered in onDestroy.
 */
package com.albefen.lcyg.czb.transfer.activity;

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
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.databinding.ActivityTransferBinding;
import com.albefen.lcyg.czb.transfer.adapter.TransferAdapter;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import ship.ShipInfo;

import java.util.List;
import java.util.Objects;

import view.SupplyShipListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.SupplyShipListPresenter;
import recycler.RecyclerViewHelper;

public class TransferActivity extends SimpleListDataBaseActivity<ShipInfo, TransferAdapter, ActivityTransferBinding> implements SupplyShipListView {

    private SupplyShipListPresenter presenter;
    private String searchText;
    /**
     * True while the toolbar spinner is on its first entry; sent to the presenter with every page
     * request.
     */
    private boolean showAll = true;
    /**
     * 待执行的延时任务
     */
    private Runnable pendingSearch = () -> {
        page = 1;
        reloadData();
    };

    /**
     * Linear scan for the first row whose id equals the given one; Objects.equals also matches a
     * null id. Returns null for a null or empty list, or when nothing matches.
     */
    private IndexedItem<ShipInfo> findPositionById(String id) {
        if (dataList != null && !dataList.isEmpty()) {
            ShipInfo s;
            for (int i = 0; i < dataList.size(); i++) {
                s = dataList.get(i);
                if (Objects.equals(s.getId(), id)) {
                    return new IndexedItem<>(i, s);
                }
            }
        }
        return null;
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new SupplyShipListPresenter(this, this);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new TransferAdapter(this, dataList));
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Nothing is removed here. The row is only removed in onDeleted, after the
            // presenter reports the delete.
            ShipInfo info = dataList.get(position);
            new MaterialDialog.Builder(TransferActivity.this)
                    .title("系统提示")
                    .content("确认删除[" + info.getDwName() + "(" + info.getDwCode() + ")]的承运单位？")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> presenter.deleteSupplyShip(info))
                    .negativeText("取消")
                    .show();
            return true;
        });
    }

    /**
     * Picks the search-flavoured empty view whenever a search term is set, so an empty result
     * reads as "no match" rather than "no records".
     */
    @Override
    public void showSzPage(List<ShipInfo> list, StockSummary summary) {
        super.showSzPage(list, summary);
        if (TextUtils.isEmpty(searchText)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.TRANSFER).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.TRANSFER_SEARCH).build());
        }
    }

    @Override
    protected void requestData() {
        // Jump back to the top when the first page is loaded again, so the view is not left at an
        // old offset.
        if (this.page == 1 || refreshing) {
            binding.recyclerView.scrollToPosition(0);
        }
        presenter.loadSupplyShips(page, showAll, searchText, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        ShipInfo info = dataList.get(position);
        // The edit screen reads the record id under the "ID" key; onActivityResult reads the same
        // key back.
        String[] keys = new String[]{"ID"};
        ActivityNavigator.startActivityForResultWithExtras(this, TransferEditActivity.class, keys, new Object[]{info.getId()}, false, 112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void onPrepareData() {
        // Record count from the base class's page info; onDeleted calls this again after lowering
        // the count.
        binding.totalCountTextView.setText(new StringBuilder("承运单位: ").append(this.pageInfo.getRecordCount()).toString());
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.getTitleTv().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(view -> TipAttachPopup.show(this, "常用承运车辆预设（新增单位）方便进货快速输入承运单位", view));
        binding.toolbar.setTitleImageClick(view -> ActivityNavigator.startActivity(this, TransferAddActivity.class, false));
        binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means show all; any other entry filters.
                showAll = position == 0;
                page = 1;
                // Focus is cleared before the text is emptied. With focus gone autoLoadEnabled is
                // true, so the text-change handler reloads with no 500 ms delay and uses the new
                // filter.
                binding.findEditText.clearFocus();
                binding.findEditText.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        RecyclerViewHelper.setup(binding.recyclerView);
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Hides the keyboard and drops focus on a fling; returning false leaves the fling
                // to the RecyclerView.
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEditText.clearFocus();
                return false;
            }
        });
        binding.findEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search key runs the search at once, skipping the debounce; returning true
            // consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchText = binding.findEditText.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    /**
     * Replaces one row in place after a single-record reload. Nothing happens if the list or
     * adapter is not ready or the id is no longer in the list.
     */
    @Override
    public void showSupplyShip(ShipInfo info) {
        if (dataList == null || adapter == null) {
            return;
        }
        IndexedItem<ShipInfo> indexedItem = findPositionById(info.getId());
        if (indexedItem == null) {
            return;
        }
        adapter.setData(indexedItem.getIndex(), info);
    }

    @Override
    public void onDeleted(ShipInfo info) {
        // The count is lowered before onPrepareData so the label shows the new total; this happens
        // even if the row is not found in the current page.
        this.pageInfo.setRecordCount(this.pageInfo.getRecordCount() - 1);
        onPrepareData();
        IndexedItem<ShipInfo> indexedItem = findPositionById(info.getId());
        if (indexedItem != null) {
            adapter.remove(indexedItem.getIndex());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 112 triggers a reload of the single record whose id comes back under
        // "ID".
        if (resultCode == 112) {
            presenter.loadSupplyShips(data.getStringExtra("ID"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnFocusChange(R.id.find_edit_text)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the search box has focus, automatic loading is off and typing is debounced.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Cancel any queued search so only the last edit within the window runs.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        searchText = editable.toString().trim();
        // Example: typing "ab" while focused queues a reload 500 ms after the "b"; a change made
        // while unfocused reloads at once.
        handler.postDelayed(pendingSearch, autoLoadEnabled ? 0 : 500);
    }

    @OnClick(R.id.find_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.find_img) {
            page = 1;
            reloadData();
        }
    }

    /**
     * Static form of the click handler that just forwards to onViewClicked.
     */
    static final void onViewClickedBody(TransferActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        if (eventType == EventType.EVENT_TRANSFER_ADD_OR_EDIT) {
            // Clearing the search box fires the text-change handler, which reloads page 1 so a
            // newly added or edited record is shown.
            binding.findEditText.setText("");
        }
    }
}
