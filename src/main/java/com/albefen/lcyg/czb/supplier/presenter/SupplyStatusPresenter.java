/*
 * Rejects a supply order and loads single supply orders for a HistoryDebtDocView. rejectSupply
 * sends a delete carrying the order id and reason. On success it marks the caller's order as
 * rejected locally and shows it with the account balance from the response extras.
 * loadSupplyDetail fetches one order by id with the Lcyg-Request-Items "pay" header and hands it
 * to showDebtDetail. Both clear the view at start and refresh it on every outcome.
 */
package com.albefen.lcyg.czb.supplier.presenter;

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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import view.HistoryDebtDocView;

import java.util.Date;
import java.util.Map;

public class SupplyStatusPresenter extends ViewContainer<HistoryDebtDocView> {

    public SupplyStatusPresenter(HistoryDebtDocView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * The reject is sent as a delete with id and description as query parameters. The caller's
     * order changes only in handleSuccess, so any failure leaves it untouched.
     */
    public void rejectSupply(SupplyOrder order, String reason) {
        ApiClient.create()
                .deleteWithParams("https://api.example/api/tenant/supplies",
                        new String[]{"id", "description"},
                        new String[]{String.valueOf(order.getId()), reason})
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
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SupplyOrder returnedOrder = JsonUtils.objectToBean(response.getData(), SupplyOrder.class);
                        Date serverTime = DateUtils.toDate(response.getSysTime());
                        // Fall back to the server time when no rejection time is returned
                        Date rejectedTime = returnedOrder.getRejectedTime() != null ? returnedOrder.getRejectedTime() : serverTime;
                        // returnedOrder supplies only the rejection time. State, reason, time and
                        // employee name are written onto the caller's order, and that is the
                        // object showDebt receives.
                        order.setState(OrderStatus.REJECTED.code());
                        order.setRejectedDescription(reason);
                        order.setRejectedTime(rejectedTime);
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        order.setRejectedEmployeeName(employee.getEmployeeName());
                        Map<String, Object> others = response.getOthers();
                        // Same balance rule as saving an order: null for missing or empty extras,
                        // and the text "null" when accountBalance is absent.
                        String balance = others == null || others.isEmpty() ? null : String.valueOf(others.get("accountBalance"));
                        getView().onRefresh();
                        getView().showDebt(order, balance);
                    }
                });
    }

    public void loadSupplyDetail(String id) {
        // Nothing is mutated or cached on this path: the parsed order goes straight to the view.
        ApiClient.withHeaders(RequestParams.singleParam("Lcyg-Request-Items","pay"))
                .getWithId("https://api.example/api/tenant/supplies", id)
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
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SupplyOrder order = JsonUtils.objectToBean(response.getData(), SupplyOrder.class);
                        // Here showDebtDetail runs before onRefresh, the reverse of every other
                        // success callback in these presenters.
                        getView().showDebtDetail(order);
                        getView().onRefresh();
                    }
                });
    }
}
