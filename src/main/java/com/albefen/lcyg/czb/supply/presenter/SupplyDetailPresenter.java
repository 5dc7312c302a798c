/*
 * Runs two remote operations on supply orders for a SubmitView: rejecting an order and fetching
 * its detail. Both clear the view when the request starts and call onRefresh before reporting any
 * outcome. Business errors go to onItemRemoved and other failures go to onMessage. A rejection
 * updates the caller's SupplyOrder object in place and passes on an account balance taken from the
 * response's extra map. A detail fetch asks for extra sections through a request header, removes
 * basket rows tied to products, and attaches supplier basket types that have a nonzero count.
 */
package com.albefen.lcyg.czb.supply.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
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

import com.albefen.lcyg.czb.supply.view.SubmitView;
import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SupplyDetailPresenter extends ViewContainer<SubmitView> {

    public SupplyDetailPresenter(SubmitView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 驳回一笔供应单
     *
     * @param description 驳回原因
     * @param supplyOrder 供应单
     */
    public void rejectSupply(String description, SupplyOrder supplyOrder) {
        // Sends a DELETE with the order id and the reason as parameters.
        ApiClient.getInstance().deleteWithParams("https://api.example/api/tenant/supplies", new String[]{
                "id", "description"}, new String[]{
                String.valueOf(supplyOrder.getId()), description
        }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void onStart(Disposable disposable) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The server's copy is read only for its rejected time; the caller's supplyOrder
                // is the object that gets updated and passed to the view.
                final SupplyOrder so = JsonUtils.objectToBean(response.getData(), SupplyOrder.class);
                Date now = DateUtils.parseDate(response.getSysTime());
                // When the response has no rejected time, the server's sysTime is used, so the
                // time comes from the server rather than the device clock.
                Date rejectedTime = so.getRejectedTime() != null ? so.getRejectedTime() : now;
                // Changing the argument in place means any list that holds this same order shows
                // it as rejected.
                supplyOrder.setState(OrderStatus.REJECTED.code());
                supplyOrder.setRejectedDescription(description);
                supplyOrder.setRejectedTime(rejectedTime);
                // Needs a current employee; a null value here would throw NullPointerException
                // before the view is told.
                Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                supplyOrder.setRejectedEmployeeCode(employee.getEmployeeCode());
                supplyOrder.setRejectedEmployeeName(employee.getEmployeeName());

                Map<String, Object> others = response.getOthers();
                // An empty or missing map gives null. A map without the key, or with a null value
                // for it, also gives null.
                String accountBalance = (others != null && others.get("accountBalance") != null)
                        ? String.valueOf(others.get("accountBalance")) : null;

                // onRefresh runs before onSupplyRejected, in the same order as the error paths.
                getView().onRefresh();
                getView().onSupplyRejected(supplyOrder, accountBalance);
            }
        });
    }

    /**
     * 获取供应单信息
     */
    public void fetchSupply(String id) {
        // This shortcut always requests supplier basket information as well.
        fetchSupplyDetail(id, true);
    }

    /**
     * 根据Id获取供应单详情
     *
     * @param id           供应单Id
     * @param isGsSupply   是否同时请求供应商筐信息
     */
    public void fetchSupplyDetail(String id, boolean isGsSupply) {
        // The header value is "product,pay,basket,supplier-basket" when isGsSupply is true, and
        // "product,pay,basket" when it is false.
        StringBuilder requestItems = new StringBuilder().append("product,pay,basket");
        if (isGsSupply) requestItems.append(",supplier-basket");

        // The item list travels in the Lcyg-Request-Items header, while the id is passed
        // separately to getWithId.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items",
                requestItems.toString())).getWithId("https://api.example/api/tenant/supplies", id).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void onStart(Disposable disposable) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                final SupplyOrder so = JsonUtils.objectToBean(response.getData(), SupplyOrder.class);
                // 筐信息
                List<BasketItem> basketItemList = so.getBasketItemList();
                if (basketItemList != null && !basketItemList.isEmpty()) {
                    // 剔除关联商品的筐信息
                    Iterator<BasketItem> iter = basketItemList.iterator();
                    while (iter.hasNext()) {
                        BasketItem bi = iter.next();
                        if (bi.getProductId() != null) iter.remove();
                    }
                }
                // 供应商筐类型信息
                Map<String, Object> others = response.getOthers();
                // When the key is absent, the parsed basketTypeInfoList on the order is left
                // unchanged.
                if (others != null && others.containsKey("basketTypeInfoList")) {
                    List<BasketType> basketTypeInfoList = JsonUtils.objectToList(others.get(
                            "basketTypeInfoList"), BasketType.class);
                    // 过滤筐数量为空或为0的筐类型
                    basketTypeInfoList.removeIf(basketType -> NullSafe.isNullOrZero(basketType.getBasketCount()));
                    so.setBasketTypeInfoList(basketTypeInfoList);
                }

                getView().onRefresh();
                getView().showSupplyDetail(so);
            }
        });
    }
}
