/*
 * Shows basket totals per item for one document type over a chosen period, with a month picker in
 * place of the employee filter, and opens the document list for an item when tapped. initData
 * derives the title and the SY flag from DOCUMENT_TYPE before the first load. requestData pages
 * through the presenter, and onPrepareData writes the footer from pageInfo.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.basket.adapter.BasketSummaryAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.BasketListPresenter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityBasketSummaryBinding;
import com.albefen.lcyg.fbj.R;

import app.view.BasketItemView;

public class BasketSummaryActivity extends SimpleListDataActivity<BasketItem, BasketSummaryAdapter, ActivityBasketSummaryBinding>
        implements BasketItemView {

    private BasketListPresenter presenter;
    private boolean isSyDocument;
    private BillType billType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        billType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        binding.toolbar.setTitleText(billType.getShortDesc() + "汇总");
        // Only SY sets the flag that loadBaskets receives.
        isSyDocument = billType == BillType.SY;
        initYearMonthData();
        presenter = new BasketListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // This adapter binds dataList directly, so getDetailData reads the tapped BasketItem from
        // the same list.
        setAdapter2(new BasketSummaryAdapter(dataList, this));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void requestData() {
        presenter.loadBaskets(page, 10, startDate, endDate, isSyDocument, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        BasketItem basketItem = dataList.get(position);
        // IS_FROM_BASKET_FX is not sent, so BasketItemDocNetActivity reads false and runs in its
        // filtered mode, with this type and the same date range.
        String[] names = {"ID", "START_TIME", "END_TIME", "DOCUMENT_TYPE"};
        // The type is sent as its name so the next screen can rebuild it with BillType.of.
        Object[] values = {basketItem.getId(), startDate, endDate, billType.name()};
        ActivityNavigator.startActivityWithExtras(this, BasketItemDocNetActivity.class, names, values, false);
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("名称: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("名称: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getBasketCount(), true),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getBasketMoney(), true)));
    }

    @Override
    protected void init() {
        super.init();
        binding.searchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        // The employee slot of the shared filter layout is reused as the month-query button, and
        // prepareViews hands its label to setMonthQueryView.
        binding.searchWithFilterLayout.employeeTv.setText("按月查询");
        binding.searchWithFilterLayout.employeeLayout.setOnClickListener(v -> showMonthPicker());
    }

    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchWithFilterLayout.employeeTv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_summary;
    }

    @Override
    protected void onDataChanged() {

    }

}
