/*
 * Describes the NoticeOrder entity to the ObjectBox database: its name, numeric entity id, Java
 * class, cursor factory, id getter and one typed Property per stored field. Each Property pairs a
 * position in __ALL_PROPERTIES with a model property id, and the getters required by EntityInfo
 * hand back these static constants. Two relation descriptors link a NoticeOrder to one Vip through
 * vipToOneId and to many NoticeOrderDetail rows through their noticeOrderToOneId. Static fields
 * initialise top to bottom, so __INSTANCE must stay above the Property and RelationInfo constants
 * that receive it.
 */
package com.albefen.lcyg.czb.order.bean;

import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipEntityInfo;

import io.objectbox.EntityInfo;

import java.util.Date;
import java.util.List;

/**
 * One shared instance (__INSTANCE) serves every lookup, since it holds no per-call state.
 */
public final class NoticeOrderEntityInfo implements EntityInfo<NoticeOrder> {

    public static final String __DB_NAME = "NoticeOrder";

    public static final int __ENTITY_ID = 20;

    public static final String __ENTITY_NAME = "NoticeOrder";

    public static final Class<NoticeOrder> __ENTITY_CLASS = NoticeOrder.class;

    public static final io.objectbox.internal.CursorFactory<NoticeOrder> __CURSOR_FACTORY = new NoticeOrderCursor.NoticeOrderCursorFactory();

    static final NoticeOrderIdGetter __ID_GETTER = new NoticeOrderIdGetter();

    /**
     * Declared before the properties on purpose: a property built earlier in the file would
     * receive null here, because static initialisers run in textual order.
     */
    public final static NoticeOrderEntityInfo __INSTANCE = new NoticeOrderEntityInfo();

    /**
     * The second argument is the index in __ALL_PROPERTIES and the third is the model property id;
     * innerId is flagged as the id and is a primitive long, separate from the String id below.
     */
    public static final io.objectbox.Property<NoticeOrder> innerId = new io.objectbox.Property<>(__INSTANCE, 0, 22, long.class, "innerId", true, "innerId");

    public static final io.objectbox.Property<NoticeOrder> id = new io.objectbox.Property<>(__INSTANCE, 1, 23, String.class, "id");

    public static final io.objectbox.Property<NoticeOrder> vipId = new io.objectbox.Property<>(__INSTANCE, 2, 24, String.class, "vipId");

    public static final io.objectbox.Property<NoticeOrder> orderCode = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "orderCode");

    public static final io.objectbox.Property<NoticeOrder> state = new io.objectbox.Property<>(__INSTANCE, 4, 18, Integer.class, "state");

    public static final io.objectbox.Property<NoticeOrder> device = new io.objectbox.Property<>(__INSTANCE, 5, 14, String.class, "device");

    public static final io.objectbox.Property<NoticeOrder> nickName = new io.objectbox.Property<>(__INSTANCE, 6, 12, String.class, "nickName");

    public static final io.objectbox.Property<NoticeOrder> aliasName = new io.objectbox.Property<>(__INSTANCE, 7, 13, String.class, "aliasName");

    public static final io.objectbox.Property<NoticeOrder> createdTime = new io.objectbox.Property<>(__INSTANCE, 8, 9, Date.class, "createdTime");

    public static final io.objectbox.Property<NoticeOrder> description = new io.objectbox.Property<>(__INSTANCE, 9, 8, String.class, "description");

    public static final io.objectbox.Property<NoticeOrder> address = new io.objectbox.Property<>(__INSTANCE, 10, 21, String.class, "address");

    public static final io.objectbox.Property<NoticeOrder> deliveryMode = new io.objectbox.Property<>(__INSTANCE, 11, 26, String.class, "deliveryMode");

    public static final io.objectbox.Property<NoticeOrder> deliveryModeText = new io.objectbox.Property<>(__INSTANCE, 12, 27, String.class, "deliveryModeText");

    public static final io.objectbox.Property<NoticeOrder> vipMobilePhone = new io.objectbox.Property<>(__INSTANCE, 13, 25, String.class, "vipMobilePhone");

    /**
     * Holds the database key of the linked Vip; vipToOne below reads its target id from this
     * property.
     */
    public static final io.objectbox.Property<NoticeOrder> vipToOneId = new io.objectbox.Property<>(__INSTANCE, 14, 17, long.class, "vipToOneId", true);

    /**
     * Order must match each property's second constructor argument, 0 to 14, so a new field goes
     * at the end with the next index.
     */
    public static final io.objectbox.Property<NoticeOrder>[] __ALL_PROPERTIES = new io.objectbox.Property[]{ innerId, id, vipId, orderCode, state, device, nickName, aliasName, createdTime, description, address, deliveryMode, deliveryModeText, vipMobilePhone, vipToOneId,};

    /**
     * The key ObjectBox uses for NoticeOrder is innerId, not the String id field.
     */
    public static final io.objectbox.Property<NoticeOrder> __ID_PROPERTY = innerId;

    /**
     * To-one link: the Vip key is stored in vipToOneId, and the getter returns the ToOne held on
     * the entity itself.
     */
    public static final io.objectbox.relation.RelationInfo<NoticeOrder,Vip> vipToOne = new io.objectbox.relation.RelationInfo<>(__INSTANCE, VipEntityInfo.__INSTANCE, vipToOneId, new io.objectbox.internal.ToOneGetter<NoticeOrder,Vip>() {
        @Override
        public io.objectbox.relation.ToOne<Vip> getToOne(NoticeOrder entity) {
            return entity.vipToOne;
        }
    });

    /**
     * To-many backlink: the detail rows are those whose noticeOrderToOneId points at this order,
     * so nothing about the list is stored on NoticeOrder.
     */
    public static final io.objectbox.relation.RelationInfo<NoticeOrder,NoticeOrderDetail> noticeOrderDetailToMany = new io.objectbox.relation.RelationInfo<>(__INSTANCE, NoticeOrderDetailEntityInfo.__INSTANCE, new io.objectbox.internal.ToManyGetter<NoticeOrder,NoticeOrderDetail>() {
        @Override
        public List<NoticeOrderDetail> getToMany(NoticeOrder entity) {
            return entity.noticeOrderDetailToMany;
        }
    }, com.albefen.lcyg.czb.order.bean.NoticeOrderDetailEntityInfo.noticeOrderToOneId, new io.objectbox.internal.ToOneGetter<NoticeOrderDetail,NoticeOrder>() {
        @Override
        public io.objectbox.relation.ToOne<NoticeOrder> getToOne(NoticeOrderDetail entity) {
            return entity.noticeOrderToOne;
        }
    });

    @Override
    public io.objectbox.Property<NoticeOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<NoticeOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<NoticeOrder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.internal.IdGetter<NoticeOrder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<NoticeOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Supplies the database key of an object by reading innerId, matching __ID_PROPERTY.
     */
    static final class NoticeOrderIdGetter implements io.objectbox.internal.IdGetter<NoticeOrder> {
        @Override
        public long getId(NoticeOrder object) {
            return object.getInnerId();
        }
    }

}
