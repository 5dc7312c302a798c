/*
 * Keeps expense rows of a sale in ObjectBox, grouped by the vipId each row carries. One customer's
 * rows can be found or cleared, and one row can be put at a time. Each getInstance call makes a
 * new repository on the shared store's box.
 */
package com.albefen.lcyg.czb.sale.db;

import com.albefen.lcyg.czb.sale.bean.SaleSzItemInDB;
import com.albefen.lcyg.czb.sale.bean.SaleSzItemInDBInfo;

import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * Expense items of the sale being checked out, kept in ObjectBox per customer.
 */
public class SaleSzItemRepository {

    private final Box<SaleSzItemInDB> saleSzItemBox;

    private SaleSzItemRepository() {
        this.saleSzItemBox = BoxStoreHolder.getBoxStore().boxFor(SaleSzItemInDB.class);
    }

    public static SaleSzItemRepository getInstance() {
        return new SaleSzItemRepository();
    }

    /**
     * The match is exact and case-sensitive, so only rows whose vipId equals the argument are
     * returned.
     */
    public List<SaleSzItemInDB> findByVipId(String vipId) {
        return saleSzItemBox.query()
                .equal(SaleSzItemInDBInfo.vipId, vipId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
    }

    /**
     * Queries the customer's rows first and then removes that list, so nothing changes when the
     * customer has none.
     */
    public void deleteByVipId(String vipId) {
        saleSzItemBox.remove(findByVipId(vipId));
    }

    public void save(SaleSzItemInDB item) {
        saleSzItemBox.put(item);
    }
}
