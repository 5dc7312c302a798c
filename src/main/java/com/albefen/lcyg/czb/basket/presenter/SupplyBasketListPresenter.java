/*
 * Turns supply orders into a flat list of typed rows for a SupplyListView, either from orders the
 * caller already holds or from a paged server query. Each order becomes a header row of type 101,
 * one row of type 107 per basket item, and a footer row of type 102. Every item is stamped with
 * its order's supply id, order id and document type, so each row can be traced back to its order.
 * loadSupplyBaskets also sums each order's basket money into its total before the footer is added.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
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
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import io.reactivex.disposables.Disposable;
import app.view.SupplyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 供给售篮列表Presenter
 */
public class SupplyBasketListPresenter extends ViewContainer<SupplyListView> {
    public SupplyBasketListPresenter(SupplyListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * items is the caller's list and is cleared and refilled in place. For example, two orders
     * with two items and no items give six rows: 101, 107, 107, 102, 101, 102. Unlike the loaded
     * path, totals are not recomputed here.
     */
    public void fillSupplyBasketRows(List<MultiItem> items, List<SupplyOrder> purchaseList) {
        items.clear();
        for (SupplyOrder m : purchaseList) {
            // append supply basket tag as a list item
            items.add(new MultiItem(101, m));
            // append supply basket item
            List<BasketItem> basketItemList = m.getBasketItemList();
            // An order with a null or empty item list still gets its header and footer rows.
            if (basketItemList != null && !basketItemList.isEmpty()) {
                for (BasketItem item : basketItemList) {
                    item.setSupplyId(m.getSupplyId());
                    item.setBasketId(m.getId());
                    item.setDocumentType(m.getDocumentType());
                    items.add(new MultiItem(107, item));
                }
            }
            // append supply basket agg info
            items.add(new MultiItem(102, m));
        }
        getView().showItems(items);
    }

    public void loadSupplyBaskets(final String supplierId,
                                  final String state,
                                  final String employeeCode,
                                  final String begin,
                                  final String end,
                                  final String pt,
                                  final String keyword,
                                  final boolean sortByTyFirst,
                                  final boolean silentLoad,
                                  final boolean moreSearch) {
        // Lcyg-Request-Items always asks for "basket", and Lcyg-Query-Stat is "0" for a follow-up
        // search and "1" otherwise.
        ApiClient.withHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"basket", moreSearch ? "0" : "1"}))
                .getWithParams("https://api.example/api/tenant/supply/baskets",
                        new String[]{"pageSize", "state", "sortType", "kw", "searchSy", "searchTy", "st", "et", "pt", "createdUser", "pid"},
                        new String[]{"10", state, "desc", keyword,
                                sortByTyFirst ? "1" : "",
                                sortByTyFirst ? "" : "1",
                                DateUtils.formatStartTime(begin),
                                DateUtils.formatEndTime(end, true),
                                moreSearch ? pt : null,
                                employeeCode,
                                moreSearch ? supplierId : null})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Background reloads and follow-up searches keep the existing rows.
                        if (!silentLoad && !moreSearch) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<MultiItem> items = new ArrayList<>();

                        List<SupplyOrder> purchaseList = JsonUtils.toList(response.getData(), SupplyOrder.class);
                        for (SupplyOrder m : purchaseList) {
                            // append supply basket tag as a list item
                            items.add(new MultiItem(101, m));
                            // append supply basket item
                            double totalMoney = 0;
                            List<BasketItem> basketItemList = m.getBasketItemList();
                            if (basketItemList != null && !basketItemList.isEmpty()) {
                                for (BasketItem item : basketItemList) {
                                    item.setSupplyId(m.getSupplyId());
                                    item.setBasketId(m.getId());
                                    item.setDocumentType(m.getDocumentType());
                                    // The sum uses MoneyUtils.add rather than plain addition; for
                                    // example, items of 12.5 and 7.5 give 20.0.
                                    totalMoney = MoneyUtils.add(totalMoney, item.getBasketMoney());
                                    items.add(new MultiItem(107, item));
                                }
                            }
                            // The total is set before the footer row is added, so the 102 row
                            // carries the fresh total.
                            m.setTotalMoney(totalMoney);
                            // append supply basket agg info
                            items.add(new MultiItem(102, m));
                        }

                        StockSummary stockSummary = response.getStatistics();
                        getView().onRefresh();
                        // Follow-up results are appended without statistics, while a fresh query
                        // replaces the page and passes the response statistics.
                        if (moreSearch) {
                            getView().appendSales(items, purchaseList);
                        } else {
                            getView().showSalesPage(items, purchaseList, stockSummary);
                        }
                    }
                });
    }
}
