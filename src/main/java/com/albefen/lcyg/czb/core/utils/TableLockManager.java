/*
 * Hands out one ReentrantLock per synced table name, so callers locking the same table run one at
 * a time while different tables proceed independently. The names are the simple class names of the
 * fifteen entity types registered in the static block, and callers look locks up by those names.
 */
package com.albefen.lcyg.czb.core.utils;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.SystemParam;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPackage;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TableLockManager {
    /**
     * Filled only in the static initializer, so the set of names is fixed once the class loads.
     */
    private static Map<String, Lock> locks = new HashMap<>();

    static {
        locks.put(Product.class.getSimpleName(), new ReentrantLock());
        locks.put(ProductPackage.class.getSimpleName(), new ReentrantLock());
        locks.put(ProductType.class.getSimpleName(), new ReentrantLock());
        locks.put(ProductUnit.class.getSimpleName(), new ReentrantLock());
        locks.put(Vip.class.getSimpleName(), new ReentrantLock());
        locks.put(Supplier.class.getSimpleName(), new ReentrantLock());
        locks.put(Employee.class.getSimpleName(), new ReentrantLock());
        locks.put(SzType.class.getSimpleName(), new ReentrantLock());
        locks.put(TenantConfig.class.getSimpleName(), new ReentrantLock());
        locks.put(TenantInfo.class.getSimpleName(), new ReentrantLock());
        locks.put(NoticeOrder.class.getSimpleName(), new ReentrantLock());
        locks.put(NoticeOrderDetail.class.getSimpleName(), new ReentrantLock());
        locks.put(SystemParam.class.getSimpleName(), new ReentrantLock());
        locks.put(BasketType.class.getSimpleName(), new ReentrantLock());
        locks.put(Dg.class.getSimpleName(), new ReentrantLock());
    }

    public synchronized static Lock getLock(String table) {
        // A name not registered here returns null. Each lock is reentrant: a thread already
        // holding it may lock again but must unlock as many times.
        return locks.get(table);
    }
}
