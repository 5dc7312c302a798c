/*
 * Fetches one member's account balance as of a given time and passes it to the BalanceView. The
 * member id is placed in the request path, and time is the only query parameter. onStart clears
 * the view, and every outcome calls onRefresh before reporting.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import io.reactivex.disposables.Disposable;
import view.BalanceView;

/**
 * 查询会员账户余额
 */
public class VipBalancePresenter extends ViewContainer<BalanceView> {

    public VipBalancePresenter(BalanceView vipBalanceView, BaseActivity activity) {
        super(vipBalanceView, activity);
    }

    public void loadVipBalance(String vipId, String time) {
        String url = "https://api.service.example/api/tenant/vips/" + vipId + "/balance";
        ApiClient.getInstance().getWithParams(url, new String[] {"time"}, new String[] {time})
                .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The response data is cast directly to Double, so the payload must already be a
                // Double or null; any other numeric type throws ClassCastException inside this
                // callback.
                Double balance = (Double) response.getData();
                getView().onRefresh();
                getView().showBalance(balance);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }
        });
    }
}
