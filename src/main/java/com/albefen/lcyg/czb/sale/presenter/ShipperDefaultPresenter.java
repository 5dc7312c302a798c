/*
 * Fetches default ship information for one ship and shipper and passes the parsed ShipInfo to a
 * ShipperView. The ship id goes into the URL path and the shipper id into the query. onStart
 * clears the view, and each outcome calls onRefresh before its view call.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.ShipInfo;
import com.albefen.lcyg.czb.sale.view.ShipperView;

import io.reactivex.disposables.Disposable;

public class ShipperDefaultPresenter extends ViewContainer<ShipperView> {

    public ShipperDefaultPresenter(ShipperView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadShipperDefault(String shipId, String shipperId) {
        ApiClient.getInstance()
                .getWithParams(
                        "https://api.vendor.example/api/tenant/ship/" + shipId + "/default-info",
                        new String[]{"shipperId"}, new String[]{shipperId}
                )
                .subscribe(new HttpObserver() {
                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared at subscription, before any result arrives.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The data payload is parsed into a single ShipInfo rather than a list.
                        ShipInfo shipInfo = JsonUtils.toBean(response.getData(), ShipInfo.class);
                        getView().onRefresh();
                        getView().showShipInfo(shipInfo);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        // A request or parse error shows its message through onMessage.
                        getView().onMessage(apiError.getMessage());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors hand the whole response to onItemRemoved.
                        getView().onItemRemoved(response);
                    }
                });
    }
}
