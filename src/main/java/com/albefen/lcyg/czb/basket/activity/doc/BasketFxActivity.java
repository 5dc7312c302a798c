/*
 * Lists basket-type summaries one page at a time over the inherited date range, optionally
 * narrowed to one basket type chosen from a popup. requestData sends the type, page, dates and
 * mode to the report presenter, and onPrepareData writes the totals from pageInfo into the bottom
 * bar. isFromSale, read once from the intent, chooses which detail screen a row opens; the detail
 * covers the whole day of that row's created date.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.basket.adapter.BasketFxAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketTypeSummary;
import com.albefen.lcyg.czb.basket.popup.BasketTypePopup;
import com.albefen.lcyg.czb.basket.presenter.BasketTypeReportPresenter;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityBasketFxBinding;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import app.view.BasketListView;

public class BasketFxActivity
        extends SimpleListDataActivity<BasketTypeSummary, BasketFxAdapter, ActivityBasketFxBinding>
        implements BasketListView {

    private BasketTypeReportPresenter presenter;

    /**
     * Null until a type is picked in the popup; it is passed to the query as it is.
     */
    private String typeId;
    private boolean isFromSale;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_fx;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extra counts as the sale side, which also picks BasketItemDocNetActivity for
        // details.
        isFromSale = getIntent().getBooleanExtra("IS_FROM_SALE", true);
        initYearMonthData();
        presenter = new BasketTypeReportPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // 设置列表适配器
        setAdapter2(new BasketFxAdapter(dataList, this));
    }

    @Override
    protected boolean canToggleBottom() {
        // The bottom bar can be toggled only once a page has loaded and reported at least one
        // record.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void requestData() {
        // Pages hold 10 rows; refreshing and loadingMore tell the presenter which kind of load
        // this is.
        presenter.queryBasketTypeReport(
            typeId,
            page,
            10,
            startDate,
            endDate,
            isFromSale,
            refreshing,
            loadingMore
        );
    }

    @Override
    protected void getDetailData(int pos) {
        BasketTypeSummary item = dataList.get(pos);
        ActivityNavigator.startActivityWithExtras(
            this,
            isFromSale ? BasketItemDocNetActivity.class : SupplyBasketItemDocNetActivity.class,
            new String[] { "ID", "START_TIME", "END_TIME", "IS_FROM_BASKET_FX" },
            new Object[] { item.getId(), DateUtils.getDayStart(item.getCreatedDate()), DateUtils.getDayEnd(item.getCreatedDate()), true },
            false
        );
    }


    @Override
    protected void onPrepareData() {
        // The record count appears both on its own and as the first part of the joined summary.
        // The summary then gives deposit count and money, return count and money, and the count
        // and money differences, all read from pageInfo.
        binding.bottomStatLayout.recordCountTv.setText("条数: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
            "条数: " + pageInfo.getRecordCount(),
            "押筐: " + MoneyUtils.formatCountText(pageInfo.getSyCount()),
            "金额: " + MoneyUtils.formatMoneyText(pageInfo.getSyMoney()),
            "退筐: " + MoneyUtils.formatCountText(pageInfo.getTyCount()),
            "金额: " + MoneyUtils.formatMoneyText(pageInfo.getTyMoney()),
            "数量差: " + MoneyUtils.formatCountText(pageInfo.getBasketCount()),
            "金额差: " + MoneyUtils.formatMoneyText(pageInfo.getBasketMoney())
        ));
    }

    @Override
    protected void init() {
        super.init();

        // The shared search bar's document-type slot is reused as the basket-type picker.
        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);

        binding.searchWithFilterLayout.docTypeTv.setText("押筐名称");
        binding.searchWithFilterLayout.docTypeLayout.setOnClickListener(v -> {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.searchWithFilterLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .setPopupCallback(new SimpleCallback() {

                        @Override
                        public void onShow(BasePopupView popupView) {
                            // The arrow points down while the popup is open and back to the right
                            // once it is dismissed.
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(
                            new BasketTypePopup(this).setCallback(
                                    sale -> {
                                        typeId = sale.getId();
                                        binding.searchWithFilterLayout.docTypeTv.setText(sale.getBasketTypeName());
                                        // Choosing a type restarts at page 1, so the new filter is
                                        // not applied to a later page of the old results.
                                        page = 1;
                                        reloadData();
                                    }))
                    .show();
        });
    }


    @Override
    protected void onDataChanged() {}

}
