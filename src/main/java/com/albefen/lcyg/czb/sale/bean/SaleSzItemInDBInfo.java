/*
 * Describes the ObjectBox entity SaleSzItemInDB to the ObjectBox runtime: its names, entity id,
 * cursor factory, id getter, six property descriptors and two to-one relations, one to Vip and one
 * to SzType. Queries and relation lookups use these static fields, and the interface methods
 * simply return them. The id property is innerId, read from each object through the nested id
 * getter.
 */
package com.albefen.lcyg.czb.sale.bean;

/**
 * Properties for entity "SaleSzItemInDB". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SaleSzItemInDBInfo implements io.objectbox.EntityInfo<SaleSzItemInDB> {

    public static final String __DB_NAME = "SaleSzItemInDB";

    public static final int __ENTITY_ID = 30;

    public static final String __ENTITY_NAME = "SaleSzItemInDB";

    public static final Class<SaleSzItemInDB> __ENTITY_CLASS = SaleSzItemInDB.class;

    /**
     * Cursor factory handed to ObjectBox through getCursorFactory.
     */
    public static final io.objectbox.internal.CursorFactory<SaleSzItemInDB> __CURSOR_FACTORY = new SaleSzItemInDBCursor.CursorFactory();

    @Override
    public io.objectbox.internal.CursorFactory<SaleSzItemInDB> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final SaleSzItemInDBIdGetter __ID_GETTER = new SaleSzItemInDBIdGetter();

    @Override
    public io.objectbox.internal.IdGetter<SaleSzItemInDB> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * __INSTANCE must be created before the Property and RelationInfo fields below, because static
     * fields initialize in textual order; if it were moved lower, those constructors would receive
     * null.
     */
    public static final SaleSzItemInDBInfo __INSTANCE = new SaleSzItemInDBInfo();

    /**
     * In each Property the first number is its ordinal, matching its index in __ALL_PROPERTIES,
     * and the second is its model id. The two differ: vipId has ordinal 1 but id 5, and
     * szTypeToOneId has ordinal 5 but id 4. Only innerId also passes true and a database name, and
     * __ID_PROPERTY points to it.
     */
    public static final io.objectbox.Property<SaleSzItemInDB> innerId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "innerId", true, "innerId");

    public static final io.objectbox.Property<SaleSzItemInDB> vipId = new io.objectbox.Property<>(__INSTANCE, 1, 5, String.class, "vipId");

    public static final io.objectbox.Property<SaleSzItemInDB> szTypeId = new io.objectbox.Property<>(__INSTANCE, 2, 2, String.class, "szTypeId");

    public static final io.objectbox.Property<SaleSzItemInDB> szTypeMoney = new io.objectbox.Property<>(__INSTANCE, 3, 3, Double.class, "szTypeMoney");

    /**
     * vipToOneId and szTypeToOneId hold the target ids used by the two to-one relations defined
     * below.
     */
    public static final io.objectbox.Property<SaleSzItemInDB> vipToOneId = new io.objectbox.Property<>(__INSTANCE, 4, 6, long.class, "vipToOneId", true);

    public static final io.objectbox.Property<SaleSzItemInDB> szTypeToOneId = new io.objectbox.Property<>(__INSTANCE, 5, 4, long.class, "szTypeToOneId", true);

    @Override
    public io.objectbox.Property<SaleSzItemInDB>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Listed in ordinal order 0 to 5, and built after the six Property fields so that no entry is
     * null.
     */
    public static final io.objectbox.Property<SaleSzItemInDB>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        innerId,
        vipId,
        szTypeId,
        szTypeMoney,
        vipToOneId,
        szTypeToOneId
    };

    public static final io.objectbox.Property<SaleSzItemInDB> __ID_PROPERTY = innerId;

    @Override
    public Class<SaleSzItemInDB> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<SaleSzItemInDB> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Links vipToOneId to the Vip entity; the getter hands back the entity's own vipToOne field so
     * ObjectBox can resolve or set the target.
     */
    public static final io.objectbox.relation.RelationInfo<SaleSzItemInDB, com.albefen.lcyg.czb.vip.bean.Vip> vipToOne =
        new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.albefen.lcyg.czb.vip.bean.VipEntityInfo.__INSTANCE,
        vipToOneId, new io.objectbox.internal.ToOneGetter<SaleSzItemInDB, com.albefen.lcyg.czb.vip.bean.Vip>() {
            @Override
            public io.objectbox.relation.ToOne<com.albefen.lcyg.czb.vip.bean.Vip> getToOne(SaleSzItemInDB entity) {
                return entity.vipToOne;
            }
        });

    /**
     * Same pattern for SzType, through szTypeToOneId and the entity's szTypeToOne field.
     */
    public static final io.objectbox.relation.RelationInfo<SaleSzItemInDB, com.albefen.lcyg.czb.sz.bean.SzType> szTypeToOne =
        new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.albefen.lcyg.czb.sz.bean.SzTypeEntityInfo.__INSTANCE,
        szTypeToOneId, new io.objectbox.internal.ToOneGetter<SaleSzItemInDB, com.albefen.lcyg.czb.sz.bean.SzType>() {
            @Override
            public io.objectbox.relation.ToOne<com.albefen.lcyg.czb.sz.bean.SzType> getToOne(SaleSzItemInDB entity) {
                return entity.szTypeToOne;
            }
        });

    /**
     * Gives ObjectBox each object's id by calling getInnerId.
     */
    static final class SaleSzItemInDBIdGetter implements io.objectbox.internal.IdGetter<SaleSzItemInDB> {
        @Override
        public long getId(SaleSzItemInDB object) {
            return object.getInnerId();
        }
    }

}
