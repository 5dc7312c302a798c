/*
 * Describes the Vip entity's stored fields to the ObjectBox library. Each static Property pairs a
 * field's position in the entity with its model property id, Java type and name, and the interface
 * methods return these shared constants. The cursor factory supplies the cursors that read and
 * write Vip objects, and the id getter takes the primary key from innerId, the same field the ID
 * property names. Static fields are initialised in textual order, so __INSTANCE has to be created
 * before any Property that takes it as its owner.
 */
package com.albefen.lcyg.czb.vip.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "Vip".
 */
public final class VipEntityInfo implements EntityInfo<Vip> {

    public static final String __ENTITY_NAME = "Vip";

    public static final String __DB_NAME = "Vip";

    public static final int __ENTITY_ID = 19;

    public static final Class<Vip> __ENTITY_CLASS = Vip.class;

    public static final CursorFactory<Vip> __CURSOR_FACTORY = new VipCursor.VipCursorFactory();

    static final VipIdGetter __ID_GETTER = new VipIdGetter();

    public final static VipEntityInfo __INSTANCE = new VipEntityInfo();

    /**
     * The second argument is the property's index in __ALL_PROPERTIES (0 to 21) and the third is
     * its model id. The ids are not contiguous, for example innerId is 43 and vipCode is 3, so an
     * id cannot be worked out from the index. The trailing true marks innerId as the id property.
     */
    public final static Property<Vip> innerId = new Property<>(__INSTANCE, 0, 43, long.class, "innerId", true, "innerId");

    public final static Property<Vip> id = new Property<>(__INSTANCE, 1, 44, String.class, "id");

    public final static Property<Vip> px = new Property<>(__INSTANCE, 2, 41, Integer.class, "px");

    public final static Property<Vip> vipCode = new Property<>(__INSTANCE, 3, 3, String.class, "vipCode");

    public final static Property<Vip> vipName = new Property<>(__INSTANCE, 4, 4, String.class, "vipName");

    public final static Property<Vip> pinYin = new Property<>(__INSTANCE, 5, 5, String.class, "pinYin");

    public final static Property<Vip> mobilePhone = new Property<>(__INSTANCE, 6, 6, String.class, "mobilePhone");

    public final static Property<Vip> tag = new Property<>(__INSTANCE, 7, 8, String.class, "tag");

    public final static Property<Vip> wechat = new Property<>(__INSTANCE, 8, 9, String.class, "wechat");

    public final static Property<Vip> qq = new Property<>(__INSTANCE, 9, 10, String.class, "qq");

    public final static Property<Vip> address = new Property<>(__INSTANCE, 10, 11, String.class, "address");

    public final static Property<Vip> email = new Property<>(__INSTANCE, 11, 12, String.class, "email");

    public final static Property<Vip> telephone = new Property<>(__INSTANCE, 12, 34, String.class, "telephone");

    public final static Property<Vip> allowCredit = new Property<>(__INSTANCE, 13, 36, Boolean.class, "allowCredit");

    public final static Property<Vip> maxCredit = new Property<>(__INSTANCE, 14, 37, Double.class, "maxCredit");

    public final static Property<Vip> accountBalance = new Property<>(__INSTANCE, 15, 38, Double.class, "accountBalance");

    public final static Property<Vip> description = new Property<>(__INSTANCE, 16, 21, String.class, "description");

    public final static Property<Vip> firstCreditTime = new Property<>(__INSTANCE, 17, 18, Date.class, "firstCreditTime");

    public final static Property<Vip> lastBalanceClearTime = new Property<>(__INSTANCE, 18, 40, Date.class, "lastBalanceClearTime");

    public final static Property<Vip> enableFlag = new Property<>(__INSTANCE, 19, 39, Boolean.class, "enableFlag");

    public final static Property<Vip> storeCount = new Property<>(__INSTANCE, 20, 46, Integer.class, "storeCount");

    public final static Property<Vip> enableMultiStore = new Property<>(__INSTANCE, 21, 47, Boolean.class, "enableMultiStore");

    /**
     * Entries are listed in index order, from innerId at 0 to enableMultiStore at 21, for 22 in
     * total. A new property needs both its own constant and an entry at the index it declares.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Vip>[] __ALL_PROPERTIES = new Property[]{
        innerId,
        id,
        px,
        vipCode,
        vipName,
        pinYin,
        mobilePhone,
        tag,
        wechat,
        qq,
        address,
        email,
        telephone,
        allowCredit,
        maxCredit,
        accountBalance,
        description,
        firstCreditTime,
        lastBalanceClearTime,
        enableFlag,
        storeCount,
        enableMultiStore
    };

    /**
     * This points at innerId, which is also the field VipIdGetter reads, so the two must change
     * together.
     */
    public final static Property<Vip> __ID_PROPERTY = innerId;

    @Override
    public String getEntityName() {
        // This returns the literal rather than __ENTITY_NAME. Both are "Vip", so renaming the
        // entity means updating both.
        return "Vip";
    }

    @Override
    public int getEntityId() {
        // This has the same value as __ENTITY_ID and must stay equal to it.
        return 19;
    }

    @Override
    public Class<Vip> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "Vip";
    }

    @Override
    public Property<Vip>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Vip> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Vip> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Vip> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Supplies the primary key of a Vip by reading innerId. A null object throws
     * NullPointerException here.
     */
    static final class VipIdGetter implements IdGetter<Vip> {
        @Override
        public long getId(Vip object) {
            return object.getInnerId();
        }
    }

}
