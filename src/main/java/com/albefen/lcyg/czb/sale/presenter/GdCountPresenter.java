/*
 * Requests a Gd count from a fixed endpoint and passes the response total to the view as an int.
 * Start, error and business-error handlers are empty, so a failed request changes nothing on the
 * view.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.sale.view.SaleEventView;

import io.reactivex.disposables.Disposable;

public class GdCountPresenter extends ViewContainer<SaleEventView> {
    public GdCountPresenter(SaleEventView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadGdCount() {
        String url = "https://api.example/api/tenant/gd/count";
        // Unlike the other presenters here, this HttpObserver is built with no argument, so
        // presenter is not passed in.
        ApiClient.getInstance().get(url).subscribe(new HttpObserver() {
            @Override
            protected void handleError(ApiError error) {

            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // intValue() is called on getTotal(), so a response with no total throws here, and
                // a total beyond int range is narrowed.
                getView().showGdCount(response.getTotal().intValue());
            }
        });
    }
}
