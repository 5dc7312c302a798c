/*
 * Fetches pages of HYQK sale records, filtered by state, date range and keyword, and passes them
 * to a ListDataView without converting them into rows. isScroll and isLoadMore decide whether the
 * view is cleared when the request starts, and isLoadMore chooses between appending a page and
 * showing a new one with statistics.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import io.reactivex.disposables.Disposable;
import views.ListDataView;

import java.util.List;

public class VipSalesStatePresenter extends ViewContainer<ListDataView> {
    public VipSalesStatePresenter(ListDataView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadSales(String queryType, String startTime, String endTime, String paySources, String kw, boolean isScroll, boolean isLoadMore) {
        // Only pay items are requested, and Lcyg-Query-Stat is 1 for a first page and 0 for a
        // load-more. queryType is sent as the state parameter, and pt carries paySources only when
        // loading more.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                        new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"pay", isLoadMore ? "0" : "1"}))
                .getWithParams("https://api.example/api/tenant/sales/qk", new String[]{"pageSize", "state", "documentType", "st", "et", "pt",
                                "kw", "sortType"},
                        new String[]{"10", queryType, "HYQK", DateUtils.formatStartDate(startTime), DateUtils.formatEndDate(endTime, true), isLoadMore ? paySources : null, kw, "desc"})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {
                        // Cleared only for a plain reload; scrolling or loading more keeps the
                        // rows already shown.
                        if (!isScroll && !isLoadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse responseBody) {
                        List<SaleRecord> sales = JsonUtils.toList(responseBody.getData(), SaleRecord.class);
                        StockSummary statistics = responseBody.getStatistics();
                        getView().onRefresh();
                        // A load-more hands its records to showSzList; a first page goes to
                        // showSzPage with the statistics.
                        if (isLoadMore) {
                            getView().showSzList(sales);
                        } else {
                            getView().showSzPage(sales, statistics);
                        }
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // Both failure callbacks end the refresh first; errors then go to
                        // onTitleChanged and business errors to onItemAdded.
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse responseBody) {
                        getView().onRefresh();
                        getView().onItemAdded(responseBody);
                    }
                });
    }
}
