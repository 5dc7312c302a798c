/*
 * Loads pages of vip sale records of the HYXSZC bill type and flattens each record and its sz
 * entries into typed MultiItem rows for a list view. Each record becomes a title row, one content
 * row per sz entry, and a bottom row, and the parsed records are passed to the view alongside the
 * rows. A fresh page replaces the list and passes statistics, while an appended page is added
 * without them. Failures stop the refresh and report through the view.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord2;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.view.SaleDocNetView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VipSzPresenter extends ViewContainer<SaleDocNetView> {

    public VipSzPresenter(SaleDocNetView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Fixed page size of 10 with sortType "desc". silent and append follow the same clearing rule
     * as the other list loaders.
     */
    @SuppressWarnings("unchecked")
    public void loadVipSz(String state, String createdEmployeeId, String startDate, String endDate, String payType, String keyword, boolean silent, boolean append) {
        // Lcyg-Query-Stat is "1" unless appending, matching the append branch below that never
        // reads statistics.
        String lcygQueryStat = (append) ? "0" : "1";
        // Two headers are sent together: Lcyg-Request-Items asks for the "sz" section, and
        // Lcyg-Query-Stat carries the flag chosen above.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"}, new String[]{"sz", lcygQueryStat}))
                .getWithParams("https://api.vendor.example/api/tenant/vip/sz",
                        new String[]{"pageSize", "state", "documentType", "sortType", "kw", "st", "et", "pt", "createdUser"},
                        new String[]{"10", state, BillType.HYXSZC.name(), "desc", keyword, DateUtils.toStartDate(startDate), DateUtils.toEndDate(endDate, true), append ? payType : null, createdEmployeeId}
                )
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Rows are built in order for each record; a record with two sz entries
                        // yields title, content, content, bottom, which is four rows.
                        List<MultiItem> itemList = new ArrayList<>();
                        List<SaleRecord2> saleRecords = JsonUtils.toList(response.getData(), SaleRecord2.class);

                        for (SaleRecord2 saleRecord : saleRecords) {
                            itemList.add(new MultiItem(MultiItem.C_DOC_TITLE, saleRecord));
                            List<SaleSzItem> szList = saleRecord.getSzList();
                            // A null or empty szList still yields the title and bottom rows for
                            // that record.
                            if (szList != null && !szList.isEmpty()) {
                                for (SaleSzItem saleSzItem : szList) {
                                    // Each sz entry is stamped with its record's document type and
                                    // sale id, so its content row carries them without the parent
                                    // record.
                                    saleSzItem.setDocumentType(saleRecord.getDocumentType());
                                    saleSzItem.setSaleId(saleRecord.getSaleId());
                                    itemList.add(new MultiItem(MultiItem.C_SALE_SZ_CONTENT, saleSzItem));
                                }
                            }
                            itemList.add(new MultiItem(MultiItem.C_DOC_BOTTOM, saleRecord));
                        }
                        StockSummary statistics = response.getStatistics();

                        getView().onRefresh();
                        // Appending passes only the rows and records, while a fresh page also
                        // passes the statistics taken from the response.
                        if (append) {
                            getView().appendSales(itemList, saleRecords);
                        } else {
                            getView().showSalesPage(itemList, saleRecords, statistics);
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        // A request or parse error passes its message to onTitleChanged, as the
                        // product sales list does.
                        getView().onTitleChanged(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors hand the whole response to onItemAdded.
                        getView().onItemAdded(response);
                    }
                });
    }
}
