/*
 * Loads the vip-store entries linked to one member and shows them as a single page in a
 * DataListView. Only vipId is sent. On success the parsed list goes to showSzPage with a
 * StockSummary whose record count is the list's own size, and both failure paths end refresh
 * before reporting.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.VipStore;

import java.util.List;

import io.reactivex.disposables.Disposable;
import views.DataListView;

public class VipSaleListPresenter extends ViewContainer<DataListView> {

    public VipSaleListPresenter(DataListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * With show false the view is cleared as the request starts; with true the current rows stay
     * on screen while loading.
     */
    public void loadVipSales(String vipId, boolean show) {
        ApiClient.instance().getWithParams("https://server.example/api/tenant/vip-store", new String[]{"vipId"},
                        new String[]{String.valueOf(vipId)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        if (!show) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<VipStore> list = JsonUtils.toList(response.getData(), VipStore.class);
                        StockSummary summary = new StockSummary();
                        // There is no paging here: the count is simply how many entries came back,
                        // unlike the server total used for member statistics.
                        summary.setRecordCount(list.size());

                        getView().onRefresh();
                        getView().showSzPage(list, summary);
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
