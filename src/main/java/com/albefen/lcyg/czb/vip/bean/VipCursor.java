/*
 * Writes a Vip into the ObjectBox store. put reads the entity through its getters and pairs each
 * non-null value with a column id read once from VipEntityInfo. It passes the pairs to the native
 * cursor in five collect calls and writes the returned key into innerId. Properties not passed in
 * these calls are not written by this cursor. VipCursorFactory returns a new instance each time
 * the store asks for one for a transaction and native cursor handle.
 */
package com.albefen.lcyg.czb.vip.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class VipCursor extends Cursor<Vip> {
    /**
     * getId delegates to this shared getter from VipEntityInfo.
     */
    private final static VipEntityInfo.VipIdGetter idGetter = VipEntityInfo.__ID_GETTER;

    /**
     * A null value is paired with column 0 instead of its column id, the same 0 that put passes
     * for unused slots, so that slot is skipped.
     */
    private final static int idColumn = VipEntityInfo.id.id;
    private final static int pxColumn = VipEntityInfo.px.id;
    private final static int vipCodeColumn = VipEntityInfo.vipCode.id;

    private final static int vipNameColumn = VipEntityInfo.vipName.id;

    private final static int pinYinColumn = VipEntityInfo.pinYin.id;
    private final static int mobilePhoneColumn = VipEntityInfo.mobilePhone.id;

    private final static int tagColumn = VipEntityInfo.tag.id;
    private final static int wechatColumn = VipEntityInfo.wechat.id;

    private final static int qqColumn = VipEntityInfo.qq.id;
    private final static int addressColumn = VipEntityInfo.address.id;

    private final static int emailColumn = VipEntityInfo.email.id;
    private final static int telephoneColumn = VipEntityInfo.telephone.id;

    private final static int allowCreditColumn = VipEntityInfo.allowCredit.id;
    private final static int maxCreditColumn = VipEntityInfo.maxCredit.id;
    private final static int accountBalanceColumn = VipEntityInfo.accountBalance.id;

    private final static int descriptionColumn = VipEntityInfo.description.id;
    private final static int firstCreditTimeColumn = VipEntityInfo.firstCreditTime.id;

    private final static int lastBalanceClearTimeColumn = VipEntityInfo.lastBalanceClearTime.id;
    private final static int enableFlagColumn = VipEntityInfo.enableFlag.id;

    private final static int storeCountColumn = VipEntityInfo.storeCount.id;
    private final static int enableMultiStoreColumn = VipEntityInfo.enableMultiStore.id;

    public VipCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VipEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Vip entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the properties to the native cursor in batches; the last call completes the put
     * and returns the stored id.
     */
    @Override
    public long put(Vip entity) {
        // Flag 1 opens the put; the key is 0 here because only the completing call carries the
        // key.
        String id = entity.getId();
        int idCol = id != null ? idColumn : 0;
        String vipCode = entity.getVipCode();
        int vipCodeCol = vipCode != null ? vipCodeColumn : 0;
        String vipName = entity.getVipName();
        int vipNameCol = vipName != null ? vipNameColumn : 0;
        String pinYin = entity.getPinYin();
        int pinYinCol = pinYin != null ? pinYinColumn : 0;
        collect400000(cursor, 0, 1, idCol, id, vipCodeCol, vipCode, vipNameCol, vipName, pinYinCol,
                pinYin);

        // Middle batches pass flag 0 and key 0 to add to the opened put.
        String mobilePhone = entity.getMobilePhone();
        int mobilePhoneCol = mobilePhone != null ? mobilePhoneColumn : 0;
        String tag = entity.getTag();
        int tagCol = tag != null ? tagColumn : 0;
        String wechat = entity.getWechat();
        int wechatCol = wechat != null ? wechatColumn : 0;
        String qq = entity.getQq();
        int qqCol = qq != null ? qqColumn : 0;
        collect400000(cursor, 0, 0, mobilePhoneCol, mobilePhone, tagCol, tag, wechatCol, wechat,
                qqCol, qq);

        String address = entity.getAddress();
        int addressCol = address != null ? addressColumn : 0;
        String email = entity.getEmail();
        int emailCol = email != null ? emailColumn : 0;
        String telephone = entity.getTelephone();
        int telephoneCol = telephone != null ? telephoneColumn : 0;
        String description = entity.getDescription();
        int descriptionCol = description != null ? descriptionColumn : 0;

        collect400000(cursor, 0, 0, addressCol, address, emailCol, email, telephoneCol, telephone,
                descriptionCol, description);

        // In collect313311 the three string slots and the byte-array slot stay empty. Dates go as
        // epoch milliseconds, px in a long slot, storeCount and the two Booleans in int slots,
        // then an empty float slot, then maxCredit as the double.
        Date firstCreditTime = entity.getFirstCreditTime();
        int firstCreditTimeCol = firstCreditTime != null ? firstCreditTimeColumn : 0;
        Date lastBalanceClearTime = entity.getLastBalanceClearTime();
        int lastBalanceClearTimeCol =
                lastBalanceClearTime != null ? lastBalanceClearTimeColumn : 0;
        Integer px = entity.getPx();
        int pxCol = px != null ? pxColumn : 0;
        Integer storeCount = entity.getStoreCount();
        int storeCountCol = storeCount != null ? storeCountColumn : 0;

        Boolean allowCredit = entity.getAllowCredit();
        int allowCreditCol = allowCredit != null ? allowCreditColumn : 0;
        Boolean enableFlag = entity.getEnableFlag();
        int enableFlagCol = enableFlag != null ? enableFlagColumn : 0;
        Double maxCredit = entity.getMaxCredit();
        int maxCreditCol = maxCredit != null ? maxCreditColumn : 0;
        // Each value is unboxed only when its column is non-zero. With px null, pxCol is 0 and
        // pxLong is 0 without reading px, which would throw NullPointerException on unboxing; with
        // px 7 the pair is (pxColumn, 7).
        long firstCreditTimeLong = firstCreditTimeCol != 0 ? firstCreditTime.getTime() : 0;
        long lastBalanceClearTimeLong =
                lastBalanceClearTimeCol != 0 ? lastBalanceClearTime.getTime() : 0;
        long pxLong = pxCol != 0 ? px : 0;
        int storeCountInt = storeCountCol != 0 ? storeCount : 0;
        // The && stops before unboxing a null Boolean. True gives 1 and false gives 0, each with
        // its column, while null gives 0 with column 0.
        int allowCreditBool = allowCreditCol != 0 && allowCredit ? 1 : 0;
        int enableFlagBool = enableFlagCol != 0 && enableFlag ? 1 : 0;
        double maxCreditFloat = maxCreditCol != 0 ? maxCredit : 0;
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                firstCreditTimeCol, firstCreditTimeLong, lastBalanceClearTimeCol, lastBalanceClearTimeLong, pxCol,
                pxLong, storeCountCol, storeCountInt, allowCreditCol, allowCreditBool, enableFlagCol, enableFlagBool,
                0, 0, maxCreditCol, maxCreditFloat);

        Boolean enableMultiStore = entity.getEnableMultiStore();
        int enableMultiStoreCol = enableMultiStore != null ? enableMultiStoreColumn : 0;
        // Read through the getter, so this check sees the NullSafe.doubleOrDefault result, not the
        // raw field.
        Double accountBalance = entity.getAccountBalance();
        int accountBalanceCol = accountBalance != null ? accountBalanceColumn : 0;
        // enableMultiStore uses this call's first long slot as 1 or 0; all other slots except the
        // double stay empty.
        long enableMultiStoreLong = enableMultiStoreCol != 0 && enableMultiStore ? 1 : 0;
        double accountBalanceFloat = accountBalanceCol != 0 ? accountBalance : 0;
        // Keyed by the entity's current innerId; ObjectBox treats key 0 as a new object and
        // assigns one.
        long innerId =
                collect313311(cursor, entity.getInnerId(), 2, 0, null, 0, null, 0, null, 0, null,
                        enableMultiStoreCol, enableMultiStoreLong, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, accountBalanceCol, accountBalanceFloat);
        // Writing the key back makes a later put of this object pass that key rather than 0.
        entity.setInnerId(innerId);
        return innerId;
    }

    /**
     * The store calls createCursor for a transaction and native cursor handle; each call returns a
     * new VipCursor.
     */
    static final class VipCursorFactory implements CursorFactory<Vip> {
        @Override
        public Cursor<Vip> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VipCursor(tx, cursor, boxStore);
        }
    }

}
