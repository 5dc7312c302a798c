/*
 * Describes the SaleShipInDB entity to ObjectBox: its name, numeric entity id, cursor factory, id
 * getter and three properties, with innerId as the id. The store reads this metadata through the
 * EntityInfo methods. Each method returns one of the static constants, so the constants and the
 * methods must change together.
 */
package com.albefen.lcyg.czb.sale.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SaleShipInDBEntityInfo implements EntityInfo<SaleShipInDB> {
    public static final String __DB_NAME = "SaleShipInDB";

    public static final int __ENTITY_ID = 33;

    public static final String __ENTITY_NAME = "SaleShipInDB";

    public static final Class<SaleShipInDB> __ENTITY_CLASS = SaleShipInDB.class;

    public static final CursorFactory<SaleShipInDB> __CURSOR_FACTORY = new SaleShipInDBCursor.CursorFactory();

    static final InnerIdGetter __ID_GETTER = new InnerIdGetter();

    // must be created before the properties, which refer to it
    public static final SaleShipInDBEntityInfo __INSTANCE = new SaleShipInDBEntityInfo();

    /**
     * The arguments are the owner, ordinal, property id, Java type and name; the trailing true
     * marks innerId as the id property, with the database name innerId. Ordinals 0, 1 and 2 match
     * each property's place in __ALL_PROPERTIES.
     */
    public static final Property<SaleShipInDB> innerId = new Property<>(__INSTANCE, 0, 1, long.class, "innerId", true, "innerId");
    public static final Property<SaleShipInDB> vipId = new Property<>(__INSTANCE, 1, 2, String.class, "vipId");
    public static final Property<SaleShipInDB> shipperId = new Property<>(__INSTANCE, 2, 3, String.class, "shipperId");

    public static final Property<SaleShipInDB>[] __ALL_PROPERTIES = new Property[]{
        innerId,
        vipId,
        shipperId
    };

    public static final Property<SaleShipInDB> __ID_PROPERTY = innerId;

    @Override
    public Property<SaleShipInDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SaleShipInDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SaleShipInDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<SaleShipInDB> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<SaleShipInDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the entity's innerId, the same value declared as __ID_PROPERTY, so the getter and
     * that property must keep referring to one field.
     */
    static final class InnerIdGetter implements IdGetter<SaleShipInDB> {
        @Override
        public long getId(SaleShipInDB object) {
            return object.getInnerId();
        }
    }
}
