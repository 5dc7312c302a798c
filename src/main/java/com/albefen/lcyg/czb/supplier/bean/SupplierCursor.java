/*
 * Writes Supplier objects into the native store for one transaction. put reads each persisted
 * field, pairs it with its column id from SupplierEntityInfo, and feeds the values in several
 * collect calls that together build a single record. The first call opens the record with
 * PUT_FLAG_FIRST, the middle ones add to it, and the last carries PUT_FLAG_COMPLETE with the key
 * and returns the assigned id, which is copied back into innerId. The nested factory lets the
 * store create a cursor for each transaction.
 */
package com.albefen.lcyg.czb.supplier.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class SupplierCursor extends Cursor<Supplier> {
    /**
     * Reads innerId, the store key, not the String id field.
     */
    private final static SupplierEntityInfo.SupplierIdGetter idGetter = SupplierEntityInfo.__ID_GETTER;

    /**
     * Each constant is the property id given as the third constructor argument in
     * SupplierEntityInfo, e.g. idColumn = 36 and supplierCodeColumn = 3; the stored layout depends
     * on these matching.
     */
    private static final int idColumn = SupplierEntityInfo.id.id;
    private static final int supplierCodeColumn = SupplierEntityInfo.supplierCode.id;
    private static final int supplierNameColumn = SupplierEntityInfo.supplierName.id;
    private static final int pinYinColumn = SupplierEntityInfo.pinYin.id;
    private static final int accountBalanceColumn = SupplierEntityInfo.accountBalance.id;
    private static final int rebateColumn = SupplierEntityInfo.rebate.id;
    private static final int mobilePhoneColumn = SupplierEntityInfo.mobilePhone.id;
    private static final int tagColumn = SupplierEntityInfo.tag.id;
    private static final int wechatColumn = SupplierEntityInfo.wechat.id;
    private static final int qqColumn = SupplierEntityInfo.qq.id;
    private static final int addressColumn = SupplierEntityInfo.address.id;
    private static final int emailColumn = SupplierEntityInfo.email.id;
    private static final int telephoneColumn = SupplierEntityInfo.telephone.id;
    private static final int descriptionColumn = SupplierEntityInfo.description.id;
    private static final int pxColumn = SupplierEntityInfo.px.id;
    private static final int enableFlagColumn = SupplierEntityInfo.enableFlag.id;
    private static final int lastBalanceClearTimeColumn = SupplierEntityInfo.lastBalanceClearTime.id;

    public SupplierCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SupplierEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Supplier entity) {
        return idGetter.getId(entity);
    }

    /**
     * Transient fields such as lastOptTime and delFlag are never read here, so they are not
     * stored.
     */
    @Override
    public long put(Supplier entity) {
        String id = entity.getId();
        // A column id of 0 marks the slot as unused, so a null value is left out of the record
        // instead of being written.
        int __id = id != null ? idColumn : 0;
        String supplierCode = entity.getSupplierCode();
        int __id2 = supplierCode != null ? supplierCodeColumn : 0;
        String supplierName = entity.getSupplierName();
        int __id3 = supplierName != null ? supplierNameColumn : 0;
        String pinYin = entity.getPinYin();
        int __id4 = pinYin != null ? pinYinColumn : 0;

        // Each collect400000 call has room for four strings; this first one starts the record
        // (PUT_FLAG_FIRST) with key 0 because the key is only given on completion.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id2, supplierCode, __id3, supplierName, __id4, pinYin);

        String mobilePhone = entity.getMobilePhone();
        int __id5 = mobilePhone != null ? mobilePhoneColumn : 0;
        String tag = entity.getTag();
        int __id6 = tag != null ? tagColumn : 0;
        String wechat = entity.getWechat();
        int __id7 = wechat != null ? wechatColumn : 0;
        String qq = entity.getQq();
        int __id8 = qq != null ? qqColumn : 0;

        // Flag 0 continues the record opened above; these calls must stay between the FIRST and
        // COMPLETE calls.
        collect400000(cursor, 0, 0, __id5, mobilePhone, __id6, tag, __id7, wechat, __id8, qq);

        String address = entity.getAddress();
        int __id9 = address != null ? addressColumn : 0;
        String email = entity.getEmail();
        int __id10 = email != null ? emailColumn : 0;
        String telephone = entity.getTelephone();
        int __id11 = telephone != null ? telephoneColumn : 0;
        String description = entity.getDescription();
        int __id12 = description != null ? descriptionColumn : 0;

        collect400000(cursor, 0, 0, __id9, address, __id10, email, __id11, telephone, __id12, description);

        Date lastBalanceClearTime = entity.getLastBalanceClearTime();
        int __id14 = lastBalanceClearTime != null ? lastBalanceClearTimeColumn : 0;
        Integer px = entity.getPx();
        int __id13 = px != null ? pxColumn : 0;
        Boolean enableFlag = entity.getEnableFlag();
        int __id18 = enableFlag != null ? enableFlagColumn : 0;
        Double accountBalance = entity.getAccountBalance();
        int __id15 = accountBalance != null ? accountBalanceColumn : 0;

        // In collect313311 the typed slots are 3 strings, 1 byte array, 3 longs, 3 ints, 1 float
        // and 1 double; here the date goes in as millis, px and enableFlag (true 1, false 0) use
        // the long slots, and accountBalance fills the single double slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __id14, __id14 != 0 ? lastBalanceClearTime.getTime() : 0, __id13, __id13 != 0 ? px : 0,
                __id18, __id18 != 0 && enableFlag ? 1 : 0, 0, 0, 0, 0, 0,
                0, 0, 0, __id15, __id15 != 0 ? accountBalance : 0);

        // rebate needs a second collect313311 call because each call has only one double slot and
        // accountBalance already used it.
        Double rebate = entity.getRebate();
        int __id16 = rebate != null ? rebateColumn : 0;

        // Passing innerId as the key with PUT_FLAG_COMPLETE finishes the record; an innerId of 0
        // asks the store for a new id, a non-zero one overwrites that record.
        long __assignedId = collect313311(cursor, entity.getInnerId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, __id16, __id16 != 0 ? rebate : 0);

        // Writing the id back means a later put of the same object updates its record instead of
        // inserting another.
        entity.setInnerId(__assignedId);
        return __assignedId;
    }

    /**
     * Handed to the store through SupplierEntityInfo.__CURSOR_FACTORY; each call wraps one
     * transaction's native cursor handle.
     */
    static final class SupplierCursorFactory implements CursorFactory<Supplier> {
        @Override
        public Cursor<Supplier> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SupplierCursor(tx, cursor, boxStore);
        }
    }
}
