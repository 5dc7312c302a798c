/*
 * Describes the ProductPackage entity to ObjectBox with three properties: the long innerId key, a
 * String id and a name. ProductInfo's productPackageToOne relation uses __INSTANCE as its target,
 * and the EntityInfo methods return the static constants declared at the top.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata for ProductPackage.
 */
public final class ProductPackageInfo implements EntityInfo<ProductPackage> {

    public static final String __DB_NAME = "ProductPackage";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ProductPackage";

    public static final Class<ProductPackage> __ENTITY_CLASS = ProductPackage.class;

    public static final CursorFactory<ProductPackage> __CURSOR_FACTORY = new ProductPackageCursor.ProductPackageCursorFactory();

    /**
     * Backs getIdGetter and returns each object's innerId.
     */
    static final PackageIdGetter __ID_GETTER = new PackageIdGetter();

    /**
     * Created before the properties, because each Property takes it as owner and static fields
     * initialise in textual order.
     */
    public final static ProductPackageInfo __INSTANCE = new ProductPackageInfo();

    public final static Property<ProductPackage> innerId = new Property<ProductPackage>(__INSTANCE, 0, 17, long.class, "innerId", true, "innerId");

    public final static Property<ProductPackage> id = new Property<ProductPackage>(__INSTANCE, 1, 18, String.class, "id");

    /**
     * Model ids repeat across entities: productPackageName has model id 4, and so does productName
     * in ProductInfo. Ordinals 0 to 2 follow the array order below.
     */
    public final static Property<ProductPackage> productPackageName = new Property<ProductPackage>(__INSTANCE, 2, 4, String.class, "productPackageName");

    /**
     * Order must match the ordinals 0, 1 and 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ProductPackage>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            productPackageName
    };

    public final static Property<ProductPackage> __ID_PROPERTY = innerId;

    @Override
    public Property<ProductPackage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductPackage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductPackage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductPackage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class PackageIdGetter implements IdGetter<ProductPackage> {
        @Override
        public long getId(ProductPackage object) {
            return object.getInnerId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductPackage> getEntityClass() {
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
