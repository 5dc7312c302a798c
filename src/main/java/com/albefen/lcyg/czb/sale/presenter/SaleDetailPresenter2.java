/*
 * Fetches one sale document by id, together with its product and notice-order lines, and reports
 * the outcome to a SaleCallback view. loadDetail sends a GET request with a request-items header.
 * The anonymous HttpObserver turns each outcome into view calls: onClear when the request starts,
 * then onRefresh followed by onDetailLoaded, onItemRemoved or onMessage.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SaleCallback;

/**
 * Handle sale document detail
 */
public class SaleDetailPresenter2 extends ViewContainer<SaleCallback> {

    public SaleDetailPresenter2(SaleCallback view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Load sale detail, requesting its products and notice orders
     */
    public void loadDetail(String id) {
        // The header value is a comma-separated list naming the related collections the response
        // should include alongside the sale itself.
        Map<String, String> headers = RequestParams.singleParam("Lcyg-Request-Items", "product,notice-order");
        ApiClient.getInstanceWithHeaders(headers)
                .getWithId("https://server.example/api/tenant/gd", id)
                .subscribe(new HttpObserver(presenter) {
                    // Every terminal handler calls onRefresh before its outcome-specific callback,
                    // so the view always gets the same call order.
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        (getView()).onRefresh();
                        (getView()).onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        (getView()).onRefresh();
                        (getView()).onMessage(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        (getView()).onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is converted to a SaleRecord before any view call, so
                        // a conversion failure happens before onRefresh is reached.
                        SaleRecord sale = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        (getView()).onRefresh();
                        (getView()).onDetailLoaded(sale);
                    }
                });
    }

}
