package com.albefen.lcyg.czb.basket.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor (for interaction with the underlying database) connects a {@link BasketTypeInDB} with ObjectBox.
 * It should be the only code aware of the {@link BasketTypeInDB} class, for both read &amp; write.
 *
 * @see io.objectbox.Cursor
 */
public final class BasketTypeInDBCursor extends Cursor<BasketTypeInDB> {
    private final static BasketTypeInDBEntity.IdGetter idGetter = BasketTypeInDBEntity.__ID_GETTER;
    private final static int idPropertyId = BasketTypeInDBEntity.id.id;
    private final static int basketUnitPricePropertyId = BasketTypeInDBEntity.basketUnitPrice.id;

    public BasketTypeInDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketTypeInDBEntity.__INSTANCE, boxStore);
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<BasketTypeInDB> {
        @Override
        public Cursor<BasketTypeInDB> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BasketTypeInDBCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    @Override
    public long getId(BasketTypeInDB entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    @SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression"})
    public long put(BasketTypeInDB entity) {
        String id = entity.getId();
        // Property id 0 marks a null value, which the native side then skips.
        int __assignTx = id != null ? idPropertyId : 0;
        Double basketUnitPrice = entity.getBasketUnitPrice();
        int __assignTx1 = basketUnitPrice != null ? basketUnitPricePropertyId : 0;

        // Everything fits in one collect313311 call, so flag 3 marks it as both first and final
        // batch. id goes in the first string slot and basketUnitPrice in the double slot. The
        // returned id is written back to innerId.
        long innerId = collect313311(this.cursor, entity.getInnerId(), 3, __assignTx, id, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, __assignTx1, __assignTx1 != 0 ? basketUnitPrice.doubleValue() : 0.0d);
        entity.setInnerId(innerId);
        return innerId;
    }
}
