/*
 * Describes the SalePutDetail entity to ObjectBox: its name, entity id, class, cursor factory, id
 * reader, 28 column properties and two to-one relations. The library reads these through the
 * EntityInfo getters at the bottom, and each getter returns the static field set up above it.
 * Static fields initialise top to bottom, so the singleton has to exist before any Property or
 * RelationInfo that takes it, and the property array has to come after every property it lists.
 * SalePutMeta relies on this class for its backlink to the details.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductInfo;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;

/**
 * Properties and relations of entity "SalePutDetail", in the shape ObjectBox generates. SalePutDetail is not in
 * ObjectBoxModel, so the ids here only have to agree with the cursor.
 */
public final class SalePutDetailProperties implements io.objectbox.EntityInfo<SalePutDetail> {

    public static final String __DB_NAME = "SalePutDetail";
    public static final int __ENTITY_ID = 36;
    public static final String __ENTITY_NAME = "SalePutDetail";
    public static final Class<SalePutDetail> __ENTITY_CLASS = SalePutDetail.class;
    /**
     * Handed to the library through getCursorFactory, which returns this same instance on every
     * call.
     */
    public static final CursorFactory<SalePutDetail> __CURSOR_FACTORY = new SalePutDetailCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Created after the fields above and before every Property below, because each Property and
     * RelationInfo takes __INSTANCE as its owner. If this line moved lower, they would be built
     * while it is still null.
     */
    public static final SalePutDetailProperties __INSTANCE = new SalePutDetailProperties();

    /**
     * Uses the seven-argument form with isId set and an explicit database name "id". It is the
     * only property flagged as the id and is reused as __ID_PROPERTY. The first number is the
     * ordinal, its position in __ALL_PROPERTIES, and the second is the property id, which is
     * always one more here: productId is ordinal 1 and id 2.
     */
    public static final Property<SalePutDetail> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SalePutDetail> productId = new Property<>(__INSTANCE, 1, 2, String.class, "productId");
    public static final Property<SalePutDetail> tempSalePrice = new Property<>(__INSTANCE, 2, 3, double.class, "tempSalePrice");
    public static final Property<SalePutDetail> tempSaleCount = new Property<>(__INSTANCE, 3, 4, double.class, "tempSaleCount");
    public static final Property<SalePutDetail> tempSaleWeight = new Property<>(__INSTANCE, 4, 5, double.class, "tempSaleWeight");
    public static final Property<SalePutDetail> totalPrice = new Property<>(__INSTANCE, 5, 6, double.class, "totalPrice");
    public static final Property<SalePutDetail> salePrice = new Property<>(__INSTANCE, 6, 7, double.class, "salePrice");
    public static final Property<SalePutDetail> saleMode = new Property<>(__INSTANCE, 7, 8, int.class, "saleMode");
    public static final Property<SalePutDetail> supplyMode = new Property<>(__INSTANCE, 8, 9, int.class, "supplyMode");
    public static final Property<SalePutDetail> imageUrl = new Property<>(__INSTANCE, 9, 10, String.class, "imageUrl");
    public static final Property<SalePutDetail> productName = new Property<>(__INSTANCE, 10, 11, String.class, "productName");
    public static final Property<SalePutDetail> tempUnpackCount = new Property<>(__INSTANCE, 11, 12, double.class, "tempUnpackCount");
    public static final Property<SalePutDetail> unpackMode = new Property<>(__INSTANCE, 12, 13, int.class, "unpackMode");
    public static final Property<SalePutDetail> isUnpackSale = new Property<>(__INSTANCE, 13, 14, boolean.class, "isUnpackSale");
    public static final Property<SalePutDetail> basketFlag = new Property<>(__INSTANCE, 14, 15, boolean.class, "basketFlag");
    public static final Property<SalePutDetail> basketCount = new Property<>(__INSTANCE, 15, 16, double.class, "basketCount");
    public static final Property<SalePutDetail> unitBasketPrice = new Property<>(__INSTANCE, 16, 17, double.class, "unitBasketPrice");
    public static final Property<SalePutDetail> basketMoney = new Property<>(__INSTANCE, 17, 18, double.class, "basketMoney");
    public static final Property<SalePutDetail> peelFlag = new Property<>(__INSTANCE, 18, 19, boolean.class, "peelFlag");
    public static final Property<SalePutDetail> peelCount = new Property<>(__INSTANCE, 19, 20, double.class, "peelCount");
    public static final Property<SalePutDetail> unitPeelWeight = new Property<>(__INSTANCE, 20, 21, double.class, "unitPeelWeight");
    public static final Property<SalePutDetail> peelWeight = new Property<>(__INSTANCE, 21, 22, double.class, "peelWeight");
    public static final Property<SalePutDetail> extraFlag = new Property<>(__INSTANCE, 22, 23, boolean.class, "extraFlag");
    public static final Property<SalePutDetail> extraCount = new Property<>(__INSTANCE, 23, 24, double.class, "extraCount");
    public static final Property<SalePutDetail> extraPrice = new Property<>(__INSTANCE, 24, 25, double.class, "extraPrice");
    public static final Property<SalePutDetail> extraMoney = new Property<>(__INSTANCE, 25, 26, double.class, "extraMoney");
    /**
     * These two long columns hold the target ids for salePutToOne and productToOne below, and are
     * built with the constructor form that ends in a boolean. salePutToOneId also backs
     * SalePutMeta.salePutDetailToMany, which finds a SalePut's details by matching this column.
     */
    public static final Property<SalePutDetail> salePutToOneId = new Property<>(__INSTANCE, 26, 27, long.class, "salePutToOneId", true);
    public static final Property<SalePutDetail> productToOneId = new Property<>(__INSTANCE, 27, 28, long.class, "productToOneId", true);

