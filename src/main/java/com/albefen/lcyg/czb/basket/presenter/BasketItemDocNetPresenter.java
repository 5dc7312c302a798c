/*
 * Loads one basket type's documents page by page using a numeric page index. Each page is turned
 * into the same 101/107/102 row sequence that BasketDocPresenter builds, then the rows, the
 * records and, on a first load, the statistics go to a SaleSearchView. The two public methods
 * issue the same request and share the same callback handling; they differ only in how searchSy
 * and searchTy are set.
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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import app.view.SaleSearchView;

public class BasketItemDocNetPresenter extends ViewContainer<SaleSearchView> {

    public BasketItemDocNetPresenter(SaleSearchView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Sends both searchSy and searchTy as 1. pageNum becomes pageIndex with a fixed page size of
     * 10; basketTypeId is concatenated into the path as is.
     */
    public void loadBasketsByType(int pageNum, String basketTypeId, String startTime, String endTime, boolean silent, boolean load) {
        // Statistics are requested (Lcyg-Query-Stat 1) only when load is false, which is also the
        // case that replaces the page rather than appending it.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"basket", load ? "0" : "1"}
        )).getWithParams("https://app.example/api/tenant/basket-type/" + basketTypeId + "/baskets",
                new String[]{"pageIndex", "pageSize", "sortType", "searchSy", "searchTy", "st", "et"},
                new String[]{String.valueOf(pageNum), "10", "desc", "1", "1", DateUtils.formatStartDate(startTime), DateUtils.formatEndDate(endTime, true)}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                BasketItemDocNetPresenter.this.getView().onRefresh();
                BasketItemDocNetPresenter.this.getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                // A business error ends the refresh and passes the response to onItemRemoved.
                BasketItemDocNetPresenter.this.getView().onRefresh();
                BasketItemDocNetPresenter.this.getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // Clears the view only for a non-silent first load, so paging keeps earlier pages
                // visible.
                if (!silent && !load) {
                    BasketItemDocNetPresenter.this.getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> list = JsonUtils.toList(response.getData(), SaleRecord.class);
                // Flattens each record into a 101 row, one 107 row per basket item stamped with
                // the record's sale id, id and document type, and a 102 row; a record with three
                // items gives five rows.
                for (SaleRecord record : list) {
                    items.add(new MultiItem(101, record));
                    List<BasketItem> basketItems = record.getBasketItemList();
                    if (basketItems != null && !basketItems.isEmpty()) {
                        for (BasketItem item : basketItems) {
                            item.setSaleId(record.getSaleId());
                            item.setBasketId(record.getId());
                            item.setDocumentType(record.getDocumentType());
                            items.add(new MultiItem(107, item));
                        }
                    }
                    items.add(new MultiItem(102, record));
                }
                // Statistics are read on each success but used only in the first-load branch
                // below.
                StockSummary summary = response.getStatistics();
                BasketItemDocNetPresenter.this.getView().onRefresh();
                if (load) {
                    BasketItemDocNetPresenter.this.getView().appendSales(items, list);
                } else {
                    BasketItemDocNetPresenter.this.getView().showSalesPage(items, list, summary);
                }
            }
        });
    }

    /**
     * Same request as loadBasketsByType, except that searchSelf picks exactly one of searchSy and
     * searchTy to be 1 and leaves the other empty: true gives 1 and empty, false gives empty and
     * 1.
     */
    public void loadBasketsByTypeFiltered(int pageNum, String basketTypeId, String startTime, String endTime, boolean searchSelf, boolean silent, boolean load) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"basket", load ? "0" : "1"}
        )).getWithParams("https://app.example/api/tenant/basket-type/" + basketTypeId + "/baskets",
                new String[]{"pageIndex", "pageSize", "sortType", "searchSy", "searchTy", "st", "et"},
                new String[]{String.valueOf(pageNum), "10", "desc", searchSelf ? "1" : "", searchSelf ? "" : "1",
                        DateUtils.formatStartDate(startTime), DateUtils.formatEndDate(endTime, true)}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                // A transport error ends the refresh and shows the error message.
                BasketItemDocNetPresenter.this.getView().onRefresh();
                BasketItemDocNetPresenter.this.getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                BasketItemDocNetPresenter.this.getView().onRefresh();
                BasketItemDocNetPresenter.this.getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // As in the unfiltered variant, the view is cleared only when load and silent are
                // both false.
                if (!silent && !load) {
                    BasketItemDocNetPresenter.this.getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> list = JsonUtils.toList(response.getData(), SaleRecord.class);
                // Stamps each basket item in place so its 107 row carries the parent's sale id,
                // record id and document type.
                for (SaleRecord record : list) {
                    items.add(new MultiItem(101, record));
                    List<BasketItem> basketItems = record.getBasketItemList();
                    if (basketItems != null && !basketItems.isEmpty()) {
                        for (BasketItem item : basketItems) {
                            item.setSaleId(record.getSaleId());
                            item.setBasketId(record.getId());
                            item.setDocumentType(record.getDocumentType());
                            items.add(new MultiItem(107, item));
                        }
                    }
                    items.add(new MultiItem(102, record));
                }
                StockSummary summary = response.getStatistics();
                BasketItemDocNetPresenter.this.getView().onRefresh();
                // When load is set, the page is appended with no statistics; otherwise
                // showSalesPage replaces the list and receives the summary.
                if (load) {
                    BasketItemDocNetPresenter.this.getView().appendSales(items, list);
                } else {
                    BasketItemDocNetPresenter.this.getView().showSalesPage(items, list, summary);
                }
            }
        });
    }
}
