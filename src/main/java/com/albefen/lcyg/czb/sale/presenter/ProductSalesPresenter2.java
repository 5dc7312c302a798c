/*
 * Fetches one page of per-product sales summaries for a date range and product type and hands the
 * result to a ProductSalesView. The public method builds the query, and the HttpObserver callbacks
 * drive the view. onStart may clear the view. Success parses the rows and either appends them or
 * replaces the page together with the response statistics. Both failure paths stop the refresh
 * before reporting.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.ProductSaleSummary;
import com.albefen.lcyg.czb.sale.view.ProductSalesView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProductSalesPresenter2 extends ViewContainer<ProductSalesView> {

    public ProductSalesPresenter2(ProductSalesView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Loads one page of per-product sales. silent keeps the view from being cleared, and append
     * adds the page to the rows already shown.
     */
    @SuppressWarnings("unchecked")
    public void loadProductSales(int pageIndex, int pageSize, String startDate, String endDate, String productTypeId, boolean silent, boolean append) {
        // Only the first page sends "1"; for example, pageIndex 3 sends "0". The append branch
        // below never reads statistics, and only the page-replacing branch passes them on.
        String lcygQueryStat = (pageIndex == 1) ? "1" : "0";
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", lcygQueryStat))
                .getWithParams("https://api.vendor.example/api/tenant/products/sales",
                        new String[]{"pageIndex", "pageSize", "productTypeId", "st", "et"},
                        new String[]{String.valueOf(pageIndex), String.valueOf(pageSize), productTypeId, DateUtils.toStartDate(startDate), DateUtils.toEndDate(endDate, true)}
                )
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Parses the data payload into a list of summaries. onRefresh then runs
                        // before the rows are shown, just as it runs first on both error paths.
                        List<ProductSaleSummary> productSales = JsonUtils.toList(response.getData(), ProductSaleSummary.class);

                        getView().onRefresh();
                        if (append) {
                            getView().showSzList(productSales);
                        } else {
                            // Replacing a page also hands over the response statistics, which pair
                            // with the "1" header sent for page one.
                            getView().showSzPage(productSales, response.getStatistics());
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        // A request or parse error passes its message to onTitleChanged.
                        getView().onTitleChanged(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // A business-level failure hands the whole response to onItemAdded, and
                        // the view decides what to show.
                        getView().onItemAdded(response);
                    }
                });
    }
}
