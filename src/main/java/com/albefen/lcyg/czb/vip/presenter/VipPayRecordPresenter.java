/*
 * Fetches one customer's payment records between two dates and hands them, with the response's
 * statistics, to a VipPayRecordView. The start and end strings are widened to range bounds by
 * DateUtils before being sent. A failure refreshes the view, then passes either the error message
 * to onTitleChanged or the whole response to onItemAdded.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.List;

import io.reactivex.disposables.Disposable;
import views.VipPayRecordView;

public class VipPayRecordPresenter extends ViewContainer<VipPayRecordView> {

    public VipPayRecordPresenter(VipPayRecordView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadPayRecords(String vipId, String sTime, String eTime, boolean fromInit) {
        ApiClient.getInstance().getWithParams(
                "https://sales.example/api/tenant/sales/pay/vips/mx",
                new String[]{"vipId", "st", "et"},
                new String[]{vipId, DateUtils.toStartTime(sTime), DateUtils.toEndTime(eTime, true)}
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // An initial load skips the clear; any later reload empties the view before the
                // request runs.
                if (!fromInit) getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                final List<SaleRecord> items = JsonUtils.toList(response.getData(), SaleRecord.class);
                // Refresh comes before showSzPage, matching the order used in both error handlers.
                getView().onRefresh();
                getView().showSzPage(items, response.getStatistics());
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }
        });
    }
}
