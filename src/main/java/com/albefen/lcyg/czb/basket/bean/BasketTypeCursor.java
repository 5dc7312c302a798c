/*
 * Writes BasketType objects into ObjectBox. put reads each stored getter and marks a property
 * present by passing its property ID, or absent by passing 0, then hands the values to native
 * collect calls. The property IDs are copied once from BasketTypeEntity into static fields.
 * CursorFactory lets ObjectBox build this cursor for a transaction. The first collect call buffers
 * the four strings, and the second passes the model string, px, enableFlag and the entity's
 * innerId and returns the record's ID.
 */
package com.albefen.lcyg.czb.basket.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor (for interaction with the underlying database) connects a {@link com.albefen.lcyg.czb.basket.bean.BasketType} with ObjectBox.
 * It should be the only code aware of the {@link com.albefen.lcyg.czb.basket.bean.BasketType} class, for both read &amp; write.
 *
 * @see io.objectbox.Cursor
 */
public final class BasketTypeCursor extends Cursor<BasketType> {
    private final static BasketTypeEntity.IdGetter idGetter = BasketTypeEntity.__ID_GETTER;
    /**
     * These IDs are read when the class loads, so the properties in BasketTypeEntity and the
     * arguments built in put must name the same fields.
     */
    private final static int idPropertyId = BasketTypeEntity.id.id;
    private final static int basketTypeNamePropertyId = BasketTypeEntity.basketTypeName.id;
    private final static int basketTypeCodePropertyId = BasketTypeEntity.basketTypeCode.id;
    private final static int pinyinPropertyId = BasketTypeEntity.pinyin.id;
    private final static int basketTypeModelPropertyId = BasketTypeEntity.basketTypeModel.id;
    private final static int pxPropertyId = BasketTypeEntity.px.id;
    private final static int enableFlagPropertyId = BasketTypeEntity.enableFlag.id;

    public BasketTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketTypeEntity.__INSTANCE, boxStore);
    }

    /**
     * Exposed as BasketTypeEntity.__CURSOR_FACTORY; ObjectBox calls it to bind a cursor to a
     * transaction and a native cursor handle.
     */
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<BasketType> {
        @Override
        public Cursor<BasketType> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BasketTypeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    @Override
    public long getId(BasketType entity) {
        // The ID comes from innerId, so it is 0 for an object that has never been put.
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    @SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression"})
    public long put(BasketType entity) {
        String id = entity.getId();
        // A null getter result turns its property ID into 0, which tells the native call to leave
        // that property unset instead of writing a value.
        int __assignTx = id != null ? idPropertyId : 0;
        int __id1 = basketTypeNamePropertyId;
        String basketTypeName = entity.getBasketTypeName();
        int __assignTx1 = basketTypeName != null ? __id1 : 0;
        int __id2 = basketTypeCodePropertyId;
        String basketTypeCode = entity.getBasketTypeCode();
        int __assignTx2 = basketTypeCode != null ? __id2 : 0;
        int __id3 = pinyinPropertyId;
        String pinyin = entity.getPinyin();
        int __assignTx3 = pinyin != null ? __id3 : 0;

        // Its return value is ignored. Only the second call, which carries entity.getInnerId(),
        // completes the put and yields the ID.
        collect400000(this.cursor, 0, 1, __assignTx, id, __assignTx1, basketTypeName, __assignTx2, basketTypeCode, __assignTx3, pinyin);

        String basketTypeModel = entity.getBasketTypeModel();
        int __assignTx4 = basketTypeModel != null ? basketTypeModelPropertyId : 0;
        Integer px = entity.getPx();
        int __assignTx5 = px != null ? pxPropertyId : 0;
        Boolean enableFlag = entity.getEnableFlag();
        int __assignTx6 = enableFlag != null ? enableFlagPropertyId : 0;

        // Integers and booleans travel in long slots, so px is widened and enableFlag becomes 1L
        // or 0L; every unused slot gets property ID 0. For example, px = 3 and enableFlag = true
        // send 3L and 1L. A null enableFlag sends property ID 0 with 0L.
        long innerId = collect313311(this.cursor, entity.getInnerId(), 2, __assignTx4, basketTypeModel, 0, null, 0, null, 0, null, __assignTx5, __assignTx5 != 0 ? (long) px.intValue() : 0L, __assignTx6, __assignTx6 != 0 && enableFlag.booleanValue() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the ID back means a later put of the same object updates its record instead of
        // inserting a second one.
        entity.setInnerId(innerId);
        return innerId;
    }
}
