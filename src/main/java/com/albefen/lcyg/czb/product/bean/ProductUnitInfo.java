/*
 * Describes the ProductUnit entity to ObjectBox: a long innerId key plus a String id and
 * productUnitName, with model ids 1 to 3. ProductUnitCursor reads this class's id getter and
 * property ids to write units. ProductInfo uses __INSTANCE as the target of its productUnitToOne
 * relation. The EntityInfo methods return the static constants.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata for ProductUnit.
 */
public final class ProductUnitInfo implements EntityInfo<ProductUnit> {

    public static final String __DB_NAME = "ProductUnit";

    public static final int __ENTITY_ID = 34;

    public static final String __ENTITY_NAME = "ProductUnit";

    public static final Class<ProductUnit> __ENTITY_CLASS = ProductUnit.class;

    /**
     * The factory is a static nested class, so creating it here does not initialise
     * ProductUnitCursor, whose own static fields read properties of this class.
     */
    public static final CursorFactory<ProductUnit> __CURSOR_FACTORY = new ProductUnitCursor.UnitCursorFactory();

    /**
     * Package-private because ProductUnitCursor reads it directly to implement getId.
     */
    static final UnitIdGetter __ID_GETTER = new UnitIdGetter();

    /**
     * Created before the properties, which take it as owner; static fields initialise in textual
     * order.
     */
    public final static ProductUnitInfo __INSTANCE = new ProductUnitInfo();

    public final static Property<ProductUnit> innerId = new Property<>(__INSTANCE, 0, 1, long.class, "innerId", true, "innerId");

    /**
     * Model ids 2 and 3 are what ProductUnitCursor passes to collect313311 for id and
     * productUnitName.
     */
    public final static Property<ProductUnit> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");

    public final static Property<ProductUnit> productUnitName = new Property<>(__INSTANCE, 2, 3, String.class, "productUnitName");

    /**
     * Index must equal each property's ordinal, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ProductUnit>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            productUnitName
    };

    public final static Property<ProductUnit> __ID_PROPERTY = innerId;

    @Override
    public Property<ProductUnit>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductUnit> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductUnit> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductUnit> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class UnitIdGetter implements IdGetter<ProductUnit> {
        @Override
        public long getId(ProductUnit object) {
            return object.getInnerId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductUnit> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
