/*
 * Rejects a supply basket order, and loads a single order with its details, for a SupplyView. Both
 * requests clear the view at start, report failures through onMessage or onItemRemoved after
 * onRefresh, and adjust the order on success before showing it. Rejection fills the caller's order
 * with the rejected state, reason, time and current employee. Loading copies the basket code into
 * the supply code and keeps only basket types that have a count.
 */
package com.albefen.lcyg.czb.basket.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketType;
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
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import app.view.SupplyView;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 供给售篮Presenter
 */
public class SupplyBasketPresenter extends ViewContainer<SupplyView> {
    public SupplyBasketPresenter(SupplyView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Posts the order id and the reason as request parameters. originSupplyOb is changed only
     * after the server accepts the rejection.
     */
    public void rejectSupplyBasket(final SupplyOrder originSupplyOb, final String description) {
        ApiClient.getInstance()
                .postWithParams("https://api.example/api/tenant/supply/baskets",
                        new String[]{"id", "description"},
                        new String[]{originSupplyOb.getId(), description})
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
                        SupplyOrder returnedOrder = JsonUtils.toBean(response.getData(), SupplyOrder.class);
                        // The server's rejected time is used when present; otherwise the
                        // response's system time, converted by DateUtils.toDate, is used instead.
                        // Either way the shown time comes from the server rather than the device.
                        Date stamp = DateUtils.toDate(response.getSysTime());
                        Date rejectedTime = returnedOrder.getRejectedTime() != null ? returnedOrder.getRejectedTime() : stamp;

                        originSupplyOb.setState(OrderStatus.REJECTED.code());
                        originSupplyOb.setRejectedDescription(description);
                        originSupplyOb.setRejectedTime(rejectedTime);
                        // An empty basket code leaves the existing supply code unchanged.
                        if (!TextUtils.isEmpty(returnedOrder.getBasketCode())) {
                            originSupplyOb.setSupplyCode(returnedOrder.getBasketCode());
                        }
                        // The rejecting employee is whoever is logged in when the reply arrives,
                        // not a value taken from the response.
                        Employee emp = EmployeeManager.getInstance().getCurrentEmployee();
                        originSupplyOb.setRejectedEmployeeName(emp.getEmployeeName());
                        originSupplyOb.setRejectedEmployeeCode(emp.getEmployeeCode());
                        Map<String, Object> others = response.getOthers();
                        // accountBalance is null when there are no extras or the map lacks the key.
                        String accountBalance = (others == null || others.get("accountBalance") == null) ? null : String.valueOf(others.get("accountBalance"));
                        getView().onRefresh();
                        getView().showSupplyResult(originSupplyOb, accountBalance);
                    }
                });
    }

    /**
     * This entry point always asks for the supplier basket data as well.
     */
    public void loadSupplyBasket(final String basketId) {
        boolean loadSupplier = true;
        loadSupplyBasketItems(basketId, loadSupplier);
    }

    public void loadSupplyBasketItems(final String basketId,
                                       final boolean loadSupplier) {
        // The header lists the extra parts wanted: "basket,pay" alone, or
        // "basket,pay,supplier-basket" when loadSupplier is true.
        String requestItems = "basket,pay" + (loadSupplier ? ",supplier-basket" : "");
        ApiClient.withHeaders(RequestParams.singleParam("Lcyg-Request-Items", requestItems))
                .getWithId("https://api.example/api/tenant/supply/baskets", basketId)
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
                        SupplyOrder purchase = JsonUtils.toBean(response.getData(), SupplyOrder.class);
                        // Copying the basket code lets the view read the order's code from the
                        // supply code field, as the rejection path also does.
                        if (!TextUtils.isEmpty(purchase.getBasketCode())) {
                            purchase.setSupplyCode(purchase.getBasketCode());
                        }
                        Map<String, Object> others = response.getOthers();
                        // When the extras carry no basketTypeInfoList, the order keeps whatever
                        // basket type list came with its own data.
                        if (others != null && others.containsKey("basketTypeInfoList")) {
                            List<BasketType> basketTypeList = JsonUtils.toList(others.get("basketTypeInfoList"), BasketType.class);
                            // Types whose basket count NullSafe.isNullOrZero flags are dropped;
                            // for example, counts of 3, 0 and null leave only the type with 3.
                            basketTypeList.removeIf(basketType -> NullSafe.isNullOrZero(basketType.getBasketCount()));
                            purchase.setBasketTypeInfoList(basketTypeList);
                        }
                        getView().onRefresh();
                        getView().showSupply(purchase);
                    }
                });
    }
}
