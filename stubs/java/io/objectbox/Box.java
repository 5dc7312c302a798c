// Stand-in for ObjectBox (its native engine is not served for Arm): the objects of one entity in a store.
// put goes through the app's generated cursor (its collect... calls give the row); ids are handed out on
// put when the object's id is 0. Reading builds the object with its no-argument constructor and sets the
// field of each property by reflection, converted to the field's type; a to-one relation gets its target id.
package io.objectbox;

import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class Box<T> {
    private static final int ID_SELF_ASSIGNABLE = 128;
    private static final int UNIQUE = 32;

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final String name;
    private final boolean idSelfAssignable;
    private final List<Property<T>> unique = new ArrayList<>();
    private final Map<String, Field> fields = new HashMap<>();
    private final Map<Integer, RelationInfo<T, ?>> toOnes = new HashMap<>();
    private Field boxStoreField;

    @SuppressWarnings("unchecked")
    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        this.name = info.getDbName();
        this.idSelfAssignable = (store.propertyFlags(name, info.getIdProperty().id) & ID_SELF_ASSIGNABLE) != 0;
        for (Property<T> p : info.getAllProperties()) {
            if ((store.propertyFlags(name, p.id) & UNIQUE) != 0) {
                unique.add(p);
            }
        }
        for (Class<?> c = info.getEntityClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equals("__boxStore")) {
                    boxStoreField = f;
                } else {
                    fields.putIfAbsent(f.getName(), f);
                }
            }
        }
        // The to-one relations the generated EntityInfo declares, by the property holding the target id.
        for (Field f : info.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && RelationInfo.class.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    RelationInfo<T, ?> r = (RelationInfo<T, ?>) f.get(null);
                    if (r != null && r.toOneGetter != null) {
                        toOnes.put(r.targetIdProperty.id, r);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    Cursor<T> newCursor(Transaction tx) {
        return info.getCursorFactory().createCursor(tx, Cursor.newHandle(), store);
    }

    public long put(T entity) {
        store.lock();
        try {
            Cursor<T> cursor = newCursor(new Transaction(store));
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        } finally {
            store.unlock();
        }
    }

    public void put(Collection<T> entities) {
        store.lock();
        try {
            for (T entity : entities) {
                put(entity);
            }
        } finally {
            store.unlock();
        }
    }

    public T get(long id) {
        store.lock();
        try {
            Map<Integer, Object> row = store.table(name).rows.get(id);
            return row != null ? read(id, row) : null;
        } finally {
            store.unlock();
        }
    }

    public List<T> getAll() {
        return internalQuery(null, null, false);
    }

    public long count() {
        store.lock();
        try {
            return store.table(name).rows.size();
        } finally {
            store.unlock();
        }
    }

    public boolean remove(long id) {
        store.lock();
        try {
            return store.table(name).rows.remove(id) != null;
        } finally {
            store.unlock();
        }
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.lock();
        try {
            for (T entity : entities) {
                remove(entity);
            }
        } finally {
            store.unlock();
        }
    }

    public void removeAll() {
        store.lock();
        try {
            store.table(name).rows.clear();
        } finally {
            store.unlock();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * For the stand-in's queries and relations: the objects whose stored values (read by property)
     * pass filter, in id order or sorted by order; with remove they are also removed.
     */
    public List<T> internalQuery(Predicate<Function<Property<?>, Object>> filter,
                                 Comparator<Function<Property<?>, Object>> order, boolean remove) {
        store.lock();
        try {
            List<Long> ids = new ArrayList<>();
            List<Function<Property<?>, Object>> values = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> e : store.table(name).rows.entrySet()) {
                long id = e.getKey();
                Map<Integer, Object> row = e.getValue();
                Function<Property<?>, Object> v = p -> p.id == info.getIdProperty().id ? (Object) id : row.get(p.id);
                if (filter == null || filter.test(v)) {
                    ids.add(id);
                    values.add(v);
                }
            }
            if (order != null) {
                List<Integer> idx = new ArrayList<>();
                for (int i = 0; i < ids.size(); i++) {
                    idx.add(i);
                }
                idx.sort((a, b) -> order.compare(values.get(a), values.get(b)));
                List<Long> sorted = new ArrayList<>();
                for (int i : idx) {
                    sorted.add(ids.get(i));
                }
                ids = sorted;
            }
            List<T> result = new ArrayList<>();
            for (long id : ids) {
                result.add(read(id, store.table(name).rows.get(id)));
                if (remove) {
                    store.table(name).rows.remove(id);
                }
            }
            return result;
        } finally {
            store.unlock();
        }
    }

    /** Stores one row given by the cursor; key 0 asks for a new id. Runs under the store's lock. */
    long storeRow(long key, Map<Integer, Object> row) {
        BoxStore.Table table = store.table(name);
        long id = key != 0 ? key : table.lastId + 1;
        if (key != 0 && !table.rows.containsKey(key) && key > table.lastId && !idSelfAssignable) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + key
                    + " (vs. " + (table.lastId + 1) + "). Use ID 0 (zero) to insert new objects.");
        }
        for (Property<T> p : unique) {
            Object value = row.get(p.id);
            if (value == null) {
                continue;
            }
            for (Map.Entry<Long, Map<Integer, Object>> e : table.rows.entrySet()) {
                if (e.getKey() != id && value.equals(e.getValue().get(p.id))) {
                    throw new UniqueViolationException("Unique constraint for " + name + "." + p.name
                            + " would be violated by putting value: '" + value + "'");
                }
            }
        }
        table.rows.put(id, row);
        table.lastId = Math.max(table.lastId, id);
        return id;
    }

    private T read(long id, Map<Integer, Object> row) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> p : info.getAllProperties()) {
                Object value = p.id == info.getIdProperty().id ? (Object) id : row.get(p.id);
                RelationInfo<T, ?> relation = toOnes.get(p.id);
                if (relation != null) {
                    relation.toOneGetter.getToOne(entity).setTargetId(value != null ? ((Number) value).longValue() : 0);
                }
                Field f = fields.get(p.name);
                if (f != null && (value != null || !f.getType().isPrimitive())) {
                    f.set(entity, convert(value, f.getType()));
                }
            }
            if (boxStoreField != null) {
                boxStoreField.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + info.getEntityClass().getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type == String.class || type == byte[].class) {
            return value;
        }
        Number n = (Number) value;
        if (type == Date.class) {
            return new Date(n.longValue());
        } else if (type == boolean.class || type == Boolean.class) {
            return n.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        }
        return value;
    }
}
