/*
 * Writes SaleShipInDB objects through ObjectBox's native cursor, using property ids from
 * SaleShipInDBEntityInfo. put handles no relations and does not attach a store. It sends both
 * strings in one collect313311 call and writes the returned id back to the entity.
 */
package com.albefen.lcyg.czb.sale.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SaleShipInDBCursor extends Cursor<SaleShipInDB> {
    private static final SaleShipInDBEntityInfo.InnerIdGetter idGetter = SaleShipInDBEntityInfo.__ID_GETTER;

    private final static int vipIdPropertyId = SaleShipInDBEntityInfo.vipId.id;
    private final static int shipperIdPropertyId = SaleShipInDBEntityInfo.shipperId.id;

    public SaleShipInDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaleShipInDBEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SaleShipInDB entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SaleShipInDB entity) {
        String vipId = entity.getVipId();
        // A property id of 0 skips the slot, so a null vipId or shipperId is not written.
        int __id1 = vipId != null ? vipIdPropertyId : 0;
        String shipperId = entity.getShipperId();
        int __id2 = shipperId != null ? shipperIdPropertyId : 0;

        // vipId fills the first string slot and shipperId the second, each paired with its own
        // property id. The numeric slots are all 0 and therefore unused.
        long innerId = collect313311(cursor, entity.getInnerId(), 3,
                __id1, vipId, __id2, shipperId, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);

        // Storing the id back means a later put updates this record rather than adding another
        // one.
        entity.setInnerId(innerId);

        return innerId;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<SaleShipInDB> {
        @Override
        public Cursor<SaleShipInDB> createCursor(Transaction transaction, long tx, BoxStore boxStore) {
            return new SaleShipInDBCursor(transaction, tx, boxStore);
        }
    }
}
