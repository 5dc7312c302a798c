/*
 * Fetches a supplier's basket types from the tenant API and shows them on a BasketTypeView. On
 * success the response data is converted to BasketType objects, entries whose basketCount is null
 * or zero are dropped, and the rest are shown. Business errors go to onItemRemoved and other
 * failures show their message. The start callback does nothing, so the view gets no loading or
 * clearing signal.
 */
package com.albefen.lcyg.czb.supply.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;

import io.reactivex.disposables.Disposable;

import java.util.List;

import com.albefen.lcyg.czb.basket.view.BasketTypeView;

/**
 * <pre>
 *     desc   : 供应商筐类型信息的请求
 * </pre>
 */

public class BasketTypePresenter extends ViewContainer<BasketTypeView> {

    public BasketTypePresenter(BasketTypeView view, BaseActivity activity) {
        super(view, activity);
    }


    /**
     * 获取供应商的筐类型信息
     *
     */
    public void loadBasketTypes(String supplierId) {
        // supplierId is joined into the path as is; a null id produces the literal segment "null".
        String url = "https://api.example/api/tenant/suppliers/" + supplierId + "/basket-type-info";
        ApiClient.getInstance().get(url).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleBusinessError(ApiResponse response) {
                // A business error is handed whole to onItemRemoved; no list is shown in that
                // case.
                getView().onItemRemoved(response);

            }

            @Override
            protected void handleError(ApiError error) {
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void onStart(Disposable disposable) {

            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<BasketType> basketTypeList = JsonUtils.objectToList(response.getData(),
                        BasketType.class);

                // 过滤筐数量为空或为0的筐类型
                basketTypeList.removeIf(basketType -> NullSafe.isNullOrZero(basketType.getBasketCount()));
                getView().showBasketTypes(basketTypeList);
            }
        });
    }


}
