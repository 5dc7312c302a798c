/*
 * Fetches profit lines for a date range and gives the view one list: a detail row per line, then a
 * single total row built from the response statistics. onLoadStart runs at the start unless
 * forceRefresh is set. onRetry runs first in each of the three outcomes, ahead of either the data
 * or the error text.
 */
package com.albefen.lcyg.czb.report.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.report.view.ProfitView;
import com.albefen.lcyg.czb.sale.bean.ProfitDetail;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the tenant's profit for a date range: one detail row per profit line and a closing total
 * row with the profit of the range's statistics.
 */
public class ProfitPresenter extends ViewContainer<ProfitView> {

    public ProfitPresenter(ProfitView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * A forced load (pull-to-refresh) shows no loading dialog; the refresh spinner is on screen.
     */
    public void loadProfit(String startDate, String endDate, boolean forceRefresh) {
        // st and et are formatted by DateUtils from the start and end dates, the end one with its
        // flag set to true.
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/profit", new String[]{"st", "et"},
                        new String[]{DateUtils.formatStartTime(startDate), DateUtils.formatEndTime(endDate, true)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!forceRefresh) {
                            getView().onLoadStart();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<ProfitDetail> details = JsonUtils.toList(response.getData(), ProfitDetail.class);
                        StockSummary summary = response.getStatistics();
                        List<MultiItem> items = new ArrayList<>();
                        // Rows keep the server's order; an empty data list still yields one row,
                        // the total.
                        for (ProfitDetail detail : details) {
                            items.add(new MultiItem(MultiItem.NORMAL_TYPE, detail));
                        }
                        // The closing row reuses ProfitDetail, labelled 利润 with the statistics'
                        // profit, and is typed TOTAL_TYPE to set it apart from the detail rows.
                        items.add(new MultiItem(MultiItem.TOTAL_TYPE, new ProfitDetail("利润", summary.getProfit())));
                        // onRetry comes before the result here and in both failure handlers below.
                        getView().onRetry();
                        getView().onDataLoaded(items, summary);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRetry();
                        // A rejected response goes whole to onEvent before its message reaches
                        // onLoadError; transport errors below skip onEvent.
                        getView().onEvent(response);
                        getView().onLoadError(response.getMessage());
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRetry();
                        getView().onLoadError(error.getMsg());
                    }
                });
    }
}
