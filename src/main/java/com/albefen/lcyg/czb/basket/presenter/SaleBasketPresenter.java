/*
 * Submits new or edited basket sale records and folds the server's reply back into the caller's
 * SaleRecord before showing it on a SaleDetailView. Both paths share the same success steps: merge
 * the returned record, take the basket code as the sale code, stamp the current employee, and
 * record each line's basket type and unit price in BasketTypeInDbRepository. They then pass an
 * optional account balance to showSaleMessage. Only insertion applies a stored insertDate and
 * remembers the pay modes in ConfigPrefs.
 */
package com.albefen.lcyg.czb.basket.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import io.reactivex.disposables.Disposable;
import app.basket.BasketTypeInDbRepository;
import app.employee.EmployeeManager;
import app.view.SaleDetailView;

import java.util.Map;

/**
 * @description 售篮Presenter
 */
public class SaleBasketPresenter extends ViewContainer<SaleDetailView> {
    public SaleBasketPresenter(SaleDetailView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * originBasketInfo is changed in place both before sending and after success, so the caller's
     * object ends up holding the merged result that is shown to the view.
     */
    public void insertBasket(final SaleRecord originBasketInfo) {
        // When insertDate is set in ConfigPrefs, it is parsed as a day-only date and replaces the
        // created time, and bd is set to 1. This must happen before the body is serialised,
        // otherwise the request would carry the old values.
        String insertDate = ConfigPrefs.getString("insertDate");
        if (!TextUtils.isEmpty(insertDate)) {
            originBasketInfo.setCreatedTime(DateUtils.parseDate(insertDate, DateUtils.DateFormatType.ONLY_DAY));
            originBasketInfo.setBd(1);
        }
        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/baskets", JsonUtils.toJsonString(originBasketInfo))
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
                        SaleRecord returnedRecord = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        // Copying fields between the returned record and the original lets the
                        // caller's object serve as the single record handed to the view.
                        BeanCopyUtils.copyFields(originBasketInfo, returnedRecord);
                        // An empty basket code from the server leaves the existing sale code
                        // untouched.
                        if (!TextUtils.isEmpty(returnedRecord.getBasketCode())) {
                            originBasketInfo.setSaleCode(returnedRecord.getBasketCode());
                        }
                        // The employee fields come from the current session rather than the
                        // response, so they reflect who is logged in when the reply arrives.
                        Employee emp = EmployeeManager.getInstance().getCurrentEmployee();
                        originBasketInfo.setEmployeeCode(emp.getEmployeeCode());
                        originBasketInfo.setEmployeeName(emp.getEmployeeName());
                        // add or update new basket type from sale detail
                        for (BasketItem b : originBasketInfo.getBasketItemList()) {
                            BasketTypeInDB o = new BasketTypeInDB();
                            o.setId(b.getBasketTypeId());
                            o.setBasketUnitPrice(b.getUnitBasketPrice());
                            BasketTypeInDbRepository.getInstance().save(o);
                        }
                        // The pay modes are saved only after a successful insert, so a failed sale
                        // does not change the remembered value.
                        ConfigPrefs.putValue("lastSaleYkPayMode", originBasketInfo.getPayModes());
                        getView().onRefresh();
                        Map<String, Object> others = response.getOthers();
                        // accountBalance is null only when the extras map is missing or empty. Any
                        // other map yields the text form of its accountBalance entry.
                        String accountBalance = (others == null || others.isEmpty()) ? null : String.valueOf(others.get("accountBalance"));
                        getView().showSaleMessage(originBasketInfo, accountBalance);
                    }
                });
    }

    /**
     * Sends the record with PUT. No insertDate is applied and the pay modes are not saved, but the
     * success handling otherwise matches insertBasket.
     */
    public void updateBasket(final SaleRecord originBasketInfo) {
        ApiClient.getInstance()
                .put("https://api.example/api/tenant/baskets", JsonUtils.toJsonString(originBasketInfo))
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
                        SaleRecord returnedRecord = JsonUtils.toBean(response.getData(), SaleRecord.class);
                        BeanCopyUtils.copyFields(originBasketInfo, returnedRecord);
                        if (!TextUtils.isEmpty(returnedRecord.getBasketCode())) {
                            originBasketInfo.setSaleCode(returnedRecord.getBasketCode());
                        }
                        Employee emp = EmployeeManager.getInstance().getCurrentEmployee();
                        originBasketInfo.setEmployeeName(emp.getEmployeeName());
                        originBasketInfo.setEmployeeCode(emp.getEmployeeCode());
                        // add or update new basket type from sale detail
                        for (BasketItem b : originBasketInfo.getBasketItemList()) {
                            BasketTypeInDB o = new BasketTypeInDB();
                            o.setId(b.getBasketTypeId());
                            o.setBasketUnitPrice(b.getUnitBasketPrice());
                            BasketTypeInDbRepository.getInstance().save(o);
                        }
                        getView().onRefresh();
                        Map<String, Object> others = response.getOthers();
                        // The balance follows the same rule as insertion: it is null only for a
                        // missing or empty extras map.
                        String accountBalance = (others == null || others.isEmpty()) ? null : String.valueOf(others.get("accountBalance"));
                        getView().showSaleMessage(originBasketInfo, accountBalance);
                    }
                });
    }
}
