/*
 * Lists a member's payment summaries for the chosen date range. requestData asks
 * VipSummaryPresenter for the summaries, and the result comes back through showSummary, which
 * replaces dataList and extraList, refreshes the adapter and stops the pull-to-refresh indicator.
 * The layout pairs a header scroll view with the table's recycler view. Tapping a child view opens
 * a detail screen with that summary and the current dates.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivityVipPaySummaryBinding;
import com.albefen.lcyg.czb.vip.adapter.VipPaySummaryAdapter;
import com.albefen.lcyg.czb.vip.bean.PayDetail;
import com.albefen.lcyg.czb.vip.bean.VipPaymentSummary;
import com.albefen.lcyg.czb.vip.presenter.VipSummaryPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Map;

import views.VipPaySummaryView;

/**
 * 会员已支付钱数界面
 */
public class VipPaySummaryActivity extends SimpleListDataActivity<VipPaymentSummary, VipPaySummaryAdapter, ActivityVipPaySummaryBinding> implements VipPaySummaryView {
    private VipSummaryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_summary;
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new VipSummaryPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    public void showSummary(List<VipPaymentSummary> summaries, List<MultiItem> extras, Map<PayType, PayDetail> map) {
        // Both lists are cleared before filling, so every result replaces the whole display
        // instead of adding a page.
        dataList.clear();
        dataList.addAll(summaries);
        extraList.clear();
        extraList.addAll(extras);
        adapter.notifyDataSetChanged();
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipPaySummaryAdapter(this, extraList));
        // Passing a null listener means load-more paging is not used here.
        adapter.setOnLoadMoreListener(null, binding.tableRecyclerView);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // position indexes extraList, and the cast requires each clickable item's data to be a
            // VipPaymentSummary.
            VipPaymentSummary item = (VipPaymentSummary) extraList.get(position).getData();
            ActivityNavigator.startActivityWithExtras(this, VipPaySummaryDetailActivity.class,
                    new String[]{"DATA", "START_TIME", "END_TIME"}, new Object[]{item, startDate, endDate}, false);
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        super.initRecyclerView(rv);
        // Links the header scroll view to the table so the header stays in step with the rows.
        binding.tableScrollView.setIsHeader(true);
        binding.tableRecyclerView.setLinkageHeader(binding.tableScrollView);
    }

    @Override
    protected void requestData() {
        presenter.loadVipSummary(startDate, endDate, refreshing);
    }
}
