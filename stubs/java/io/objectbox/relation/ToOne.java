// Stand-in for ObjectBox (its native engine is not served for Arm): a to-one relation field of an entity.
// It keeps the target id (stored in the source's relation property) and loads the target lazily
// through the store the source object was put into or read from (its __boxStore field).
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbDetachedException;

import java.lang.reflect.Field;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    private long targetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public TARGET getTarget() {
        if (target != null || targetId == 0) {
            return target;
        }
        target = boxStoreOf(entity).boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target != null ? idOf(target) : 0;
    }

    public long getTargetId() {
        if (target != null) {
            long id = idOf(target);
            if (id != 0) {
                targetId = id;
            }
        }
        return targetId;
    }

    public void setTargetId(long targetId) {
        if (target != null && idOf(target) != targetId) {
            target = null;
        }
        this.targetId = targetId;
    }

    /** True when a target is set that has not been put yet, so the source's put must put it first. */
    public boolean internalRequiresPutTarget() {
        return target != null && idOf(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    private long idOf(TARGET object) {
        return relationInfo.targetInfo.getIdGetter().getId(object);
    }

    /** The store an entity object was put into or read from. */
    static BoxStore boxStoreOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("__boxStore");
                f.setAccessible(true);
                BoxStore store = (BoxStore) f.get(entity);
                if (store == null) {
                    break;
                }
                return store;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new DbDetachedException("Cannot resolve relation for detached objects, put or read "
                + entity.getClass().getSimpleName() + " through a box first");
    }

    @Override
    public String toString() {
        return "ToOne to " + relationInfo.targetInfo.getEntityClass().getSimpleName() + " with ID " + getTargetId();
    }
}
