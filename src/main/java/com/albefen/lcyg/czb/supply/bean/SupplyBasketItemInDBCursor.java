/*
 * Writes SupplyBasketItemInDB objects into ObjectBox. Any unsaved BasketType target is stored
 * first. The string, double and link-id properties are then sent through one native collect call.
 * The assigned id goes back to the entity, which is then linked to the BoxStore. ObjectBox gets
 * instances of the cursor through the nested Factory.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.albefen.lcyg.czb.basket.bean.BasketType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class SupplyBasketItemInDBCursor extends Cursor<SupplyBasketItemInDB> {
    /**
     * ObjectBox calls this factory to open a cursor of this type inside a transaction.
     */
    static final class Factory implements CursorFactory<SupplyBasketItemInDB> {
        @Override
        public Cursor<SupplyBasketItemInDB> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new SupplyBasketItemInDBCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final SupplyBasketItemEntityInfo.SupplyBasketItemIdGetter idGetter = SupplyBasketItemEntityInfo.__ID_GETTER;

    /**
     * These are the property ids from SupplyBasketItemEntityInfo that the collect call uses to
     * tell which column each value fills.
     */
    private final static int basketTypeIdProperty = SupplyBasketItemEntityInfo.basketTypeId.id;
    private final static int unitBasketPriceProperty = SupplyBasketItemEntityInfo.unitBasketPrice.id;
    private final static int basketTypeToOneIdProperty = SupplyBasketItemEntityInfo.basketTypeToOneId.id;

    public SupplyBasketItemInDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SupplyBasketItemEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SupplyBasketItemInDB entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SupplyBasketItemInDB entity) {
        ToOne<BasketType> basketTypeToOne = entity.basketTypeToOne;
        // A new BasketType target is put through its own cursor before this entity, so that
        // getTargetId() below returns a real id. The target cursor is closed in finally even if
        // that put throws.
        if (basketTypeToOne != null && basketTypeToOne.internalRequiresPutTarget()) {
            Cursor<BasketType> targetCursor = getRelationTargetCursor(BasketType.class);
            try {
                basketTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String basketTypeId = entity.getBasketTypeId();
        // A null value is passed with property id 0, and ObjectBox skips it. For example, a null
        // unitBasketPrice gives __id2 = 0, so the 0.0 placeholder is never written.
        int __id1 = basketTypeId != null ? basketTypeIdProperty : 0;
        Double unitBasketPrice = entity.getUnitBasketPrice();
        int __id2 = unitBasketPrice != null ? unitBasketPriceProperty : 0;

        // innerId is passed as the object id, so 0 inserts a new object and any other value
        // updates that one. Unused slots are sent as id 0 with null or zero values.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getInnerId(), 3, __id1, basketTypeId, 0, null, 0, null, 0, null, basketTypeToOneIdProperty, entity.basketTypeToOne.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __id2, __id2 != 0 ? unitBasketPrice.doubleValue() : 0.0);
        entity.setInnerId(__assignedId);

        // The entity keeps the store so that its ToOne link can resolve its target later.
        attachBoxStore(entity);

        return __assignedId;
    }

    private void attachBoxStore(SupplyBasketItemInDB object) {
        object.__boxStore = this.boxStoreForEntities;
    }
}
