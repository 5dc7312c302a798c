/*
 * Loads one page of basket statistics from the tenant endpoint and passes the result to the
 * attached view. loadBasketList sends the page number, page size and keyword as query parameters,
 * plus a header that asks for totals. The observer may clear the view when the request starts. On
 * success it either appends rows or replaces the page together with its statistics. Every outcome
 * (business error, success or error) calls onRefresh before the view gets its data or message.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketVipStat;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;

import app.view.BasketDetailView;

import java.util.List;

public class BasketPresenter2 extends ViewContainer<BasketDetailView> {

    public BasketPresenter2(BasketDetailView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadBasketList(int pageNo, int pageSize, String kw, boolean silent, boolean append) {
        //是否统计总数
        String count = pageNo == 1 ? "1" : "0";
        ApiClient client = ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", count));
        client.getWithParams("https://api.app.example/api/tenant/vip-basket",
                new String[]{"pageIndex", "pageSize", "kw"},
                new String[]{String.valueOf(pageNo), String.valueOf(pageSize), kw})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Only a load that is neither silent nor appending clears the view, so
                        // silent reloads and next-page loads keep the current rows on screen until
                        // the response arrives.
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // The whole response, not parsed rows, goes to the view on a business
                        // error.
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is parsed into BasketVipStat rows before any view
                        // call, so the view receives a typed list.
                        List<BasketVipStat> szList = JsonUtils.toList(response.getData(), BasketVipStat.class);
                        getView().onRefresh();
                        // Appended pages get only the rows; a replaced page also gets the response
                        // statistics, which the header asks for only on page 1.
                        if (append) {
                            getView().showSzList(szList);
                        } else {
                            getView().showSzPage(szList, response.getStatistics());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // The error text is shown through onTitleChanged rather than as list
                        // content.
                        getView().onTitleChanged(error.getMsg());
                    }
                });
    }
}
