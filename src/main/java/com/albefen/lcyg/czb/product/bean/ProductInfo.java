/*
 * Describes the Product entity to the ObjectBox store: its 53 properties with their ordinals and
 * model ids, which property is the key, how to read an object's key, which cursor factory to use,
 * and three to-one relations to ProductPackage, ProductType and ProductUnit. The static fields
 * form one shared graph. __INSTANCE is built first so every Property and RelationInfo can point
 * back to it. The properties are then gathered into __ALL_PROPERTIES in ordinal order, and the
 * EntityInfo methods hand out these static values. Each relation pairs a long target-id property
 * with a getter that returns the matching ToOne field of a Product.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Entity metadata for Product, including its to-one relations.
 */
public final class ProductInfo implements EntityInfo<Product> {

    public static final String __DB_NAME = "Product";

    /**
     * Entity id of Product in the store model, returned by getEntityId; each entity shown here has
     * its own (Product 3, ProductPackage 4, ProductType 5, ProductUnit 34).
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Product";

    public static final Class<Product> __ENTITY_CLASS = Product.class;

    /**
     * One shared factory taken from ProductCursor; getCursorFactory returns this same instance on
     * every call.
     */
    public static final CursorFactory<Product> __CURSOR_FACTORY = new ProductCursor.ProductCursorFactory();

    static final ProductIdGetter __ID_GETTER = new ProductIdGetter();

    /**
     * Must be created before the Property and RelationInfo fields below. Static fields initialise
     * in textual order, and each of those fields takes __INSTANCE as its owner, so if this line
     * were moved lower they would receive null.
     */
    public final static ProductInfo __INSTANCE = new ProductInfo();

    /**
     * Store key of Product: ordinal 0 and model property id 95. The true flag marks it as the id
     * property, and the last argument is its database name. __ID_PROPERTY and ProductIdGetter both
     * rely on it.
     */
    public final static Property<Product> innerId = new Property<>(__INSTANCE, 0, 95, long.class, "innerId", true, "innerId");

    /**
     * Kept as a String and separate from the long innerId key that the store uses to address
     * objects.
     */
    public final static Property<Product> id = new Property<>(__INSTANCE, 1, 96, String.class, "id");

    /**
     * Ordinals count up in declaration order but model ids do not: productCode is ordinal 2 with
     * model id 3, while innerId is ordinal 0 with model id 95, so the two numbers must not be
     * swapped when adding a property.
     */
    public final static Property<Product> productCode = new Property<>(__INSTANCE, 2, 3, String.class, "productCode");

    public final static Property<Product> productName = new Property<>(__INSTANCE, 3, 4, String.class, "productName");

    public final static Property<Product> productPackageId = new Property<>(__INSTANCE, 4, 97, String.class, "productPackageId");

    public final static Property<Product> productTypeId = new Property<>(__INSTANCE, 5, 98, String.class, "productTypeId");

    public final static Property<Product> productUnitId = new Property<>(__INSTANCE, 6, 126, String.class, "productUnitId");

    public final static Property<Product> pinYin = new Property<>(__INSTANCE, 7, 6, String.class, "pinYin");

    public final static Property<Product> produceAddress = new Property<>(__INSTANCE, 8, 7, String.class, "produceAddress");

    public final static Property<Product> firstAddress = new Property<>(__INSTANCE, 9, 8, String.class, "firstAddress");

    public final static Property<Product> secondAddress = new Property<>(__INSTANCE, 10, 9, String.class, "secondAddress");

    public final static Property<Product> packagePrice = new Property<>(__INSTANCE, 11, 75, Double.class, "packagePrice");

    public final static Property<Product> packageWeight = new Property<>(__INSTANCE, 12, 110, Double.class, "packageWeight");

    public final static Property<Product> weightPrice = new Property<>(__INSTANCE, 13, 76, Double.class, "weightPrice");

    public final static Property<Product> saleMode = new Property<>(__INSTANCE, 14, 65, Integer.class, "saleMode");

    public final static Property<Product> productSpec = new Property<>(__INSTANCE, 15, 41, String.class, "productSpec");

    public final static Property<Product> shelfLife = new Property<>(__INSTANCE, 16, 64, String.class, "shelfLife");

