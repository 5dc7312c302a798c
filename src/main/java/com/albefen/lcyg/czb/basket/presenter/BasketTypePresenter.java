/*
 * Creates, deletes and updates single basket types on the server and keeps the
 * BasketTypeRepository in step with each successful change. Each method sends one request and uses
 * an anonymous HttpObserver that clears the view when it starts and reports failures through
 * onMessage or onItemRemoved. On success it updates the repository and then calls
 * showBasketTypeStatus with the matching ChangeType. The repository is touched only in the success
 * handlers, so a failed call leaves local data unchanged.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import app.basket.BasketTypeRepository;
import app.view.BasketTypeStatusView;
import io.reactivex.disposables.Disposable;

/**
 * @description 筐箱编辑业务
 */
public class BasketTypePresenter extends ViewContainer<BasketTypeStatusView> {
    public BasketTypePresenter(BasketTypeStatusView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The type is sent as a JSON body. On success the server's copy is what gets stored, while the
     * view is still given the caller's bt object.
     */
    public void insertBasketType(final BasketType bt) {
        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/basket-type", JsonUtils.toJsonString(bt))
                .subscribe(new HttpObserver(presenter) {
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

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Storing the parsed response keeps whatever the server filled in, which
                        // can differ from the bt that was sent.
                        BasketType ret = JsonUtils.toBean(response.getData(), BasketType.class);
                        BasketTypeRepository.getInstance().save(ret);
                        getView().onRefresh();
                        getView().showBasketTypeStatus(bt, ChangeType.CREATE);
                    }
                });
    }

    /**
     * Only bt's id goes into the request. The local entry is removed using the caller's object,
     * and only after the server confirms the delete.
     */
    public void deleteBasketType(final BasketType bt) {
        ApiClient.getInstance()
                .deleteWithId("https://api.example/api/tenant/basket-type", bt.getId())
                .subscribe(new HttpObserver(presenter) {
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

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        BasketTypeRepository.getInstance().delete(bt);
                        getView().onRefresh();
                        getView().showBasketTypeStatus(bt, ChangeType.DELETE);
                    }
                });
    }

    /**
     * Sends the whole type as a JSON PATCH body. Unlike insertion, the repository stores the
     * caller's bt rather than anything parsed from the response.
     */
    public void updateBasketType(final BasketType bt) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/basket-type", JsonUtils.toJsonString(bt))
                .subscribe(new HttpObserver(presenter) {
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

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response body is not read here, so the local copy reflects exactly
                        // what was sent.
                        BasketTypeRepository.getInstance().save(bt);
                        getView().onRefresh();
                        getView().showBasketTypeStatus(bt, ChangeType.UPDATE);
                    }
                });
    }
}
