/*
 * Writes Product entities into an ObjectBox store by streaming their properties through a sequence
 * of native collect calls on one open cursor. put first stores any related package, type or unit
 * that its ToOne reports as still needing a put. It then sends the product's own fields in batches
 * grouped by value kind, and only the last batch carries the entity's key and the completion flag.
 * Finally the key returned by the store is written back into the entity. The static column ids
 * taken from ProductInfo map each field to its property slot, and a null value is sent with slot 0
 * so that column is left unwritten.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class ProductCursor extends Cursor<Product> {
    /**
     * Reads the long key used by getId; it is taken from ProductInfo once, when the class loads.
     */
    private final static ProductInfo.ProductIdGetter idGetter = ProductInfo.__ID_GETTER;
    /**
     * Property ids are resolved once from ProductInfo. put passes each one as the slot id for its
     * value, and passes 0 instead whenever the value is null.
     */
    private final static int idColumn = ProductInfo.id.id;
    private final static int productCodeColumn = ProductInfo.productCode.id;
    private final static int productNameColumn = ProductInfo.productName.id;
    private final static int productPackageIdColumn = ProductInfo.productPackageId.id;
    private final static int productTypeIdColumn = ProductInfo.productTypeId.id;
    private final static int productUnitIdColumn = ProductInfo.productUnitId.id;
    private final static int pinYinColumn = ProductInfo.pinYin.id;
    private final static int produceAddressColumn = ProductInfo.produceAddress.id;
    private final static int firstAddressColumn = ProductInfo.firstAddress.id;
    private final static int secondAddressColumn = ProductInfo.secondAddress.id;
    private final static int packagePriceColumn = ProductInfo.packagePrice.id;
    private final static int packageWeightColumn = ProductInfo.packageWeight.id;
    private final static int weightPriceColumn = ProductInfo.weightPrice.id;
    private final static int saleModeColumn = ProductInfo.saleMode.id;
    private final static int productSpecColumn = ProductInfo.productSpec.id;
    private final static int shelfLifeColumn = ProductInfo.shelfLife.id;
    private final static int maxInventoryCountColumn = ProductInfo.maxInventoryCount.id;
    private final static int minInventoryCountColumn = ProductInfo.minInventoryCount.id;
    private final static int imageUrlColumn = ProductInfo.imageUrl.id;
    private final static int supplyModeColumn = ProductInfo.supplyMode.id;
    private final static int enableUnpackColumn = ProductInfo.enableUnpack.id;
    private final static int unpackModeColumn = ProductInfo.unpackMode.id;
    private final static int unpackSpecColumn = ProductInfo.unpackSpec.id;
    private final static int unpackInventoryColumn = ProductInfo.unpackInventory.id;
    private final static int didUnpackColumn = ProductInfo.didUnpack.id;
    private final static int customUnpackPriceColumn = ProductInfo.customUnpackPrice.id;
    private final static int enableBasketColumn = ProductInfo.enableBasket.id;
    private final static int basketTypeIdColumn = ProductInfo.basketTypeId.id;
    private final static int unitBasketPriceColumn = ProductInfo.unitBasketPrice.id;
    private final static int enablePeelColumn = ProductInfo.enablePeel.id;
    private final static int unitPeelWeightColumn = ProductInfo.unitPeelWeight.id;
    private final static int enablePeel2Column = ProductInfo.enablePeel2.id;
    private final static int enableExtraColumn = ProductInfo.enableExtra.id;
    private final static int extraPriceColumn = ProductInfo.extraPrice.id;
    private final static int multiFlagColumn = ProductInfo.multiFlag.id;
    private final static int enableSupplyBasketColumn = ProductInfo.enableSupplyBasket.id;
    private final static int unitSupplyBasketPriceColumn = ProductInfo.unitSupplyBasketPrice.id;
    private final static int supplyBasketTypeIdColumn = ProductInfo.supplyBasketTypeId.id;
    private final static int enableFlagColumn = ProductInfo.enableFlag.id;
    private final static int pxColumn = ProductInfo.px.id;
    private final static int costPriceColumn = ProductInfo.costPrice.id;
    private final static int inventoryCountColumn = ProductInfo.inventoryCount.id;
    private final static int inventoryWeightColumn = ProductInfo.inventoryWeight.id;
    private final static int lastSupplyPriceColumn = ProductInfo.lastSupplyPrice.id;
    private final static int remainCostColumn = ProductInfo.remainCost.id;
    private final static int wmPackagePriceColumn = ProductInfo.wmPackagePrice.id;
    private final static int wmWeightPriceColumn = ProductInfo.wmWeightPrice.id;
    private final static int wmEnableFlagColumn = ProductInfo.wmEnableFlag.id;
    private final static int wmHideFlagColumn = ProductInfo.wmHideFlag.id;
    /**
     * Unlike the other columns, these three relation-id columns are passed unconditionally in put,
     * with no null check and no 0 substitution. Whatever getTargetId returns is therefore always
     * written.
     */
    private final static int productPackageToOneIdColumn = ProductInfo.productPackageToOneId.id;
    private final static int productTypeToOneIdColumn = ProductInfo.productTypeToOneId.id;
    private final static int productUnitToOneIdColumn = ProductInfo.productUnitToOneId.id;

    public ProductCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        // Passing ProductInfo.__INSTANCE gives the base cursor the property layout that the column
        // ids above index into.
        super(tx, rawCursor, ProductInfo.__INSTANCE, boxStore);
    }

    private void attachBoxStore(Product entity) {
        // Hands the entity the store that this cursor exposes for entities, so the product's
        // relation fields can reach the store after put returns.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(Product entity) {
        // Delegates to ProductInfo's id getter rather than reading a field here, so the key used
        // by the store comes from the same place as its schema.
        return idGetter.getId(entity);
    }

    @Override
    public long put(Product entity) {
        // Related entities that still need storing are put first
        ToOne<ProductPackage> productPackageToOne = entity.productPackageToOne;
        if (productPackageToOne != null && productPackageToOne.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(ProductPackage.class);
            try {
                productPackageToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ProductType> productTypeToOne = entity.productTypeToOne;
        if (productTypeToOne != null && productTypeToOne.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(ProductType.class);
            try {
                productTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ProductUnit> productUnitToOne = entity.productUnitToOne;
        if (productUnitToOne != null && productUnitToOne.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(ProductUnit.class);
            try {
                productUnitToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String id = entity.getId();
        // A null value gets slot index 0, which tells the collector to skip that pair entirely.
        // For example, a product with productCode null sends (0, null), so no code column is
        // written and it reads back as null.
        int idIndex = id != null ? idColumn : 0;
        String productCode = entity.getProductCode();
        int productCodeIndex = productCode != null ? productCodeColumn : 0;
        String productName = entity.getProductName();
        int productNameIndex = productName != null ? productNameColumn : 0;
        String productPackageId = entity.getProductPackageId();
        int productPackageIdIndex = productPackageId != null ? productPackageIdColumn : 0;
        // Flag 1 opens a new multi-call put on this cursor. The key argument is 0L because only
        // the final, completing call carries the entity key.
        collect400000(cursor, 0L, 1, idIndex, id, productCodeIndex, productCode, productNameIndex, productName,
                productPackageIdIndex, productPackageId);

        String productTypeId = entity.getProductTypeId();
        int productTypeIdIndex = productTypeId != null ? productTypeIdColumn : 0;
        String productUnitId = entity.getProductUnitId();
        int productUnitIdIndex = productUnitId != null ? productUnitIdColumn : 0;
        String pinYin = entity.getPinYin();
        int pinYinIndex = pinYin != null ? pinYinColumn : 0;
        String produceAddress = entity.getProduceAddress();
        int produceAddressIndex = produceAddress != null ? produceAddressColumn : 0;
        collect400000(cursor, 0L, 0, productTypeIdIndex, productTypeId, productUnitIdIndex, productUnitId,
                pinYinIndex, pinYin, produceAddressIndex, produceAddress);

        String firstAddress = entity.getFirstAddress();
        int firstAddressIndex = firstAddress != null ? firstAddressColumn : 0;
        String secondAddress = entity.getSecondAddress();
        int secondAddressIndex = secondAddress != null ? secondAddressColumn : 0;
        String productSpec = entity.getProductSpec();
        int productSpecIndex = productSpec != null ? productSpecColumn : 0;
        String shelfLife = entity.getShelfLife();
        int shelfLifeIndex = shelfLife != null ? shelfLifeColumn : 0;
        collect400000(cursor, 0L, 0, firstAddressIndex, firstAddress, secondAddressIndex, secondAddress,
                productSpecIndex, productSpec, shelfLifeIndex, shelfLife);

        String imageUrl = entity.getImageUrl();
        int imageUrlIndex = imageUrl != null ? imageUrlColumn : 0;
        String basketTypeId = entity.getBasketTypeId();
        int basketTypeIdIndex = basketTypeId != null ? basketTypeIdColumn : 0;
        String supplyBasketTypeId = entity.getSupplyBasketTypeId();
        int supplyBasketTypeIdIndex = supplyBasketTypeId != null ? supplyBasketTypeIdColumn : 0;
        // Integer and Double fields use the same null-to-0 rule as strings; the value itself is
        // unboxed only when its index is non-zero.
        Integer saleMode = entity.getSaleMode();
        int saleModeIndex = saleMode != null ? saleModeColumn : 0;
        Integer maxInventoryCount = entity.getMaxInventoryCount();
        int maxInventoryCountIndex = maxInventoryCount != null ? maxInventoryCountColumn : 0;
        Integer minInventoryCount = entity.getMinInventoryCount();
        int minInventoryCountIndex = minInventoryCount != null ? minInventoryCountColumn : 0;
        Double packagePrice = entity.getPackagePrice();
        int packagePriceIndex = packagePrice != null ? packagePriceColumn : 0;
        // The argument groups are three strings, one byte array (unused, 0/null), three longs,
        // three ints, one float (unused) and one double. The longs carry the three relation target
        // ids. The ints carry saleMode and the inventory bounds, and the double carries
        // packagePrice.
        collect313311(cursor, 0L, 0, imageUrlIndex, imageUrl, basketTypeIdIndex, basketTypeId,
                supplyBasketTypeIdIndex, supplyBasketTypeId, 0, null,
                productPackageToOneIdColumn, entity.productPackageToOne.getTargetId(),
                productTypeToOneIdColumn, entity.productTypeToOne.getTargetId(),
                productUnitToOneIdColumn, entity.productUnitToOne.getTargetId(),
                saleModeIndex, saleModeIndex != 0 ? saleMode.intValue() : 0,
                maxInventoryCountIndex, maxInventoryCountIndex != 0 ? maxInventoryCount.intValue() : 0,
                minInventoryCountIndex, minInventoryCountIndex != 0 ? minInventoryCount.intValue() : 0,
                0, 0.0f, packagePriceIndex, packagePriceIndex != 0 ? packagePrice.doubleValue() : 0.0);

        Integer supplyMode = entity.getSupplyMode();
        int supplyModeIndex = supplyMode != null ? supplyModeColumn : 0;
        Integer unpackMode = entity.getUnpackMode();
        int unpackModeIndex = unpackMode != null ? unpackModeColumn : 0;
        Double packageWeight = entity.getPackageWeight();
        int packageWeightIndex = packageWeight != null ? packageWeightColumn : 0;
        Double weightPrice = entity.getWeightPrice();
        int weightPriceIndex = weightPrice != null ? weightPriceColumn : 0;
        Double unpackSpec = entity.getUnpackSpec();
        int unpackSpecIndex = unpackSpec != null ? unpackSpecColumn : 0;
        // The layout here is two longs, three unused floats and three doubles. The two Integer
        // fields go into long slots, so a supplyMode of 3 is sent as 3L.
        collect002033(cursor, 0L, 0, supplyModeIndex, supplyModeIndex != 0 ? supplyMode.intValue() : 0L,
                unpackModeIndex, unpackModeIndex != 0 ? unpackMode.intValue() : 0L, 0, 0.0f, 0, 0.0f, 0, 0.0f,
                packageWeightIndex, packageWeightIndex != 0 ? packageWeight.doubleValue() : 0.0,
                weightPriceIndex, weightPriceIndex != 0 ? weightPrice.doubleValue() : 0.0,
                unpackSpecIndex, unpackSpecIndex != 0 ? unpackSpec.doubleValue() : 0.0);

        Integer px = entity.getPx();
        int pxIndex = px != null ? pxColumn : 0;
        Boolean enableUnpack = entity.getEnableUnpack();
        int enableUnpackIndex = enableUnpack != null ? enableUnpackColumn : 0;
        Double unpackInventory = entity.getUnpackInventory();
        int unpackInventoryIndex = unpackInventory != null ? unpackInventoryColumn : 0;
        Double customUnpackPrice = entity.getCustomUnpackPrice();
        int customUnpackPriceIndex = customUnpackPrice != null ? customUnpackPriceColumn : 0;
        Double unitBasketPrice = entity.getUnitBasketPrice();
        int unitBasketPriceIndex = unitBasketPrice != null ? unitBasketPriceColumn : 0;
        // Booleans are sent as 1L or 0L in long slots. A non-null false still writes 0L, while
        // null skips the column, so false and null stay distinguishable when read back.
        collect002033(cursor, 0L, 0, pxIndex, pxIndex != 0 ? px.intValue() : 0L,
                enableUnpackIndex, enableUnpackIndex != 0 && enableUnpack.booleanValue() ? 1L : 0L,
                0, 0.0f, 0, 0.0f, 0, 0.0f,
                unpackInventoryIndex, unpackInventoryIndex != 0 ? unpackInventory.doubleValue() : 0.0,
                customUnpackPriceIndex, customUnpackPriceIndex != 0 ? customUnpackPrice.doubleValue() : 0.0,
                unitBasketPriceIndex, unitBasketPriceIndex != 0 ? unitBasketPrice.doubleValue() : 0.0);

        Boolean didUnpack = entity.getDidUnpack();
        int didUnpackIndex = didUnpack != null ? didUnpackColumn : 0;
        Boolean enableBasket = entity.getEnableBasket();
        int enableBasketIndex = enableBasket != null ? enableBasketColumn : 0;
        Double unitPeelWeight = entity.getUnitPeelWeight();
        int unitPeelWeightIndex = unitPeelWeight != null ? unitPeelWeightColumn : 0;
        Double extraPrice = entity.getExtraPrice();
        int extraPriceIndex = extraPrice != null ? extraPriceColumn : 0;
        Double unitSupplyBasketPrice = entity.getUnitSupplyBasketPrice();
        int unitSupplyBasketPriceIndex = unitSupplyBasketPrice != null ? unitSupplyBasketPriceColumn : 0;
        collect002033(cursor, 0L, 0, didUnpackIndex, didUnpackIndex != 0 && didUnpack.booleanValue() ? 1L : 0L,
                enableBasketIndex, enableBasketIndex != 0 && enableBasket.booleanValue() ? 1L : 0L,
                0, 0.0f, 0, 0.0f, 0, 0.0f,
                unitPeelWeightIndex, unitPeelWeightIndex != 0 ? unitPeelWeight.doubleValue() : 0.0,
                extraPriceIndex, extraPriceIndex != 0 ? extraPrice.doubleValue() : 0.0,
                unitSupplyBasketPriceIndex, unitSupplyBasketPriceIndex != 0 ? unitSupplyBasketPrice.doubleValue() : 0.0);

        Boolean enablePeel = entity.getEnablePeel();
        int enablePeelIndex = enablePeel != null ? enablePeelColumn : 0;
        Boolean enablePeel2 = entity.getEnablePeel2();
        int enablePeel2Index = enablePeel2 != null ? enablePeel2Column : 0;
        Double costPrice = entity.getCostPrice();
        int costPriceIndex = costPrice != null ? costPriceColumn : 0;
        Double inventoryCount = entity.getInventoryCount();
        int inventoryCountIndex = inventoryCount != null ? inventoryCountColumn : 0;
        Double inventoryWeight = entity.getInventoryWeight();
        int inventoryWeightIndex = inventoryWeight != null ? inventoryWeightColumn : 0;
        // The flag-and-amount batches all reuse the same layout of two long slots and three double
        // slots. Every float slot in these calls is left empty.
        collect002033(cursor, 0L, 0, enablePeelIndex, enablePeelIndex != 0 && enablePeel.booleanValue() ? 1L : 0L,
                enablePeel2Index, enablePeel2Index != 0 && enablePeel2.booleanValue() ? 1L : 0L,
                0, 0.0f, 0, 0.0f, 0, 0.0f,
                costPriceIndex, costPriceIndex != 0 ? costPrice.doubleValue() : 0.0,
                inventoryCountIndex, inventoryCountIndex != 0 ? inventoryCount.doubleValue() : 0.0,
                inventoryWeightIndex, inventoryWeightIndex != 0 ? inventoryWeight.doubleValue() : 0.0);

        Boolean enableExtra = entity.getEnableExtra();
        int enableExtraIndex = enableExtra != null ? enableExtraColumn : 0;
        Boolean multiFlag = entity.getMultiFlag();
        int multiFlagIndex = multiFlag != null ? multiFlagColumn : 0;
        Double lastSupplyPrice = entity.getLastSupplyPrice();
        int lastSupplyPriceIndex = lastSupplyPrice != null ? lastSupplyPriceColumn : 0;
        Double remainCost = entity.getRemainCost();
        int remainCostIndex = remainCost != null ? remainCostColumn : 0;
        Double wmPackagePrice = entity.getWmPackagePrice();
        int wmPackagePriceIndex = wmPackagePrice != null ? wmPackagePriceColumn : 0;
        collect002033(cursor, 0L, 0, enableExtraIndex, enableExtraIndex != 0 && enableExtra.booleanValue() ? 1L : 0L,
                multiFlagIndex, multiFlagIndex != 0 && multiFlag.booleanValue() ? 1L : 0L,
                0, 0.0f, 0, 0.0f, 0, 0.0f,
                lastSupplyPriceIndex, lastSupplyPriceIndex != 0 ? lastSupplyPrice.doubleValue() : 0.0,
                remainCostIndex, remainCostIndex != 0 ? remainCost.doubleValue() : 0.0,
                wmPackagePriceIndex, wmPackagePriceIndex != 0 ? wmPackagePrice.doubleValue() : 0.0);

        Boolean enableSupplyBasket = entity.getEnableSupplyBasket();
        int enableSupplyBasketIndex = enableSupplyBasket != null ? enableSupplyBasketColumn : 0;
        Boolean enableFlag = entity.getEnableFlag();
        int enableFlagIndex = enableFlag != null ? enableFlagColumn : 0;
        Boolean wmEnableFlag = entity.getWmEnableFlag();
        int wmEnableFlagIndex = wmEnableFlag != null ? wmEnableFlagColumn : 0;
        Boolean wmHideFlag = entity.getWmHideFlag();
        int wmHideFlagIndex = wmHideFlag != null ? wmHideFlagColumn : 0;
        Double wmWeightPrice = entity.getWmWeightPrice();
        int wmWeightPriceIndex = wmWeightPrice != null ? wmWeightPriceColumn : 0;

        // Flag 2 completes the put and is the only call that passes the key, entity.getInnerId().
        // The store returns the key it used; for an entity whose innerId is 0, ObjectBox assigns a
        // fresh key and returns it. No strings are sent, the three longs hold enableSupplyBasket,
        // enableFlag and wmEnableFlag, and the double holds wmWeightPrice.
        long pk = collect313311(cursor, entity.getInnerId(), 2, 0, null, 0, null, 0, null, 0, null,
                enableSupplyBasketIndex, enableSupplyBasketIndex != 0 && enableSupplyBasket.booleanValue() ? 1L : 0L,
                enableFlagIndex, enableFlagIndex != 0 && enableFlag.booleanValue() ? 1L : 0L,
                wmEnableFlagIndex, wmEnableFlagIndex != 0 && wmEnableFlag.booleanValue() ? 1L : 0L,
                wmHideFlagIndex, wmHideFlagIndex != 0 && wmHideFlag.booleanValue() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0f,
                wmWeightPriceIndex, wmWeightPriceIndex != 0 ? wmWeightPrice.doubleValue() : 0.0);
        // Writing the returned key back lets a later put of the same object update its record
        // instead of adding a new one.
        entity.setInnerId(pk);

        // This runs only after a successful put, so a failing collect call leaves the entity
        // without a store reference.
        attachBoxStore(entity);
        return pk;
    }

    /**
     * Lets the store build a ProductCursor for a given transaction and raw native cursor handle
     * without reflection.
     */
    static final class ProductCursorFactory implements io.objectbox.internal.CursorFactory<Product> {
        @Override
        public Cursor<Product> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ProductCursor(tx, rawCursor, boxStore);
        }
    }
}
