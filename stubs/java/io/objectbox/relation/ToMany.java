// Stand-in for ObjectBox (its native engine is not served for Arm): a to-many relation field backed by the
// target's to-one relation (backlink). It loads the targets pointing at the source lazily; added and
// removed targets are put with their to-one set (or cleared) when the source is put.
package io.objectbox.relation;

import io.objectbox.Cursor;
import io.objectbox.Property;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private List<TARGET> entities() {
        if (entities == null) {
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            if (sourceId == 0) {
                entities = new ArrayList<>();
            } else {
                Property<?> backlink = relationInfo.targetIdProperty;
                entities = ToOne.boxStoreOf(entity).boxFor(relationInfo.targetInfo.getEntityClass()).internalQuery(
                        values -> values.apply(backlink) instanceof Number
                                && ((Number) values.apply(backlink)).longValue() == sourceId, null, false);
            }
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public void add(int index, TARGET object) {
        entities().add(index, object);
        removed.remove(object);
        added.add(object);
    }

    @Override
    public TARGET set(int index, TARGET object) {
        TARGET old = remove(index);
        add(index, object);
        return old;
    }

    @Override
    public TARGET remove(int index) {
        TARGET old = entities().remove(index);
        if (!added.remove(old)) {
            removed.add(old);
        }
        return old;
    }

    // Identity, as the loading list would otherwise be read (and loaded) by equals, hashCode and toString.
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "ToMany of " + relationInfo.targetInfo.getEntityName() + (entities != null ? " " + entities : "");
    }

    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Points the added targets at the source (now put) and puts them; clears the removed ones. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        for (TARGET target : removed) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(null);
            targetCursor.put(target);
        }
        for (TARGET target : added) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
            targetCursor.put(target);
        }
        removed.clear();
        added.clear();
    }
}
