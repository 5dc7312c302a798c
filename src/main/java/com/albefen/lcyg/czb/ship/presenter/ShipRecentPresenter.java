/*
 * Fetches recent ship addresses and, for a given vip, recent cars and ship items, and posts a ship
 * tip as a JSON body. All four requests use one callback pattern: onClear when the request starts,
 * then onRefresh followed by a second callback. That callback is onMessage for an ApiError,
 * onItemRemoved for a business error, or the method's own loaded or submitted callback on success.
 * The presenter keeps no fields of its own.
 */
package com.albefen.lcyg.czb.ship.presenter;

import app.ship.ShipItem;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import io.reactivex.disposables.Disposable;
import shipview.AddressView;

import java.util.List;

public class ShipRecentPresenter extends ViewContainer<AddressView> {

    public ShipRecentPresenter(AddressView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadRecentAddresses() {
        String recentAddressUrl = "https://server.example/api/tenant/vips/ship-address/recent";
        // The address request takes no parameters, and its data is parsed as a list of plain
        // strings.
        ApiClient.getInstance()
                .get(recentAddressUrl)
                .subscribe(new HttpObserver(this.presenter) {
                    // Failures are reported the same way in all four methods, so the view cannot
                    // tell from the callback which request failed.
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

                    // Clearing at subscription means each call wipes what the view shows before
                    // its result arrives.
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<String> addresses = JsonUtils.toList(response.getData(), String.class);
                        getView().onRefresh();
                        getView().onRecentAddressesLoaded(addresses);
                    }
                });
    }

    /**
     * vipId is concatenated into the path without checks, so a null id puts the text "null" into
     * the URL.
     */
    public void loadRecentCars(String vipId) {
        String recentCarsUrl = "https://server.example/api/tenant/vips/" + vipId + "/ship-car/recent";
        ApiClient.getInstance()
                .get(recentCarsUrl)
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
                        // Cars are parsed as plain strings, like addresses, and handed to the view
                        // after onRefresh.
                        List<String> cars = JsonUtils.toList(response.getData(), String.class);
                        getView().onRefresh();
                        getView().onRecentCarsLoaded(cars);
                    }
                });
    }

    /**
     * Builds the path from vipId the same way loadRecentCars does, and parses the data into
     * ShipItem objects.
     */
    public void loadShipItems(String vipId) {
        String shipItemsUrl = "https://server.example/api/tenant/vips/" + vipId + "/ship-item";
        ApiClient.getInstance()
                .get(shipItemsUrl)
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
                        List<ShipItem> shipItems = JsonUtils.toList(response.getData(), ShipItem.class);
                        getView().onRefresh();
                        getView().onShipItemsLoaded(shipItems);
                    }
                });
    }

    /**
     * The whole SaleRecord is serialized with JsonUtils and sent as the request body; success
     * reads no data, so only onShipTipSubmitted follows onRefresh.
     */
    public void submitShipTip(SaleRecord shipRecord) {
        String url = "https://server.example/api/tenant/ship/tip";
        ApiClient.getInstance()
                .postWithBody(url, JsonUtils.toJsonString(shipRecord))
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
                        getView().onShipTipSubmitted();
                    }
                });
    }
}
