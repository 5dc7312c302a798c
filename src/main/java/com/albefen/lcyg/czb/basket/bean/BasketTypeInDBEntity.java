/*
 * Describes BasketTypeInDB to ObjectBox: entity ID 31, three properties with innerId as the ID
 * property, the cursor factory and the ID getter. ObjectBox reads these through the EntityInfo
 * getters, and BasketTypeInDBCursor copies the property IDs from the static Property fields.
 * getEntityName, getEntityId and getDbName return literals equal to the constants rather than the
 * constants themselves. Renaming or renumbering the entity therefore means changing both places.
 */
package com.albefen.lcyg.czb.basket.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class BasketTypeInDBEntity implements EntityInfo<BasketTypeInDB> {
    public static final String __DB_NAME = "BasketTypeInDB";
    public static final int __ENTITY_ID = 31;
    public static final String __ENTITY_NAME = "BasketTypeInDB";
    public static final Class<BasketTypeInDB> __ENTITY_CLASS = BasketTypeInDB.class;
    public static final io.objectbox.internal.CursorFactory<BasketTypeInDB> __CURSOR_FACTORY = new BasketTypeInDBCursor.CursorFactory();
    static final IdGetter __ID_GETTER = new IdGetter();
    // Created before the properties, which refer to it
    public static final BasketTypeInDBEntity __INSTANCE = new BasketTypeInDBEntity();
    /**
     * The true argument flags innerId as the ID property, matching __ID_PROPERTY below; Long.TYPE
     * is the primitive long that BasketTypeInDB.innerId uses.
     */
    public static final Property<BasketTypeInDB> innerId = new Property(__INSTANCE, 0, 1, Long.TYPE, "innerId", true, "innerId");
    public static final Property<BasketTypeInDB> id = new Property(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Declared as Double, so the cursor sends it in its double slot only when the value is
     * non-null.
     */
    public static final Property<BasketTypeInDB> basketUnitPrice = new Property(__INSTANCE, 2, 3, Double.class, "basketUnitPrice");
    @SuppressWarnings("unchecked")
    public static final Property<BasketTypeInDB>[] __ALL_PROPERTIES = new Property[]{innerId, id, basketUnitPrice};
    public static final Property<BasketTypeInDB> __ID_PROPERTY = innerId;

    /**
     * Reads innerId, which stays 0 until the first put assigns an ID.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<BasketTypeInDB> {
        IdGetter() {
        }

        @Override
        public long getId(BasketTypeInDB object) {
            return object.getInnerId();
        }
    }

    public BasketTypeInDBEntity() {
    }

    @Override
    public Class<BasketTypeInDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "BasketTypeInDB";
    }

    @Override
    public int getEntityId() {
        return 31;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BasketTypeInDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BasketTypeInDB> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<BasketTypeInDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<BasketTypeInDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "BasketTypeInDB";
    }
}
