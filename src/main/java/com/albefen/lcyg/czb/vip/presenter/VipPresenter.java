/*
 * Sends create, delete, update and single-fetch requests for a Vip through the shared ApiClient
 * and reports each outcome to the VipView. Every request uses an HttpObserver with the same
 * callback shape: onStart clears the view before the response arrives, and every other callback
 * first calls onRefresh, then hands on the result, the error message or the business-error
 * response. Only create and delete touch the VipManager store, and only in handleSuccess, so a
 * failed call leaves the store as it was.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;
import io.reactivex.disposables.Disposable;
import app.vip.VipManager;
import views.VipView;

public class VipPresenter extends ViewContainer<VipView> {
    public VipPresenter(VipView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Posts the Vip serialized as JSON; the caller's object, not the parsed response, is what
     * later gets saved and reported.
     */
    public void addVip(Vip vip) {
        ApiClient.getInstance().postWithBody("https://api.example/api/tenant/vips", JsonUtils.toJsonString(vip))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse responseBody) {
                        // The response data is parsed only to copy its id and px onto the caller's
                        // Vip; every other field keeps the values that were sent.
                        Vip created = JsonUtils.toBean(responseBody.getData(), Vip.class);
                        vip.setId(created.getId());
                        vip.setPx(created.getPx());
                        // Saving comes after the id is copied, so the stored Vip carries the id
                        // that deleteVip later sends.
                        VipManager.getInstance().saveVip(vip);
                        // 更新列表
                        getView().onVipChanged(vip, ChangeType.CREATE);
                        getView().onRefresh();
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse responseBody) {
                        // A business-error response is handed whole to onItemRemoved after
                        // onRefresh; every method below repeats this pattern.
                        getView().onRefresh();
                        getView().onItemRemoved(responseBody);
                    }
                });
    }

    /**
     * Only the id is sent, so the Vip must already carry one, such as the id set on addVip's
     * success path.
     */
    public void deleteVip(Vip vip) {
        ApiClient.getInstance().deleteWithId("https://api.example/api/tenant/vips", vip.getId())
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse responseBody) {
                        // The local entry is removed only once the server reports success; on
                        // either error callback it stays in VipManager.
                        VipManager.getInstance().removeVip(vip);
                        getView().onRefresh();
                        getView().onVipChanged(vip, ChangeType.DELETE);
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse responseBody) {
                        getView().onRefresh();
                        getView().onItemRemoved(responseBody);
                    }
                });
    }

    /**
     * Patches with the whole Vip as JSON and, on success, reports the caller's object as updated
     * without reading the response data; VipManager is not called here.
     */
    public void updateVip(Vip vip) {
        ApiClient.getInstance().patchWithBody("https://api.example/api/tenant/vips", JsonUtils.toJsonString(vip))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse responseBody) {
                        getView().onRefresh();
                        getView().onVipChanged(vip, ChangeType.UPDATE);
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse responseBody) {
                        getView().onRefresh();
                        getView().onItemRemoved(responseBody);
                    }
                });
    }

    public void loadVipByWechat(String vipId) {
        // A separate client instance adds the Lcyg-Query-Wechat header, set to 1, to this single
        // GET by id.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Wechat", "1"))
                .getWithId("https://api.example/api/tenant/vips", vipId)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleSuccess(ApiResponse responseBody) {
                        // The parsed Vip goes straight to the view and is not stored in
                        // VipManager.
                        Vip vip = JsonUtils.toBean(responseBody.getData(), Vip.class);
                        getView().onRefresh();
                        getView().onVipLoaded(vip);
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse responseBody) {
                        getView().onRefresh();
                        getView().onItemRemoved(responseBody);
                    }
                });
    }
}
