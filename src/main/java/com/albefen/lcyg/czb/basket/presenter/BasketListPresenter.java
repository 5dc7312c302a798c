/*
 * Fetches one page of basket records for a date range and hands them to a BasketItemView, either
 * as a fresh page with server statistics or as extra rows for a follow-up search. loadBaskets
 * builds the query and header, and an anonymous HttpObserver routes the outcome. Its onStart may
 * clear the view, and each of the success and error handlers calls onRefresh before passing data
 * or a message on.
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
import io.reactivex.disposables.Disposable;
import app.view.BasketItemView;

import java.util.List;

/**
 * @description 筐箱列表Presenter
 */
public class BasketListPresenter extends ViewContainer<BasketItemView> {
    public BasketListPresenter(BasketItemView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * silentLoad and moreSearch each stop the view from being cleared at start. moreSearch also
     * decides whether the result is appended through showSzList or shown as a page through
     * showSzPage.
     */
    public void loadBaskets(final int pageIndex,
                            final int pageSize,
                            final String startDate,
                            final String endDate,
                            final boolean inAccount,
                            final boolean silentLoad,
                            final boolean moreSearch) {
        // The Lcyg-Query-Stat header is "1" only for the first page, so pageIndex 1 sends "1" and
        // pageIndex 3 sends "0". inAccount puts "1" in exactly one of searchSy and searchTy and
        // leaves the other empty; for example, true gives searchSy "1" and searchTy "".
        ApiClient.withHeaders(RequestParams.singleParam("Lcyg-Query-Stat", pageIndex == 1 ? "1" : "0"))
                .getWithParams("https://api.example/api/tenant/basket-type/baskets",
                        new String[]{"pageIndex", "pageSize", "searchSy", "searchTy", "st", "et"},
                        new String[]{String.valueOf(pageIndex),
                                String.valueOf(pageSize),
                                inAccount ? "1" : "",
                                inAccount ? "" : "1",
                                DateUtils.formatStartTime(startDate),
                                DateUtils.formatEndTime(endDate, true)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // A background reload or a follow-up search keeps the rows already shown,
                        // and only a plain load starts from an empty view.
                        if (!silentLoad && !moreSearch) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<BasketItem> basketItemList = JsonUtils.toList(response.getData(), BasketItem.class);

                        getView().onRefresh();
                        // Follow-up results are passed on without statistics, while a fresh page
                        // also gets the response's statistics.
                        if (moreSearch) {
                            getView().showSzList(basketItemList);
                        } else {
                            getView().showSzPage(basketItemList, response.getStatistics());
                        }
                    }
                });
    }
}
