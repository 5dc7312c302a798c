/*
 * Writes SaleBasketItemInDB objects through ObjectBox's native cursor, using property ids read
 * once from SaleBasketItemInDBMeta. put saves a pending BasketType target first, so the link has
 * an id to point at. It then sends the string, the link's target id and the price in one
 * collect313311 call. Finally it copies the returned id onto the entity and attaches the store.
 * The nested factory is the one the meta class hands to ObjectBox.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.basket.bean.BasketType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class SaleBasketItemInDBCursor extends Cursor<SaleBasketItemInDB> {
    private static final SaleBasketItemInDBMeta.IdGetter idGetter = SaleBasketItemInDBMeta.__ID_GETTER;

    private final static int basketTypeIdPropertyId = SaleBasketItemInDBMeta.basketTypeId.id;
    private final static int unitBasketPricePropertyId = SaleBasketItemInDBMeta.unitBasketPrice.id;
    private final static int basketTypeToOneIdPropertyId = SaleBasketItemInDBMeta.basketTypeToOneId.id;

    public SaleBasketItemInDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaleBasketItemInDBMeta.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SaleBasketItemInDB entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SaleBasketItemInDB entity) {
        ToOne<BasketType> basketTypeToOne = entity.basketTypeToOne;
        // The target is written only when the ToOne holds an object that still needs putting. The
        // target cursor is closed in finally even if that put throws.
        if (basketTypeToOne != null && basketTypeToOne.internalRequiresPutTarget()) {
            Cursor<BasketType> targetCursor = getRelationTargetCursor(BasketType.class);
            try {
                basketTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String basketTypeId = entity.getBasketTypeId();
        // Property id 0 tells the native call to ignore the matching value, so a null basketTypeId
        // writes nothing.
        int __id1 = basketTypeId != null ? basketTypeIdPropertyId : 0;
        Double unitBasketPrice = entity.getUnitBasketPrice();
        int __id2 = unitBasketPrice != null ? unitBasketPricePropertyId : 0;
        // Passing an innerId of 0 makes ObjectBox assign a new id. When the price is null, the
        // trailing 0 is ignored because __id2 is 0.
        long innerId = collect313311(cursor, entity.getInnerId(), 3,
                __id1, basketTypeId, 0, null, 0, null, 0, null,
                basketTypeToOneIdPropertyId, entity.basketTypeToOne.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, __id2, unitBasketPrice != null ? unitBasketPrice.doubleValue() : 0);

        // The id is written back so that a second put on the same object updates the record rather
        // than inserting a new one.
        entity.setInnerId(innerId);

        // Attaching the store lets the entity's ToOne load its BasketType later.
        this.attachBoxStore(entity);
        return innerId;
    }

    private void attachBoxStore(SaleBasketItemInDB entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<SaleBasketItemInDB> {
        @Override
        public Cursor<SaleBasketItemInDB> createCursor(Transaction transaction, long tx, BoxStore boxStore) {
            return new SaleBasketItemInDBCursor(transaction, tx, boxStore);
        }
    }
}
