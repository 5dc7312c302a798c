/*
 * Writes ProductPackage entities through a single native collect call that both opens and
 * completes the put, since its only two columns fit into the string slots of one call. The nested
 * factory lets the store create this cursor per transaction; the cursor is also used by
 * ProductCursor to store a package reached through a relation.
 */
package com.albefen.lcyg.czb.product.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProductPackageCursor extends Cursor<ProductPackage> {
    private final static ProductPackageInfo.PackageIdGetter idGetter = ProductPackageInfo.__ID_GETTER;
    private final static int idColumn = ProductPackageInfo.id.id;
    private final static int productPackageNameColumn = ProductPackageInfo.productPackageName.id;

    public ProductPackageCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ProductPackageInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProductPackage entity) {
        // Delegates to ProductPackageInfo's id getter to obtain the long store key.
        return idGetter.getId(entity);
    }

    @Override
    public long put(ProductPackage entity) {
        String id = entity.getId();
        // A null id or name gets slot 0, so that column is skipped instead of being written.
        int idIndex = id != null ? idColumn : 0;
        String productPackageName = entity.getProductPackageName();
        int productPackageNameIndex = productPackageName != null ? productPackageNameColumn : 0;

        // Flag 3 combines first and complete, so this single call carries innerId as the key.
        // Every slot except the two string slots is passed as index 0 and therefore ignored.
        long pk = collect313311(cursor, entity.getInnerId(), 3,
                idIndex, id, productPackageNameIndex, productPackageName, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0,
                0, 0, 0, 0.0f, 0, 0.0);
        // Storing the returned key lets a repeated put update the same record; unlike
        // ProductCursor, no store reference is attached because the entity has no relations here.
        entity.setInnerId(pk);

        return pk;
    }

    static final class ProductPackageCursorFactory implements io.objectbox.internal.CursorFactory<ProductPackage> {
        @Override
        public Cursor<ProductPackage> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ProductPackageCursor(tx, rawCursor, boxStore);
        }
    }

}
