/*
 * Sends single basket-document actions to the server and reports the results to a SaleView.
 * rejectSale deletes a document with a reason and patches the caller's SaleRecord to the rejected
 * state; loadBasket fetches one document, optionally with the VIP section. Both clear the view
 * when the request starts and end the refresh before reporting a result or an error.
 */
package com.albefen.lcyg.czb.basket.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import app.view.SaleView;

public class BasketPresenter extends ViewContainer<SaleView> {

    public BasketPresenter(SaleView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The delete request carries the document id and the reason; on success the passed sale object
     * itself is updated, so any list holding that object sees the change.
     */
    public void rejectSale(SaleRecord sale, String reason) {
        ApiClient.getInstance().deleteWithParams("https://app.example/api/tenant/baskets",
                new String[]{"id", "description"},
                new String[]{sale.getId(), reason}).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                BasketPresenter.this.getView().onRefresh();
                BasketPresenter.this.getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                BasketPresenter.this.getView().onRefresh();
                BasketPresenter.this.getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // Unlike the list presenters, this clears the view on every start, with no silent
                // option.
                BasketPresenter.this.getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                SaleRecord record = JsonUtils.toBean(response.getData(), SaleRecord.class);
                Date now = DateUtils.parseDate(response.getSysTime());
                // The rejection time comes from the returned record when present, otherwise from
                // the server's sysTime rather than the device clock.
                Date rejectTime = record.getRejectedTime() != null ? record.getRejectedTime() : now;
                sale.setState(OrderStatus.REJECTED.code());
                sale.setRejectedDescription(reason);
                sale.setRejectedTime(rejectTime);
                // The sale code is replaced by the basket code only when the server returned a
                // non-empty one.
                if (!TextUtils.isEmpty(record.getBasketCode())) {
                    sale.setSaleCode(record.getBasketCode());
                }
                // The rejecting employee recorded is the current employee from EmployeeManager,
                // not a value from the response.
                Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                sale.setRejectedEmployeeName(employee.getEmployeeName());
                sale.setRejectedEmployeeCode(employee.getEmployeeCode());
                Map<String, Object> others = response.getOthers();
                BasketPresenter.this.getView().onRefresh();
                // A null or empty others map gives null; otherwise the accountBalance entry is
                // turned into text with String.valueOf, which yields the text null when the key is
                // absent.
                BasketPresenter.this.getView().showSaleResult(sale,
                        others == null || others.isEmpty() ? null
                                : String.valueOf(others.get("accountBalance")));
            }
        });
    }

    /**
     * Shorthand for loadBasket with the VIP section requested.
     */
    public void loadBasketWithVip(String id) {
        loadBasket(id, true);
    }

    public void loadBasket(String id, boolean loadVip) {
        // The requested-items header is basket,pay, with ,vip-basket appended when loadVip is
        // true.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items",
                "basket,pay" + (loadVip ? ",vip-basket" : ""))).getWithId("https://app.example/api/tenant/baskets",
                id).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                BasketPresenter.this.getView().onRefresh();
                BasketPresenter.this.getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                BasketPresenter.this.getView().onRefresh();
                BasketPresenter.this.getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                BasketPresenter.this.getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                SaleRecord record = JsonUtils.toBean(response.getData(), SaleRecord.class);
                if (!TextUtils.isEmpty(record.getBasketCode())) {
                    record.setSaleCode(record.getBasketCode());
                }
                Map<String, Object> others = response.getOthers();
                if (null != others && others.containsKey("basketTypeInfoList")) {
                    List<BasketType> basketTypes = JsonUtils.toList(others.get("basketTypeInfoList"), BasketType.class);
                    // Basket types whose count NullSafe.isNullOrZero reports are dropped; if
                    // basketTypeInfoList is absent from others, the record keeps whatever list it
                    // was parsed with.
                    basketTypes.removeIf(bt -> NullSafe.isNullOrZero(bt.getBasketCount()));
                    record.setBasketTypeInfoList(basketTypes);
                }
                BasketPresenter.this.getView().onRefresh();
                BasketPresenter.this.getView().showSaleDetail(record);
            }
        });
    }
}
