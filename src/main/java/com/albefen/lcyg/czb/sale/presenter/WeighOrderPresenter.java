/*
 * Lists weigh orders page by page and deletes them, flattening each order into typed rows for a
 * multi-type list. Each order becomes a header row of type 2, one type 3 row per product, then
 * rows of type 7 and 19. buildItemList and the loadOrders success callback produce this same
 * shape. loadOrders either appends a further page or replaces the page and reports the total
 * record count, depending on refresh, and every network reply calls onRefresh on the view before
 * anything else.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleBill;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.PackCalcDocView;

import java.util.ArrayList;
import java.util.List;

/**
 * Weigh order list presenter.
 */

public class WeighOrderPresenter extends ViewContainer<PackCalcDocView> {

    public WeighOrderPresenter(PackCalcDocView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Sends a delete by the bill's id and clears the view when the request starts. After a
     * successful reply the same bill object is passed back so the view can drop it.
     */
    public void deleteOrder(final SaleBill item) {
        ApiClient.getInstance().deleteWithParams("https://api.example/api/tenant/weigh-order",
                new String[]{"id"},
                new String[]{item.getId()})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        // A business error hands the whole response to onItemRemoved rather than a
                        // message string.
                        getView().onItemRemoved(apiResponse);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onOrderDeleted(item);
                    }
                });
    }

    /**
     * Clears the caller's list, refills it in place, then shows it. Product positions are written
     * back onto the products as 1-based indexes, so an order with two products yields row types 2,
     * 3, 3, 7, 19 with positions 1 and 2.
     */
    public void buildItemList(List<MultiItem> dataList, List<SaleBill> datas) {
        dataList.clear();
        for (SaleBill item : datas) {
            dataList.add(new MultiItem(2, item));
            List<SaleBillProduct> products = item.getProductList();
            // Orders with a null or empty product list still get their header row and the two
            // trailing rows.
            if (null != products && !products.isEmpty()) {
                for (int i = 0; i < products.size(); i++) {
                    SaleBillProduct product = products.get(i);
                    product.setPosition(i + 1);
                    dataList.add(new MultiItem(3, product));
                }
            }
            dataList.add(new MultiItem(7, item));
            dataList.add(new MultiItem(19, item));
        }
        getView().showItems(dataList);
    }

    /**
     * When refresh is true the request sends header value 0 and passes time as pt; otherwise it
     * sends 1 and a null pt. Ten orders are requested per call, with sortType desc.
     */
    public void loadOrders(String time, boolean silent, final boolean refresh) {
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Query-Count", "Lcyg-Request-Items"},
                new String[]{refresh ? "0" : "1", "product"}
        )).getWithParams("https://api.example/api/tenant/weigh-order", new String[]{"pt", "pageSize", "sortType"},
                new String[]{refresh ? time : null, "10", "desc"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // Only a non-silent load with refresh false clears the view when the
                        // request starts; appending loads keep what is already shown.
                        if (!silent && !refresh) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        getView().onItemAdded(apiResponse);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<MultiItem> items = new ArrayList<>();
                        List<SaleBill> datas = JsonUtils.toList(response.getData(), SaleBill.class);
                        for (SaleBill item : datas) {
                            items.add(new MultiItem(2, item));
                            List<SaleBillProduct> products = item.getProductList();
                            if (null != products && !products.isEmpty()) {
                                for (int i = 0; i < products.size(); i++) {
                                    SaleBillProduct product = products.get(i);
                                    product.setPosition(i + 1);
                                    items.add(new MultiItem(3, product));
                                }
                            }
                            items.add(new MultiItem(7, item));
                            items.add(new MultiItem(19, item));
                        }
                        getView().onRefresh();
                        // With refresh true the rows and orders are appended to what is shown;
                        // otherwise they replace it, along with a StockSummary whose record count
                        // is the response's total.
                        if (refresh) {
                            getView().appendSales(items, datas);
                        } else {
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(response.getTotal());
                            getView().showSalesPage(items, datas, summary);
                        }
                    }
                });
    }

}
