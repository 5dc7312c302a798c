/*
 * Stores a NoticeOrderDetail as one ObjectBox record through three native collect calls that form
 * a single put. The parent order is stored first when it has no key yet. Then the strings, the
 * parent link, px, the sale mode and productCount go out, and finally weight, price and money,
 * with the last call carrying innerId and returning the key. The key is written back and the box
 * store attached; unlike the order cursor, there is no to-many list to apply.
 */
package com.albefen.lcyg.czb.order.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes {@link NoticeOrderDetail} entities and their relation to ObjectBox.
 */
public final class NoticeOrderDetailCursor extends Cursor<NoticeOrderDetail> {

    /**
     * Builds a cursor bound to the given transaction and native cursor handle;
     * NoticeOrderDetailEntityInfo hands out one instance of it.
     */
    static final class NoticeOrderDetailCursorFactory implements CursorFactory<NoticeOrderDetail> {
        @Override
        public Cursor<NoticeOrderDetail> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NoticeOrderDetailCursor(tx, cursor, boxStore);
        }
    }

    private static final NoticeOrderDetailEntityInfo.NoticeOrderDetailIdGetter idGetter = NoticeOrderDetailEntityInfo.__ID_GETTER;

    /**
     * Model property ids used as write slots; passing 0 in place of one skips that slot, leaving
     * the property null.
     */
    private static final int __ID_id = NoticeOrderDetailEntityInfo.id.id;
    private static final int __ID_orderId = NoticeOrderDetailEntityInfo.orderId.id;
    private static final int __ID_px = NoticeOrderDetailEntityInfo.px.id;
    private static final int __ID_productName = NoticeOrderDetailEntityInfo.productName.id;
    private static final int __ID_productSaleMode = NoticeOrderDetailEntityInfo.productSaleMode.id;
    private static final int __ID_productCount = NoticeOrderDetailEntityInfo.productCount.id;
    private static final int __ID_productWeight = NoticeOrderDetailEntityInfo.productWeight.id;
    private static final int __ID_productPrice = NoticeOrderDetailEntityInfo.productPrice.id;
    private static final int __ID_productMoney = NoticeOrderDetailEntityInfo.productMoney.id;
    private static final int __ID_productId = NoticeOrderDetailEntityInfo.productId.id;
    private static final int __ID_productUnitName = NoticeOrderDetailEntityInfo.productUnitName.id;
    private static final int __ID_productSpec = NoticeOrderDetailEntityInfo.productSpec.id;
    private static final int __ID_noticeOrderToOneId = NoticeOrderDetailEntityInfo.noticeOrderToOneId.id;

    public NoticeOrderDetailCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NoticeOrderDetailEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(NoticeOrderDetail entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(NoticeOrderDetail entity) {
        ToOne<NoticeOrder> noticeOrderToOne = entity.noticeOrderToOne;
        // A parent NoticeOrder that is set but not yet stored is put first through its own cursor,
        // so noticeOrderToOneId gets a real id. The target cursor is closed even on failure.
        if (noticeOrderToOne != null && noticeOrderToOne.internalRequiresPutTarget()) {
            Cursor<NoticeOrder> targetCursor = getRelationTargetCursor(NoticeOrder.class);
            try {
                noticeOrderToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String id = entity.getId();
        int idIndex = id != null ? __ID_id : 0;
        String orderId = entity.getOrderId();
        int orderIdIndex = orderId != null ? __ID_orderId : 0;
        String productName = entity.getProductName();
        int productNameIndex = productName != null ? __ID_productName : 0;
        String productId = entity.getProductId();
        int productIdIndex = productId != null ? __ID_productId : 0;
        // First call, flagged PUT_FLAG_FIRST, with key argument 0; only the final call supplies
        // innerId.
        collect400000(cursor, 0, PUT_FLAG_FIRST, idIndex, id, orderIdIndex, orderId,
                productNameIndex, productName, productIdIndex, productId);

        // Read via the getter, so the defaulted unit is stored, not the raw field.
        String productUnitName = entity.getProductUnitName();
        int productUnitNameIndex = productUnitName != null ? __ID_productUnitName : 0;
        String productSpec = entity.getProductSpec();
        int productSpecIndex = productSpec != null ? __ID_productSpec : 0;
        Integer px = entity.getPx();
        int pxIndex = px != null ? __ID_px : 0;
        Integer productSaleMode = entity.getProductSaleMode();
        int productSaleModeIndex = productSaleMode != null ? __ID_productSaleMode : 0;
        Double productCount = entity.getProductCount();
        int productCountIndex = productCount != null ? __ID_productCount : 0;
        // Middle call: two strings, unused string and byte-array slots, the parent id plus px and
        // productSaleMode in long slots, unused int and float slots, and productCount in its
        // double slot. For example, productCount null gives index 0 and value 0, so that slot is
        // skipped.
        collect313311(this.cursor, 0, 0,
                productUnitNameIndex, productUnitName,
                productSpecIndex, productSpec,
                0, null,
                0, null,
                __ID_noticeOrderToOneId, entity.noticeOrderToOne.getTargetId(),
                pxIndex, pxIndex != 0 ? px : 0,
                productSaleModeIndex, productSaleModeIndex != 0 ? productSaleMode : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0, productCountIndex, productCountIndex != 0 ? productCount : 0);

        Double productWeight = entity.getProductWeight();
        int productWeightIndex = productWeight != null ? __ID_productWeight : 0;
        Double productPrice = entity.getProductPrice();
        int productPriceIndex = productPrice != null ? __ID_productPrice : 0;
        Double productMoney = entity.getProductMoney();
        int productMoneyIndex = productMoney != null ? __ID_productMoney : 0;
        // Final call: ten zero arguments fill unused long and float slots, then weight, price and
        // money go into three double slots. PUT_FLAG_COMPLETE closes the record; innerId 0 gets a
        // new key, and any other value overwrites that record.
        long __assignedId = collect002033(this.cursor, entity.getInnerId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                productWeightIndex, productWeightIndex != 0 ? productWeight : 0,
                productPriceIndex, productPriceIndex != 0 ? productPrice : 0,
                productMoneyIndex, productMoneyIndex != 0 ? productMoney : 0);

        // Keeps the entity tied to its record for later puts.
        entity.setInnerId(__assignedId);

        // Lets noticeOrderToOne load its target on this instance.
        attachBoxStore(entity);
        return __assignedId;
    }

    private void attachBoxStore(NoticeOrderDetail object) {
        object.__boxStore = boxStoreForEntities;
    }
}