    public final static Property<Product> maxInventoryCount = new Property<>(__INSTANCE, 17, 77, Integer.class, "maxInventoryCount");

    public final static Property<Product> minInventoryCount = new Property<>(__INSTANCE, 18, 78, Integer.class, "minInventoryCount");

    public final static Property<Product> imageUrl = new Property<>(__INSTANCE, 19, 18, String.class, "imageUrl");

    public final static Property<Product> supplyMode = new Property<>(__INSTANCE, 20, 85, Integer.class, "supplyMode");

    public final static Property<Product> enableUnpack = new Property<>(__INSTANCE, 21, 91, Boolean.class, "enableUnpack");

    public final static Property<Product> unpackMode = new Property<>(__INSTANCE, 22, 92, Integer.class, "unpackMode");

    public final static Property<Product> unpackSpec = new Property<>(__INSTANCE, 23, 93, Double.class, "unpackSpec");

    public final static Property<Product> unpackInventory = new Property<>(__INSTANCE, 24, 94, Double.class, "unpackInventory");

    public final static Property<Product> didUnpack = new Property<>(__INSTANCE, 25, 99, Boolean.class, "didUnpack");

    public final static Property<Product> customUnpackPrice = new Property<>(__INSTANCE, 26, 109, Double.class, "customUnpackPrice");

    public final static Property<Product> enableBasket = new Property<>(__INSTANCE, 27, 100, Boolean.class, "enableBasket");

    public final static Property<Product> basketTypeId = new Property<>(__INSTANCE, 28, 114, String.class, "basketTypeId");

    public final static Property<Product> unitBasketPrice = new Property<>(__INSTANCE, 29, 101, Double.class, "unitBasketPrice");

    public final static Property<Product> enablePeel = new Property<>(__INSTANCE, 30, 103, Boolean.class, "enablePeel");

    public final static Property<Product> unitPeelWeight = new Property<>(__INSTANCE, 31, 104, Double.class, "unitPeelWeight");

    public final static Property<Product> enablePeel2 = new Property<>(__INSTANCE, 32, 112, Boolean.class, "enablePeel2");

    public final static Property<Product> enableExtra = new Property<>(__INSTANCE, 33, 106, Boolean.class, "enableExtra");

    public final static Property<Product> extraPrice = new Property<>(__INSTANCE, 34, 107, Double.class, "extraPrice");

    public final static Property<Product> multiFlag = new Property<>(__INSTANCE, 35, 111, Boolean.class, "multiFlag");

    public final static Property<Product> enableSupplyBasket = new Property<>(__INSTANCE, 36, 115, Boolean.class, "enableSupplyBasket");

    public final static Property<Product> unitSupplyBasketPrice = new Property<>(__INSTANCE, 37, 116, Double.class, "unitSupplyBasketPrice");

    public final static Property<Product> supplyBasketTypeId = new Property<>(__INSTANCE, 38, 117, String.class, "supplyBasketTypeId");

    public final static Property<Product> enableFlag = new Property<>(__INSTANCE, 39, 79, Boolean.class, "enableFlag");

    public final static Property<Product> px = new Property<>(__INSTANCE, 40, 84, Integer.class, "px");

    public final static Property<Product> costPrice = new Property<>(__INSTANCE, 41, 80, Double.class, "costPrice");

    public final static Property<Product> inventoryCount = new Property<>(__INSTANCE, 42, 87, Double.class, "inventoryCount");

    public final static Property<Product> inventoryWeight = new Property<>(__INSTANCE, 43, 86, Double.class, "inventoryWeight");

    public final static Property<Product> lastSupplyPrice = new Property<>(__INSTANCE, 44, 82, Double.class, "lastSupplyPrice");

    public final static Property<Product> remainCost = new Property<>(__INSTANCE, 45, 83, Double.class, "remainCost");

    public final static Property<Product> wmPackagePrice = new Property<>(__INSTANCE, 46, 123, Double.class, "wmPackagePrice");

    public final static Property<Product> wmWeightPrice = new Property<>(__INSTANCE, 47, 124, Double.class, "wmWeightPrice");

    public final static Property<Product> wmEnableFlag = new Property<>(__INSTANCE, 48, 125, Boolean.class, "wmEnableFlag");

