/*
 * Loads paged shipper lists for a ShipperSelectView from the tenant shipper endpoint, in two ways.
 * loadShippers pages by index, can ask for WeChat data per row, and shows the server's statistics
 * on a replacing load. loadShippersByPx sends a px value instead of a page index, and builds a
 * summary holding only the total count. Both methods send the same statistics and WeChat headers,
 * and use autoAppend to choose between appending rows and replacing the page. The view is cleared
 * at the start only for a non-silent, replacing load.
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
import java.util.Map;

/**
 * Presenter with two loaders that differ only in paging parameter and summary source; both share
 * the callback pattern.
 */
public class ShipperListPresenter extends ViewContainer<ShipperSelectView> {

    public ShipperListPresenter(ShipperSelectView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 加载货主列表
     *
     * @param pageIndex    分页索引
     * @param isEnabled    是否启用
     * @param searchParam  过滤参数
     * @param silent       是否静默加载
     */
    public void loadShippers(int pageIndex, boolean isEnabled, boolean isShowWechat, String searchParam, boolean silent, boolean autoAppend) {

        // Statistics are requested only for a replacing load, because showSzList takes no
        // statistics. WeChat info is always requested.
        Map<String, String> headers = RequestParams.toMap(
                // 请求头：统计信息、微信信息
                new String[]{"Lcyg-Query-Stat", "Lcyg-Query-Wechat"},
                // 追加加载时不查询统计信息
                new String[]{
                    autoAppend ? "0" : "1",
                    "1"
                });

        // Page size is fixed at 10. isEnabled and isShowWechat are sent as "true" or "false" in
        // enableFlag and includeWechat.
        ApiClient.getInstanceWithHeaders(headers).getWithParams("https://app.example/api/tenant/shipper",
                new String[]{"pageSize", "pageIndex", "kw", "enableFlag", "includeWechat" },
                new String[]{ "10", String.valueOf(pageIndex), searchParam, String.valueOf(isEnabled), String.valueOf(isShowWechat)})
            .subscribe(new HttpObserver(presenter) {
                @Override
                protected void handleSuccess(ApiResponse response) {
                    List<Shipper> data = JsonUtils.toList(response.getData(), Shipper.class);
                    getView().onRefresh();
                    if(autoAppend) {
                        getView().showSzList(data);
                    } else {
                        // A replacing load passes the response statistics to showSzPage; these
                        // exist only because the header asked for them when autoAppend was false.
                        getView().showSzPage(data, response.getStatistics());
                    }
                }

                @Override
                protected void handleError(ApiError error) {
                    getView().onRefresh();
                    getView().onTitleChanged(error.getMsg());
                }

                @Override
                protected void onStart(Disposable d) {
                    // Silent or appending loads leave the current rows in place; only a visible,
                    // replacing load clears the view first.
                    if (!silent && !autoAppend) {
                        getView().onClear();
                    }
                }

                @Override
                protected void handleBusinessError(ApiResponse response) {
                    getView().onRefresh();
                    getView().onItemAdded(response);
                }
            });
    }

    /**
     * PX must be non-null whenever autoAppend is true, because it is converted with toString only
     * in that case.
     */
    public void loadShippersByPx(Integer PX,  boolean isEnabled, String searchParam, boolean silent, boolean autoAppend) {

        Map<String, String> headers = RequestParams.toMap(
                // 请求头：统计信息、微信信息
                new String[]{"Lcyg-Query-Stat", "Lcyg-Query-Wechat"},
                // 追加加载时不查询统计信息
                new String[]{
                        autoAppend ? "0" : "1",
                        "1"
                });

        // The px parameter is set only when appending and is null on a replacing load. This method
        // sends no pageIndex or includeWechat.
        ApiClient.getInstanceWithHeaders(headers).getWithParams("https://app.example/api/tenant/shipper",
                new String[]{"pageSize", "px", "kw", "enableFlag" },
                new String[]{ "10", autoAppend ? PX.toString() : null, searchParam, String.valueOf(isEnabled)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Shipper> data = JsonUtils.toList(response.getData(), Shipper.class);
                        getView().onRefresh();
                        if(autoAppend) {
                            getView().showSzList(data);
                        } else {
                            // Unlike loadShippers, the summary here is built from the response
                            // total alone, so only its record count is filled in.
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(response.getTotal());
                            getView().showSzPage(data, summary);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // Same clearing rule as loadShippers: skip it when silent or appending.
                        if (!silent && !autoAppend) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }
                });
    }
}
