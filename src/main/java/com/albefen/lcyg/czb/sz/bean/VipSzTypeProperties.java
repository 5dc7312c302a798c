/*
 * Describes the VipSzType entity to ObjectBox: four properties, the id property, the to-one link
 * to SzType, and the cursor factory and id getter. Everything is built once when the class loads,
 * and the getters hand back those same objects. The property ids and the order of __ALL_PROPERTIES
 * must match what VipSzTypeCursor reads and writes.
 */
package com.albefen.lcyg.czb.sz.bean;


import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;

/**
 * Properties and relations of entity "VipSzType", in the shape ObjectBox generates. VipSzType is not in
 * ObjectBoxModel, so the ids here only have to agree with the cursor.
 */
public final class VipSzTypeProperties implements io.objectbox.EntityInfo<VipSzType> {

    public static final String __DB_NAME = "VipSzType";
    public static final int __ENTITY_ID = 37;
    public static final String __ENTITY_NAME = "VipSzType";
    public static final Class<VipSzType> __ENTITY_CLASS = VipSzType.class;
    public static final CursorFactory<VipSzType> __CURSOR_FACTORY = new VipSzTypeCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Must stay above the Property fields. They pass __INSTANCE to their constructors, and static
     * fields initialize in order, so moving it below would give them null.
     */
    public static final VipSzTypeProperties __INSTANCE = new VipSzTypeProperties();

    /**
     * The first number is the ordinal, the position in __ALL_PROPERTIES; the second is the
     * property id. innerId is marked as the id property.
     */
    public static final Property<VipSzType> innerId = new Property<>(__INSTANCE, 0, 1, long.class, "innerId", true, "innerId");
    public static final Property<VipSzType> szTypeId = new Property<>(__INSTANCE, 1, 2, String.class, "szTypeId");
    public static final Property<VipSzType> szMoney = new Property<>(__INSTANCE, 2, 3, Double.class, "szMoney");
    public static final Property<VipSzType> szTypeToOneId = new Property<>(__INSTANCE, 3, 4, long.class, "szTypeToOneId", true);

    @SuppressWarnings("unchecked")
    public static final Property<VipSzType>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            szTypeId,
            szMoney,
            szTypeToOneId
    };

    public static final Property<VipSzType> __ID_PROPERTY = innerId;

    /**
     * szTypeToOneId holds the target's id; the getter hands ObjectBox the entity's own ToOne
     * field.
     */
    public static final RelationInfo<VipSzType, SzType> szTypeToOne = new RelationInfo<>(__INSTANCE, SzTypeEntityInfo.__INSTANCE, szTypeToOneId, new io.objectbox.internal.ToOneGetter<VipSzType, SzType>() {
        @Override
        public io.objectbox.relation.ToOne<SzType> getToOne(VipSzType entity) {
            return entity.szTypeToOne;
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<VipSzType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<VipSzType>[] getAllProperties() {
        // Returns the shared array itself, so writing into it changes it for every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VipSzType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<VipSzType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VipSzType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class IdGetter implements io.objectbox.internal.IdGetter<VipSzType> {
        @Override
        public long getId(VipSzType object) {
            // ObjectBox reads this id when putting; by ObjectBox's rule, an id of 0 marks an
            // object not yet stored.
            return object.getInnerId();
        }
    }
}
