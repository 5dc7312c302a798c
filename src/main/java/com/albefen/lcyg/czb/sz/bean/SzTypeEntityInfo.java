/*
 * Describes the SzType entity to ObjectBox: its names, numeric entity id, the eight persisted
 * properties, which property is the id, how to read the id and how to create cursors. Each
 * Property pairs a position in __ALL_PROPERTIES with a separate property id; SzTypeCursor reads
 * the property ids when it writes values, so the two classes must agree.
 */
package com.albefen.lcyg.czb.sz.bean;

import io.objectbox.Property;

/**
 * Properties for entity "SzType".
 */
public final class SzTypeEntityInfo implements io.objectbox.EntityInfo<SzType> {

    public static final String __DB_NAME = "SzType";

    /**
     * Entity id used by the store to identify this type; changing it would no longer match data
     * already stored.
     */
    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "SzType";

    public static final Class<SzType> __ENTITY_CLASS = SzType.class;

    /**
     * The factory and id getter are created before __INSTANCE, and __INSTANCE before the
     * properties, because static fields initialise in textual order and each Property needs a
     * non-null __INSTANCE.
     */
    public static final io.objectbox.internal.CursorFactory<SzType> __CURSOR_FACTORY = new SzTypeCursor.SzTypeCursorFactory();

    static final SzTypeIdGetter __ID_GETTER = new SzTypeIdGetter();

    public final static SzTypeEntityInfo __INSTANCE = new SzTypeEntityInfo();

    /**
     * Arguments are position 0, property id 19, type, name, the id-property flag set to true, and
     * the stored name.
     */
    public final static Property<SzType> innerId = new Property<SzType>(__INSTANCE, 0, 19, long.class, "innerId", true, "innerId");

    public final static Property<SzType> id = new Property<SzType>(__INSTANCE, 1, 20, String.class, "id");

    /**
     * Positions run 0 to 7 in declaration order while property ids do not follow it, for example
     * szTypeCode has position 2 but id 3.
     */
    public final static Property<SzType> szTypeCode = new Property<SzType>(__INSTANCE, 2, 3, String.class, "szTypeCode");

    public final static Property<SzType> szTypeName = new Property<SzType>(__INSTANCE, 3, 4, String.class, "szTypeName");

    public final static Property<SzType> documentType = new Property<SzType>(__INSTANCE, 4, 5, String.class, "documentType");

    public final static Property<SzType> enableFlag = new Property<SzType>(__INSTANCE, 5, 18, Boolean.class, "enableFlag");

    public final static Property<SzType> defaultFlag = new Property<SzType>(__INSTANCE, 6, 21, Boolean.class, "defaultFlag");

    public final static Property<SzType> defaultMoney = new Property<SzType>(__INSTANCE, 7, 22, Double.class, "defaultMoney");


    /**
     * Order must match each property's position argument, from innerId at 0 to defaultMoney at 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SzType>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            szTypeCode,
            szTypeName,
            documentType,
            enableFlag,
            defaultFlag,
            defaultMoney
    };

    /**
     * innerId is the id property, consistent with SzTypeIdGetter reading getInnerId.
     */
    public final static Property<SzType> __ID_PROPERTY = innerId;

    @Override
    public Property<SzType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SzType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SzType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<SzType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SzType> getEntityClass() {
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
     * Returns innerId, which is 0 for an object not yet stored.
     */
    static final class SzTypeIdGetter implements io.objectbox.internal.IdGetter<SzType> {
        @Override
        public long getId(SzType object) {
            return object.getInnerId();
        }
    }

}
