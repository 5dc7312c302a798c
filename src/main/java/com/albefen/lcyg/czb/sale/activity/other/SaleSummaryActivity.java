/*
 * Shows product sales summaries for a date range, page by page, with an optional product-type
 * filter. initData sets up the year/month data, creates ProductSalesPresenter2 and loads the first
 * page. requestData sends the page, a page size of 10, the range and productTypeId. onPrepareData
 * writes the pageInfo totals into the bottom bar, and tapping a row opens that product's documents
 * for the same range.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.popup.ProductTypePopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.WeightFormatter;
import com.albefen.lcyg.czb.databinding.ActivitySaleSummaryBinding;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.doc.SaleProductDocNetActivity;
import com.albefen.lcyg.czb.sale.adapter.other.SaleSummaryAdapter;
import com.albefen.lcyg.czb.sale.bean.ProductSaleSummary;
import com.albefen.lcyg.czb.sale.presenter.ProductSalesPresenter2;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import com.lxj.xpopup.enums.PopupAnimation;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.albefen.lcyg.czb.sale.view.ProductSalesView;

public class SaleSummaryActivity extends SimpleListDataActivity<ProductSaleSummary, SaleSummaryAdapter,
        ActivitySaleSummaryBinding> implements ProductSalesView {

    private ProductSalesPresenter2 presenter;
    /**
     * Null until a type is picked in the popup, and requestData passes it as it is.
     */
    private String productTypeId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initYearMonthData();
        presenter = new ProductSalesPresenter2(this, this);
        reloadData();
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("商品:" + pageInfo.getRecordCount());
        // The weight shown combines saleWeight and unpackSaleWeight through MoneyUtils.add before
        // WeightFormatter formats it.
        double curWeight = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        // The unpacked count is added in parentheses only when it is non-null and non-zero; for
        // example, an unpacked count of 0 leaves only the plain count. The 抹零 and 凑整 segments
        // become empty strings when their amount is null or zero.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(new String[]{
                "商品: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getSaleCount()) +
                        ((NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0.0) == 0.0) ? "" : "(" + MoneyUtils.formatCount(pageInfo.getUnpackSaleCount()) + ")"),
                "重量: " + WeightFormatter.formatWeightLabel(curWeight),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                NullSafe.isNullOrZero(pageInfo.getMlMoney()) ? "" : "抹零: " + MoneyUtils.formatMoney(pageInfo.getMlMoney()),
                NullSafe.isNullOrZero(pageInfo.getCzMoney()) ? "" : "凑整: " + MoneyUtils.formatMoney(pageInfo.getCzMoney())}));
    }

    @Override
    protected void init() {
        super.init();
        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.docTypeTv.setText("全部分类");
        // Opens a ProductTypePopup anchored to the type area; the arrow points down while it is
        // shown and goes back to pointing right when it is dismissed.
        binding.searchWithFilterLayout.docTypeLayout.setOnClickListener(v -> new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(binding.searchWithFilterLayout.docTypeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new ProductTypePopup(this).setSelectListener(o -> {
                    ProductType type = (ProductType) o;
                    // Stores the id and shows the name, then sets refreshing and goes back to page
                    // 1 before reloading, so the filtered query starts from the first page.
                    productTypeId = type.getId();
                    binding.searchWithFilterLayout.docTypeTv.setText(type.getProductTypeName());
                    refreshing = true;
                    page = 1;
                    reloadData();
                }))
                .show());
        binding.searchWithFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
        binding.searchWithFilterLayout.monthQueryLayout.setOnClickListener(v->{
            showMonthPicker();
        });
    }

    @Override
    protected void onDateRangeSelected(int year, int monthOfYear, int dayOfMonth, String startDate, String endDate) {
        super.onDateRangeSelected(year, monthOfYear, dayOfMonth, startDate, endDate);
        if(adapter !=null){
            String today = DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY);
            // The inventory column shows only when both ends of the range fall on today. For
            // example, today to today shows it, and yesterday to today hides it. Nothing is done
            // while the adapter is still null.
            adapter.setInventoryVisible(Objects.equals(today,DateUtils.toDayString(startDate))&&
                    Objects.equals(today,DateUtils.toDayString(endDate)));
        }
    }

    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchWithFilterLayout.monthQueryTv);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SaleSummaryAdapter(dataList, this));
    }

    @Override
    protected void requestData() {
        // The page size is fixed at 10.
        presenter.loadProductSales(page, 10, startDate, endDate,productTypeId, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        ProductSaleSummary item = dataList.get(position);
        // Passes the product's id and name along with the current startDate and endDate, so the
        // document list covers the same dates.
        String[] names = new String[]{"ID","NAME","START_TIME","END_TIME"};
        Object[] values = new Object[]{item.getId(),item.getProductName(),startDate,endDate};
        ActivityNavigator.startActivityWithExtras(SaleSummaryActivity.this, SaleProductDocNetActivity.class, names, values, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_summary;
    }

    @Override
    protected void onDataChanged() {

    }
}
