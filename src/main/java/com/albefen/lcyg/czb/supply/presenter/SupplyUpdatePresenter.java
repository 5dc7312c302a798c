/*
 * Sends an edited supply order to the tenant API with PUT and merges the server's reply back into
 * the caller's objects before reporting success. The server's product items are matched to the
 * caller's items by product id and copied onto them one by one, and then the order-level fields
 * are copied. saveBasketPrices updates only the per-basket-type price cache and leaves stored
 * basket rows alone.
 */
package com.albefen.lcyg.czb.supply.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;

import app.basket.BasketTypeInDbRepository;
import com.albefen.lcyg.czb.supply.view.ReviseView;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供货修改presenter
 */

public class SupplyUpdatePresenter extends ViewContainer<ReviseView> {

    public SupplyUpdatePresenter(ReviseView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 修改供货
     */
    public void updateSupply(SupplyOrder supplyOrder) {
        // The whole caller-side order is serialised as the request body.
        ApiClient.getInstance()
                .put("https://api.example/api/tenant/supplies", JsonUtils.toJsonString(supplyOrder))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared when the request starts.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // 后台返回的结果
                        SupplyOrder modifiedSupplyOrder = JsonUtils.objectToBean(response.getData(), SupplyOrder.class);

                        // 复制商品摘要等值
                        Map<String, SupplyProductItem> kidMap = new HashMap<>();
                        // The server's items are indexed by product id. If two items share an id,
                        // HashMap.put keeps the later one.
                        for (SupplyProductItem originalItem : modifiedSupplyOrder.getProductList()) {
                            kidMap.put(originalItem.getProductId(), originalItem);
                        }
                        // A local item with no server counterpart is skipped and keeps its own
                        // values. Server items with no local match are not added to the caller's
                        // list by this loop.
                        for (SupplyProductItem unModifiedItem : supplyOrder.getProductList()) {
                            SupplyProductItem modifiedItem = kidMap.get(unModifiedItem.getProductId());
                            if (modifiedItem == null) {
                                continue;
                            }
                            // Copying onto the caller's own item objects means any other
                            // references to those items also see the server values.
                            BeanCopyUtils.copyFields(unModifiedItem, modifiedItem);
                        }

                        // The item-level copies run before this order-level copy.
                        BeanCopyUtils.copyFields(supplyOrder, modifiedSupplyOrder);

                        // 数据载入到view
                        getView().onRefresh();
                        //账户余额
                        Map<String, Object> others = response.getOthers();
                        // The balance is null when "others" is missing or empty. It is the text
                        // "null" when the map exists but has no "accountBalance" value.
                        String accountBalance = (others == null || others.isEmpty()) ? null : String.valueOf(others.get("accountBalance"));
                        // The caller's updated supplyOrder is passed to the view, not the parsed
                        // server object.
                        getView().onUpdateSuccess(supplyOrder, accountBalance);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // As in saving, business errors go to onItemRemoved with the full
                        // response, and transport errors go to onMessage with the text only.
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }
                });
    }

    /**
     * Unlike saveBasketItems, this writes only prices to the type cache. With false nothing is
     * written.
     */
    public void saveBasketPrices(boolean saveKidList, List<BasketItem> basketList) {
        if (!saveKidList) return;

        for (BasketItem basketItem : basketList) {
            // 有筐数且有单价时更新筐类型价格缓存
            if (NullSafe.doubleOrZero(basketItem.getBasketCount()) != 0d
                    && basketItem.getUnitBasketPrice() != null) {
                BasketTypeInDB basketTypeInDB = new BasketTypeInDB();
                basketTypeInDB.setId(basketItem.getBasketTypeId());
                basketTypeInDB.setBasketUnitPrice(basketItem.getUnitBasketPrice());
                BasketTypeInDbRepository.getInstance().save(basketTypeInDB);
            }
        }
    }
}
