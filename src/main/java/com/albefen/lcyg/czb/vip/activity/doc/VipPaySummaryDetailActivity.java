/*
 * Shows the sale records behind one member's payment summary for a time range. initData reads the
 * summary and the range from the launching intent, titles the toolbar with the member's name and
 * builds the presenter before the first reload. requestData then asks that presenter for the
 * member's records, passing the range and the refreshing flag.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipPaySummaryDetailBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.adapter.VipPaySummaryDetailAdapter;
import com.albefen.lcyg.czb.vip.bean.VipPaymentSummary;
import com.albefen.lcyg.czb.vip.presenter.VipPayRecordPresenter;
import com.albefen.lcyg.fbj.R;

import views.VipPayRecordView;

public class VipPaySummaryDetailActivity extends SimpleListDataBaseActivity<SaleRecord, VipPaySummaryDetailAdapter, ActivityVipPaySummaryDetailBinding> implements VipPayRecordView {
    private VipPaymentSummary vipBean;
    private String startTime;
    private String endTime;
    private VipPayRecordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_summary_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        vipBean = (VipPaymentSummary) intent.getSerializableExtra("DATA");
        startTime = intent.getStringExtra("START_TIME");
        endTime = intent.getStringExtra("END_TIME");
        // Without a summary there is no member id to query, so the screen shows an error dialog
        // and returns before creating the presenter or loading anything.
        if (vipBean == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        binding.toolbar.setTitleText(vipBean.getVipName());
        // The presenter must exist before reloadData, because requestData calls it directly.
        presenter = new VipPayRecordPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipPaySummaryDetailAdapter(this, dataList));
        // Passes null as the load-more listener; requestData sends only the member, the range and
        // the refreshing flag, with no page cursor.
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Adds a vertical divider between rows after the base class has set up the list.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void requestData() {
        presenter.loadPayRecords(vipBean.getVipId(), startTime, endTime, refreshing);
    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    protected void onDataChanged() {

    }
}
