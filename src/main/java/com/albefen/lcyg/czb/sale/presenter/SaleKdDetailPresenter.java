/*
 * Fetches one sale record from the kd sale endpoint by id and passes it to a DocDetailView. A
 * header asks for product lines to be included. The observer calls onClear when the request
 * starts. It then calls onRefresh, followed by a message, the raw business-error response, or the
 * parsed SaleRecord.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.DocDetailView;

public class SaleKdDetailPresenter extends ViewContainer<DocDetailView> {

    public SaleKdDetailPresenter(DocDetailView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadSaleKdDetail(String id) {
        // Sends the same product header as the plain sale detail request, but to the kd path, with
        // the id given to getWithId.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "product"))
                .getWithId("https://server.example/api/tenant/ph/kd", id).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                // Every outcome (error, failure, success) calls onRefresh, so the loading
                // indicator always stops.
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // A business failure is passed to onItemRemoved as the full ApiResponse, so the
                // view decides what to show.
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Data is parsed into a SaleRecord first. The view is then refreshed and shown
                // that record.
                SaleRecord record = JsonUtils.toBean(response.getData(), SaleRecord.class);
                getView().onRefresh();
                getView().showRecord(record);
            }
        });
    }
}
