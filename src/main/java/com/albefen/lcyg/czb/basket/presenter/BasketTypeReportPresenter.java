/*
 * Fetches one page of basket type summaries for a date range and hands it to a BasketListView,
 * either as a fresh page with statistics or as rows to append.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketTypeSummary;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import app.view.BasketListView;

public class BasketTypeReportPresenter extends ViewContainer<BasketListView> {

    public BasketTypeReportPresenter(BasketListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * A false isNormal appends /jh to the path. Page index and size are passed through, and
     * statistics are requested only for pageIndex 1, independently of loadMore.
     */
    public void queryBasketTypeReport(String basketTypeId, int pageIndex, int pageSize, String startTime, String endTime, boolean isNormal, boolean silent, boolean loadMore) {
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", pageIndex == 1 ? "1" : "0"))
                .getWithParams("https://app.example/api/tenant/basket-type/ytfx" + (isNormal ? "" : "/jh"),
                        new String[]{"pageIndex", "pageSize", "basketTypeId", "st", "et"},
                        new String[]{String.valueOf(pageIndex), String.valueOf(pageSize), basketTypeId,
                                DateUtils.formatStartDate(startTime), DateUtils.formatEndDate(endTime, true)}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                BasketTypeReportPresenter.this.getView().onRefresh();
                // A transport error ends the refresh and passes the error message to
                // onTitleChanged.
                BasketTypeReportPresenter.this.getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                BasketTypeReportPresenter.this.getView().onRefresh();
                // A business error passes the whole response to onItemAdded.
                BasketTypeReportPresenter.this.getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // The list is cleared only for a non-silent first load, so appended pages keep
                // earlier rows.
                if (!silent && !loadMore) {
                    BasketTypeReportPresenter.this.getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<BasketTypeSummary> list = JsonUtils.toList(response.getData(), BasketTypeSummary.class);
                BasketTypeReportPresenter.this.getView().onRefresh();
                // loadMore picks showSzList with the rows alone; otherwise showSzPage also gets
                // the statistics, which were requested only when pageIndex is 1.
                if (loadMore) {
                    BasketTypeReportPresenter.this.getView().showSzList(list);
                } else {
                    BasketTypeReportPresenter.this.getView().showSzPage(list, response.getStatistics());
                }
            }
        });
    }
}
