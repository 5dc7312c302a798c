/*
 * Queries a page of member settlement records and forwards the outcome to the attached
 * SalePayListView. loadSalePayments builds parallel name and value arrays plus two request
 * headers, then subscribes an HttpObserver tied to the presenter. Every callback calls onRefresh
 * before its own view method. The incremental flag chooses between appending rows and replacing
 * the page with statistics, and together with silent it decides whether onStart clears the view.
 */
package com.albefen.lcyg.czb.vip.presenter;

import android.text.TextUtils;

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

import java.util.List;

import io.reactivex.disposables.Disposable;
import views.SalePayListView;

/**
 * 会员结算单查询
 */
public class SalePayListPresenter extends ViewContainer<SalePayListView> {

    public SalePayListPresenter(SalePayListView salePayListView, BaseActivity activity) {
        super(salePayListView, activity);
    }

    /**
     * The params and values arrays are parallel: the value at index i is sent under the name at
     * index i, so both must keep the same length and order. The page size is fixed at 10 and the
     * sort is always desc.
     */
    public void loadSalePayments(String state, String st, String et, String payType, String vipId, String kw, final boolean silent, boolean incremental) {
        String[] params = {"pageSize", "state", "st", "et", "pt", "kw", "sortType", "vipId"};
        String[] values = new String[8];
        values[0] = "10";
        values[1] = state;
        // The time range is sent only when both st and et are non-empty; if either is empty, both
        // st and et are sent as null, so a one-sided range is dropped entirely.
        values[2] = !TextUtils.isEmpty(st) && !TextUtils.isEmpty(et) ? DateUtils.toStartTime(st) : null;
        values[3] = !TextUtils.isEmpty(st) && !TextUtils.isEmpty(et) ? DateUtils.toEndTime(et, true) : null;
        // pt carries payType only on incremental loads; a full load sends null here.
        values[4] = !incremental ? null : payType;
        values[5] = kw;
        values[6] = "desc";
        values[7] = vipId;
        // The second header is 0 on incremental loads and 1 on full loads, and only the full-load
        // branch of handleSuccess reads the statistics.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[] {"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[] {"pay", incremental ? "0" : "1"}))
                .getWithParams("https://api.service.example/api/tenant/sales/pay", params, values).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SaleRecord> sales = JsonUtils.toList(response.getData(), SaleRecord.class);
                StockSummary statistics = response.getStatistics();
                getView().onRefresh();
                // Incremental results are appended through showSzList; a full load goes to
                // showSzPage, which also receives the statistics.
                if(incremental) {
                    getView().showSzList(sales);
                } else {
                    getView().showSzPage(sales, statistics);
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Only a visible full reload clears the view; silent or incremental loads keep the
                // rows already shown.
                if(!silent && !incremental) {
                    getView().onClear();
                }
            }
        });
    }
}
