/*
 * Writes SzType objects into the ObjectBox store for one transaction. put reads each persisted
 * getter, pairs every value with its property id from SzTypeEntityInfo, or with id 0 when the
 * value is null, and sends the strings in a first call and the flags and amount in a completing
 * call. The completing call returns the store id, which put writes back into innerId so later puts
 * update the same row. The nested factory is what SzTypeEntityInfo hands out to create these
 * cursors.
 */
package com.albefen.lcyg.czb.sz.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for SzType.
 */
@SuppressWarnings("unused")
public final class SzTypeCursor extends Cursor<SzType> {

    /**
     * Shared getter that reads innerId, matching the entity's ID property.
     */
    private static final SzTypeEntityInfo.SzTypeIdGetter __ID_GETTER = SzTypeEntityInfo.__ID_GETTER;

    /**
     * Property ids are read once from SzTypeEntityInfo, so the ids used here always follow that
     * class, which must be initialised first.
     */
    private final static int __ID_id = SzTypeEntityInfo.id.id;
    private final static int __ID_szTypeCode = SzTypeEntityInfo.szTypeCode.id;
    private final static int __ID_szTypeName = SzTypeEntityInfo.szTypeName.id;
    private final static int __ID_documentType = SzTypeEntityInfo.documentType.id;
    private final static int __ID_enableFlag = SzTypeEntityInfo.enableFlag.id;
    private final static int __ID_defaultFlag = SzTypeEntityInfo.defaultFlag.id;
    private final static int __ID_defaultMoney = SzTypeEntityInfo.defaultMoney.id;


    public SzTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SzTypeEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SzType entity) {
        return __ID_GETTER.getId(entity);
    }

    @Override
    public long put(SzType entity) {
        // An id of 0 marks the slot as absent, so a null string is skipped instead of being
        // written.
        int __id2 = 0;
        String id = entity.getId();
        if (id != null) {
            __id2 = __ID_id;
        }

        String szTypeCode = entity.getSzTypeCode();
        int __id3 = szTypeCode != null ? __ID_szTypeCode : 0;
        String szTypeName = entity.getSzTypeName();
        int __id4 = szTypeName != null ? __ID_szTypeName : 0;
        String documentType = entity.getDocumentType();
        int __id5 = documentType != null ? __ID_documentType : 0;

        // first part: string properties
        collect400000(cursor, 0, 1,
                __id2, id, __id3, szTypeCode, __id4, szTypeName,
                __id5, documentType);


        // Flags are unboxed only after the null check: enableFlag TRUE yields the pair (18, 1),
        // while null yields (0, 0) and avoids a NullPointerException.
        Boolean enableFlag = entity.getEnableFlag();
        int __id7 = enableFlag != null ? __ID_enableFlag : 0;
        Boolean defaultFlag = entity.getDefaultFlag();
        int __id8 = defaultFlag != null ? __ID_defaultFlag : 0;
        Double defaultMoney = entity.getDefaultMoney();
        // A null defaultMoney sends (0, 0) so nothing is stored; otherwise its value goes with
        // property id 22.
        int __id10 = defaultMoney != null ? __ID_defaultMoney : 0;
        // final part: completes the put and returns the assigned id
        long __assignedId = collect313311(cursor, entity.getInnerId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __id7, __id7 != 0 && enableFlag ? 1 : 0, __id8, __id8 != 0 && defaultFlag ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                __id10, __id10 != 0 ? defaultMoney : 0);


        // Writing the assigned id back means a repeat put of the same object updates rather than
        // inserts.
        entity.setInnerId(__assignedId);
        return __assignedId;
    }

    /**
     * Referenced by SzTypeEntityInfo.__CURSOR_FACTORY so the store can build a cursor for a given
     * transaction.
     */
    static final class SzTypeCursorFactory implements io.objectbox.internal.CursorFactory<SzType> {
        @Override
        public Cursor<SzType> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SzTypeCursor(tx, cursor, boxStore);
        }
    }
}
