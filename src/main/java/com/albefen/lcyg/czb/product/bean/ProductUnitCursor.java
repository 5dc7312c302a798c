/*
 * Writes ProductUnit objects to the store. put packs the entity's two string properties into one
 * native collect call and stores the returned key back on the entity. The cursor takes the id
 * getter and property model ids from ProductUnitInfo. UnitCursorFactory, which
 * ProductUnitInfo.getCursorFactory hands out, builds each cursor from a transaction, a native
 * cursor handle and the store.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for ProductUnit.
 */
public final class ProductUnitCursor extends Cursor<ProductUnit> {
    private final static ProductUnitInfo.UnitIdGetter idGetter = ProductUnitInfo.__ID_GETTER;

    /**
     * Model ids 2 and 3 from ProductUnitInfo, read once and passed to put so each value lands in
     * its own property.
     */
    private final static int __ID_id = ProductUnitInfo.id.id;
    private final static int __ID_productUnitName = ProductUnitInfo.productUnitName.id;

    public ProductUnitCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductUnitInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductUnit entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(ProductUnit entity) {
        String id = entity.getId();
        // A null string gets property id 0, which leaves that slot unused. For example, a unit
        // with a name but a null id sends only property 3.
        int __id = id != null ? __ID_id : 0;
        String productUnitName = entity.getProductUnitName();
        int __productUnitName = productUnitName != null ? __ID_productUnitName : 0;

        // The collect313311 slots are three strings, one byte array, three longs, three ints, one
        // float and one double; only the first two strings are used here and the rest are zeroed.
        // Flag 3 marks this single call as both the first and the complete part of the put.
        long __innerId = collect313311(this.cursor,
                entity.getInnerId(), 3,
                __id, id, __productUnitName, productUnitName,
                0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writes back the key the store returns. A new unit put with innerId 0 receives its
        // assigned key, so a later put updates that row instead of inserting another.
        entity.setInnerId(__innerId);
        return __innerId;
    }

    static final class UnitCursorFactory implements CursorFactory<ProductUnit> {
        @Override
        public Cursor<ProductUnit> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductUnitCursor(tx, cursor, boxStore);
        }
    }
}
