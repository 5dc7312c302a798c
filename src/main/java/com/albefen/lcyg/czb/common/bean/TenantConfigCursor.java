/*
 * ObjectBox cursor that stores TenantConfig entities as a key string plus a val string. put writes
 * them in one native collect call and copies the resulting id onto the entity. Factory2 builds the
 * cursor for a given transaction.
 */
package com.albefen.lcyg.czb.common.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor transaction helper thing
 */
public final class TenantConfigCursor extends Cursor<TenantConfig> {
    private static final TenantConfigInfo.TenantConfigIdGetter idGetter = TenantConfigInfo.__ID_GETTER;

    private final static int keyId = TenantConfigInfo.key.id;
    /**
     * Column ids for key and val, resolved once from TenantConfigInfo.
     */
    private final static int valIdProp = TenantConfigInfo.val.id;

    public TenantConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TenantConfigInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TenantConfig entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TenantConfig entity) {
        String key = entity.getKey();
        int __id1 = key != null ? keyId : 0;
        String val = entity.getVal();
        // A null val yields column id 0, which tells the store to leave that slot out.
        int __id2 = val != null ? valIdProp : 0;

        // Flag 3 opens and completes the put in one call. The remaining slots pass id 0 because
        // the entity has only these two strings.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, key, __id2, val, 0, null, 0, null, 0, 0L, 0,
                0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Copying the id back lets a later put of the same object replace that record instead of
        // adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory2 implements CursorFactory<TenantConfig> {
        @Override
        public Cursor<TenantConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TenantConfigCursor(tx, cursor, boxStore);
        }
    }
}
