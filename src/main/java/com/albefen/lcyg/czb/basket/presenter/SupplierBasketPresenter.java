/*
 * Loads paged basket detail for one supplier and basket type, flattens each returned supply order
 * and its basket items into MultiItem rows, and stamps each order with a running basket count and
 * money total. The two fields hold these totals across calls. A non-append load resets them and
 * seeds them from the response, and each later append continues from where the previous page
 * stopped. The totals therefore depend on pages being loaded in order after a non-append load.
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
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.view.SupplyListView;

public class SupplierBasketPresenter extends ViewContainer<SupplyListView> {

    /**
     * Running totals carried between pages; each order receives the values reached before its own
     * items are added.
     */
    private double basketCount = 0;
    private double basketMoney = 0;

    public SupplierBasketPresenter(SupplyListView v, BaseActivity activity) {
        super(v, activity);
    }

    /**
     * 获取供应商筐明细
     * @param page pageIndex
     * @param supplierId supplierId
     * @param basketTypeId basketTypeId
     * @param silent silent
     * @param append append
     */
    public void loadSupplierBaskets(int page, String supplierId, String basketTypeId,
                                    boolean silent, boolean append) {
        // Statistics are requested only for non-append loads. The page size is fixed at 10, and
        // both ids go as query parameters.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[] {"Lcyg-Request-Items",
                        "Lcyg-Query-Stat"}, new String[]{"basket",
                (append ? "0" : "1")}))
                .getWithParams("https://api.example/api/tenant/supplier-basket/mx",
                        new String[]{"pageIndex", "pageSize", "supplierId", "basketTypeId"},
                        new String[]{String.valueOf(page), "10", supplierId, basketTypeId})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // A fresh page restarts the totals at zero, then takes starting values
                        // from basketCount and basketMoney in the response's others map when those
                        // keys are present. Each value is converted to text and parsed as a
                        // double, so it must be numeric.
                        if (!append) {
                            basketCount = 0;
                            basketMoney = 0;
                            Map<String, Object> obsJson = response.getOthers();
                            if (obsJson != null) {
                                if (obsJson.containsKey("basketCount")) {
                                    basketCount = Double.parseDouble(String.valueOf(obsJson.get("basketCount")));
                                }
                                if (obsJson.containsKey("basketMoney")) {
                                    basketMoney = Double.parseDouble(String.valueOf(obsJson.get("basketMoney")));
                                }
                            }
                        }
                        List<MultiItem> data = new ArrayList<>();
                        List<SupplyOrder> soList = JsonUtils.toList(response.getData(), SupplyOrder.class);
                        for (SupplyOrder s : soList) {
                            // The order gets the totals before its items are added, then each
                            // item's count and money are added with MoneyUtils.add. For example, a
                            // seed count of 5 and a first order with items of 2 and 3 gives that
                            // order 5 and the next order 10.
                            s.setClCount(basketCount);
                            s.setClMoney(basketMoney);
                            data.add(new MultiItem(101, s));
                            List<BasketItem> basketItems = s.getBasketItemList();
                            if (basketItems != null && !basketItems.isEmpty()) {
                                for (BasketItem si : basketItems) {
                                    si.setSupplyId(s.getSupplyId());
                                    si.setBasketId(s.getId());
                                    si.setDocumentType(s.getDocumentType());
                                    basketCount = MoneyUtils.add(basketCount, si.getBasketCount());
                                    basketMoney = MoneyUtils.add(basketMoney, si.getBasketMoney());
                                    data.add(new MultiItem(107, si));
                                }
                            }
                            data.add(new MultiItem(102, s));
                        }
                        StockSummary sum = response.getStatistics();
                        // Replacing loads pass the response statistics; appends pass only the rows
                        // and the orders.
                        getView().onRefresh();
                        if (append) {
                            getView().appendSales(data, soList);
                        } else {
                            getView().showSalesPage(data, soList, sum);
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        // Errors show their message and business errors go to onItemRemoved, each
                        // after onRefresh.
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
