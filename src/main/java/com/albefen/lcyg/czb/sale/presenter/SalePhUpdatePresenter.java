/*
 * Updates a Ph record with a PUT of its JSON, then passes the parsed reply and the caller's record
 * to BeanCopyUtils.copyFields. That same record object goes to onPhUpdated. The call order matches
 * the SalePhPresenter calls: onClear at start, and onRefresh ahead of every success, error or
 * business-error callback.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.view.PhView;

import io.reactivex.disposables.Disposable;

public class SalePhUpdatePresenter extends ViewContainer<PhView> {
    public SalePhUpdatePresenter(PhView view, BaseActivity activity) {
        super(view, activity);
    }

    public void putPh(SaleRecord sr) {
        String url = "https://api.example/api/tenant/ph";
        // The request goes to the same path SalePhPresenter.postPh uses, so PUT instead of POST is
        // the only difference in the request.
        ApiClient.getInstance().put(url, JsonUtils.toJsonString(sr))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SaleRecord copy = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        BeanCopyUtils.copyFields(sr, copy);
                        getView().onRefresh();
                        // sr is passed rather than the parsed copy, so the view receives the
                        // object it already holds.
                        getView().onPhUpdated(sr);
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
}
