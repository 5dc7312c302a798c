/*
 * ObjectBox entity metadata for TenantConfig. It names the three stored properties id, key and
 * val, marks id as the id property, and hands ObjectBox the cursor factory, id getter, entity id
 * and names through the EntityInfo methods. Everything is static and shared through the single
 * __INSTANCE.
 */
package com.albefen.lcyg.czb.common.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TenantConfig". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TenantConfigInfo implements EntityInfo<TenantConfig> {

    public static final Class<TenantConfig> __ENTITY_CLASS = TenantConfig.class;

    public static final CursorFactory<TenantConfig> __CURSOR_FACTORY = new TenantConfigCursor.Factory2();

    static final TenantConfigIdGetter __ID_GETTER = new TenantConfigIdGetter();

    /**
     * Must be declared before the Property fields below. Static initializers run in textual order,
     * and each Property receives __INSTANCE, which would still be null if those fields came first.
     */
    public final static TenantConfigInfo __INSTANCE = new TenantConfigInfo();

    /**
     * Arguments are ordinal 0, property id 1, Java type long, name "id", the id flag true and
     * database name "id".
     */
    public final static Property<TenantConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TenantConfig> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public final static Property<TenantConfig> val = new Property<>(__INSTANCE, 2, 3, String.class, "val");

    /**
     * Listed in the same order as the ordinals 0, 1 and 2 given to the properties.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TenantConfig>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            val
    };

    public final static Property<TenantConfig> __ID_PROPERTY = id;

    @Override
    public Property<TenantConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TenantConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TenantConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TenantConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static String __DB_NAME = "TenantConfig";

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public final static int __ENTITY_ID = 23;


    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public final static String __ENTITY_NAME = "TenantConfig";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TenantConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class TenantConfigIdGetter implements IdGetter<TenantConfig> {

        /**
         * Reads the id straight from the entity, so a null object throws NullPointerException.
         */
        @Override
        public long getId(TenantConfig object) {
            return object.getId();
        }
    }

}
