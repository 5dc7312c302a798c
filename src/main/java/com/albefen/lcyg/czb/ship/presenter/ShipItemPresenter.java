/*
 * Loads the ship items set up for one customer and submits a ship template, reporting each result
 * to a ShipItemView. Both methods clear the view when the request starts and call onRefresh first
 * in every completion callback, so the loading state resets on success, failure and business
 * rejection alike.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import app.ship.ShipItem;
import app.ship.ShipTemplate;
import shipview.ShipItemView;

/**
 * Ship Item 业务处理
 */
public class ShipItemPresenter extends ViewContainer<ShipItemView> {
    public ShipItemPresenter(ShipItemView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 加载指定客户的配货信息
     * @param vipId 客户ID
     */
    public void loadShipItems(String vipId) {
        // The customer id is joined straight into the request path of a plain GET with no query
        // parameters, so vipId must be non-empty for the path to name a customer.
        ApiClient.getInstance().get("https://tenant.example/api/tenant/vips/" + vipId + "/ship-item").subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The response data is parsed as a list of ShipItem before the view refreshes and
                // shows it.
                List<ShipItem> shipItems = JsonUtils.toList(response.getData(), ShipItem.class);
                getView().onRefresh();
                getView().showShipItems(shipItems);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }

    /**
     * 提交已选择的配货信息
     * @param shipTemplate 配货模板信息
     */
    public void submitVipShip(ShipTemplate shipTemplate) {
        // The template is serialized to JSON and sent as the POST body.
        ApiClient.getInstance().postWithBody("https://tenant.example/api/tenant/vips/ship", JsonUtils.toJsonString(shipTemplate)).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // Success only signals onSubmitSuccess; nothing is read from the response.
                getView().onSubmitSuccess();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // Business rejections from either call go to onItemRemoved with the raw response.
                getView().onItemRemoved(response);
            }
        });
    }
}
