/*
 * Loads one page of GSQK-type supply documents for a state, date range and keyword, and hands them
 * to the view. A normal load gives a fresh list with its statistics; filter mode gives extra rows
 * without statistics. Each HttpObserver callback calls onRefresh before reporting its result.
 */
package com.albefen.lcyg.czb.supplier.presenter;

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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import io.reactivex.disposables.Disposable;
import view.CreditListView;

import java.util.List;

/**
 * 欠款商户
 */
public class CreditListPresenter extends ViewContainer<CreditListView> {
    public CreditListPresenter(CreditListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * isFilter sets the Lcyg-Query-Stat header to "0" instead of "1", and it is the only case in
     * which pt is sent; otherwise pt goes as null. startTime and endTime are widened to the start
     * and end of their days. Page size is fixed at 10, sorted desc.
     */
    public void loadCreditList(String state, String startTime, String endTime, String pt, String kw,
                               boolean isAdded, boolean isFilter) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{
                "Lcyg-Request-Items", "Lcyg-Query-Stat"
        }, new String[]{
                "pay", isFilter ? "0" : "1"
        })).getWithParams("https://app.example/api/tenant/supplies/qk", new String[]{
                "pageSize", "state", "documentType", "st", "et", "pt", "kw", "sortType"
        }, new String[]{
                "10", state, "GSQK", DateUtils.startOfDay(startTime), DateUtils.endOfDay(endTime, true),
                isFilter ? pt : null, kw, "desc"
        }).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                // Transport errors go to the title callback and business errors to onItemAdded,
                // each after onRefresh.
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
                // onClear runs only for a plain first load; paging requests (isAdded) and filter
                // requests leave the view untouched at start.
                if (!isAdded && !isFilter) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The statistics are read on every success but only reach the view in the
                // non-filter branch, through showOrders.
                List<SupplyOrder> list = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                StockSummary stockSummary = response.getStatistics();
                getView().onRefresh();
                if (isFilter) {
                    getView().showMoreOrders(list);
                } else {
                    getView().showOrders(list, stockSummary);
                }
            }
        });
    }
}
