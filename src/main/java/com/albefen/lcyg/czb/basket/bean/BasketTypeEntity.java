package com.albefen.lcyg.czb.basket.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity definition for {@link BasketType}. Can be used to e.g. build queries.
 * The properties provide a convenience when referencing a property in the database such as for building queries.
 *
 * @see io.objectbox.EntityInfo
 */
public final class BasketTypeEntity implements EntityInfo<BasketType> {

    /**
     * The database name.
     */
    public static final String __DB_NAME = "BasketType";

    /**
     * The entity ID, used internally to tell entities apart.
     */
    public static final int __ENTITY_ID = 26;

    /**
     * The entity name, can be used to tell entities apart.
     */
    public static final String __ENTITY_NAME = "BasketType";

    /**
     * The entity class. To avoid collisions, ideally use the {@link io.objectbox.Property} fields per entity for queries and such.
     */
    public static final Class<BasketType> __ENTITY_CLASS = BasketType.class;

    /**
     * Creates an {@link io.objectbox.Cursor} used to query the database for an {@link java.lang.Object}.
     */
    public final static io.objectbox.internal.CursorFactory<BasketType> __CURSOR_FACTORY = new BasketTypeCursor.CursorFactory();

    /**
     * Reads the ID of an entity.
     */
    static final IdGetter __ID_GETTER = new IdGetter();

    /**
     * Must stay above the Property fields. Static fields initialize in textual order, and each
     * Property takes this instance, which would still be null below them.
     */
    public final static BasketTypeEntity __INSTANCE = new BasketTypeEntity();

    /**
     * The ID is a long type property.
     */
    public final static Property<BasketType> innerId = new Property<>(__INSTANCE, 0, 1, long.class, "innerId", true, "innerId");
    /**
     * The third argument is the property id that BasketTypeCursor passes to the native put.
     * Changing or reusing a number breaks the match with existing stores.
     */
    public final static Property<BasketType> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<BasketType> basketTypeName = new Property<>(__INSTANCE, 2, 3, String.class, "basketTypeName");
    public final static Property<BasketType> basketTypeCode = new Property<>(__INSTANCE, 3, 4, String.class, "basketTypeCode");
    public final static Property<BasketType> pinyin = new Property<>(__INSTANCE, 4, 5, String.class, "pinyin");
    public final static Property<BasketType> basketTypeModel = new Property<>(__INSTANCE, 5, 6, String.class, "basketTypeModel");
    /**
     * Declared Integer and Boolean, so null is possible. The cursor then passes property id 0 and
     * stores nothing for that property.
     */
    public final static Property<BasketType> px = new Property<>(__INSTANCE, 6, 7, Integer.class, "px");
    public final static Property<BasketType> enableFlag = new Property<>(__INSTANCE, 7, 8, Boolean.class, "enableFlag");

    /**
     * Listed in ordinal order, 0 to 7. BasketType's delFlag, basketCount, basketMoney and isChoice
     * have no property here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BasketType>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            basketTypeName,
            basketTypeCode,
            pinyin,
            basketTypeModel,
            px,
            enableFlag
    };

    public final static Property<BasketType> __ID_PROPERTY = innerId;

    @Override
    public Property<BasketType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BasketType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BasketType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BasketType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BasketType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The ObjectBox id is innerId, not the String id field.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<BasketType> {
        @Override
        public long getId(BasketType object) {
            return object.getInnerId();
        }
    }
}
