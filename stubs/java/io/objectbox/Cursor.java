// Stand-in for ObjectBox (its native engine is not served for Arm): the base of the app's generated
// *Cursor classes. Their put(entity) hands the values over in collect... calls (property id, value;
// id 0 = no value); the stand-in gathers them into one row, property id -> value, and stores it on the
// PUT_FLAG_COMPLETE call, which returns the object's id. Integers go in as Long, floats as Double.
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    @Override
    public void close() {
        OPEN.remove(cursor);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).newCursor(tx);
    }

    /** Puts the objects added to a backlinked ToMany, now that the source object has its id. */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> toMany, Class<TARGET> targetClass) {
        if (toMany instanceof ToMany && ((ToMany<TARGET>) toMany).internalCheckApplyToDbRequired()) {
            Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass);
            try {
                ((ToMany<TARGET>) toMany).internalApplyToDb(this, targetCursor);
            } finally {
                targetCursor.close();
            }
        }
    }

    private static Cursor<?> start(long handle, int flags) {
        Cursor<?> c = OPEN.get(handle);
        if (c == null) {
            throw new IllegalStateException("Cursor is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0 || c.row == null) {
            c.row = new HashMap<>();
        }
        return c;
    }

    private Cursor<?> value(int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
        return this;
    }

    private long finish(int flags, long key) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> complete = row;
        row = null;
        return boxStoreForEntities.boxFor(entityInfo.getEntityClass()).storeRow(key, complete);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return start(cursor, flags)
                .value(idStr1, valueStr1).value(idStr2, valueStr2).value(idStr3, valueStr3).value(idBA1, valueBA1)
                .value(idLong1, valueLong1).value(idLong2, valueLong2).value(idLong3, valueLong3)
                .value(idInt1, (long) valueInt1).value(idInt2, (long) valueInt2).value(idInt3, (long) valueInt3)
                .value(idFloat1, (double) valueFloat1).value(idDouble1, valueDouble1)
                .finish(flags, keyIfComplete);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return start(cursor, flags)
                .value(idStr1, valueStr1).value(idStr2, valueStr2).value(idStr3, valueStr3).value(idStr4, valueStr4)
                .finish(flags, keyIfComplete);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3,
                                        int idDouble1, double valueDouble1, int idDouble2, double valueDouble2,
                                        int idDouble3, double valueDouble3) {
        return start(cursor, flags)
                .value(idLong1, valueLong1).value(idLong2, valueLong2)
                .value(idFloat1, (double) valueFloat1).value(idFloat2, (double) valueFloat2)
                .value(idFloat3, (double) valueFloat3)
                .value(idDouble1, valueDouble1).value(idDouble2, valueDouble2).value(idDouble3, valueDouble3)
                .finish(flags, keyIfComplete);
    }
}
