/*
 * Loads one page of basic shipper records from the tenant shipper API and passes the result to a
 * ShipperSelectView. A single call builds the request, and the HttpObserver callbacks decide what
 * the view shows. onStart may clear the view first. On success the shippers are either appended to
 * the current list or shown as a fresh page with a record count. Every error path first calls
 * onRefresh and then reports the failure.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import app.ship.Shipper;
import shipview.ShipperSelectView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter bound to a ShipperSelectView; every view call below goes through getView().
 */
public class ShipBasicListPresenter extends ViewContainer<ShipperSelectView> {

    public ShipBasicListPresenter(ShipperSelectView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 加载货主基础列表
     *
     * @param pageIndex    分页索引
     * @param isEnabled    是否启用
     * @param searchParam  过滤参数
     * @param silent       是否静默加载
     */
    public void loadBasicShippers(int pageIndex, boolean isEnabled, String searchParam, boolean silent, boolean autoAppend) {

        // The request always sends the Lcyg-Query-Wechat header set to "1" and a fixed page size
        // of 10; isEnabled is sent as the text "true" or "false" in enableFlag.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Wechat", "1"))
            .getWithParams("https://app.example/api/tenant/shipper/basic",
                new String[]{"pageSize", "pageIndex", "kw", "enableFlag" },
                new String[]{ "10", String.valueOf(pageIndex), searchParam, String.valueOf(isEnabled)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is converted into a Shipper list before any view call,
                        // so the view receives typed rows.
                        List<Shipper> data = JsonUtils.toList(response.getData(), Shipper.class);
                        // onRefresh runs before the list is shown, and also in both error
                        // handlers.
                        getView().onRefresh();
                        // With autoAppend the rows are added to what is already listed; without it
                        // they replace the page together with a summary.
                        if(autoAppend) {
                            getView().showSzList(data);
                        } else {

                            // The summary holds only the record count, taken from the response
                            // total, so any other summary fields stay at their defaults.
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(response.getTotal());
                            getView().showSzPage(data, summary);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // A transport-level failure is shown through onTitleChanged with the
                        // error's message.
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // Only a visible, replacing load clears the view; silent loads and appends
                        // keep the current rows on screen while the request runs.
                        if (!silent && !autoAppend) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        // A response the server reports as a business failure is handed whole to
                        // onItemAdded.
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }
                });
    }
}
