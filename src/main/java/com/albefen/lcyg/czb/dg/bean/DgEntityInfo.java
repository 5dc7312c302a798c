/*
 * Describes the Dg entity to ObjectBox: its database name, entity id, the nine stored properties
 * with their ids, innerId as the key, and the id getter and cursor factory used with DgCursor. The
 * getters return these static constants, so the property ids here and the column ids in DgCursor
 * come from the same objects.
 */
package com.albefen.lcyg.czb.dg.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox meta-data for the "Dg" entity type.
 */
public final class DgEntityInfo implements EntityInfo<Dg> {
    public static final String __DB_NAME = "Dg";
    public static final int __ENTITY_ID = 28;
    public static final String __ENTITY_NAME = DgEntityInfo.__DB_NAME;
    public static final Class<Dg> __ENTITY_CLASS = Dg.class;
    static final DgIdGetter __ID_GETTER = new DgEntityInfo.DgIdGetter();
    public static final CursorFactory<Dg> __CURSOR_FACTORY = new DgCursor.Factory();
    /**
     * Created before the Property constants below, which pass it to their constructors; moving it
     * under them would hand them null during class initialization.
     */
    public static final DgEntityInfo __INSTANCE = new DgEntityInfo();

    /**
     * The id flag marks innerId as the key property; each other property maps one stored field of
     * Dg under its own property id.
     */
    public static final Property<Dg> innerId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "innerId", true, "innerId");
    public static final Property<Dg> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<Dg> dgCode = new Property<>(__INSTANCE, 2, 3, String.class, "dgCode");
    public static final Property<Dg> dgName = new Property<>(__INSTANCE, 3, 4, String.class, "dgName");
    public static final Property<Dg> mobilePhone = new Property<>(__INSTANCE, 4, 5, String.class, "mobilePhone");
    public static final Property<Dg> permission = new Property<>(__INSTANCE, 5, 6, String.class, "permission");
    public static final Property<Dg> pinyin = new Property<>(__INSTANCE, 6, 7, String.class, "pinyin");
    public static final Property<Dg> enableFlag = new Property<>(__INSTANCE, 7, 8, Boolean.class, "enableFlag");
    public static final Property<Dg> createdTime = new Property<>(__INSTANCE, 8, 9, Date.class, "createdTime");

    /**
     * Order follows the property ordinals 0 to 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Dg>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            dgCode,
            dgName,
            mobilePhone,
            permission,
            pinyin,
            enableFlag,
            createdTime
    };

    public static final Property<Dg> __ID_PROPERTY = innerId;

    @Override
    public String getDbName() {
        return "Dg";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Dg> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Dg>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Dg> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Dg> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Dg> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Supplies innerId as the object key, both to ObjectBox and to DgCursor.getId.
     */
    static final class DgIdGetter implements IdGetter<Dg> {
        @Override
        public long getId(Dg object) {
            return object.getInnerId();
        }
    }
}
