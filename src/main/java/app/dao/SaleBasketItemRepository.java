/*
 * Keeps basket items in one ObjectBox box behind a singleton that is rebuilt when the store holder
 * hands out a different store. findAll reads every row, save adds or overwrites one row, and
 * deleteAll empties the box.
 */
package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.sale.bean.SaleBasketItemInDB;

import java.util.List;

import io.objectbox.Box;

/**
 * 上次开单的押筐项
 */
public class SaleBasketItemRepository {

    private static SaleBasketItemRepository instance;

    /**
     * The box belongs to the store that was current at construction, and getInstance compares that
     * store with the holder's current one.
     */
    private final Box<SaleBasketItemInDB> box = BoxStoreHolder.getBoxStore().boxFor(SaleBasketItemInDB.class);

    private SaleBasketItemRepository() {}

    public static synchronized SaleBasketItemRepository getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new SaleBasketItemRepository();
        }
        return instance;
    }

    public List<SaleBasketItemInDB> findAll() {
        return box.getAll();
    }

    public void deleteAll() {
        // Removes every row in the box, with no filter.
        box.removeAll();
    }

    public void save(SaleBasketItemInDB item) {
        box.put(item);
    }
}
