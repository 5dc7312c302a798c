/*
 * ObjectBox cursor that writes SystemParam entities, each holding a key string and a value string,
 * and reports their ids. put sends both strings in a single native collect call and stores the
 * assigned id back on the entity. Factory2 is how the store creates these cursors for a
 * transaction.
 */
package com.albefen.lcyg.czb.common.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * 数据库键值模型Cursor
 *
 * @see Cursor
 */
public final class SystemParamCursor extends Cursor<SystemParam> {
    private static final SystemParamInfo.SystemParamIdGetter idGetter = SystemParamInfo.__ID_GETTER;

    /**
     * Column ids of the key and value properties, read once from SystemParamInfo.
     */
    private final static int keyId = SystemParamInfo.key.id;
    private final static int valueId = SystemParamInfo.value.id;

    public SystemParamCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SystemParamInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SystemParam entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SystemParam entity) {
        String key = entity.getKey();
        // A column id of 0 makes collect313311 skip that slot, so a null key or value is simply
        // not written.
        int __id1 = key != null ? keyId : 0;
        String value = entity.getValue();
        int __id2 = value != null ? valueId : 0;

        // Flag 3 marks this call as both first and complete, so the put is done in one call. An
        // entity id of 0 asks the store for a new id. The unused string, byte-array, long, int,
        // float and double slots all pass id 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, key, __id2, value, 0, null, 0, null, 0, 0L, 0,
                0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * cursor的构造方法
     */
    static final class Factory2 implements CursorFactory<SystemParam> {
        @Override
        public Cursor<SystemParam> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SystemParamCursor(tx, cursor, boxStore);
        }
    }
}
