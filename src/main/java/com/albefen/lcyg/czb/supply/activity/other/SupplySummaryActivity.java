/*
 * Shows a paged list of supply product summaries for a date range and opens a product's documents
 * when a row is tapped. initData settles the range from the intent or from the current date, fills
 * the two date labels, creates the presenter and starts loading. requestData hands the page, the
 * range and the optional summary id to the presenter, and onPrepareData fills the bottom totals
 * from pageInfo. requestData uses presenter, which is only assigned in initData.
 */
package com.albefen.lcyg.czb.supply.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.WeightFormatter;
import com.albefen.lcyg.czb.databinding.ActivitySupplySummaryBinding;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyProductDocNetActivity;
import com.albefen.lcyg.czb.supply.adapter.other.SupplySummaryAdapter;
import com.albefen.lcyg.czb.supply.bean.SupplyProductSummary;
import com.albefen.lcyg.czb.supply.presenter.SupplierSupplyListPresenter;
import com.albefen.lcyg.fbj.R;
import com.albefen.lcyg.czb.supply.view.SupplierSupplyView;

import java.util.Date;

public class SupplySummaryActivity extends SimpleListDataActivity<SupplyProductSummary, SupplySummaryAdapter, ActivitySupplySummaryBinding>
        implements SupplierSupplyView {

    /**
     * Set from the ID extra only when the intent carries both time extras; otherwise it stays null
     * when passed to the presenter.
     */
    private String summaryId;

    private SupplierSupplyListPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initYearMonthData();

        // This flag only changes the toolbar title; the range and loading steps are the same
        // either way.
        if (getIntent().getBooleanExtra("IS_PRODUCT_SUMMARY", false)) {
            binding.toolbar.setTitleText("商品汇总");
        }

        // The range comes from the intent only when both START_TIME and END_TIME
        // are non-empty. In every other case, start and end are derived from the current date.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("START_TIME"))
                && !TextUtils.isEmpty(getIntent().getStringExtra("END_TIME"))) {
            this.summaryId = getIntent().getStringExtra("ID");
            this.startDate = getIntent().getStringExtra("START_TIME");
            this.endDate = getIntent().getStringExtra("END_TIME");
        } else {
            // Both bounds are derived from this one Date, so the default range is anchored to the
            // moment the screen opens.
            Date date = new Date();
            this.startDate = DateUtils.getStartTime(date);
            this.endDate = DateUtils.getEndTime(date);
        }

        binding.searchWithFilterLayout.startTimeTv.setText(DateUtils.toDisplayDate(startDate));
        binding.searchWithFilterLayout.endTimeTv.setText(DateUtils.toDisplayDate(endDate));

        // Created before reloadData so that any request it triggers finds a presenter rather than
        // null.
        presenter = new SupplierSupplyListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter is given the same dataList that getDetailData indexes, so a tapped position
        // maps to the matching summary.
        setAdapter2(new SupplySummaryAdapter(this, dataList));
    }

    @Override
    protected boolean canToggleBottom() {
        // Returns false before any page has loaded (pageInfo null) and when the result has zero
        // records.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void requestData() {
        presenter.loadSupplierSupplies(page, startDate, endDate, summaryId, refreshing);
    }

    @Override
    @NoFastClick
    protected void getDetailData(int position) {
        // The detail screen gets the row's id together with this screen's current range, so its
        // documents cover the same dates as the summary.
        SupplyProductSummary summary = dataList.get(position);
        String[] key = new String[]{"ID", "START_TIME", "END_TIME"};
        Object[] value = new Object[]{summary.getId(), startDate, endDate};
        ActivityNavigator.startActivityWithExtras(this, SupplyProductDocNetActivity.class, key, value, false);
    }

    @Override
    protected void onPrepareData() {
        // Dereferences pageInfo directly, so this must only run after a page has loaded.
        binding.bottomStatLayout.recordCountTv.setText("商品:" + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(
                TextViewHelper.concatSpans("商品:" + pageInfo.getRecordCount(),
                        "数量:" + MoneyUtils.formatCount(pageInfo.getSupplyCount()),
                        "重量: " + WeightFormatter.formatWeightLabel(pageInfo.getSupplyWeight()),
                        "金额:" + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                        "抹零:" + MoneyUtils.formatMoney(pageInfo.getMlMoney())));
    }

    @Override
    protected void onDataChanged() {
        // nothing to do
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init so the shared setup is done before the month query entry is shown
        // and its click is routed to showMonthPicker.
        binding.searchWithFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
        binding.searchWithFilterLayout.monthQueryLayout.setOnClickListener((view) -> showMonthPicker());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_summary;
    }
}
