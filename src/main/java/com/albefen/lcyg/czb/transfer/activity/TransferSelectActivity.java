/*
 * Searchable, paged list for picking a carrier, built on SimpleListDataBaseActivity. requestData
 * asks SupplyShipListPresenter for the current page filtered by searchKeyword; the results come
 * back through showSzPage, which also picks the empty view. Tapping a row posts the chosen
 * ShipInfo over EventBus and closes the screen. The search box reloads from page 1 on the
 * keyboard's search action, on the search icon (through NoFastClickAspect), and after text edits
 * through a shared handler runnable. Its delay depends on autoLoadEnabled, which is on only while
 * the box lacks focus.
 */
package com.albefen.lcyg.czb.transfer.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityTransferSelectBinding;
import com.albefen.lcyg.czb.transfer.adapter.TransferSelectAdapter;
import com.albefen.lcyg.fbj.R;

import ship.ShipInfo;

import java.util.List;

import view.SupplyShipListView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import presenter.SupplyShipListPresenter;

import recycler.RecyclerViewHelper;

public class TransferSelectActivity extends SimpleListDataBaseActivity<ShipInfo, TransferSelectAdapter, ActivityTransferSelectBinding>
        implements SupplyShipListView {

    /**
     * Describes the execution of onViewClicked(View) for the aspect and is set once by the static
     * initializer.
     */
    private static JoinPoint.StaticPart onViewClickedPart = null;
    private SupplyShipListPresenter presenter;
    /**
     * The filter sent with every request. The text watcher and the search action both write it,
     * and an empty value picks the unfiltered empty view.
     */
    private String searchKeyword;
    /**
     * A single instance, so that removeCallbacks can cancel a pending search before a new one is
     * posted.
     */
    private Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TransferSelectActivity.java", TransferSelectActivity.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.transfer.activity.TransferSelectActivity", "android.view.View", "view", "",
                        "void"),
                95);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SupplyShipListPresenter(this, this);
        // The first load runs with a null searchKeyword, so the list starts unfiltered.
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter shares dataList, so getDetailData positions index straight into it.
        setAdapter2(new TransferSelectAdapter(this, dataList));
    }

    @Override
    public void showSzPage(List<ShipInfo> transfers, StockSummary stockSummary) {
        super.showSzPage(transfers, stockSummary);

        // The empty view tells "no carriers at all" apart from "no match for this search".
        if (TextUtils.isEmpty(searchKeyword)) {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.TRANSFER).build());
        } else {
            adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.TRANSFER_SEARCH).build());
        }
    }

    @Override
    protected void requestData() {
        // The refreshing and loadingMore flags from the base class are passed through, so the
        // presenter knows which kind of load this is.
        presenter.loadSupplyShips(page, true, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // The caller gets the pick as an EVENT_HANDLE_TRANSFER result holding the ShipInfo, not
        // through an activity result.
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_TRANSFER, dataList.get(position)));
        finish();
    }

    @Override
    protected void onPrepareData() {
        // Shows the record count from the latest page info, the total on the server side rather
        // than the rows loaded so far.
        binding.totalCountTv.setText("承运单位: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();

        RecyclerViewHelper.initRecyclerView(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, 1));
        // A fling hides the keyboard and clears focus, and clearing focus switches autoLoadEnabled
        // on. Returning false leaves the fling to RecyclerView.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });

        // Only the search action is consumed. Any other action returns false and keeps its default
        // handling.
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = binding.findEt.getText().toString().trim();
                page = 1;
                reloadData();
                return true;
            }
            return false;
        });
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus, auto-loading is off and text edits wait 500 ms before
        // searching.
        this.autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // 延时搜索
        if (searchRunnable != null) {
            // Cancels a search that has not run yet, so fast typing triggers only one reload.
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = editable.toString().trim();
        // Example: typing "ab" in the focused box posts at 500 ms, then "b" cancels that post and
        // posts again, so one search for "ab" runs 500 ms after the last key. With no focus, the
        // search runs at once.
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    // The click is routed through NoFastClickAspect, which then runs onViewClickedBody
    @OnClick({R.id.find_img})
    public void onViewClicked(View view) {
        try {
            // The state array order, activity, view, then join point, must match the indexes that
            // TransferSelectActivityClickClosure reads.
            JoinPoint point = Factory.makeJP(onViewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new TransferSelectActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throws the caught Throwable itself, unwrapped, through the unchecked cast in
            // rethrow.
            throw rethrow(throwable);
        }
    }

    static final void onViewClickedBody(TransferSelectActivity activity, View view, JoinPoint point) {
        // Reuses the searchKeyword that the text watcher already keeps in step with the box, and
        // restarts paging from 1.
        if (view.getId() == R.id.find_img) {
            activity.page = 1;
            activity.reloadData();
        }
    }

    @Override
    protected void onDataChanged() {
    }

    @Override
    public void showSupplyShip(ShipInfo transfer) {
    }

    @Override
    public void onDeleted(ShipInfo transfer) {
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
