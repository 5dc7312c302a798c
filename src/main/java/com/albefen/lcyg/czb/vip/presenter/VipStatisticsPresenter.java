/*
 * Loads member sales statistics for a date range and year and hands the parsed VipSalesStats list,
 * with a record count, to a StatisticsView. Dates pass through DateUtils before being sent as st
 * and et, and every call sets the count header to 1. The view's refresh state ends before any
 * result or error is shown.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.VipSalesStats;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import views.StatisticsView;

public class VipStatisticsPresenter extends ViewContainer<StatisticsView> {
    public VipStatisticsPresenter(StatisticsView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * With show false the view is cleared as the request starts; year is sent as given.
     */
    public void loadVipStatistics(String startDate, String endDate, String year, boolean show) {
        Map<String, String> headers = RequestParams.toMap(new String[]{"Lcyg-Query-Count"}, new String[]{"1"});
        ApiClient.withHeaders(headers).getWithParams("https://server.example/api/tenant/vips/tj",
                        new String[]{"st", "et", "year"},
                        new String[]{DateUtils.toStartDate(startDate), DateUtils.toEndDate(endDate, true), year})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        if (!show) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<VipSalesStats> list = JsonUtils.toList(response.getData(), VipSalesStats.class);
                        StockSummary summary = new StockSummary();
                        // The record count is the response total, not the list size, so the two
                        // may differ.
                        summary.setRecordCount(response.getTotal());

                        getView().onRefresh();
                        getView().showVipStatistics(list, summary);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors reach onItemAdded with the whole response, and transport
                        // errors reach onTitleChanged with the message.
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }
                });
    }
}
