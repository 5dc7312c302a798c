/*
 * Saves new supply orders and keeps a local store of basket rows and a per-basket-type price
 * cache. saveSupply POSTs the order, optionally dated from a stored preference. On success it
 * merges the server's reply into the caller's order object, stamps the current employee and caches
 * each basket type's unit price. It then reports the order and account balance to the view.
 * saveBasketItems replaces the stored basket rows and refreshes the price cache. loadBasketItems
 * rebuilds a basket list from those rows, taking prices from that cache. Both take a flag that
 * turns the storage step off.
 */
package com.albefen.lcyg.czb.supply.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import app.basket.BasketTypeInDbRepository;
import app.basket.BasketTypeRepository;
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
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supply.bean.SupplyBasketItemInDB;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import com.albefen.lcyg.czb.supply.view.SupplySubmitView;
import com.albefen.lcyg.czb.supply.bean.SupplyBasketItemRepository;
import app.employee.EmployeeManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 供货保存presenter
 */

public class SupplySavePresenter extends ViewContainer<SupplySubmitView> {

    public SupplySavePresenter(SupplySubmitView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 保存供货
     */
    public void saveSupply(SupplyOrder supplyOrder) {
        // 修改时间
        String insertDate = ConfigPrefs.getString3("insertDate");
        // When the "insertDate" preference holds a day string, it replaces the created time and
        // sets bd to 1. This happens before serialisation, so the POST body carries both values.
        if (!TextUtils.isEmpty(insertDate)) {
            supplyOrder.setCreatedTime(DateUtils.parseDate(insertDate, DateUtils.DateFormatType.ONLY_DAY));
            supplyOrder.setBd(1);
        }

        ApiClient.getInstance()
                .postWithBody("https://api.example/api/tenant/supplies", JsonUtils.toJsonString(supplyOrder))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared when the request starts, before any response
                        // arrives.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // 用返回的单据覆盖本地单据字段
                        SupplyOrder newSupplyOrder = JsonUtils.parseBean(JsonUtils.toJsonString(response.getData()), SupplyOrder.class);
                        // The caller's supplyOrder, not newSupplyOrder, is what reaches
                        // onSubmitSuccess, so any server field the view needs must be carried onto
                        // it by this copy.
                        BeanCopyUtils.copyFields(supplyOrder, newSupplyOrder);

                        // 设置供货员工信息
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        // The employee code and name are set after the copy, so the copy cannot
                        // overwrite them.
                        supplyOrder.setEmployeeCode(employee.getEmployeeCode());
                        supplyOrder.setEmployeeName(employee.getEmployeeName());

                        // 保存筐类型价格
                        List<BasketItem> basketItemList = supplyOrder.getBasketItemList();
                        // Each basket type id gets its unit price written to the type cache.
                        // loadBasketItems reads these prices back later. A null or empty list
                        // writes nothing.
                        if (basketItemList != null && !basketItemList.isEmpty()) {
                            for (BasketItem basketItem : basketItemList) {
                                BasketTypeInDB basketTypeInDB = new BasketTypeInDB();
                                basketTypeInDB.setId(basketItem.getBasketTypeId());
                                basketTypeInDB.setBasketUnitPrice(basketItem.getUnitBasketPrice());
                                BasketTypeInDbRepository.getInstance().save(basketTypeInDB);
                            }
                        }

                        getView().onRefresh();
                        //账户余额
                        Map<String, Object> others = response.getOthers();
                        // The balance is null when the server sends no "others" map or an empty
                        // one. A non-empty map that lacks the key gives the text "null", because
                        // String.valueOf turns a null value into that string.
                        String accountBalance = (others == null || others.isEmpty()) ? null : String.valueOf(others.get("accountBalance"));

                        getView().onSubmitSuccess(supplyOrder, accountBalance);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors hand the whole response to onItemRemoved, while
                        // transport errors below pass only the message text to onMessage.
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }
                });
    }

    /**
     * 载入筐明细
     *
     * @param loadKidList 是否载入本地存储
     */
    public void loadBasketItems(boolean loadKidList) {
        // The total starts at 0 and the list starts empty, so passing false shows an empty basket
        // list with a total of 0.
        List<BasketItem> basketList = new ArrayList<>();
        double basketTotalMoney = 0d;
        if (loadKidList) {
            List<SupplyBasketItemInDB> dbList = SupplyBasketItemRepository.getInstance().findAll();
            for (SupplyBasketItemInDB basketItemInDB : dbList) {
                BasketItem basketItem = new BasketItem();
                basketItem.setBasketTypeId(basketItemInDB.getBasketTypeId());

                // A row whose basket type link has no target keeps a null type name.
                if (basketItemInDB.basketTypeToOne.getTarget() != null) {
                    basketItem.setBasketTypeName(basketItemInDB.basketTypeToOne.getTarget().getBasketTypeName());
                }
                // 从缓存中获取筐价格
                BasketTypeInDB basketTypeInDB = BasketTypeInDbRepository.getInstance().findById(basketItemInDB.getBasketTypeId());
                if (basketTypeInDB != null) {
                    basketItem.setUnitBasketPrice(basketTypeInDB.getBasketUnitPrice());
                }

                // 初始化列表和计算总价
                basketList.add(basketItem);
                // MoneyUtils.add accumulates each item's basket money into the running total, in
                // stored-row order.
                basketTotalMoney = MoneyUtils.add(basketTotalMoney, basketItem.getBasketMoney());
            }
        }
        ((SupplySubmitView) getView()).showBasketItems(basketList, basketTotalMoney);
    }

    /**
     * 保存筐明细
     *
     * @param saveKidList 是否保存到本地存储
     * @param basketList  筐明细列表
     */
    public void saveBasketItems(boolean saveKidList, List<BasketItem> basketList) {
        // With false nothing is written, and previously stored rows stay as they were.
        if (!saveKidList)
            return;

        // All stored rows are deleted before the loop, so the store is replaced as a whole. An
        // empty list leaves it empty.
        SupplyBasketItemRepository.getInstance().deleteAll();
        for (BasketItem basketItem : basketList) {
            SupplyBasketItemInDB supplyBasketItemInDB = new SupplyBasketItemInDB();
            supplyBasketItemInDB.setBasketTypeId(basketItem.getBasketTypeId());
            // The type relation is resolved through BasketTypeRepository, which is separate from
            // the BasketTypeInDbRepository price cache.
            supplyBasketItemInDB.basketTypeToOne.setTarget(BasketTypeRepository.getInstance().findById(basketItem.getBasketTypeId()));

            // 有筐数且有单价时记录单价
            if (NullSafe.doubleOrZero(basketItem.getBasketCount()) != 0d
                    && basketItem.getUnitBasketPrice() != null) {
                supplyBasketItemInDB.setUnitBasketPrice(basketItem.getUnitBasketPrice());

                // 更新筐类型价格缓存
                BasketTypeInDB basketTypeInDB = new BasketTypeInDB();
                basketTypeInDB.setId(basketItem.getBasketTypeId());
                basketTypeInDB.setBasketUnitPrice(basketItem.getUnitBasketPrice());
                BasketTypeInDbRepository.getInstance().save(basketTypeInDB);
            }

            // 保存到本地存储
            SupplyBasketItemRepository.getInstance().save(supplyBasketItemInDB);
        }
    }
}