    /**
     * Order must follow the ordinals, so position n holds the property whose ordinal is n, from id
     * at 0 to productToOneId at 27. The array is declared after all properties so that no entry is
     * still null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SalePutDetail>[] __ALL_PROPERTIES = new Property[]{
            id,
            productId,
            tempSalePrice,
            tempSaleCount,
            tempSaleWeight,
            totalPrice,
            salePrice,
            saleMode,
            supplyMode,
            imageUrl,
            productName,
            tempUnpackCount,
            unpackMode,
            isUnpackSale,
            basketFlag,
            basketCount,
            unitBasketPrice,
            basketMoney,
            peelFlag,
            peelCount,
            unitPeelWeight,
            peelWeight,
            extraFlag,
            extraCount,
            extraPrice,
            extraMoney,
            salePutToOneId,
            productToOneId
    };

    public static final Property<SalePutDetail> __ID_PROPERTY = id;

    /**
     * Ties salePutToOne to SalePut through the salePutToOneId column. The getter hands the library
     * the entity's own ToOne field so it can read or set the target, and SalePutMeta's backlink
     * passes an identical getter.
     */
    public static final RelationInfo<SalePutDetail, SalePut> salePutToOne = new RelationInfo<>(__INSTANCE, SalePutMeta.__INSTANCE, salePutToOneId, new io.objectbox.internal.ToOneGetter<SalePutDetail, SalePut>() {
        @Override
        public io.objectbox.relation.ToOne<SalePut> getToOne(SalePutDetail entity) {
            return entity.salePutToOne;
        }
    });

    /**
     * Same pattern for the product link, with ProductInfo as the target's entity info and
     * productToOneId as the key column.
     */
    public static final RelationInfo<SalePutDetail, Product> productToOne = new RelationInfo<>(__INSTANCE, ProductInfo.__INSTANCE, productToOneId, new io.objectbox.internal.ToOneGetter<SalePutDetail, Product>() {
        @Override
        public io.objectbox.relation.ToOne<Product> getToOne(SalePutDetail entity) {
            return entity.productToOne;
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SalePutDetail> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SalePutDetail>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SalePutDetail> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SalePutDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SalePutDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Its single shared instance, __ID_GETTER, is what getIdGetter returns, and it reads the id
     * through SalePutDetail.getId.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<SalePutDetail> {
        @Override
        public long getId(SalePutDetail object) {
            return object.getId();
        }
    }
}
