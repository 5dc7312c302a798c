/*
 * Writes ProductType entities through one native collect call that opens and completes the put in
 * a single step. Two string columns and three integer columns all fit into that call's slots. The
 * nested factory lets the store create the cursor per transaction, and ProductCursor uses it to
 * store a type reached through a relation.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProductTypeCursor extends Cursor<ProductType> {
    private final static ProductTypeInfo.TypeIdGetter idGetter = ProductTypeInfo.__ID_GETTER;
    private final static int idColumn = ProductTypeInfo.id.id;
    private final static int productTypeNameColumn = ProductTypeInfo.productTypeName.id;
    private final static int pxColumn = ProductTypeInfo.px.id;
    private final static int productCountColumn = ProductTypeInfo.productCount.id;
    /**
     * These column ids cover the only fields put writes. choiceProduct and delFlag have no column
     * here.
     */
    private final static int enableProductCountColumn = ProductTypeInfo.enableProductCount.id;

    public ProductTypeCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ProductTypeInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProductType entity) {
        // Delegates to ProductTypeInfo's id getter for the long store key.
        return idGetter.getId(entity);
    }

    @Override
    public long put(ProductType entity) {
        String id = entity.getId();
        int idIndex = id != null ? idColumn : 0;
        String productTypeName = entity.getProductTypeName();
        int productTypeNameIndex = productTypeName != null ? productTypeNameColumn : 0;
        // px is read via getPx, so the value handed to the null check is the getter's result, not
        // the raw field.
        Integer px = entity.getPx();
        int pxIndex = px != null ? pxColumn : 0;
        Integer productCount = entity.getProductCount();
        int productCountIndex = productCount != null ? productCountColumn : 0;
        Integer enableProductCount = entity.getEnableProductCount();
        // A null count gets slot 0 and leaves its column unwritten, while a non-null one is stored
        // even when it is zero.
        int enableProductCountIndex = enableProductCount != null ? enableProductCountColumn : 0;

        // Flag 3 makes this both the first and the completing call, so it carries innerId as the
        // key. The three Integer values travel in the long slots, so a px of 5 is sent as 5L in
        // the first long slot. All int, byte-array, float and double slots are passed as index 0
        // and ignored.
        long pk = collect313311(cursor, entity.getInnerId(), 3,
                idIndex, id, productTypeNameIndex, productTypeName, 0, null, 0, null,
                pxIndex, pxIndex != 0 ? px.intValue() : 0L, productCountIndex, productCountIndex != 0 ? productCount.intValue() : 0L, enableProductCountIndex, enableProductCountIndex != 0 ? enableProductCount.intValue() : 0L,
                0, 0, 0, 0,
                0, 0, 0, 0.0f, 0, 0.0);
        // The returned key replaces innerId, so putting the same object again updates its record
        // instead of adding another.
        entity.setInnerId(pk);

        return pk;
    }

    static final class ProductTypeCursorFactory implements io.objectbox.internal.CursorFactory<ProductType> {
        @Override
        public Cursor<ProductType> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ProductTypeCursor(tx, rawCursor, boxStore);
        }
    }

}
