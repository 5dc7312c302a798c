/*
 * Creates, deletes, updates and loads single vip-store entries against one REST resource and
 * reports each outcome to a VipStoreView. Every request clears the view as it starts. Success
 * reports the change with a ChangeType or delivers the loaded entry, and each failure path ends
 * refresh and reports through onItemRemoved or onMessage. The write methods pass onItemChanged the
 * same VipStore instance the caller supplied.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.VipStore;

import io.reactivex.disposables.Disposable;
import views.VipStoreView;

public class VipStorePresenter extends ViewContainer<VipStoreView> {

    public VipStorePresenter(VipStoreView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Posts the entry as a JSON body. The server's reply supplies the id and px, which are copied
     * onto the caller's object so the view receives it with those fields filled.
     */
    public void addVip(VipStore vip) {
        ApiClient.instance().postWithBody("https://server.example/api/tenant/vip-store", JsonUtils.toJsonString(vip))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        VipStore result = JsonUtils.toBean(response.getData(), VipStore.class);
                        vip.setId(result.getId());
                        vip.setPx(result.getPx());

                        // Here the change is reported before onRefresh, the reverse of the order
                        // in the delete and update paths.
                        getView().onItemChanged(vip, ChangeType.CREATE);
                        getView().onRefresh();
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    /**
     * Deletes by the entry's id. The view is told of the deletion with the same object, whose
     * fields are left as they were.
     */
    public void deleteVip(VipStore vip) {
        ApiClient.instance().deleteWithId("https://server.example/api/tenant/vip-store", vip.getId())
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemChanged(vip, ChangeType.DELETE);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    /**
     * Sends the whole entry as a JSON PATCH body. Nothing in the response is read, so the view
     * gets the caller's values as sent.
     */
    public void updateVip(VipStore vip) {
        ApiClient.instance().patchWithBody("https://server.example/api/tenant/vip-store", JsonUtils.toJsonString(vip))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemChanged(vip, ChangeType.UPDATE);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    /**
     * Fetches one entry by id and gives the parsed object to onVipLoaded after refresh ends.
     */
    public void loadVip(String id) {
        ApiClient.instance().getWithId("https://server.example/api/tenant/vip-store", id)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Unlike the write methods, this builds a new VipStore from the response
                        // data instead of reusing a caller's object.
                        VipStore vip = JsonUtils.toBean(response.getData(), VipStore.class);
                        getView().onRefresh();
                        getView().onVipLoaded(vip);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }
}
