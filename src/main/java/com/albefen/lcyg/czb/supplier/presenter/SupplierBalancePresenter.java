/*
 * Fetches one supplier's account balance at a given time and hands it to a BalanceView. The single
 * request clears the view when it starts. Each outcome then calls onRefresh first, and after that
 * reports the error message, the failed response or the balance.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import io.reactivex.disposables.Disposable;
import view.BalanceView;

public class SupplierBalancePresenter extends ViewContainer<BalanceView> {
    public SupplierBalancePresenter(BalanceView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * supplierId becomes a path segment by plain string concatenation, and time is the only query
     * parameter sent.
     */
    public void loadBalance(String supplierId, String time) {
        ApiClient.create()
                .getWithParams("https://api.example/api/tenant/suppliers/" + supplierId + "/balance",
                        new String[]{"time"},
                        new String[]{time})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        // In all three outcome callbacks onRefresh runs before the result, so the
                        // view is refreshed even when the request fails.
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // The response data must already be a Double; a body deserialized as any
                        // other type makes this cast throw ClassCastException.
                        getView().showBalance((Double) response.getData());
                    }
                });
    }
}
