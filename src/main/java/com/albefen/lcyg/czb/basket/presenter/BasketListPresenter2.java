/*
 * Loads one page of supplier basket statistics, filtered by a keyword, and hands the parsed rows
 * to a BasketStockView. The request and its callbacks form one chain: onStart may clear the view,
 * and then one of the success, error or business-error handlers updates it, each calling onRefresh
 * first. The append flag decides whether rows are added to the shown list or replace the page
 * together with its statistics.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketSupplierStat;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import app.view.BasketStockView;

public class BasketListPresenter2 extends ViewContainer<BasketStockView> {
    public BasketListPresenter2(BasketStockView v, BaseActivity activity) {
        super(v, activity);
    }

    /**
     * 加载筐列表（分页）
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @param kw kw
     * @param silent silent
     * @param append append
     */
    public void loadBaskets(int pageIndex, int pageSize, final String kw, final boolean silent, final boolean append) {
        // The Lcyg-Query-Stat header is "1" only for page 1 and "0" otherwise, so statistics are
        // asked for on the first page alone; for example, pageIndex 3 sends "0".
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat",
                (pageIndex == 1 ? "1" : "0"))).getWithParams(
                "https://api.example/api/tenant/supplier-basket",
                new String[]{"pageIndex", "pageSize", "kw"},
                new String[]{String.valueOf(pageIndex), String.valueOf(pageSize), kw}
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // Only a visible, fresh load clears the view; silent reloads and appended pages
                // keep the rows already shown.
                if (!silent && !append) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<BasketSupplierStat> bs = JsonUtils.toList(response.getData(), BasketSupplierStat.class);
                getView().onRefresh();
                // Appending adds the rows to the existing list; otherwise they replace the page
                // and are shown with the statistics from the response.
                if (append) {
                    getView().showSzList(bs);
                } else {
                    getView().showSzPage(bs, response.getStatistics());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                getView().onRefresh();
                getView().onTitleChanged(apiError.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }
        });
    }
}
