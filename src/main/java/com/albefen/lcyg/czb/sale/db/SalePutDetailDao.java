/*
 * Removes lines of held sales from their ObjectBox box; each getInstance call makes a new DAO over
 * the box of the shared store.
 */
package com.albefen.lcyg.czb.sale.db;

import com.albefen.lcyg.czb.sale.bean.SalePutDetail;

import java.util.Collection;

import app.db.BoxStoreHolder;
import io.objectbox.Box;

/**
 * Lines of the held sales kept in ObjectBox.
 */
public class SalePutDetailDao {

    private final Box<SalePutDetail> salePutDetailBox;

    private SalePutDetailDao() {
        this.salePutDetailBox = BoxStoreHolder.getBoxStore().boxFor(SalePutDetail.class);
    }

    public static SalePutDetailDao getInstance() {
        return new SalePutDetailDao();
    }

    /**
     * Removes exactly the given entities by id in one call, and leaves every other line in the
     * box.
     */
    public void deleteAll(Collection<SalePutDetail> details) {
        salePutDetailBox.remove(details);
    }
}
