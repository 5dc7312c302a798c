/*
 * Rejects a sale document on the server, then updates the caller's SaleRecord in place to show the
 * rejection. rejectSale sends a DELETE request with the record id and the description. On success
 * it marks the record rejected and stores the description, a rejection time and the current
 * employee's name and code, then passes that same record object to the view's onRejected. The
 * error handlers leave the record untouched and report through onRefresh followed by onItemRemoved
 * or onMessage.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.Date;

import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import com.albefen.lcyg.czb.sale.view.SaleDocView;

/**
 * Rejects a sale document and updates the local record
 */
public class SaleRejectPresenter2 extends ViewContainer<SaleDocView> {
    public SaleRejectPresenter2(SaleDocView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Reject sale document by Id
     *
     * @param record      sale entity
     * @param description description for rejection
     */
    public void rejectSale(SaleRecord record, String description) {
        // The id and description are sent as parallel key and value arrays; the description goes
        // unchanged and may be whatever text the caller passes.
        final String[] keys = {"id", "description"};
        final String[] values = {String.valueOf(record.getId()), description};
        ApiClient.getInstance()
                .deleteWithParams("https://server.example/api/tenant/gd", keys, values)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        (getView()).onRefresh();
                        (getView()).onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        (getView()).onRefresh();
                        (getView()).onMessage(error.getMsg());
                    }

                    // The view is always cleared when the request starts; this call has no quiet
                    // option.
                    @Override
                    protected void onStart(Disposable d) {
                        (getView()).onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The parsed response record is used only for its rejected time; every
                        // other change is written onto the caller's record.
                        SaleRecord updatedRecord = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        // The server's system time is parsed every time, but it is used only when
                        // the returned record has no rejected time.
                        Date sysTime = DateUtils.parseDate(response.getSysTime());
                        Date rejectedTime = updatedRecord.getRejectedTime() != null ? updatedRecord.getRejectedTime() : sysTime;
                        // Mutating the passed record means any list or screen holding this same
                        // object sees the REJECTED state once the request succeeds.
                        record.setState(OrderStatus.REJECTED.code());
                        record.setRejectedDescription(description);
                        record.setRejectedTime(rejectedTime);
                        // The rejecting employee comes from the locally held current employee, not
                        // from the server response.
                        Employee current = EmployeeManager.getInstance().getCurrentEmployee();
                        record.setRejectedEmployeeName(current.getEmployeeName());
                        record.setRejectedEmployeeCode(current.getEmployeeCode());
                        (getView()).onRefresh();
                        (getView()).onRejected(record);
                    }
                });
    }
}
