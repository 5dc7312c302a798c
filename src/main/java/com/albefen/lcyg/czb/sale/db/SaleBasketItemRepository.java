/*
 * Stores the basket lines of a sale as SaleBasketItemInDB rows in ObjectBox, where the whole set
 * can be read, cleared or added to one row at a time. Each getInstance call builds a new
 * repository, but each one takes its box from the store held by BoxStoreHolder, so every instance
 * sees the same rows.
 */
package com.albefen.lcyg.czb.sale.db;

import com.albefen.lcyg.czb.sale.bean.SaleBasketItemInDB;

import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;

/**
 * Basket items of the sale being checked out, kept in ObjectBox between screens.
 */
public class SaleBasketItemRepository {

    private final Box<SaleBasketItemInDB> saleBasketItemBox;

    private SaleBasketItemRepository() {
        this.saleBasketItemBox = BoxStoreHolder.getBoxStore().boxFor(SaleBasketItemInDB.class);
    }

    public static SaleBasketItemRepository getInstance() {
        return new SaleBasketItemRepository();
    }

    public List<SaleBasketItemInDB> findAll() {
        return saleBasketItemBox.getAll();
    }

    public void deleteAll() {
        saleBasketItemBox.removeAll();
    }

    public void save(SaleBasketItemInDB item) {
        // ObjectBox put inserts an entity whose id is 0 and overwrites the row with that id
        // otherwise.
        saleBasketItemBox.put(item);
    }
}
