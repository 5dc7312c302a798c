/*
 * ObjectBox entity metadata for SystemParam. It names the three stored properties id, key and
 * value, marks id as the id property, and hands ObjectBox the cursor factory, id getter, entity id
 * and names through the EntityInfo methods. Everything is static and shared through the single
 * __INSTANCE.
 */
package com.albefen.lcyg.czb.common.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SystemParam". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SystemParamInfo implements EntityInfo<SystemParam> {

    public static final Class<SystemParam> __ENTITY_CLASS = SystemParam.class;

    public static final CursorFactory<SystemParam> __CURSOR_FACTORY = new SystemParamCursor.Factory2();

    static final SystemParamIdGetter __ID_GETTER = new SystemParamIdGetter();

    /**
     * Must be declared before the Property fields below. Static initializers run in textual order,
     * and each Property receives __INSTANCE, which would still be null if those fields came first.
     */
    public final static SystemParamInfo __INSTANCE = new SystemParamInfo();

    /**
     * Arguments are ordinal 0, property id 1, Java type long, name "id", the id flag true and
     * database name "id".
     */
    public final static Property<SystemParam> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SystemParam> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public final static Property<SystemParam> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

    /**
     * Listed in the same order as the ordinals 0, 1 and 2 given to the properties.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SystemParam>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            value
    };

    public final static Property<SystemParam> __ID_PROPERTY = id;

    @Override
    public Property<SystemParam>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SystemParam> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SystemParam> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SystemParam> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static String __DB_NAME = "SystemParam";

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public final static int __ENTITY_ID = 22;


    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public final static String __ENTITY_NAME = "SystemParam";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SystemParam> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class SystemParamIdGetter implements IdGetter<SystemParam> {

        /**
         * Reads the id straight from the entity, so a null object throws NullPointerException.
         */
        @Override
        public long getId(SystemParam object) {
            return object.getId();
        }
    }

}
