/*
 * Fetches the value at the tenant-wechat wxacode endpoint and hands it to the view as text. The
 * call takes no arguments. The view is cleared at the start, and every outcome calls onRefresh
 * before it either shows the value or reports the error.
 */
package com.albefen.lcyg.czb.order.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import io.reactivex.disposables.Disposable;
import view.order.MiniProgramView;

/**
 * 小程序码Presenter
 */
public class WxaCodePresenter extends ViewContainer<MiniProgramView> {

    public WxaCodePresenter(MiniProgramView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 请求小程序码
     */
    public void fetchWxaCode() {
        String url = "https://backend.example/api/tenant-wechat/wxa/wxacode";
        ApiClient.getInstance().get(url)
                .subscribe(new HttpObserver() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // String.valueOf turns whatever object the data holds into text, so a null
                        // data field becomes the string "null" rather than throwing.
                        getView().showWxaCode(String.valueOf(response.getData()));
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors pass the whole response to onItemRemoved, and transport
                        // errors pass only their message to onMessage.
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
