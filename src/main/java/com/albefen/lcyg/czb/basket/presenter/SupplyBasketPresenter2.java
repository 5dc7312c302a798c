/*
 * Creates and updates basket supply orders on the server, then enriches the caller's order in
 * place before handing it to a SupplyMessageView. Both methods send the order as JSON and clear
 * the view as the request starts. On success they merge the server's returned order, stamp the
 * current employee, save each basket type's unit price to the local basket-type repository, and
 * show the order with any account balance. Creation also applies a stored insert date and records
 * the order's pay modes in preferences; update does neither.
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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import app.basket.BasketTypeInDbRepository;
import app.view.SupplyMessageView;

public class SupplyBasketPresenter2 extends ViewContainer<SupplyMessageView> {

    public SupplyBasketPresenter2(SupplyMessageView v, BaseActivity activity) {
        super(v, activity);
    }

    /**
     * 【新增供应单】
     * @param so 新增的供应单
     */
    public void addSupplyBasket(final SupplyOrder so) {
        // When a non-empty insertDate is stored in preferences, the order's created time is set to
        // that day and setBd(1) is applied; otherwise the order is sent unchanged.
        String insertDate = ConfigPrefs.getString3("insertDate");
        if (!TextUtils.isEmpty(insertDate)) {
            so.setCreatedTime(DateUtils.parseDate(insertDate, DateUtils.DateFormatType.ONLY_DAY));
            so.setBd(1);
        }
        // so is final because the callbacks below modify this same object, and that object is what
        // the view receives.
        ApiClient.getInstance().postWithBody("https://api.example/api/tenant/supply/baskets",
                JsonUtils.toJsonString(so))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Unlike the list loaders, this always clears the view when the request
                        // starts.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SupplyOrder supplyOrder = JsonUtils.toBean(response.getData(),
                                SupplyOrder.class);
                        // The caller's order and the server's parsed order are both passed to
                        // copyFields. A non-empty basket code from the server then becomes the
                        // order's supply code.
                        BeanCopyUtils.copyFields(so, supplyOrder);
                        if (!TextUtils.isEmpty(supplyOrder.getBasketCode())) {
                            so.setSupplyCode(supplyOrder.getBasketCode());
                        }
                        // The current employee's code and name are written onto the order, so a
                        // current employee must be set by the time a success arrives.
                        Employee ec = EmployeeManager.getInstance().getCurrentEmployee();
                        so.setEmployeeCode(ec.getEmployeeCode());
                        so.setEmployeeName(ec.getEmployeeName());
                        List<BasketItem> tds = so.getBasketItemList();
                        // One BasketTypeInDB holding the item's type id and unit basket price is
                        // saved per item; the item list must not be null here.
                        for (BasketItem td : tds) {
                            BasketTypeInDB bt = new BasketTypeInDB();
                            bt.setId(td.getBasketTypeId());
                            bt.setBasketUnitPrice(td.getUnitBasketPrice());
                            BasketTypeInDbRepository.getInstance().save(bt);
                        }
                        // The pay modes are stored in preferences under lastSupplyYkPayMode;
                        // updates leave this value alone.
                        ConfigPrefs.putValue("lastSupplyYkPayMode", so.getPayModes());
                        getView().onRefresh();
                        Map<String, Object> others = response.getOthers();
                        // accountBalance stays null when the response has no others map or the map
                        // is empty; otherwise the accountBalance entry is converted to text.
                        String accountBalance = null;
                        if (others != null && !others.isEmpty()) {
                            accountBalance = String.valueOf(others.get("accountBalance"));
                        }
                        getView().showSupplyMessage(so, accountBalance);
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

    /**
     * 【修改供应单】
     * @param so 修改的供应单
     */
    public void updateSupplyBasket(final SupplyOrder so) {
        // Sends the edited order with PUT, with no insert-date handling before the request.
        ApiClient.getInstance().put("https://api.example/api/tenant/supply/baskets", JsonUtils.toJsonString(so))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // 从服务器获取更新的字段，并更新到so
                        SupplyOrder supplyOrder = JsonUtils.toBean(response.getData(),
                                SupplyOrder.class);
                        // Same enrichment as addSupplyBasket: merge with the server's order, adopt
                        // a non-empty basket code as the supply code, stamp the employee and save
                        // type prices. Unlike addSupplyBasket, it does not store pay modes.
                        BeanCopyUtils.copyFields(so, supplyOrder);
                        if (!TextUtils.isEmpty(supplyOrder.getBasketCode())) {
                            so.setSupplyCode(supplyOrder.getBasketCode());
                        }
                        Employee ec = EmployeeManager.getInstance().getCurrentEmployee();
                        so.setEmployeeName(ec.getEmployeeName());
                        so.setEmployeeCode(ec.getEmployeeCode());
                        List<BasketItem> tds = so.getBasketItemList();
                        for (BasketItem td : tds) {
                            BasketTypeInDB bt = new BasketTypeInDB();
                            bt.setId(td.getBasketTypeId());
                            bt.setBasketUnitPrice(td.getUnitBasketPrice());
                            BasketTypeInDbRepository.getInstance().save(bt);
                        }
                        getView().onRefresh();
                        Map<String, Object> others = response.getOthers();
                        String accountBalance = null;
                        if (others != null && !others.isEmpty()) {
                            accountBalance = String.valueOf(others.get("accountBalance"));
                        }
                        getView().showSupplyMessage(so, accountBalance);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        // Errors show their message and business errors go to onItemRemoved, each
                        // after onRefresh.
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
