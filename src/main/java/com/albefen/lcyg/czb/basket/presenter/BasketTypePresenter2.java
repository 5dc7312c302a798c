/*
 * Loads paged supply orders for one basket type within a date range and flattens each order and
 * its basket items into typed MultiItem rows for a SupplyListView. The two methods call the same
 * type-specific endpoint and handle the response identically; they differ only in how the searchSy
 * and searchTy flags are set. The page size is fixed at 10 and results are sorted descending. A
 * non-append load asks for statistics and replaces the shown page, while an append load adds rows
 * without statistics.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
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
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import app.view.SupplyListView;

public class BasketTypePresenter2 extends ViewContainer<SupplyListView> {

    public BasketTypePresenter2(SupplyListView v, BaseActivity activity) {
        super(v, activity);
    }

    /**
     * 获取筐借还明细
     * @param page       page
     * @param basketTypeId basketTypeId
     * @param startDate  startDate
     * @param endDate    endDate
     * @param silent     silent
     * @param append     append
     */
    public void loadBasketTypeItems(int page, String basketTypeId,
                                    String startDate, String endDate,
                                    boolean silent, boolean append) {
        // Lcyg-Request-Items is always "basket". Lcyg-Query-Stat follows append rather than the
        // page number, so a non-append load still requests statistics; for example, page 2 with
        // append false sends "1". The type id goes into the URL path, and both searchSy and
        // searchTy are sent as "1".
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"basket", (append ? "0" : "1")}))
                .getWithParams("https://api.example/api/tenant/basket-type/" + basketTypeId + "/baskets/jh",
                        new String[]{"pageIndex", "pageSize", "sortType", "searchSy", "searchTy", "st", "et"},
                        new String[]{String.valueOf(page), "10", "desc", "1", "1",
                                DateUtils.formatStartDate(startDate), DateUtils.formatEndDate(endDate, true)})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Only a visible, fresh load clears the list up front; silent refreshes
                        // and appended pages leave it in place until the result arrives.
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Each order becomes a 101 row, then one 107 row per basket item, then a
                        // 102 row, so its items sit between the two. An order with two items
                        // yields 101, 107, 107, 102, and an order with a null or empty item list
                        // yields just 101, 102.
                        List<MultiItem> data = new ArrayList<>();
                        List<SupplyOrder> soList = JsonUtils.toList(response.getData(), SupplyOrder.class);
                        for (SupplyOrder s : soList) {
                            data.add(new MultiItem(101, s));
                            List<BasketItem> basketItems = s.getBasketItemList();
                            if (basketItems != null && !basketItems.isEmpty()) {
                                for (BasketItem si : basketItems) {
                                    // Each item is stamped with its order's supply id, the order
                                    // id as basket id, and the order's document type, so every 107
                                    // row carries its order's identifiers.
                                    si.setSupplyId(s.getSupplyId());
                                    si.setBasketId(s.getId());
                                    si.setDocumentType(s.getDocumentType());
                                    data.add(new MultiItem(107, si));
                                }
                            }
                            data.add(new MultiItem(102, s));
                        }
                        // Statistics are read every time but passed on only when the page is
                        // replaced; appendSales receives both the flattened rows and the raw
                        // orders.
                        StockSummary sum = response.getStatistics();
                        getView().onRefresh();
                        if (append) {
                            getView().appendSales(data, soList);
                        } else {
                            getView().showSalesPage(data, soList, sum);
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        // Transport or server errors end the refresh and show the error message;
                        // business errors pass the whole response to onItemRemoved.
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }

    /**
     * 获取筐借还明细(根据时间区间和筛选条件)
     * @param page       page
     * @param basketTypeId basketTypeId
     * @param startDate  startDate
     * @param endDate    endDate
     */
    public void loadFilteredBasketTypeItems(int page, String basketTypeId, String startDate, String endDate,
                                            boolean filter, boolean silent, boolean append) {
        // Same request as loadBasketTypeItems, except that filter selects a single flag: true
        // sends searchSy=1 with searchTy empty, and false sends the reverse.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"basket", (append ? "0" : "1")}))
                .getWithParams("https://api.example/api/tenant/basket-type/" + basketTypeId + "/baskets/jh",
                        new String[]{"pageIndex", "pageSize", "sortType", "searchSy", "searchTy", "st", "et"},
                        new String[]{String.valueOf(page), "10", "desc", filter ? "1" : "", filter ? "" : "1",
                                DateUtils.formatStartDate(startDate), DateUtils.formatEndDate(endDate, true)})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The flattening matches loadBasketTypeItems: a 101 row, one 107 row per
                        // stamped item, then a 102 row for each order.
                        List<MultiItem> data = new ArrayList<>();
                        List<SupplyOrder> soList = JsonUtils.toList(response.getData(), SupplyOrder.class);
                        for (SupplyOrder s : soList) {
                            data.add(new MultiItem(101, s));
                            List<BasketItem> basketItems = s.getBasketItemList();
                            if (basketItems != null && !basketItems.isEmpty()) {
                                for (BasketItem si : basketItems) {
                                    si.setSupplyId(s.getSupplyId());
                                    si.setBasketId(s.getId());
                                    si.setDocumentType(s.getDocumentType());
                                    data.add(new MultiItem(107, si));
                                }
                            }
                            data.add(new MultiItem(102, s));
                        }
                        StockSummary sum = response.getStatistics();
                        getView().onRefresh();
                        if (append) {
                            getView().appendSales(data, soList);
                        } else {
                            getView().showSalesPage(data, soList, sum);
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }
}
