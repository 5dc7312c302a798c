/*
 * Describes the TenantInfo entity to ObjectBox through static fields that the EntityInfo getters
 * return unchanged: one Property per persisted field, the list of all of them, the id property, a
 * cursor factory and an id getter. Each Property records its position in the property list, its
 * model id, its Java type and its name, and queries and cursors use these objects to refer to
 * fields. The static fields rely on Java running static initialisers from top to bottom:
 * __INSTANCE is built before the Property fields that pass it in, and __ALL_PROPERTIES is built
 * after the fields it lists.
 */
package com.albefen.lcyg.czb.common.bean;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TenantInfoEntityInfo implements EntityInfo<TenantInfo> {

    public static final String __DB_NAME = "TenantInfo";

    public static final int __ENTITY_ID = 24;

    public static final String __ENTITY_NAME = "TenantInfo";

    public static final Class<TenantInfo> __ENTITY_CLASS = TenantInfo.class;
    public static final CursorFactory<TenantInfo> __CURSOR_FACTORY = new TenantInfoCursor.Factory2();
    static final TenantInfoIdGetter __ID_GETTER = new TenantInfoIdGetter();
    /**
     * Must stay above the Property fields, because they pass __INSTANCE to their constructors and
     * static initialisers run in order; moving it below them would give each Property a null
     * entity.
     */
    public static final TenantInfoEntityInfo __INSTANCE = new TenantInfoEntityInfo();

    /**
     * The true flag marks this as the object id, and the trailing name is its database name; it is
     * the only long property and the only one built with the seven-argument constructor.
     */
    public static final Property<TenantInfo> innerId = new Property<>(__INSTANCE, 0, 25, long.class, "innerId", true, "innerId");

    public static final Property<TenantInfo> tenantId = new Property<>(__INSTANCE, 1, 26, String.class, "tenantId");

    public static final Property<TenantInfo> username = new Property<>(__INSTANCE, 2, 3, String.class, "username");

    public static final Property<TenantInfo> mobilePhone = new Property<>(__INSTANCE, 3, 4, String.class, "mobilePhone");

    public static final Property<TenantInfo> tenantName = new Property<>(__INSTANCE, 4, 5, String.class, "tenantName");

    /**
     * The second number is the field's position and matches its index in __ALL_PROPERTIES, while
     * the third is its model id and need not follow that order: position 5 here carries id 29, and
     * username at position 2 carries id 3.
     */
    public static final Property<TenantInfo> marketName = new Property<>(__INSTANCE, 5, 29, String.class, "marketName");

    public static final Property<TenantInfo> telPhone = new Property<>(__INSTANCE, 6, 6, String.class, "telPhone");

    public static final Property<TenantInfo> printPhone = new Property<>(__INSTANCE, 7, 31, String.class, "printPhone");

    public static final Property<TenantInfo> msgPhone = new Property<>(__INSTANCE, 8, 32, String.class, "msgPhone");

    public static final Property<TenantInfo> qq = new Property<>(__INSTANCE, 9, 7, String.class, "qq");

    public static final Property<TenantInfo> email = new Property<>(__INSTANCE, 10, 8, String.class, "email");

    public static final Property<TenantInfo> firstAddress = new Property<>(__INSTANCE, 11, 9, String.class, "firstAddress");

    public static final Property<TenantInfo> secondAddress = new Property<>(__INSTANCE, 12, 10, String.class, "secondAddress");

    public static final Property<TenantInfo> thirdAddress = new Property<>(__INSTANCE, 13, 11, String.class, "thirdAddress");

    public static final Property<TenantInfo> fourthAddress = new Property<>(__INSTANCE, 14, 12, String.class, "fourthAddress");

    public static final Property<TenantInfo> address = new Property<>(__INSTANCE, 15, 13, String.class, "address");

    public static final Property<TenantInfo> password = new Property<>(__INSTANCE, 16, 14, String.class, "password");

    public static final Property<TenantInfo> personalAlipayCodeLinkUrl = new Property<>(__INSTANCE, 17, 15, String.class, "personalAlipayCodeLinkUrl");

    public static final Property<TenantInfo> personalWechatCodeLinkUrl = new Property<>(__INSTANCE, 18, 16, String.class, "personalWechatCodeLinkUrl");

    public static final Property<TenantInfo> personalYlkCodeLinkUrl = new Property<>(__INSTANCE, 19, 23, String.class, "personalYlkCodeLinkUrl");

    public static final Property<TenantInfo> avatarLinkUrl = new Property<>(__INSTANCE, 20, 17, String.class, "avatarLinkUrl");

    public static final Property<TenantInfo> industry = new Property<>(__INSTANCE, 21, 18, String.class, "industry");

    public static final Property<TenantInfo> industryName = new Property<>(__INSTANCE, 22, 19, String.class, "industryName");

    public static final Property<TenantInfo> wxacodeUrl = new Property<>(__INSTANCE, 23, 20, String.class, "wxacodeUrl");

    public static final Property<TenantInfo> openId = new Property<>(__INSTANCE, 24, 21, String.class, "openId");

    public static final Property<TenantInfo> description = new Property<>(__INSTANCE, 25, 22, String.class, "description");

    /**
     * Declared as the boxed Integer, like tenantType, so the value may be null as well as a
     * number.
     */
    public static final Property<TenantInfo> wmLinkCode = new Property<>(__INSTANCE, 26, 24, Integer.class, "wmLinkCode");

    /**
     * createdTime and expireDate are the only Date properties; apart from innerId, wmLinkCode and
     * tenantType, every other property is a String.
     */
    public static final Property<TenantInfo> createdTime = new Property<>(__INSTANCE, 27, 27, Date.class, "createdTime");

    public static final Property<TenantInfo> expireDate = new Property<>(__INSTANCE, 28, 28, Date.class, "expireDate");

    public static final Property<TenantInfo> marketExtraInfo = new Property<>(__INSTANCE, 29, 30, String.class, "marketExtraInfo");

    public static final Property<TenantInfo> tenantType = new Property<>(__INSTANCE, 30, 33, Integer.class, "tenantType");

    /**
     * Holds all 31 properties in position order, so entry n is the property whose second
     * constructor argument is n; it has to come after the fields it lists, or it would capture
     * nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TenantInfo>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            tenantId,
            username,
            mobilePhone,
            tenantName,
            marketName,
            telPhone,
            printPhone,
            msgPhone,
            qq,
            email,
            firstAddress,
            secondAddress,
            thirdAddress,
            fourthAddress,
            address,
            password,
            personalAlipayCodeLinkUrl,
            personalWechatCodeLinkUrl,
            personalYlkCodeLinkUrl,
            avatarLinkUrl,
            industry,
            industryName,
            wxacodeUrl,
            openId,
            description,
            wmLinkCode,
            createdTime,
            expireDate,
            marketExtraInfo,
            tenantType
    };

    /**
     * The same object as innerId, so getIdProperty and the id getter both refer to the innerId
     * field.
     */
    public static final Property<TenantInfo> __ID_PROPERTY = innerId;

    @Override
    public Property<TenantInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TenantInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TenantInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TenantInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TenantInfo> getEntityClass() {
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
     * Reads the id directly through getInnerId, so the value it reports always matches the innerId
     * property.
     */
    static final class TenantInfoIdGetter implements IdGetter<TenantInfo> {
        @Override
        public long getId(TenantInfo object) {
            return object.getInnerId();
        }
    }
}