    public final static Property<Product> wmHideFlag = new Property<>(__INSTANCE, 49, 128, Boolean.class, "wmHideFlag");

    /**
     * Long target id that backs the productPackageToOne relation below. It is a different property
     * from the String productPackageId at ordinal 4, and only this long one is wired to the
     * relation.
     */
    public final static Property<Product> productPackageToOneId = new Property<>(__INSTANCE, 50, 70, long.class, "productPackageToOneId", true);

    public final static Property<Product> productTypeToOneId = new Property<>(__INSTANCE, 51, 71, long.class, "productTypeToOneId", true);

    /**
     * Holds the innerId key of the linked ProductUnit, because productUnitToOne below names
     * ProductUnitInfo as its target.
     */
    public final static Property<Product> productUnitToOneId = new Property<>(__INSTANCE, 52, 127, long.class, "productUnitToOneId", true);

    /**
     * Each property's index here must equal its ordinal, from innerId at 0 to productUnitToOneId
     * at 52. The array is declared after all properties so no slot is filled from a field that is
     * still null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Product>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            productCode,
            productName,
            productPackageId,
            productTypeId,
            productUnitId,
            pinYin,
            produceAddress,
            firstAddress,
            secondAddress,
            packagePrice,
            packageWeight,
            weightPrice,
            saleMode,
            productSpec,
            shelfLife,
            maxInventoryCount,
            minInventoryCount,
            imageUrl,
            supplyMode,
            enableUnpack,
            unpackMode,
            unpackSpec,
            unpackInventory,
            didUnpack,
            customUnpackPrice,
            enableBasket,
            basketTypeId,
            unitBasketPrice,
            enablePeel,
            unitPeelWeight,
            enablePeel2,
            enableExtra,
            extraPrice,
            multiFlag,
            enableSupplyBasket,
            unitSupplyBasketPrice,
            supplyBasketTypeId,
            enableFlag,
            px,
            costPrice,
            inventoryCount,
            inventoryWeight,
            lastSupplyPrice,
            remainCost,
            wmPackagePrice,
            wmWeightPrice,
            wmEnableFlag,
            wmHideFlag,
            productPackageToOneId,
            productTypeToOneId,
            productUnitToOneId
    };

    /**
     * Declared after innerId is initialised; placed above it, this alias would be null.
     */
    public final static Property<Product> __ID_PROPERTY = innerId;

    /**
     * Links each Product to one ProductPackage. It takes the source info, the target's info
     * singleton, the long id property that stores the link, and a getter that gives the library
     * the entity's ToOne holder. Reading ProductPackageInfo.__INSTANCE here also initialises that
     * class if it has not been initialised yet.
     */
    public final static RelationInfo<Product, ProductPackage> productPackageToOne = new RelationInfo<>(__INSTANCE,
            ProductPackageInfo.__INSTANCE, productPackageToOneId, new ToOneGetter<Product, ProductPackage>() {

        @Override
        public ToOne<ProductPackage> getToOne(Product entity) {
            return entity.productPackageToOne;
        }
    });

    /**
     * Same pattern for the ProductType link, stored in productTypeToOneId.
     */
    public final static RelationInfo<Product, ProductType> productTypeToOne = new RelationInfo<>(__INSTANCE,
            ProductTypeInfo.__INSTANCE, productTypeToOneId, new ToOneGetter<Product, ProductType>() {

        @Override
        public ToOne<ProductType> getToOne(Product entity) {
            return entity.productTypeToOne;
        }
    });

    /**
     * Same pattern for the ProductUnit link, stored in productUnitToOneId.
     */
    public final static RelationInfo<Product, ProductUnit> productUnitToOne = new RelationInfo<>(__INSTANCE,
            ProductUnitInfo.__INSTANCE, productUnitToOneId, new ToOneGetter<Product, ProductUnit>() {
        @Override
        public ToOne<ProductUnit> getToOne(Product entity) {
            return entity.productUnitToOne;
        }
    });

    @Override
    public Property<Product>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Product> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Product> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Product> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ProductIdGetter implements IdGetter<Product> {
        /**
         * Reads the key straight from the entity; ObjectBox treats 0 as an object that has not
         * been stored yet.
         */
        @Override
        public long getId(Product object) {
            return object.getInnerId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Product> getEntityClass() {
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
