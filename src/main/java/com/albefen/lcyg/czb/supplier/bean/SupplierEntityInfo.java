/*
 * Describes Supplier to the store: entity name and id, one Property per stored column, which
 * property is the key, and how to create cursors and read ids. Each Property carries an ordinal
 * (its position in __ALL_PROPERTIES) and a property id, which SupplierCursor uses as the column id
 * when writing. The store reaches SupplierCursor and SupplierIdGetter through the getters, so
 * these static objects link the entity class, its metadata and its writer.
 */
package com.albefen.lcyg.czb.supplier.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Supplier".
 */
public final class SupplierEntityInfo implements EntityInfo<Supplier> {

    public final static String __ENTITY_NAME = "Supplier";

    /**
     * getEntityId returns the literal 14 rather than this constant, so the two values have to be
     * changed together.
     */
    public final static int __ENTITY_ID = 14;

    public final static String __DB_NAME = "Supplier";

    public static final Class<Supplier> __ENTITY_CLASS = Supplier.class;

    public static final CursorFactory<Supplier> __CURSOR_FACTORY = new SupplierCursor.SupplierCursorFactory();

    /**
     * SupplierCursor copies this into its own static idGetter, so it must be built before any
     * cursor class is loaded.
     */
    static final SupplierIdGetter __ID_GETTER = new SupplierIdGetter();

    /**
     * Declared before the Property fields because each one takes __INSTANCE in its constructor;
     * moved lower, they would receive null during static initialization.
     */
    public final static SupplierEntityInfo __INSTANCE = new SupplierEntityInfo();

    /**
     * Arguments are entity, ordinal 0, property id 35, type, name, true to mark the key, and the
     * stored name.
     */
    public final static io.objectbox.Property<Supplier> innerId = new io.objectbox.Property<>(__INSTANCE, 0, 35, long.class, "innerId", true,
            "innerId");

    /**
     * Ordinal 1 gives the position in __ALL_PROPERTIES, while property id 36 is what
     * SupplierCursor writes as idColumn; the two numbers are independent.
     */
    public final static io.objectbox.Property<Supplier> id = new io.objectbox.Property<>(__INSTANCE, 1, 36, String.class, "id");

    public final static io.objectbox.Property<Supplier> supplierCode = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "supplierCode");

    public final static io.objectbox.Property<Supplier> supplierName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "supplierName");

    public final static io.objectbox.Property<Supplier> pinYin = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "pinYin");

    /**
     * Declared as Double, matching the double slot in SupplierCursor.put.
     */
    public final static io.objectbox.Property<Supplier> accountBalance = new io.objectbox.Property<>(__INSTANCE, 5, 31, Double.class,
            "accountBalance");

    public final static io.objectbox.Property<Supplier> rebate = new io.objectbox.Property<>(__INSTANCE, 6, 32, Double.class, "rebate");

    public final static io.objectbox.Property<Supplier> mobilePhone = new io.objectbox.Property<>(__INSTANCE, 7, 9, String.class, "mobilePhone");

    public final static io.objectbox.Property<Supplier> tag = new io.objectbox.Property<>(__INSTANCE, 8, 10, String.class, "tag");

    public final static io.objectbox.Property<Supplier> wechat = new io.objectbox.Property<>(__INSTANCE, 9, 11, String.class, "wechat");

    public final static io.objectbox.Property<Supplier> qq = new io.objectbox.Property<>(__INSTANCE, 10, 12, String.class, "qq");

    public final static io.objectbox.Property<Supplier> address = new io.objectbox.Property<>(__INSTANCE, 11, 13, String.class, "address");

    public final static io.objectbox.Property<Supplier> email = new io.objectbox.Property<>(__INSTANCE, 12, 14, String.class, "email");

    public final static io.objectbox.Property<Supplier> telephone = new io.objectbox.Property<>(__INSTANCE, 13, 28, String.class, "telephone");

    public final static io.objectbox.Property<Supplier> description = new io.objectbox.Property<>(__INSTANCE, 14, 17, String.class, "description");

    public final static io.objectbox.Property<Supplier> px = new io.objectbox.Property<>(__INSTANCE, 15, 29, Integer.class, "px");

    /**
     * Declared Boolean, but SupplierCursor writes it through a long slot as 1 or 0.
     */
    public final static io.objectbox.Property<Supplier> enableFlag = new io.objectbox.Property<>(__INSTANCE, 16, 33, Boolean.class, "enableFlag");

    /**
     * Declared Date, written as epoch milliseconds through a long slot.
     */
    public final static io.objectbox.Property<Supplier> lastBalanceClearTime = new io.objectbox.Property<>(__INSTANCE, 17, 34, Date.class,
            "lastBalanceClearTime");

    /**
     * Eighteen entries in ordinal order 0 to 17; Supplier's transient fields have no entry here.
     */
    public final static io.objectbox.Property<Supplier>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            innerId,
            id,
            supplierCode,
            supplierName,
            pinYin,
            accountBalance,
            rebate,
            mobilePhone,
            tag,
            wechat,
            qq,
            address,
            email,
            telephone,
            description,
            px,
            enableFlag,
            lastBalanceClearTime
    };

    /**
     * innerId serves as the key, so lookups by the String id field go through an ordinary property
     * rather than the store key.
     */
    public final static io.objectbox.Property<Supplier> __ID_PROPERTY = innerId;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Supplier> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Supplier>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Supplier> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Supplier> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Supplier> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    /**
     * Also used by SupplierCursor.getId; it returns innerId, which is 0 until the first put
     * assigns one.
     */
    static final class SupplierIdGetter implements IdGetter<Supplier> {
        @Override
        public long getId(Supplier object) {
            return object.getInnerId();
        }
    }

}
