/*
 * Shows a paged, searchable list of Dg records and keeps it in step with the add and edit screens.
 * Typing in the search field posts searchRunnable on the shared handler, which resets page to 1
 * and calls reloadData. requestData hands the page, the search mode and the keyword to
 * DgListPresenter, and the results come back through showSzPage. Tapping a row opens
 * DgEditActivity with code 112; a result code of 112 makes DgPresenter reload that one record, and
 * onDgLoaded puts it back in place by id. An EVENT_DG_ADD_OR_EDIT bus message clears the search
 * text, which through the text watcher reloads the list.
 */
package com.albefen.lcyg.czb.dg.activity;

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

import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityDgBinding;
import com.albefen.lcyg.czb.dg.adapter.DgAdapter;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.dg.presenter.DgListPresenter;
import com.albefen.lcyg.czb.dg.presenter.DgPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dgviews.DgEventListener;
import dgviews.DgListView;

import recycler.RecyclerViewHelper;
import org.aspectj.lang.JoinPoint;

public class DgActivity extends SimpleListDataBaseActivity<Dg, DgAdapter, ActivityDgBinding> implements DgListView, DgEventListener {
    private DgPresenter dgPresenter;
    private DgListPresenter listPresenter;

    /**
     * Trimmed search text last read from the field. When it is empty or null, showSzPage shows the
     * plain empty view instead of the search one.
     */
    private String searchKeyword;
    /**
     * Built once so the same instance can be removed from the handler and posted again; this is
     * how a new keystroke cancels the search still pending from the previous one.
     */
    private Runnable searchRunnable;
    /**
     * True while the toolbar spinner is at position 0. It is passed on to the list presenter in
     * requestData.
     */
    private boolean searchByCode = true;

    public DgActivity() {
        searchRunnable = () -> {
            page = 1;
            reloadData();
        };
    }

    /**
     * Auto loading is turned off while the field has focus, and the same flag picks the search
     * delay in onSearchEtTextChanged.
     */
    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Only the latest keystroke's search runs, because the pending runnable is dropped before
        // a new one is posted.
        if (searchRunnable != null) {
            this.handler.removeCallbacks(searchRunnable);
        }
        // Delay example: while focused, autoLoadEnabled is false, so each keystroke waits 500 ms,
        // and three letters typed within that window give one reload. Without focus, for example
        // after setText from code, the search is posted with 0 delay.
        searchKeyword = editable.toString().trim();
        // 输入框有焦点时延迟搜索
        this.handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    /**
     * Searches at once with the current text, skipping the delayed path used while typing.
     */
    @NoFastClick
    @OnClick(R.id.find_img)
    public void onViewClicked() {
        page = 1;
        searchKeyword = binding.findEt.getText().toString().trim();
        reloadData();
    }

    /**
     * Static entry that takes the activity as a parameter and forwards to onViewClicked; joinPoint
     * is not read.
     */
    static final void onViewClicked_aroundBody2(DgActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @Override
    protected void onDataChanged() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg;
    }

    @Override
    protected void init() {
        super.init();
        ////////////////////////////设置添加按钮点击事件//////////////////////////////
        binding.toolbar.setTitleImageClick(view -> {
            // Clearing focus fires onSearchEtFocusChanged(false), which sets autoLoadEnabled back
            // to true before the add screen opens.
            binding.findEt.clearFocus();
            ActivityNavigator.startActivity(this, DgAddActivity.class, false);
        });

        binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 selects search by code; any other position sets searchByCode to
                // false.
                searchByCode = position == 0;

                // Focus is cleared first so that autoLoadEnabled is true. Setting empty text then
                // fires the watcher, and the reload with an empty keyword is posted with no delay.
                binding.findEt.clearFocus();
                binding.findEt.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //////////////////////////初始化recycler///////////////////////////////////////
        RecyclerViewHelper.setup(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, 1));
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {

            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A fling hides the keyboard and drops focus. Returning false leaves the fling to
                // the RecyclerView's normal handling.
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }

        });

        ///////////////////////////初始化搜索框//////////////////////////////////////////
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search action runs the same immediate search as the icon. Other actions
            // return false, so the default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; registration is needed for onEventMessage to
        // receive posts.
        EventBus.getDefault().register(this);
        listPresenter = new DgListPresenter(this, this);
        dgPresenter = new DgPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked here; 112 is also the request code used in
        // getDetailData. The returned ID reloads just that record, and the result arrives in
        // onDgLoaded.
        if (resultCode == 112) {
            String id = data.getStringExtra("ID");
            dgPresenter.load(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType msg) {
        if (msg == EventType.EVENT_DG_ADD_OR_EDIT) { // 导购新增或更新
            // Clearing the field triggers the text watcher, so the list reloads from page 1 with
            // no keyword.
            binding.findEt.setText("");
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new DgAdapter(this, dataList));
    }

    @Override
    protected void onPrepareData() {
        // The header count comes from pageInfo's record count, not from the rows loaded so far.
        binding.totalCountTv.setText("导购: " + pageInfo.getRecordCount());
    }

    @Override
    public void showSzPage(List<Dg> dgs, StockSummary summary) {
        super.showSzPage(dgs, summary);
        // The choice of empty view depends on whether a keyword is active, so an empty search
        // result shows the search-specific view.
        if (TextUtils.isEmpty(searchKeyword)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.DG).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.DG_SEARCH).build());
        }
    }

    @Override
    protected void requestData() {
        // Sends the page and both search settings, together with the base-class refresh and
        // load-more flags; the results return through showSzPage.
        listPresenter.loadDgs(page, searchByCode, searchKeyword, refreshing, loadingMore);
    }

    @Override
    @NoFastClick
    protected void getDetailData(int position) {
        // The selected Dg object is passed under the extra key "DG". Request code 112 pairs with
        // the check in onActivityResult.
        Dg dg = dataList.get(position);
        ActivityNavigator.startActivityForResultWithExtras(this, DgEditActivity.class, new String[]{"DG"}, new Object[]{dg}, false, 112);
    }

    static final void getDetailData_aroundBody0(DgActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    @Override
    public void onDgLoaded(Dg updated) {
        // Ignores results that arrive before the list or adapter exist, and results for an id that
        // is no longer in the list.
        if (dataList == null || adapter == null) return;
        IndexedItem<Dg> indexedItem = findItemById(updated.getId());
        if (indexedItem == null) return;
        // Replaces only the row at the found index and leaves the rest of the loaded page as it
        // is.
        adapter.setData(indexedItem.getIndex(), updated);
    }

    @Override
    public void onDgChanged(Dg dg, ChangeType changeType) {}

    /**
     * Linear scan using Objects.equals, so a null id matches an item whose id is null. Returns the
     * first match, or null for an empty list or no match. For example, ids [a, b, c] searched with
     * b give index 1.
     */
    private IndexedItem<Dg> findItemById(String id) {
        if (dataList == null || dataList.isEmpty()) return null;
        for (int i=0;i<dataList.size();i++) {
            Dg item = dataList.get(i);
            if (Objects.equals(item.getId(), id)) {
                return new IndexedItem<>(i, item);
            }
        }
        return null;
    }

}
