/*
 * Loads supply-order records from the supplies dz endpoint for one supplier, either all at once
 * for a summary or page by page for a list. Both requests fix dzType to 5 and state to 1, and both
 * send the Lcyg-Query-Count header. loadAllDzRecords wraps only the returned total into a
 * StockSummary. loadDzRecords builds a ReportQuery from a first page's total, time bounds, st/et
 * and extras, and sends later pages to showMoreOrders.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import io.reactivex.disposables.Disposable;
import view.ListDataView2;

import java.util.List;

public class SupplyDzPresenter extends ViewContainer<ListDataView2> {
    public SupplyDzPresenter(ListDataView2 view, BaseActivity context) {
        super(view, context);
    }

    /**
     * A pageSize of 10000 lets one request cover the whole date range with no cursor. The count
     * header is always "1", and the returned total is the only figure put into the summary.
     */
    public void loadAllDzRecords(String supplierId, String dzStartTime, String dzEndTime) {
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{ "Lcyg-Query-Count" },
                new String[]{ "1" }))
                .getWithParams("https://api.example/api/tenant/supplies/dz",
                        new String[]{"pageSize", "supplierId", "dzType", "st", "et", "state"},
                        new String[]{"10000", supplierId, "5", DateUtils.formatStartTime(dzStartTime), DateUtils.formatEndTime(dzEndTime,true), "1"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // Failures here use onMessage and onItemRemoved, unlike the paged loader
                        // below, which uses onTitleChanged and onItemAdded.
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Always clears, since this method has no silent or append mode.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SupplyOrder> orders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        getView().onRefresh();
                        // Only recordCount is set on the new StockSummary; its other fields keep
                        // their defaults.
                        StockSummary statistics = new StockSummary();
                        statistics.setRecordCount(response.getTotal());
                        getView().showOrderSummary(orders, statistics);
                    }
                });
    }

    /**
     * pid is the cursor and is sent only when appending. Lcyg-Query-Count is "1" only for a first
     * page. Without monthQueryMode, st and et come from startTime and endTime on every page, appends
     * included. With monthQueryMode, a first page sends neither.
     */
    public void loadDzRecords(String pid, String supplierId, String startTime, String endTime, String st, String et, boolean monthQueryMode, boolean showSilent, boolean append) {
        // Trace with monthQueryMode true and append false: pid, st and et are all null, so the
        // server picks the range, and its st and et reach the view through the ReportQuery. With
        // monthQueryMode false, the st and et arguments are never read.
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{ "Lcyg-Query-Count" },
                new String[]{ append ? "0" : "1" }))
                .getWithParams("https://api.example/api/tenant/supplies/dz",
                        new String[]{"pid", "pageSize", "supplierId", "st", "et", "state", "dzType"},
                        // With monthQueryMode set, st/et come from the previous page instead of the chosen dates
                        new String[]{append ? pid : null, "10", supplierId, monthQueryMode ? (append ? st : null) : DateUtils.formatStartTime(startTime), monthQueryMode ? (append ? et : null) : DateUtils.formatEndTime(endTime,true), "1", "5"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // Errors and business failures use onTitleChanged and onItemAdded here,
                        // while loadAllDzRecords uses onMessage and onItemRemoved.
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // A silent reload or an append keeps the rows already shown.
                        if (!showSilent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Unlike the supplier lists, these orders are not cached; they go straight
                        // to the view.
                        List<SupplyOrder> orders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        getView().onRefresh();
                        if (append) {
                            getView().showMoreOrders(orders);
                        } else {
                            // Only a first page carries the total, the time range, st/et and the
                            // extras. With monthQueryMode set, appended requests send st and et from
                            // the caller instead of the chosen dates.
                            ReportQuery query = new ReportQuery();
                            query.setRecordCount(response.getTotal());
                            query.setStartTime(response.getStartTime());
                            query.setEndTime(response.getEndTime());
                            query.setSt(response.getSt());
                            query.setEt(response.getEt());
                            query.setOthers(response.getOthers());
                            getView().showOrders(orders, query);
                        }
                    }
                });
    }
}
