/*
 * Fetches the mini-program code for the ship module and hands it to a MiniProgramView. The view is
 * cleared when the request starts. On success the response data is passed on as a string. On
 * either kind of error the view is refreshed and then told what went wrong.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import io.reactivex.disposables.Disposable;
import view.order.MiniProgramView;

/**
 * Presenter for a MiniProgramView with a single load action.
 */
public class ShipQrCodePresenter extends ViewContainer<MiniProgramView>  {

    public ShipQrCodePresenter(MiniProgramView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Takes no parameters and sends a plain GET without extra headers.
     */
    public void loadWxaCode() {

        ApiClient.getInstance().get("https://app.example/api/tenant-wechat/wxa/ship/wxacode").subscribe(new HttpObserver() {
            @Override
            protected void handleSuccess(ApiResponse response) {

                getView().onRefresh();
                // The data is passed through String.valueOf, so a null payload reaches the view as
                // the text "null".
                getView().showWxaCode(String.valueOf(response.getData()));
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void onStart(Disposable d) {
                // The view is cleared on every load, because this presenter has no silent mode.
                getView().onClear();
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // A business failure goes to onItemRemoved with the full response.
                getView().onItemRemoved(response);
            }
        });
    }
}
