/*
 * Rejects a sale by sending its id and a description in a DELETE request, then updates the
 * caller's SaleRecord in place so the view can show it as rejected. On success, the state and
 * description are set from the arguments, the time from the response, and the rejecting employee
 * from the current session. Any account balance in the response extras is passed to the view
 * alongside the record. onStart clears the view, and every outcome calls onRefresh first.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import app.employee.EmployeeManager;
import com.albefen.lcyg.czb.sale.view.DocRequestView;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.Map;

public class SaleRejectPresenter extends ViewContainer<DocRequestView> {

    public SaleRejectPresenter(DocRequestView view, BaseActivity activity) {
        super(view, activity);
    }

    public void reject(SaleRecord saleRecord, String rejectedDescription) {
        ApiClient.getInstance()
                .deleteWithParams("https://api.vendor.example/api/tenant/sales",
                        new String[]{"id", "description"},
                        new String[]{String.valueOf(saleRecord.getId()), rejectedDescription})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response body is parsed only to read the server's rejected time;
                        // none of its other fields are copied onto saleRecord.
                        SaleRecord baseRecord = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        Date sysTime = DateUtils.parseDate(response.getSysTime());
                        // Prefers the rejection time stamped in the response record and falls back
                        // to the response system time parsed by DateUtils.
                        Date rejectedTime = (baseRecord.getRejectedTime() != null) ? baseRecord.getRejectedTime() : sysTime;
                        // These setters change the caller's record, which is the same object
                        // showSaleRejected receives.
                        saleRecord.setState(OrderStatus.REJECTED.code());
                        saleRecord.setRejectedDescription(rejectedDescription);
                        saleRecord.setRejectedTime(rejectedTime);
                        // The rejecting employee's name and code come from EmployeeManager's
                        // current employee, not from the response.
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        saleRecord.setRejectedEmployeeName(employee.getEmployeeName());
                        saleRecord.setRejectedEmployeeCode(employee.getEmployeeCode());
                        Map<String, Object> others = response.getOthers();
                        getView().onRefresh();
                        // null when the extras map is null or lacks the balance.
                        String accountBalance = (others == null || others.get("accountBalance") == null) ? null : String.valueOf(others.get("accountBalance"));
                        getView().showSaleRejected(saleRecord, accountBalance);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }
}
