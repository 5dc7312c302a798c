/*
 * Lists notice orders in a paged list screen with an optional keyword search and a detail dialog.
 * The base list activity drives paging: reloadData leads to requestData, which forwards the date
 * range, page, keyword and refresh flags to NoticeOrderListPresenter. onPrepareData then shows the
 * total record count. The toolbar title icon either opens a search popup or clears the current
 * keyword, and each change reloads the list. An EventBus subscription reloads from page 1 whenever
 * a document-handled event arrives.
 */
package com.albefen.lcyg.czb.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityOrderBinding;
import com.albefen.lcyg.czb.order.adapter.OrderAdapter;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.order.fragment.OrderDialogFragment;
import com.albefen.lcyg.czb.order.presenter.NoticeOrderListPresenter;
import com.albefen.lcyg.fbj.R;

import orderview.NoticeOrderListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends SimpleListDataActivity<NoticeOrder, OrderAdapter, ActivityOrderBinding> implements NoticeOrderListView {

    private NoticeOrderListPresenter presenter;
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The presenter must exist before
        // reloadData triggers requestData.
        EventBus.getDefault().register(this);
        presenter = new NoticeOrderListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter shares extraList with getDetailData, so a clicked position indexes the same
        // item in both.
        setAdapter2(new OrderAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.queryNoticeOrders(startDate, endDate, page, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // A row may hold either a NoticeOrder or a NoticeOrderDetail; for a detail, its parent
        // order is opened. Any other row type does nothing.
        MultiItem item = extraList.get(position);
        NoticeOrder order = null;
        if (item.getData() instanceof NoticeOrder) {
            order = (NoticeOrder) item.getData();
        } else if (item.getData() instanceof NoticeOrderDetail) {
            order = ((NoticeOrderDetail)item.getData()).getNoticeOrder();
        }
        if (order == null) {
            return;
        }
        SafeDialogUtils.showActivityDialog(this, OrderDialogFragment.newInstance(order));
    }

    @Override
    protected void onPrepareData() {
        binding.totalTv.setText("单数:" + pageInfo.getRecordCount());
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setTitleImageClick(v -> {
            // When a keyword is active, the click drops it and reloads instead of searching, and
            // the icon reverts to the plain search icon.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.showWithResultListener(this, SearchPopup.SearchType.SALE_DOC, searchKeyword, null, val -> {
                // Cancelling or submitting an empty term leaves the current results and icon
                // unchanged.
                if (TextUtils.isEmpty(val)) {
                    return;
                }
                searchKeyword = val;
                reloadData();
                // The clear icon marks that the next click will drop the keyword instead of
                // searching.
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            // Resets paging to the first page before reloading.
            page = 1;
            reloadData();
        }
    }
}
