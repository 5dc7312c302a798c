/*
 * Builds the flattened row list for a paged list of basket documents and hands it to a
 * SaleSearchView, either from records already held (buildItems) or from the server (loadBaskets).
 * Each record becomes a 101 row, then one 107 row per basket item, then a 102 row. The same
 * flattening appears in both methods, so a change to the row layout has to be made in both.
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

public class BasketDocPresenter extends ViewContainer<SaleSearchView> {

    public BasketDocPresenter(SaleSearchView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Clears the caller's list, refills it in place, then shows that same list instance; e.g. a
     * record with two basket items yields rows 101, 107, 107, 102, and a record with a null or
     * empty item list yields just 101, 102.
     */
    public void buildItems(List<MultiItem> items, List<SaleRecord> data) {
        items.clear();
        for (SaleRecord r : data) {
            items.add(new MultiItem(101, r));
            List<BasketItem> basketItems = r.getBasketItemList();
            if (basketItems != null && !basketItems.isEmpty()) {
                for (BasketItem item : basketItems) {
                    // Each item is stamped in place with its record's sale id, the record id as
                    // basket id, and the document type, so a 107 row carries these values without
                    // its parent row.
                    item.setSaleId(r.getSaleId());
                    item.setBasketId(r.getId());
                    item.setDocumentType(r.getDocumentType());
                    items.add(new MultiItem(107, item));
                }
            }
            items.add(new MultiItem(102, r));
        }
        getView().showItems(items);
    }

    public void loadBaskets(String lastFirst, String state, String createdUser, String startTime,
                            String endTime, String payType, String keyword, boolean searchSelf,
                            boolean silent, boolean loadMore) {
        // Fresh loads send Lcyg-Query-Stat 1 and paging loads send 0. searchSelf makes exactly one
        // of searchSy and searchTy equal to 1; pt and pid get payType and lastFirst only when
        // loadMore is set and are null otherwise; page size is fixed at 10, sorted desc.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"basket", loadMore ? "0" : "1"}
        )).getWithParams("https://app.example/api/tenant/baskets", new String[]{"pageSize", "state", "sortType",
                        "kw", "searchSy", "searchTy", "st", "et", "pt", "createdUser", "pid"},
                new String[]{"10", state, "desc", keyword, searchSelf ? "1" : "", searchSelf ? "" : "1",
                        DateUtils.formatStartDate(startTime), DateUtils.formatEndDate(endTime, true), loadMore ? payType : null,
                        createdUser, loadMore ? lastFirst : null}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                BasketDocPresenter.this.getView().onRefresh();
                BasketDocPresenter.this.getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                // A business error ends the refresh and hands the whole response to onItemRemoved.
                BasketDocPresenter.this.getView().onRefresh();
                BasketDocPresenter.this.getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // The list is cleared only for a non-silent first load; paging and silent reloads
                // keep the current rows.
                if (!silent && !loadMore) {
                    BasketDocPresenter.this.getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> list = JsonUtils.toList(response.getData(), SaleRecord.class);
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
                // Statistics are read on every success but reach the view only on a first load,
                // through showSalesPage.
                StockSummary summary = response.getStatistics();
                BasketDocPresenter.this.getView().onRefresh();
                if (loadMore) {
                    BasketDocPresenter.this.getView().appendSales(items, list);
                } else {
                    BasketDocPresenter.this.getView().showSalesPage(items, list, summary);
                }
            }
        });
    }
}
