/*
 * Stores the basket lines of a purchase as SupplyBasketItemInDB rows in ObjectBox, where the whole
 * set can be read, cleared or added to one row at a time. Each getInstance call builds a new
 * repository on the box of the store held by BoxStoreHolder, so every instance shares the same
 * rows.
 */
package com.albefen.lcyg.czb.supply.bean;

import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;

/**
 * Basket items of the purchase being entered, kept in ObjectBox between screens.
 */
public class SupplyBasketItemRepository {

    private final Box<SupplyBasketItemInDB> supplyBasketItemBox;

    private SupplyBasketItemRepository() {
        this.supplyBasketItemBox = BoxStoreHolder.getBoxStore().boxFor(SupplyBasketItemInDB.class);
    }

    public static SupplyBasketItemRepository getInstance() {
        return new SupplyBasketItemRepository();
    }

    public List<SupplyBasketItemInDB> findAll() {
        return supplyBasketItemBox.getAll();
    }

    public void deleteAll() {
        supplyBasketItemBox.removeAll();
    }

    public void save(SupplyBasketItemInDB item) {
        // Inserts the row when its id is 0 and otherwise overwrites the row that has the same id.
        supplyBasketItemBox.put(item);
    }
}
