/*
 * Writes TenantInfo entities into the ObjectBox store by sending their 30 property values through
 * a sequence of native collect calls that together form one put. Six collect400000 calls each send
 * four strings. A final collect313311 call then sends the last two strings, both dates as
 * milliseconds, wmLinkCode and tenantType, completes the put and returns the assigned id. That id
 * is written back into innerId, which is also the key the put uses.
 */
package com.albefen.lcyg.czb.common.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class TenantInfoCursor extends Cursor<TenantInfo> {
    /**
     * Id lookup is delegated to TenantInfoEntityInfo instead of reading a field here.
     */
    private static final TenantInfoEntityInfo.TenantInfoIdGetter idGetter = TenantInfoEntityInfo.__ID_GETTER;

    /**
     * Column id of each persisted property, read once. Each id is passed next to its value so the
     * store knows which column the value belongs to.
     */
    private final static int tenantIdProp = TenantInfoEntityInfo.tenantId.id;
    private final static int usernameProp = TenantInfoEntityInfo.username.id;
    private final static int mobilePhoneProp = TenantInfoEntityInfo.mobilePhone.id;
    private final static int tenantNameProp = TenantInfoEntityInfo.tenantName.id;
    private final static int marketNameProp = TenantInfoEntityInfo.marketName.id;
    private final static int telPhoneProp = TenantInfoEntityInfo.telPhone.id;
    private final static int printPhoneProp = TenantInfoEntityInfo.printPhone.id;
    private final static int msgPhoneProp = TenantInfoEntityInfo.msgPhone.id;
    private final static int qqProp = TenantInfoEntityInfo.qq.id;
    private final static int emailProp = TenantInfoEntityInfo.email.id;
    private final static int firstAddressProp = TenantInfoEntityInfo.firstAddress.id;
    private final static int secondAddressProp = TenantInfoEntityInfo.secondAddress.id;
    private final static int thirdAddressProp = TenantInfoEntityInfo.thirdAddress.id;
    private final static int fourthAddressProp = TenantInfoEntityInfo.fourthAddress.id;
    private final static int addressProp = TenantInfoEntityInfo.address.id;
    private final static int passwordProp = TenantInfoEntityInfo.password.id;
    private final static int alipayCodeLinkUrlProp = TenantInfoEntityInfo.personalAlipayCodeLinkUrl.id;
    private final static int wechatCodeLinkUrlProp = TenantInfoEntityInfo.personalWechatCodeLinkUrl.id;
    private final static int ylkCodeLinkUrlProp = TenantInfoEntityInfo.personalYlkCodeLinkUrl.id;
    private final static int avatarLinkUrlProp = TenantInfoEntityInfo.avatarLinkUrl.id;
    private final static int industryProp = TenantInfoEntityInfo.industry.id;
    private final static int industryNameProp = TenantInfoEntityInfo.industryName.id;
    private final static int wxacodeUrlProp = TenantInfoEntityInfo.wxacodeUrl.id;
    private final static int openIdProp = TenantInfoEntityInfo.openId.id;
    private final static int descriptionProp = TenantInfoEntityInfo.description.id;
    private final static int wmLinkCodeProp = TenantInfoEntityInfo.wmLinkCode.id;
    private final static int createdTimeProp = TenantInfoEntityInfo.createdTime.id;
    private final static int expireDateProp = TenantInfoEntityInfo.expireDate.id;
    private final static int marketExtraInfoProp = TenantInfoEntityInfo.marketExtraInfo.id;
    private final static int tenantTypeProp = TenantInfoEntityInfo.tenantType.id;

    public TenantInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TenantInfoEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * Returns whatever id the entity info's getter reads from the entity.
     */
    @Override
    public long getId(TenantInfo entity) {
        return idGetter.getId(entity);
    }

    /**
     * The order is required: the first collect carries flag 1 to open the put, the next five carry
     * 0 to add to it, and the closing collect313311 carries flag 2 to complete it.
     */
    @Override
    public long put(TenantInfo entity) {
        String tenantId = entity.getTenantId();
        // A value gets its column id only when it is non-null. An id of 0 makes the store skip
        // that slot, so a null string is never sent.
        int __id5 = tenantId != null ? tenantIdProp : 0;
        String username = entity.getUsername();
        int __id6 = username != null ? usernameProp : 0;
        String mobilePhone = entity.getMobilePhone();
        int __id7 = mobilePhone != null ? mobilePhoneProp : 0;
        String tenantName = entity.getTenantName();
        int __id8 = tenantName != null ? tenantNameProp : 0;

        // Flag 1 opens the put. The key argument is 0 here because the entity id is only passed on
        // the completing call.
        collect400000(cursor, 0,1, __id5, tenantId, __id6, username, __id7, mobilePhone, __id8, tenantName);

        String marketName = entity.getMarketName();
        int __id9 = marketName != null ? marketNameProp : 0;
        String telPhone = entity.getTelPhone();
        int __id10 = telPhone != null ? telPhoneProp : 0;
        String printPhone = entity.getPrintPhone();
        int __id11 = printPhone != null ? printPhoneProp : 0;
        String msgPhone = entity.getMsgPhone();
        int __id12 = msgPhone != null ? msgPhoneProp : 0;

        // Flag 0 continues the same put with the next four strings.
        collect400000(cursor, 0,0, __id9, marketName, __id10, telPhone, __id11, printPhone, __id12, msgPhone);

        String qq = entity.getQq();
        int __id13 = qq != null ? qqProp : 0;
        String email = entity.getEmail();
        int __id14 = email != null ? emailProp : 0;
        String firstAddress = entity.getFirstAddress();
        int __id15 = firstAddress != null ? firstAddressProp : 0;
        String secondAddress = entity.getSecondAddress();
        int __id16 = secondAddress != null ? secondAddressProp : 0;

        collect400000(cursor, 0,0, __id13, qq, __id14, email, __id15, firstAddress, __id16, secondAddress);

        String thirdAddress = entity.getThirdAddress();
        int __id17 = thirdAddress != null ? thirdAddressProp : 0;
        String fourthAddress = entity.getFourthAddress();
        int __id18 = fourthAddress != null ? fourthAddressProp : 0;
        String address = entity.getAddress();
        int __id19 = address != null ? addressProp : 0;
        String password = entity.getPassword();
        int __id20 = password != null ? passwordProp : 0;

        collect400000(cursor, 0,0, __id17, thirdAddress, __id18, fourthAddress, __id19, address, __id20, password);

        String personalAlipayCodeLinkUrl = entity.getPersonalAlipayCodeLinkUrl();
        int __id21 = personalAlipayCodeLinkUrl != null ? alipayCodeLinkUrlProp : 0;
        String personalWechatCodeLinkUrl = entity.getPersonalWechatCodeLinkUrl();
        int __id22 = personalWechatCodeLinkUrl != null ? wechatCodeLinkUrlProp : 0;
        String personalYlkCodeLinkUrl = entity.getPersonalYlkCodeLinkUrl();
        int __id23 = personalYlkCodeLinkUrl != null ? ylkCodeLinkUrlProp : 0;
        String avatarLinkUrl = entity.getAvatarLinkUrl();
        int __id24 = avatarLinkUrl != null ? avatarLinkUrlProp : 0;

        collect400000(cursor, 0,0, __id21, personalAlipayCodeLinkUrl, __id22, personalWechatCodeLinkUrl, __id23, personalYlkCodeLinkUrl, __id24, avatarLinkUrl);

        String industry = entity.getIndustry();
        int __id25 = industry != null ? industryProp : 0;
        String industryName = entity.getIndustryName();
        int __id26 = industryName != null ? industryNameProp : 0;
        String wxacodeUrl = entity.getWxacodeUrl();
        int __id27 = wxacodeUrl != null ? wxacodeUrlProp : 0;
        String openId = entity.getOpenId();
        int __id28 = openId != null ? openIdProp : 0;

        collect400000(cursor, 0,0, __id25, industry, __id26, industryName, __id27, wxacodeUrl, __id28, openId);

        String description = entity.getDescription();
        int __id29 = description != null ? descriptionProp : 0;
        String marketExtraInfo = entity.getMarketExtraInfo();
        int __id30 = marketExtraInfo != null ? marketExtraInfoProp : 0;
        Date createdTime = entity.getCreatedTime();
        // A separate null check guards getTime(). For example, a null createdTime gives __id31 = 0
        // and a value of 0, so that slot is skipped.
        int __id31 = createdTime != null ? createdTimeProp : 0;
        Date expireDate = entity.getExpireDate();
        int __id32 = expireDate != null ? expireDateProp : 0;
        Integer wmLinkCode = entity.getWmLinkCode();
        // wmLinkCode fills a long slot, so its int value is widened; tenantType fills the first
        // int slot.
        int __id33 = wmLinkCode != null ? wmLinkCodeProp : 0;
        Integer tenantType = entity.getTenantType();
        int __id34 = tenantType != null ? tenantTypeProp : 0;

        // Flag 2 completes the put. The slot order is three strings, one byte array, three longs,
        // three ints, one float and one double, and the unused slots pass id 0. A getInnerId() of
        // 0 asks the store for a new id; any other value replaces the record with that id.
        long __assignedId = collect313311(cursor, entity.getInnerId(), 2, __id29, description, __id30, marketExtraInfo, 0, null,
                0, null, __id31, __id31 != 0 ? createdTime.getTime() : 0, __id32, __id32 != 0 ? expireDate.getTime() : 0,
                __id33, __id33 != 0 ? wmLinkCode.intValue() : 0L, __id34,
                __id34 != 0 ? tenantType.intValue() : 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Writing the assigned id back means the next put of this object updates the same record.
        entity.setInnerId(__assignedId);

        return __assignedId;
    }

    /**
     * Creates a TenantInfoCursor for the transaction and native handle the store supplies.
     */
    static final class Factory2 implements CursorFactory<TenantInfo> {
        @Override
        public Cursor<TenantInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TenantInfoCursor(tx, cursor, boxStore);
        }
    }
}
