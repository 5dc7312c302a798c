/*
 * Fetches a member's records from the sales dz endpoint with dzType 5 and state 1, and passes them
 * unchanged to a ListPrintView together with the server's total count. loadSalesRecords pulls one
 * large page for a fixed date range. loadFilteredSales pages by 10 and either lists the results or
 * shows them as a page with a ReportQuery. Both request the count through the Lcyg-Query-Count
 * header, and each response callback calls onRefresh before any other view call.
 */
package com.albefen.lcyg.czb.vip.presenter;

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
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import views.ListPrintView;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class VipDzPresenter2 extends ViewContainer<ListPrintView> {

    public VipDzPresenter2(ListPrintView container, BaseActivity activity) {
        super(container, activity);
    }

    public void loadSalesRecords(String vipId, String startDate, String endDate) {
        // Requests up to 10000 records in one page with the count header set to 1. Both dates
        // always go through DateUtils, since this method has no today mode.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Query-Count"}, new String[]{"1"}))
                .getWithParams("https://backend.example/api/tenant/sales/dz", new String[]{"pageSize", "vipId", "dzType", "st", "et", "state"},
                        new String[]{"10000", vipId, "5",
                                DateUtils.toStartTime(startDate), DateUtils.toEndTime(endDate, true), "1"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SaleRecord> records = JsonUtils.toList(response.getData(), SaleRecord.class);
                        getView().onRefresh();

                        // Only recordCount is set on this fresh StockSummary, taken from the
                        // response total. Its other fields keep their defaults.
                        StockSummary summary = new StockSummary();
                        summary.setRecordCount(response.getTotal());
                        getView().printList(records, summary);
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


    /**
     * 分页加载销售记录
     */
    public void loadFilteredSales(String text, String vipId, String st, String et,
                                  String st0, String et0, boolean custom, boolean isFirstPage,
                                  boolean hasOverview) {
        // Counterpart of loadDocuments for dzType 5. The count header is "0" in overview mode
        // because that branch ignores the total. The text goes out as pid only in overview mode.
        // Dates: custom=false sends converted st/et; custom=true with hasOverview sends st0/et0
        // unchanged; custom=true without overview sends null for both.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Query-Count"}, new String[]{hasOverview ? "0" : "1"}))
                .getWithParams("https://backend.example/api/tenant/sales/dz",
                        new String[]{"pid", "pageSize", "vipId", "st", "et", "state", "dzType"},
                        new String[]{hasOverview ? text : null, "10", vipId,
                                (custom ? (hasOverview ? st0 : null) : DateUtils.toStartTime(st)),
                                (custom ? (hasOverview ? et0 : null) : DateUtils.toEndTime(et, true)),
                                "1", "5"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        if (!isFirstPage && !hasOverview) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SaleRecord> data = JsonUtils.toList(response.getData(), SaleRecord.class);
                        getView().onRefresh();

                        if (hasOverview) {
                            getView().showSzList(data);
                        } else {
                            // Unlike VipDocPresenter, the query is built fresh from the response
                            // total and times instead of from a statistics block.
                            ReportQuery query = new ReportQuery();
                            query.setRecordCount(response.getTotal());
                            query.setStartTime(response.getStartTime());
                            query.setEndTime(response.getEndTime());
                            query.setSt(response.getSt());
                            query.setEt(response.getEt());
                            query.setOthers(response.getOthers());

                            getView().showSzPage(data, query);
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }
                });
    }
}
