/*
 * Sends a SaleRecord as a JSON body to Ph endpoints using DELETE, POST or PUT. Each method passes
 * the server's reply, parsed as a SaleRecord, to BeanCopyUtils.copyFields together with the
 * original record. It then hands that same record object to a method-specific view callback. All
 * three call onClear when the request starts, and handle failures the same way: onRefresh first,
 * then the error message or the whole business-error response.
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
import com.albefen.lcyg.czb.sale.view.SaleCallback2;

import io.reactivex.disposables.Disposable;

public class SalePhPresenter extends ViewContainer<SaleCallback2> {
    public SalePhPresenter(SaleCallback2 view, BaseActivity activity) {
        super(view, activity);
    }

    public void postTempSingle(SaleRecord sr) {
        String url = "https://api.example/api/tenant/ph/temp/single";
        // The record goes as the body of a DELETE request to the temp single path, the same path
        // putTempSingle sends to with PUT.
        ApiClient.getInstance().deleteWithBody(url, JsonUtils.toJsonString(sr))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The reply is parsed into a separate object, and the view receives sr
                        // rather than this parsed copy.
                        SaleRecord copy = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        BeanCopyUtils.copyFields(sr, copy);
                        // onRefresh runs before the callback. If it ran after, it would close
                        // any loading the callback had started.
                        getView().onRefresh();
                        getView().onTempSingleSaved(sr);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        // A business error gives the whole response to onItemRemoved, while a
                        // transport error gives only its message to onMessage.
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }

    public void postPh(SaleRecord sr) {
        String url = "https://api.example/api/tenant/ph";
        // POST to the Ph path; success ends in onPhSaved with the caller's own sr instance.
        ApiClient.getInstance().postWithBody(url, JsonUtils.toJsonString(sr))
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
                        getView().onPhSaved(sr);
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

    public void putTempSingle(SaleRecord sr) {
        String url = "https://api.example/api/tenant/ph/temp/single";
        // PUT of the full record to the temp single path; success ends in onTempSingleUpdated
        // rather than onTempSingleSaved.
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
                        getView().onTempSingleUpdated(sr);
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
