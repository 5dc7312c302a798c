/*
 * Shows totals per basket for one document type over a date range, with a month picker. initData
 * turns the DOCUMENT_TYPE extra into a BillType, titles the toolbar, sets the GSSY flag and
 * reloads. requestData searches ten items per page for the current dates. Tapping a row opens
 * SupplyBasketItemDocNetActivity without IS_FROM_BASKET_FX, so that screen runs its filtered,
 * document-typed mode.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.basket.adapter.BasketSummaryAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.BasketSearchPresenter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityBasketSummaryBinding;
import com.albefen.lcyg.fbj.R;

import app.view.BasketItemView;

/**
 * 汇总页
 */
public class SupplyBasketSummaryActivity extends SimpleListDataActivity<BasketItem, BasketSummaryAdapter, ActivityBasketSummaryBinding> implements BasketItemView {

    /**
     * Kept so the title, the GSSY flag and the extra sent to the item screen all come from one
     * parsed value.
     */
    private BillType documentType;
    private BasketSearchPresenter presenter;
    private boolean isGssy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_summary;
    }

    @Override
    protected void onPrepareData() {
        // The count label here is "名称" because each row is a basket name, not a document.
        binding.bottomStatLayout.recordCountTv.setText("名称: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "名称: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getBasketCount(), true),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getBasketMoney(), true)));
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        documentType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        binding.toolbar.setTitleText(documentType.getShortDesc() + "汇总");
        isGssy = documentType == BillType.GSSY;
        // Called before the presenter is created and reloadData runs, so the first search sees
        // whatever date state it sets.
        initYearMonthData();
        presenter = new BasketSearchPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new BasketSummaryAdapter(dataList, this));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The divider is added after the base setup.
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, RecyclerView.VERTICAL));
    }

    @Override
    protected void requestData() {
        // The page size is fixed at 10, and isGssy follows the document type chosen at launch.
        presenter.searchBasketItems(page, 10, startDate, endDate, isGssy, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        BasketItem basketItem = dataList.get(position);
        String[] extras = {"ID", "START_TIME", "END_TIME", "DOCUMENT_TYPE"};
        // The dates are the ones currently shown, so the item list covers the same range as the
        // summary. The type goes as its enum name, which the item screen reads back from
        // DOCUMENT_TYPE.
        Object[] values = {basketItem.getId(), startDate, endDate, documentType.name()};
        ActivityNavigator.startActivityWithExtras(this, SupplyBasketItemDocNetActivity.class, extras, values, false);
    }



    @Override
    protected void init() {
        super.init();
        // The month query entry is hidden in the shared layout and made visible only here; tapping
        // it opens the month picker.
        binding.searchWithFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
        binding.searchWithFilterLayout.monthQueryLayout.setOnClickListener(v -> showMonthPicker());
    }

    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchWithFilterLayout.monthQueryTv);
    }
}
