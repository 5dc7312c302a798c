/*
 * Loads one page of supply documents for a single product from the tenant API and hands the parsed
 * records to a DocNetView. The one method builds a GET request with paging, a start/end date range
 * and descending sort. It also sets a header that asks the server for summary statistics unless
 * the call comes from a refresh. The HttpObserver bound to the presenter then drives the view: it
 * may clear the view when the request starts, calls onRefresh first in each outcome handler, and
 * on success shows either a bare list or a page with its summary.
 */
package com.albefen.lcyg.czb.supply.presenter;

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
import com.albefen.lcyg.czb.supply.bean.SupplyRecord;

import com.albefen.lcyg.czb.supply.view.DocNetView;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * 商品对应的供货单据列表presenter
 */

public class ProductSupplyListPresenter extends ViewContainer<DocNetView> {

    public ProductSupplyListPresenter(DocNetView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * fromRefresh controls three things together: the stats header, whether the view is cleared,
     * and which display method gets the result. For example, fromRefresh=false with silence=false
     * sends header "1", clears, then calls showSzPage with the statistics; fromRefresh=true sends
     * "0", skips the clear and calls showSzList.
     */
    public void loadProductSupplies(int pageIndex, int pageSize, String startDate, String endDate,
                                    long toId, boolean silence, boolean fromRefresh) {
        // 是否查询合计类型统计参数
        Map<String, String> queryStat = RequestParams.singleParam("Lcyg-Query-Stat", fromRefresh ? "0" : "1");
        // 参数
        ApiClient.getInstanceWithHeaders(queryStat).getWithParams(
                "https://api.example/api/tenant/products/" + toId + "/supplies",
                new String[]{"pageIndex", "pageSize", "st", "et", "sortType"},
                new String[]{String.valueOf(pageIndex), String.valueOf(pageSize),
                        DateUtils.toStartDate(startDate), DateUtils.toEndDate(endDate, true), "desc"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // A silent reload or a refresh keeps the rows already on screen; only a
                        // visible, non-refresh load starts from an empty view.
                        if (!silence && !fromRefresh) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        // onRefresh runs before the outcome is passed on, in this handler and in
                        // the other two.
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onTitleChanged(apiError.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The statistics are read here even on the refresh path, where they were
                        // not requested and are not used.
                        List<SupplyRecord> supplyRecordList = JsonUtils.objectToList(response.getData(), SupplyRecord.class);
                        // 合计统计参数
                        StockSummary stockSummary = response.getStatistics();
                        getView().onRefresh();
                        // This matches the header choice above: a refresh asked for no statistics,
                        // so it goes to the list-only display.
                        if (fromRefresh) {
                            getView().showSzList(supplyRecordList);
                        } else {
                            getView().showSzPage(supplyRecordList, stockSummary);
                        }
                    }
                });
    }
}
