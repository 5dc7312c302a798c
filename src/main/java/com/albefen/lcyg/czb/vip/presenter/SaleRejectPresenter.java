/*
 * Voids a member settlement record and reloads single records, reporting each outcome to the
 * SaleRejectView. rejectSale sends a delete with the record id and a description. On success it
 * updates the caller's SaleRecord in place with the rejected state, reason, time and current
 * employee name, then passes it and the returned balance to the view. loadSale fetches one record
 * by id with a request header. In both requests onStart clears the view unconditionally, and every
 * response path calls onRefresh.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.Date;
import java.util.Map;

import app.employee.EmployeeManager;
import io.reactivex.disposables.Disposable;
import views.SaleRejectView;

/**
 * 会员结算单作废
 */
public class SaleRejectPresenter extends ViewContainer<SaleRejectView> {

    public SaleRejectPresenter(SaleRejectView saleRejectView, BaseActivity activity) {
        super(saleRejectView, activity);
    }

    /**
     * sale is modified in place, so any list holding the same object shows the rejection once
     * showRejectResult runs. description is captured by the inner callback, so it must stay
     * effectively final.
     */
    public void rejectSale(final SaleRecord sale, String description) {
        String[] params = new String[] {"id", "description"};
        String[] values = new String[] {String.valueOf(sale.getId()), description};
        ApiClient.getInstance().deleteWithParams("https://api.service.example/api/tenant/sales", params, values).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                SaleRecord delSale = JsonUtils.toBean(response.getData(), SaleRecord.class);
                // The server's sysTime is the fallback rejection time. It is replaced whenever the
                // returned record carries its own rejectedTime, so a non-null rejectedTime on
                // delSale takes precedence over sysTime.
                Date rejectedTime = DateUtils.parseDate(response.getSysTime());
                if(delSale.getRejectedTime() != null) {
                    rejectedTime = delSale.getRejectedTime();
                }
                // The state comes from the OrderStatus.REJECTED constant rather than from delSale,
                // so it is set even if the returned record's state field is empty.
                sale.setState(OrderStatus.REJECTED.code());
                sale.setRejectedDescription(description);
                sale.setRejectedTime(rejectedTime);
                // The rejecting employee's name is taken from the current employee, not from the
                // response.
                Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                sale.setRejectedEmployeeName(employee.getEmployeeName());
                Map<String, Object> others = response.getOthers();
                getView().onRefresh();
                // The balance is null when others is null or lacks accountBalance.
                getView().showRejectResult(sale, others != null && others.get("accountBalance") != null ? String.valueOf(others.get("accountBalance")) : null);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Unlike the list presenters, this clears the view on every start; there is no
                // silent option.
                getView().onClear();
            }
        });
    }

    public void loadSale(String saleId) {
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "pay"))
                .getWithId("https://api.service.example/api/tenant/sales", saleId).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                SaleRecord sale = JsonUtils.toBean(response.getData(), SaleRecord.class);
                // Here the record reaches the view before onRefresh, the reverse of the order used
                // in the other callbacks.
                getView().showSale(sale);
                getView().onRefresh();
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
        });
    }
}
