/*
 * Reads and writes held sales (SalePut) in ObjectBox. Each getInstance call returns a new DAO
 * bound to the box of the shared store. Lookups by code match salePutCode exactly, with letter
 * case counted.
 */
package com.albefen.lcyg.czb.sale.db;

import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.czb.sale.bean.SalePutMeta;

import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * Held sales (挂单) kept in ObjectBox, keyed by their code.
 */
public class SalePutDao {

    private final Box<SalePut> salePutBox;

    private SalePutDao() {
        this.salePutBox = BoxStoreHolder.getBoxStore().boxFor(SalePut.class);
    }

    public static SalePutDao getInstance() {
        return new SalePutDao();
    }

    public void save(SalePut salePut) {
        salePutBox.put(salePut);
    }

    public void delete(SalePut salePut) {
        salePutBox.remove(salePut);
    }

    public long countByCode(String salePutCode) {
        return salePutBox.query()
                .equal(SalePutMeta.salePutCode, salePutCode, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().count();
    }

    /**
     * Returns the first matching row, or null when no row has the code; SalePutPresenter turns
     * that null into onLoadFailed.
     */
    public SalePut findByCode(String salePutCode) {
        return salePutBox.query()
                .equal(SalePutMeta.salePutCode, salePutCode, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
    }

    /**
     * Sorts by createdTime descending, so the newest held sale comes first; SalePutPresenter2
     * shows the list in this order.
     */
    public List<SalePut> findAll() {
        return salePutBox.query().orderDesc(SalePutMeta.createdTime).build().find();
    }
}
