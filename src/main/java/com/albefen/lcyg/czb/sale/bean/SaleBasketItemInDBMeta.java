/*
 * Describes SaleBasketItemInDB to ObjectBox: its names, numeric entity id, cursor factory, id
 * getter, and the Property and RelationInfo objects that queries and the cursor use. The static
 * fields initialise top to bottom. __INSTANCE must therefore be created before the properties and
 * the relation that take it as an argument, or they would receive null. The interface methods only
 * return these constants.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeEntity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SaleBasketItemInDBMeta implements EntityInfo<SaleBasketItemInDB> {
    public static final String __DB_NAME = "SaleBasketItemInDB";

    /**
     * Entity and property ids are the numbers ObjectBox uses to match this class and its fields
     * with the stored model, so they must stay in step with that model.
     */
    public static final int __ENTITY_ID = 29;

    public static final String __ENTITY_NAME = "SaleBasketItemInDB";

    public static final Class<SaleBasketItemInDB> __ENTITY_CLASS = SaleBasketItemInDB.class;

    public static final io.objectbox.internal.CursorFactory<SaleBasketItemInDB> __CURSOR_FACTORY = new SaleBasketItemInDBCursor.CursorFactory();

    static final IdGetter __ID_GETTER = new IdGetter();

    public final static SaleBasketItemInDBMeta __INSTANCE = new SaleBasketItemInDBMeta();

    /**
     * The arguments are ordinal 0 and property id 1. The boolean and db name mark innerId as the
     * id property.
     */
    public final static Property<SaleBasketItemInDB> innerId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "innerId", true, "innerId");

    public final static Property<SaleBasketItemInDB> basketTypeId = new Property<>(__INSTANCE, 1, 2, String.class, "basketTypeId");

    public final static Property<SaleBasketItemInDB> unitBasketPrice = new Property<>(__INSTANCE, 2, 3, Double.class, "unitBasketPrice");

    /**
     * The entity class has no field of this name. The cursor fills the value from
     * basketTypeToOne.getTargetId().
     */
    public final static Property<SaleBasketItemInDB> basketTypeToOneId = new Property<>(__INSTANCE, 3, 4, Long.TYPE, "basketTypeToOneId", true);

    /**
     * The array order matches the ordinals 0 to 3 given to each property.
     */
    public static final Property<SaleBasketItemInDB>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            basketTypeId,
            unitBasketPrice,
            basketTypeToOneId
    };

    public final static Property<SaleBasketItemInDB> __ID_PROPERTY = innerId;

    /**
     * The cursor's getId uses this getter, which reads innerId.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<SaleBasketItemInDB> {
        @Override
        public long getId(SaleBasketItemInDB object) {
            return object.getInnerId();
        }
    }

    /**
     * Links this entity to BasketType through basketTypeToOneId. The getter returns the entity's
     * own ToOne field, whose initializer refers back to this constant.
     */
    public final static RelationInfo<SaleBasketItemInDB, BasketType> basketTypeToOne =
        new RelationInfo<>(__INSTANCE, BasketTypeEntity.__INSTANCE,
        basketTypeToOneId, new io.objectbox.internal.ToOneGetter<SaleBasketItemInDB, BasketType>() {
        @Override
        public ToOne<BasketType> getToOne(SaleBasketItemInDB entity) {
            return entity.basketTypeToOne;
        }
    });

    @Override
    public Property<SaleBasketItemInDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SaleBasketItemInDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<SaleBasketItemInDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SaleBasketItemInDB> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<SaleBasketItemInDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
