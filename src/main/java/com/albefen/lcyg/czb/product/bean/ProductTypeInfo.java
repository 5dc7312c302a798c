/*
 * Describes the ProductType entity to ObjectBox: a long innerId key, a String id and name, and
 * three Integer properties, one of them px. It is the target of ProductInfo's productTypeToOne
 * relation. The static fields build the __INSTANCE singleton first, then the properties, the
 * ordered property array and the id alias. The EntityInfo methods return these constants.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata for ProductType.
 */
public final class ProductTypeInfo implements EntityInfo<ProductType> {

    public static final String __DB_NAME = "ProductType";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ProductType";

    public static final Class<ProductType> __ENTITY_CLASS = ProductType.class;

    public static final CursorFactory<ProductType> __CURSOR_FACTORY = new ProductTypeCursor.ProductTypeCursorFactory();

    /**
     * Backs getIdGetter and returns each object's innerId; 0 means the object has not been stored
     * yet.
     */
    static final TypeIdGetter __ID_GETTER = new TypeIdGetter();

    /**
     * Must precede the properties, since each takes it as owner and static fields initialise top
     * to bottom; declared later, they would get null.
     */
    public final static ProductTypeInfo __INSTANCE = new ProductTypeInfo();

    public final static Property<ProductType> innerId = new Property<>(__INSTANCE, 0, 19, long.class, "innerId", true, "innerId");

    public final static Property<ProductType> id = new Property<>(__INSTANCE, 1, 20, String.class, "id");

    public final static Property<ProductType> productTypeName = new Property<>(__INSTANCE, 2, 4, String.class, "productTypeName");

    public final static Property<ProductType> px = new Property<>(__INSTANCE, 3, 17, Integer.class, "px");

    /**
     * Ordinals are dense while model ids are not: this is ordinal 4 with model id 23, and the full
     * set of model ids reads 19, 20, 4, 17, 23, 24.
     */
    public final static Property<ProductType> productCount = new Property<>(__INSTANCE, 4, 23, Integer.class, "productCount");

    public final static Property<ProductType> enableProductCount = new Property<>(__INSTANCE, 5, 24, Integer.class, "enableProductCount");

    /**
     * Index in this array must equal each property's ordinal, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ProductType>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            productTypeName,
            px,
            productCount,
            enableProductCount
    };

    /**
     * Declared after innerId so it does not capture null.
     */
    public final static Property<ProductType> __ID_PROPERTY = innerId;

    @Override
    public Property<ProductType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class TypeIdGetter implements IdGetter<ProductType> {
        @Override
        public long getId(ProductType object) {
            return object.getInnerId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductType> getEntityClass() {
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
