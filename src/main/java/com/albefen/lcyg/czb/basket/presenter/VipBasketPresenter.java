/*
 * Loads paged basket detail for one vipId and basket type, flattens each returned sale record and
 * its basket items into MultiItem rows for a SaleSearchView, and stamps each record with a running
 * basket count and money total. The logic matches SupplierBasketPresenter, with sale records in
 * place of supply orders and the sale id copied onto items. The two fields keep the totals across
 * pages: a non-append load resets and seeds them, and each append continues them.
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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.view.SaleSearchView;

/**
 * 客户筐明细
 */

public class VipBasketPresenter extends ViewContainer<SaleSearchView> {

    /**
     * Running totals shared by successive pages; a record is given the values reached before its
     * own items are added.
     */
    private double basketCount = 0;
    private double basketMoney = 0;

    public VipBasketPresenter(SaleSearchView v, BaseActivity activity) {
        super(v, activity);
    }

    /**
     * 获取客户筐明细
     * @param page pageIndex
     * @param vipId vipId
     * @param basketTypeId basketTypeId
     * @param silent silent
     * @param append append
     */
    public void loadVipBaskets(int page, String vipId, String basketTypeId,
                                    boolean silent, boolean append) {
        // Statistics are requested only when not appending, and the page size is fixed at 10.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[] {"Lcyg-Request-Items",
                        "Lcyg-Query-Stat"}, new String[]{"basket",
                (append ? "0" : "1")}))
                .getWithParams("https://api.example/api/tenant/vip-basket/mx",
                        new String[]{"pageIndex", "pageSize", "vipId", "basketTypeId"},
                        new String[]{String.valueOf(page), "10", vipId, basketTypeId})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // A fresh page zeroes the totals, then seeds them from basketCount and
                        // basketMoney in the others map when those keys exist. Each value is
                        // parsed as a double from its text form.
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
                        List<SaleRecord> soList = JsonUtils.toList(response.getData(), SaleRecord.class);
                        for (SaleRecord s : soList) {
                            // The record takes the current totals first, then each item adds its
                            // count and money. With a seed money of 100 and one record holding
                            // items of 20 and 30, that record shows 100 and the next record shows
                            // 150.
                            s.setClCount(basketCount);
                            s.setClMoney(basketMoney);
                            data.add(new MultiItem(101, s));
                            List<BasketItem> basketItems = s.getBasketItemList();
                            if (basketItems != null && !basketItems.isEmpty()) {
                                for (BasketItem si : basketItems) {
                                    // Items get the sale id, the record id as basket id, and the
                                    // record's document type.
                                    si.setSaleId(s.getSaleId());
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
                        // Fresh pages are shown with the response statistics; appends only add
                        // rows and records.
                        getView().onRefresh();
                        if (append) {
                            getView().appendSales(data, soList);
                        } else {
                            getView().showSalesPage(data, soList, sum);
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        // Errors show their message and business errors pass the response to
                        // onItemRemoved, both after onRefresh.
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
