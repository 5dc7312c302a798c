/*
 * Searches basket items page by page within a date range, querying by one of two flags, and feeds
 * the parsed BasketItem list to a BasketItemView. The request is built and subscribed in one
 * chain: onStart may clear the view, and each outcome handler calls onRefresh before it shows
 * rows, a title message or the business-error response.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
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
import app.view.BasketItemView;

public class BasketSearchPresenter extends ViewContainer<BasketItemView> {
    public BasketSearchPresenter(BasketItemView v, BaseActivity activity) {
        super(v, activity);
    }
    /**
     * 加载筐列表（分页）
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @param startDate startDate
     * @param endDate endDate
     * @param searchBySy searchBySy
     * @param silent silent
     * @param append append
     */
    public void searchBasketItems(int pageIndex, int pageSize, String startDate, String endDate,
                                  boolean searchBySy, boolean silent, final boolean append) {
        // Statistics are asked for only when pageIndex is 1. searchBySy picks which of searchSy
        // and searchTy is sent as "1" and sends the other empty, so true gives searchSy=1 and
        // searchTy="", and false gives the reverse. Both dates pass through DateUtils, the end
        // date with the extra true argument.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat",
                (pageIndex == 1 ? "1" : "0"))).getWithParams(
                "https://api.example/api/tenant/basket-type/baskets/jh",
                new String[]{"pageIndex", "pageSize", "searchSy", "searchTy", "st", "et"},
                new String[]{String.valueOf(pageIndex), String.valueOf(pageSize), searchBySy ? "1" :
                        "", searchBySy ? "" : "1", DateUtils.formatStartDate(startDate),
                        DateUtils.formatEndDate(endDate, true)}
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // Silent and appended searches keep the current rows; only a visible, fresh search
                // clears them first.
                if (!silent && !append) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<BasketItem> data = JsonUtils.toList(response.getData(), BasketItem.class);
                getView().onRefresh();
                // Appending adds the rows to the list; otherwise they replace the page along with
                // the response statistics.
                if (append) {
                    getView().showSzList(data);
                } else {
                    getView().showSzPage(data, response.getStatistics());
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
