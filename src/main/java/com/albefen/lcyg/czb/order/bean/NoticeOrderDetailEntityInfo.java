/*
 * Describes the NoticeOrderDetail entity to ObjectBox: its name, entity id, property list, key
 * property, relation to NoticeOrder, cursor factory and id getter. NoticeOrderDetailCursor reads
 * the property ids from here to address its write slots. ObjectBox calls the overridden getters to
 * find the factory and the key. The static fields depend on declaration order, because every
 * Property and the relation take __INSTANCE, and the property array is filled only after every
 * property exists.
 */
package com.albefen.lcyg.czb.order.bean;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties and relations of entity "NoticeOrderDetail".
 */
public final class NoticeOrderDetailEntityInfo implements io.objectbox.EntityInfo<NoticeOrderDetail> {

    /**
     * getDbName, getEntityId and getEntityName return literals that match these constants, so a
     * change must be made in both places.
     */
    public static final String __DB_NAME = "NoticeOrderDetail";
    public static final int __ENTITY_ID = 21;
    public static final String __ENTITY_NAME = "NoticeOrderDetail";
    public static final Class<NoticeOrderDetail> __ENTITY_CLASS = NoticeOrderDetail.class;
    public static final CursorFactory<NoticeOrderDetail> __CURSOR_FACTORY = new NoticeOrderDetailCursor.NoticeOrderDetailCursorFactory();
    static final NoticeOrderDetailIdGetter __ID_GETTER = new NoticeOrderDetailIdGetter();
    /**
     * Created before the properties below, which all pass it to their constructors; moving it
     * after them would hand them null.
     */
    public static final com.albefen.lcyg.czb.order.bean.NoticeOrderDetailEntityInfo __INSTANCE = new com.albefen.lcyg.czb.order.bean.NoticeOrderDetailEntityInfo();

    /**
     * Filled in the static block, after the property fields it lists have been initialized in
     * textual order.
     */
    public static final Property<NoticeOrderDetail>[] __ALL_PROPERTIES;
    /**
     * Marked as the id property and aliased by __ID_PROPERTY: the long innerId is the ObjectBox
     * key, while the String id below is an ordinary stored value.
     */
    public static final Property<NoticeOrderDetail> innerId = new Property<>(__INSTANCE, 0, 25, long.class, "innerId", true, "innerId");
    public static final Property<NoticeOrderDetail> id = new Property<>(__INSTANCE, 1, 26, String.class, "id");
    public static final Property<NoticeOrderDetail> orderId = new Property<>(__INSTANCE, 2, 27, String.class, "orderId");
    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the id the cursor
     * uses as a slot index; px, for example, has position 3 and id 17.
     */
    public static final Property<NoticeOrderDetail> px = new Property<>(__INSTANCE, 3, 17, Integer.class, "px");
    public static final Property<NoticeOrderDetail> productName = new Property<>(__INSTANCE, 4, 23, String.class, "productName");
    public static final Property<NoticeOrderDetail> productSaleMode = new Property<>(__INSTANCE, 5, 24, Integer.class, "productSaleMode");
    public static final Property<NoticeOrderDetail> productCount = new Property<>(__INSTANCE, 6, 32, Double.class, "productCount");
    public static final Property<NoticeOrderDetail> productWeight = new Property<>(__INSTANCE, 7, 28, Double.class, "productWeight");
    public static final Property<NoticeOrderDetail> productPrice = new Property<>(__INSTANCE, 8, 22, Double.class, "productPrice");
    public static final Property<NoticeOrderDetail> productMoney = new Property<>(__INSTANCE, 9, 29, Double.class, "productMoney");
    public static final Property<NoticeOrderDetail> productId = new Property<>(__INSTANCE, 10, 30, String.class, "productId");
    public static final Property<NoticeOrderDetail> productUnitName = new Property<>(__INSTANCE, 11, 33, String.class, "productUnitName");
    public static final Property<NoticeOrderDetail> productSpec = new Property<>(__INSTANCE, 12, 34, String.class, "productSpec");
    /**
     * Has no field in NoticeOrderDetail; the cursor fills it from noticeOrderToOne.getTargetId().
     */
    public static final Property<NoticeOrderDetail> noticeOrderToOneId = new Property<>(__INSTANCE, 13, 14, long.class, "noticeOrderToOneId", true);
    public static final Property<NoticeOrderDetail> __ID_PROPERTY = innerId;

    /**
     * Ties noticeOrderToOneId to the entity's noticeOrderToOne field; the getter lets ObjectBox
     * reach that ToOne on any detail object.
     */
    public static final RelationInfo<NoticeOrderDetail, NoticeOrder> noticeOrderToOne = new RelationInfo<>(__INSTANCE, NoticeOrderEntityInfo.__INSTANCE, noticeOrderToOneId, new ToOneGetter<NoticeOrderDetail, NoticeOrder>() {
        @Override
        public ToOne<NoticeOrder> getToOne(NoticeOrderDetail entity) {
            return entity.noticeOrderToOne;
        }
    });

    static {
        // Order must match each property's second constructor argument, from 0 to 13.
        __ALL_PROPERTIES = new Property[]{
                innerId,
                id,
                orderId,
                px,
                productName,
                productSaleMode,
                productCount,
                productWeight,
                productPrice,
                productMoney,
                productId,
                productUnitName,
                productSpec,
                noticeOrderToOneId
        };
    }

    @Override
    public Property<NoticeOrderDetail>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<NoticeOrderDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<NoticeOrderDetail> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<NoticeOrderDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<NoticeOrderDetail> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "NoticeOrderDetail";
    }

    @Override
    public int getEntityId() {
        return 21;
    }

    @Override
    public String getEntityName() {
        return "NoticeOrderDetail";
    }

    /**
     * Reads innerId, so the key ObjectBox sees is whatever the cursor last wrote back.
     */
    static final class NoticeOrderDetailIdGetter implements IdGetter<NoticeOrderDetail> {
        @Override
        public long getId(NoticeOrderDetail object) {
            return object.getInnerId();
        }
    }
}
