/*
 * Rejects a kd sale record on the server with a reason. The observer calls onClear before the
 * request. On success it marks the caller's SaleRecord as rejected, with time, reason and the
 * current employee, then hands the same object to onRejected. Errors and business failures call
 * onRefresh before reporting.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import com.albefen.lcyg.czb.sale.view.DocStateListener;

import java.util.Date;

public class SaleKdRejectPresenter extends ViewContainer<DocStateListener> {

    public SaleKdRejectPresenter(DocStateListener view, BaseActivity activity) {
        super(view, activity);
    }

    public void rejectSaleKd(final SaleRecord saleRecord, final String rejectedDescription) {
        // The rejection is sent as a DELETE to the kd endpoint, with the record id and the reason
        // as parameters.
        ApiClient.getInstance().deleteWithParams("https://server.example/api/tenant/ph/kd", new String[]{"id", "description"},
            new String[]{String.valueOf(saleRecord.getId()), rejectedDescription})
        .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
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

            @Override
            protected void handleSuccess(ApiResponse response) {
                SaleRecord record = JsonUtils.toBean(response.getData(), SaleRecord.class);
                Date sysTime = DateUtils.parseDate(response.getSysTime());
                // The response's rejected time is used when present; otherwise the server's
                // sysTime from the same response is parsed and used.
                Date rejectedTime = record.getRejectedTime() != null ? record.getRejectedTime() : sysTime;

                // The caller's record is updated in place instead of being replaced by the
                // response record, so lists that hold it show the rejection at once.
                saleRecord.setState(OrderStatus.REJECTED.code());
                saleRecord.setRejectedDescription(rejectedDescription);
                saleRecord.setRejectedTime(rejectedTime);
                // The rejecting employee's name and code come from the locally signed-in employee,
                // not from the response.
                Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                saleRecord.setRejectedEmployeeName(employee.getEmployeeName());
                saleRecord.setRejectedEmployeeCode(employee.getEmployeeCode());

                getView().onRefresh();
                getView().onRejected(saleRecord);
            }
        });
    }
}
