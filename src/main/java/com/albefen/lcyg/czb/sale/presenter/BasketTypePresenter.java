/*
 * Fetches basket type info for one customer and gives the view only the types that have a basket
 * count. loadBasketTypes builds the URL from the customer id, subscribes an HttpObserver, and
 * routes each outcome to a different view callback: the filtered list on success, the error
 * message on failure, and the whole response on a business error.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.basket.view.BasketTypeView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BasketTypePresenter extends ViewContainer<BasketTypeView> {
    public BasketTypePresenter(BasketTypeView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadBasketTypes(String customerId) {
        // customerId is joined straight into the path, so callers must pass an id that is valid as
        // a path segment.
        String url = "https://api.example/api/tenant/vips/" + customerId + "/basket-type-info";

        ApiClient.getInstance().get(url)
                .subscribe(new HttpObserver(presenter) {
                    // onStart is empty: nothing on the view is cleared or reset before this
                    // request, unlike the other loaders here.
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<BasketType> data = JsonUtils.toList(response.getData(), BasketType.class);
                        // Types whose basket count is null or zero are dropped before display.
                        // removeIf requires the list returned by JsonUtils.toList to be
                        // modifiable.
                        data.removeIf(r -> NullSafe.isNullOrZero(r.getBasketCount()));
                        getView().showBasketTypes(data);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // Transport errors pass only the message string, while business errors
                        // below pass the whole response to onItemRemoved.
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onItemRemoved(response);
                    }
                });

    }
}
