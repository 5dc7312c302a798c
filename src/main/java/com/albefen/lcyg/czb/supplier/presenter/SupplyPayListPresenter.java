/*
 * Pages through supplier payment records and shows them in a ListDataView. The request sends the
 * Lcyg-Request-Items "pay" header, plus Lcyg-Query-Stat set to "1" for a first page and "0" for
 * appends. On success the statistics either come with a replaced list or are dropped when rows are
 * appended.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import android.text.TextUtils;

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
import view.ListDataView;

import java.util.List;

public class SupplyPayListPresenter extends ViewContainer<ListDataView> {
    public SupplyPayListPresenter(ListDataView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * The date filter is sent only when both startTime and endTime are non-empty. If either is
     * empty, st and et both go out null; for example, a start date with endTime "" means no date
     * filter at all. pt acts as the cursor and is sent only on appends, and sortType is always
     * "desc".
     */
    public void loadPayList(String state, String startTime, String endTime, String pt, String supplierId, String kw, boolean showSilent, boolean append) {
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"pay", append ? "0" : "1"}))
                .getWithParams("https://api.example/api/tenant/supplies/pay",
                        new String[]{"pageSize", "state", "st", "et", "pt", "kw", "sortType", "supplierId"},
                        new String[]{"10", state, TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ? null : DateUtils.formatStartTime(startTime), TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ? null : DateUtils.formatEndTime(endTime, true), append ? pt : null, kw,"desc",supplierId})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // Errors are shown through onTitleChanged, and business failures pass the
                        // whole response to onItemAdded.
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Silent or appended loads leave the current rows in place; only a visible
                        // first page clears them.
                        if (!showSilent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SupplyOrder> orders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        // The statistics are read on every success but are used only for a first
                        // page.
                        StockSummary statistics = response.getStatistics();
                        getView().onRefresh();
                        if (append) {
                            getView().showMoreOrders(orders);
                        } else {
                            getView().showOrders(orders, statistics);
                        }
                    }
                });
    }
}
