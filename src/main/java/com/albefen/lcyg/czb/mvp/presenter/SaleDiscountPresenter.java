/*
 * Fetches one page of sales filtered by state, document type and a date range, and turns it into a
 * flat list of day-header rows and sale rows for SaleDiscountView. The client is built with the
 * Lcyg-Query-Stat header, and the response's statistics go to the view along with every page. The
 * loading view appears only for a first page that is not a pull-to-refresh. hideLoading runs on
 * success and on both failure paths, so it must tolerate being called when nothing was shown.
 */
package com.albefen.lcyg.czb.mvp.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.view.SaleDiscountView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the sale documents of the discount list a page at a time. Each day's documents follow a
 * type 1 row holding the day; the documents are type 2 rows.
 */
public class SaleDiscountPresenter extends ViewContainer<SaleDiscountView> {

    public SaleDiscountPresenter(SaleDiscountView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Page 1 replaces the list through showData; later pages go to showSummaryList. A pull to
     * refresh shows no loading dialog.
     */
    public void loadDiscountList(int pageIndex, int pageSize, String state, String documentType,
                                 String startDate, String endDate, boolean refreshing) {
        // The start and end dates are formatted by DateUtils, the end one with its flag set to
        // true. sortType is always desc; the grouping below only merges records of one day when
        // they arrive next to each other.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", "1"))
                .getWithParams("https://app.example/api/tenant/sales",
                        new String[]{"pageIndex", "pageSize", "state", "documentType", "sortType", "st", "et"},
                        new String[]{String.valueOf(pageIndex), String.valueOf(pageSize), state, documentType, "desc",
                                DateUtils.formatStartDate(startDate), DateUtils.formatEndDate(endDate, true)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Example: page 1 without refresh shows it, while page 3, or page 1 during
                        // a refresh, shows nothing here.
                        if (!refreshing && pageIndex == 1) {
                            getView().showLoadingView();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<MultiItem> items = new ArrayList<>();
                        // day starts null, so the first record always opens with a header. It
                        // lives only for this response, so a page that begins on the day the
                        // previous page ended gets its own header row.
                        String day = null;
                        for (SaleRecord sale : JsonUtils.toList(response.getData(), SaleRecord.class)) {
                            String saleDay = DateUtils.format(sale.getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY);
                            // Example: records on the 3rd, the 3rd and the 2nd give [day 3rd,
                            // sale, sale, day 2nd, sale]; only a change of day adds a header.
                            if (!saleDay.equals(day)) {
                                items.add(new MultiItem(MultiItem.DAY_TYPE, saleDay));
                                day = saleDay;
                            }
                            items.add(new MultiItem(MultiItem.NORMAL_TYPE, sale));
                        }
                        // Hidden before the rows go out on every page, even pages that never
                        // showed it.
                        getView().hideLoading();
                        if (pageIndex == 1) {
                            getView().showData(items, pageIndex, response.getStatistics());
                        } else {
                            getView().showSummaryList(items, pageIndex, response.getStatistics());
                        }
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        // The view gets only hide and a message, so the list keeps whatever it
                        // showed before.
                        getView().hideLoading();
                        getView().showMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().hideLoading();
                        getView().showMessage(response.getMessage());
                    }
                });
    }
}
