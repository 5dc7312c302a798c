/*
 * Describes the SupplyBasketItemInDB entity to ObjectBox. It gives the entity's name and id, four
 * persisted properties with innerId as the id, a cursor factory and an id getter that reads
 * getInnerId. It also holds a to-one relation to BasketType, stored through basketTypeToOneId.
 * Static fields are initialised top to bottom, so __INSTANCE is built before the Property and
 * RelationInfo objects that take it as their first argument.
 */
package com.albefen.lcyg.czb.supply.bean;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeEntity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

public final class SupplyBasketItemEntityInfo implements EntityInfo<SupplyBasketItemInDB> {
    public static final String __DB_NAME = "SupplyBasketItemInDB";

    public static final int __ENTITY_ID = 32;

    public static final String __ENTITY_NAME = "SupplyBasketItemInDB";

    public static final Class<SupplyBasketItemInDB> __ENTITY_CLASS = SupplyBasketItemInDB.class;

    public static final CursorFactory<SupplyBasketItemInDB> __CURSOR_FACTORY = new SupplyBasketItemInDBCursor.Factory();

    static final SupplyBasketItemIdGetter __ID_GETTER = new SupplyBasketItemIdGetter();

    public static final SupplyBasketItemEntityInfo __INSTANCE = new SupplyBasketItemEntityInfo();

    /**
     * Each Property receives this info, its ordinal, its property id, type and name. The ordinals
     * run 0 to 3 and match the positions in __ALL_PROPERTIES, while the ids run 1 to 4, so adding
     * a property means extending both sequences.
     */
    public static final Property<SupplyBasketItemInDB> innerId = new Property<>(__INSTANCE, 0, 1, long.class, "innerId", true, "innerId");

    public static final Property<SupplyBasketItemInDB> basketTypeId = new Property<>(__INSTANCE, 1, 2, String.class, "basketTypeId");

    public static final Property<SupplyBasketItemInDB> unitBasketPrice = new Property<>(__INSTANCE, 2, 3, Double.class, "unitBasketPrice");

    public static final Property<SupplyBasketItemInDB> basketTypeToOneId = new Property<>(__INSTANCE, 3, 4, long.class, "basketTypeToOneId", true);

    /**
     * This must stay below the four Property fields, because a static array declared earlier would
     * capture nulls.
     */
    public static final Property<SupplyBasketItemInDB>[] __ALL_PROPERTIES = new Property[] {
            innerId,
            basketTypeId,
            unitBasketPrice,
            basketTypeToOneId
    };

    public static final Property<SupplyBasketItemInDB> __ID_PROPERTY = innerId;

    /**
     * Links this entity to BasketTypeEntity through basketTypeToOneId. The getter returns the
     * entity's own basketTypeToOne field directly, so that field must stay reachable from this
     * package.
     */
    public static final RelationInfo<SupplyBasketItemInDB, BasketType> basketTypeToOne = new RelationInfo<>(__INSTANCE, BasketTypeEntity.__INSTANCE, basketTypeToOneId, new ToOneGetter<SupplyBasketItemInDB, BasketType>()
    {
        @Override
        public ToOne<BasketType> getToOne(SupplyBasketItemInDB entity) {
            return entity.basketTypeToOne;
        }
    });

    @Override
    public Property<SupplyBasketItemInDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SupplyBasketItemInDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * getDbName, getEntityName and getEntityId return literals rather than reading __DB_NAME,
     * __ENTITY_NAME and __ENTITY_ID. A rename or id change has to edit both places.
     */
    @Override
    public String getDbName() {
        return "SupplyBasketItemInDB";
    }

    @Override
    public Class<SupplyBasketItemInDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "SupplyBasketItemInDB";
    }

    @Override
    public int getEntityId() {
        return 32;
    }

    @Override
    public CursorFactory<SupplyBasketItemInDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SupplyBasketItemInDB> getIdGetter() {
        return __ID_GETTER;
    }

    static final class SupplyBasketItemIdGetter implements IdGetter<SupplyBasketItemInDB> {
        @Override
        public long getId(SupplyBasketItemInDB object) {
            return object.getInnerId();
        }
    }
}
