/*
 * Rejects supply orders and loads supply payment details for the supplier screens. rejectSupply
 * sends the whole order as the JSON body of a DELETE request. On success it marks each order in
 * the caller's supplyList as rejected, stamping the description, time and login employee's name.
 * It then passes the same object to showReject with the account balance from the response.
 * paySupply fetches the pay records of one supply by id and shows the returned orders.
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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import app.employee.EmployeeManager;
import io.reactivex.disposables.Disposable;
import view.SupplierRejectView;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 供应商退货
 */
public class SupplierRejectPresenter extends ViewContainer<SupplierRejectView> {
    public SupplierRejectPresenter(SupplierRejectView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The passed supplyOrder is both the request body and the object updated and shown on success,
     * so the caller's instance changes.
     */
    public void rejectSupply(SupplyOrder supplyOrder) {
        ApiClient.getInstance().deleteWithBody("https://app.example/api/tenant/supplies",
                JsonUtils.toJsonString(supplyOrder)).subscribe(
                new HttpObserver(presenter) {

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
                        // The reject time is the returned order's rejectedTime when present;
                        // otherwise it is the server's sysTime from the response.
                        Date currentTime = DateUtils.toDate(response.getSysTime());
                        if (order.getRejectedTime() != null) {
                            currentTime = order.getRejectedTime();
                        }
                        // Only the children in supplyOrder's own supplyList are updated; the order
                        // parsed from the response is used just for its reject time.
                        for (SupplyOrder supply : supplyOrder.getSupplyList()) {
                            supply.setState(OrderStatus.REJECTED.code());
                            supply.setRejectedDescription(supplyOrder.getDescription());
                            supply.setRejectedTime(currentTime);
                            // The rejecting employee is recorded as whoever is logged in now, not
                            // taken from the response.
                            supply.setRejectedEmployeeName(
                                    EmployeeManager.getInstance().getLoginEmployee().getEmployeeName());
                        }

                        // 账户余额
                        Map<String, Object> othersData = response.getOthers();
                        // accountBalance is null when the others map is null or empty; otherwise
                        // it is the string form of the accountBalance entry.
                        String accountBalance = othersData == null || othersData.isEmpty() ? null :
                                String.valueOf(othersData.get("accountBalance"));
                        getView().onRefresh();
                        getView().showReject(supplyOrder, accountBalance);
                    }
                });
    }

    /**
     * silent skips onClear at start. The Lcyg-Request-Items header asks for "pay" data, and the
     * URL is built by inserting id into the path.
     */
    public void paySupply(String id, boolean silent) {
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "pay"))
                .get("https://app.example/api/tenant/supplies/" + id + "/pay").subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                // Transport errors go to onTitleChanged and business errors to onItemAdded, each
                // after onRefresh.
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                if (!silent) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SupplyOrder> list = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                getView().onRefresh();
                // No statistics are passed with these orders; the second argument is always null
                // here.
                getView().showSupplyOrders(list, null);
            }
        });
    }
}
