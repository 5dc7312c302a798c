/*
 * Loads paged supply summaries across products, filtered by date range and supplier, for a
 * SupplierSupplyView. The page number alone decides three things: whether the stats header asks
 * for totals, whether the view is cleared on start, and which display method receives the data.
 * Page 1 requests and shows totals. Later pages send "0" and get a bare list. The observer calls
 * onRefresh before passing on success, business-error or transport-error outcomes.
 */
package com.albefen.lcyg.czb.supply.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyProductSummary;

import com.albefen.lcyg.czb.supply.view.SupplierSupplyView;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class SupplierSupplyListPresenter extends ViewContainer<SupplierSupplyView> {

    public SupplierSupplyListPresenter(SupplierSupplyView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The page size is fixed at "10", and supplierName is sent as the "supplierId" parameter.
     * Trace for pageNo=1, silence=false: the header is "1", the view is cleared, and showSzPage
     * gets the list with totals. For pageNo=3: the header is "0", there is no clear, and
     * showSzList is called.
     */
    public void loadSupplierSupplies(int pageNo, String startDate, String endDate, String supplierName, boolean silence) {

        // 是否查询合计类型统计参数
        Map<String, String> queryStat = RequestParams.singleParam("Lcyg-Query-Stat", pageNo == 1 ? "1" : "0");

        ApiClient.getInstanceWithHeaders(queryStat).getWithParams(
                "https://api.example/api/tenant/products/supplies",
                new String[]{"pageIndex", "pageSize", "st", "et", "supplierId"},
                new String[]{String.valueOf(pageNo), "10", DateUtils.toStartDate(startDate),
                        DateUtils.toEndDate(endDate, true), supplierName})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Only a non-silent load of the first page empties the view; a later page
                        // or a silent reload leaves existing rows in place.
                        if (!silence && pageNo == 1) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SupplyProductSummary> saleOrderSummaries = JsonUtils.objectToList(response.getData(), SupplyProductSummary.class);
                        getView().onRefresh();
                        // This test mirrors the header choice: only page 1 asked for statistics,
                        // so only page 1 passes them to the view.
                        if (pageNo > 1) {
                            getView().showSzList(saleOrderSummaries);
                        } else {
                            getView().showSzPage(saleOrderSummaries, response.getStatistics());
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onTitleChanged(apiError.getMsg());
                    }
                });
    }
}
