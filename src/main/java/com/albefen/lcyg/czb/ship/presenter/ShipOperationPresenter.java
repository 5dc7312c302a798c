/*
 * Sends shipping commands for a single order: completion through postWithParams or
 * deleteWithParams, assignment, and reassignment to another shipper. Each method builds a request
 * from parallel key and value arrays and subscribes an observer that behaves the same in all four
 * methods. The view is cleared when the request starts, and every outcome calls onRefresh first.
 * It then calls onMessage for an ApiError, onItemRemoved for a business error, or
 * onOperationSucceeded on success. The presenter keeps no state between calls.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import io.reactivex.disposables.Disposable;
import shipview.ShipOperationView;

public class ShipOperationPresenter extends ViewContainer<ShipOperationView> {

    public ShipOperationPresenter(ShipOperationView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Posts id, saleId and shipperId to the completion endpoint; completeShipGet sends the same
     * URL and parameters through deleteWithParams.
     */
    public void completeShipPost(String id, String saleId, String shipperId) {
        String url = "https://server.example/api/tenant/ship/complete";
        String[] keys = {"id", "saleId", "shipperId"};
        String[] values = {id, saleId, shipperId};

        ApiClient.getInstance()
                .postWithParams(url, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    // An ApiError reaches the view only as its message text, while a business
                    // error passes the whole ApiResponse to onItemRemoved.
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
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
                        getView().onOperationSucceeded();
                    }
                });
    }

    /**
     * Because the view callbacks match those of completeShipPost, the view cannot tell from them
     * which of the two requests ran.
     */
    public void completeShipGet(String id, String saleId, String shipperId) {
        String url = "https://server.example/api/tenant/ship/complete";
        String[] keys = {"id", "saleId", "shipperId"};
        String[] values = {id, saleId, shipperId};

        ApiClient.getInstance()
                .deleteWithParams(url, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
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
                        getView().onOperationSucceeded();
                    }
                });
    }

    /**
     * Sends id, saleId and shipperId to the assignment endpoint through deleteWithParams;
     * reassignShip posts to the same URL and adds targetShipperId.
     */
    public void assignShip(String id, String saleId, String shipperId) {
        String url = "https://server.example/api/tenant/ship/assign";
        String[] keys = {"id", "saleId", "shipperId"};
        String[] values = {id, saleId, shipperId};

        ApiClient.getInstance()
                .deleteWithParams(url, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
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
                        getView().onOperationSucceeded();
                    }
                });
    }

    /**
     * targetShipperId is the fourth key and is matched by index to the fourth value; shipperId is
     * still sent, so both shippers go out in one request.
     */
    public void reassignShip(String id, String saleId, String shipperId, String targetShipperId) {
        String url = "https://server.example/api/tenant/ship/assign";
        String[] keys = {"id", "saleId", "shipperId", "targetShipperId"};
        String[] values = {id, saleId, shipperId, targetShipperId};

        ApiClient.getInstance()
                .postWithParams(url, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // The clear happens at subscription, before any response, so the view is
                        // already cleared when whichever outcome arrives.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onOperationSucceeded();
                    }
                });
    }
}
