/*
 * Turns a NoticeOrder into one ObjectBox record by sending its properties through three native
 * collect calls that together form one put. A Vip target is stored first when needed. The strings
 * then go out four at a time, and the last call carries the remaining strings, the Vip link, the
 * creation time and the state, and returns the key that is written back to innerId. After that the
 * box store is attached and the pending detail links are applied, which needs that key to exist.
 */
package com.albefen.lcyg.czb.order.bean;

import com.albefen.lcyg.czb.vip.bean.Vip;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Writes {@link NoticeOrder} entities and their relations to ObjectBox.
 */
public final class NoticeOrderCursor extends Cursor<NoticeOrder> {

    /**
     * Builds a cursor bound to the given transaction and native cursor handle.
     */
    static final class NoticeOrderCursorFactory implements CursorFactory<NoticeOrder> {
        @Override
        public Cursor<NoticeOrder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NoticeOrderCursor(tx, cursor, boxStore);
        }
    }

    private static final NoticeOrderEntityInfo.NoticeOrderIdGetter idGetter = NoticeOrderEntityInfo.__ID_GETTER;

    /**
     * Model property ids used as write slots. Passing one in a collect call writes that slot,
     * while passing 0 in its place makes ObjectBox skip the value, which is how null properties
     * stay absent.
     */
    private static final int __ID_id = NoticeOrderEntityInfo.id.id;
    private static final int __ID_vipId = NoticeOrderEntityInfo.vipId.id;
    private static final int __ID_orderCode = NoticeOrderEntityInfo.orderCode.id;
    private static final int __ID_state = NoticeOrderEntityInfo.state.id;
    private static final int __ID_device = NoticeOrderEntityInfo.device.id;
    private static final int __ID_nickName = NoticeOrderEntityInfo.nickName.id;
    private static final int __ID_aliasName = NoticeOrderEntityInfo.aliasName.id;
    private static final int __ID_createdTime = NoticeOrderEntityInfo.createdTime.id;
    private static final int __ID_description = NoticeOrderEntityInfo.description.id;
    private static final int __ID_address = NoticeOrderEntityInfo.address.id;
    private static final int __ID_deliveryMode = NoticeOrderEntityInfo.deliveryMode.id;
    private static final int __ID_deliveryModeText = NoticeOrderEntityInfo.deliveryModeText.id;
    private static final int __ID_vipMobilePhone = NoticeOrderEntityInfo.vipMobilePhone.id;
    private static final int __ID_vipToOneId = NoticeOrderEntityInfo.vipToOneId.id;

    public NoticeOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NoticeOrderEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(NoticeOrder entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(NoticeOrder entity) {
        ToOne<Vip> vipToOne = entity.vipToOne;
        // A Vip set on the ToOne but not yet stored is put first, so it has an id before
        // vipToOneId is written. The target cursor is closed in finally even if that put throws.
        if (vipToOne != null && vipToOne.internalRequiresPutTarget()) {
            Cursor<Vip> targetCursor = getRelationTargetCursor(Vip.class);
            try {
                vipToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String id = entity.getId();
        // Each nullable value gets its property id or 0 as index. For example, id = null gives
        // idIndex 0, so the slot is skipped and the stored id stays null.
        int idIndex = id != null ? __ID_id : 0;
        String vipId = entity.getVipId();
        int vipIdIndex = vipId != null ? __ID_vipId : 0;
        String orderCode = entity.getOrderCode();
        int orderCodeIndex = orderCode != null ? __ID_orderCode : 0;
        String device = entity.getDevice();
        int deviceIndex = device != null ? __ID_device : 0;
        // PUT_FLAG_FIRST opens the record; the key argument is 0 here because only the final call,
        // which carries innerId, decides the key.
        collect400000(cursor, 0, PUT_FLAG_FIRST, idIndex, id, vipIdIndex, vipId, orderCodeIndex, orderCode,
                deviceIndex, device);

        String nickName = entity.getNickName();
        int nickNameIndex = nickName != null ? __ID_nickName : 0;
        String aliasName = entity.getAliasName();
        int aliasNameIndex = aliasName != null ? __ID_aliasName : 0;
        String description = entity.getDescription();
        int descriptionIndex = description != null ? __ID_description : 0;
        String address = entity.getAddress();
        int addressIndex = address != null ? __ID_address : 0;
        // Middle call with neither first nor complete flag, adding four more strings to the same
        // record.
        collect400000(cursor, 0, 0, nickNameIndex, nickName, aliasNameIndex, aliasName,
                descriptionIndex, description, addressIndex, address);

        String deliveryMode = entity.getDeliveryMode();
        int deliveryModeIndex = deliveryMode != null ? __ID_deliveryMode : 0;
        // Goes through the getter, so a null text arrives as "无" and this index is never 0.
        String deliveryModeText = entity.getDeliveryModeText();
        int deliveryModeTextIndex = deliveryModeText != null ? __ID_deliveryModeText : 0;
        String vipMobilePhone = entity.getVipMobilePhone();
        int vipMobilePhoneIndex = vipMobilePhone != null ? __ID_vipMobilePhone : 0;
        Date createdTime = entity.getCreatedTime();
        int createdTimeIndex = createdTime != null ? __ID_createdTime : 0;
        Integer state = entity.getState();
        int stateIndex = state != null ? __ID_state : 0;
        // Slot layout: three strings, one unused byte-array slot, three longs for the Vip target
        // id (0 when none is linked), createdTime in epoch milliseconds and state, then unused
        // int, float and double slots. innerId 0 asks for a new key, any other value overwrites
        // that record, and PUT_FLAG_COMPLETE ends it.
        long __assignedId = collect313311(this.cursor, entity.getInnerId(), PUT_FLAG_COMPLETE,
                deliveryModeIndex, deliveryMode,
                deliveryModeTextIndex, deliveryModeText,
                vipMobilePhoneIndex, vipMobilePhone,
                0, null,
                __ID_vipToOneId, entity.vipToOne.getTargetId(),
                createdTimeIndex, createdTimeIndex != 0 ? createdTime.getTime() : 0,
                stateIndex, stateIndex != 0 ? state : 0,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so later puts and the relation update below use this key.
        entity.setInnerId(__assignedId);

        // Lets the entity's ToOne and ToMany load their targets after the put.
        attachBoxStore(entity);

        ToMany<NoticeOrderDetail> noticeOrderDetailToMany = entity.noticeOrderDetailToMany;
        // Must come after the key assignment: applies additions and removals queued on
        // noticeOrderDetailToMany, linking NoticeOrderDetail records to this order.
        checkApplyToManyToDb(noticeOrderDetailToMany, NoticeOrderDetail.class);
        return __assignedId;
    }

    private void attachBoxStore(NoticeOrder object) {
        object.__boxStore = boxStoreForEntities;
    }
}
