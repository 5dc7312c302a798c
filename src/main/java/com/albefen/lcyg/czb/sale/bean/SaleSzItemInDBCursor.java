/*
 * Persists SaleSzItemInDB objects through ObjectBox's native cursor, using property ids from
 * SaleSzItemInDBInfo. put first stores any pending Vip and SzType targets, so each link has an id
 * to point at. It then writes both strings, both link target ids and the amount in one
 * collect313311 call. Finally it copies the returned id into the entity and attaches the store.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.vip.bean.Vip;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class SaleSzItemInDBCursor extends Cursor<SaleSzItemInDB> {
    private static final SaleSzItemInDBInfo.SaleSzItemInDBIdGetter idGetter = SaleSzItemInDBInfo.__ID_GETTER;

    private final static int vipIdPropertyId = SaleSzItemInDBInfo.vipId.id;
    private final static int szTypeIdPropertyId = SaleSzItemInDBInfo.szTypeId.id;
    private final static int szTypeMoneyPropertyId = SaleSzItemInDBInfo.szTypeMoney.id;
    private final static int vipToOneIdPropertyId = SaleSzItemInDBInfo.vipToOneId.id;
    private final static int szTypeToOneIdPropertyId = SaleSzItemInDBInfo.szTypeToOneId.id;

    public SaleSzItemInDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaleSzItemInDBInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SaleSzItemInDB entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SaleSzItemInDB entity) {
        ToOne<Vip> vipToOne = entity.vipToOne;
        // The Vip target is written only when the ToOne holds an object that still needs a put.
        // Its cursor is closed in finally even if that put fails.
        if (vipToOne != null && vipToOne.internalRequiresPutTarget()) {
            Cursor<Vip> targetCursor = getRelationTargetCursor(Vip.class);
            try {
                vipToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<SzType> szTypeToOne = entity.szTypeToOne;
        // The SzType target follows the same rule, and it is handled after Vip.
        if (szTypeToOne != null && szTypeToOne.internalRequiresPutTarget()) {
            Cursor<SzType> targetCursor = getRelationTargetCursor(SzType.class);
            try {
                szTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String vipId = entity.getVipId();
        // innerId1 to innerId3 are property ids, not entity ids. Each is 0 when its value is null,
        // which makes the native call skip that value.
        int innerId1 = vipId != null ? vipIdPropertyId : 0;
        String szTypeId = entity.getSzTypeId();
        int innerId2 = szTypeId != null ? szTypeIdPropertyId : 0;
        Double szTypeMoney = entity.getSzTypeMoney();
        int innerId3 = szTypeMoney != null ? szTypeMoneyPropertyId : 0;

        // An entity innerId of 0 makes ObjectBox assign a new id. The two link target ids go into
        // the long slots, each paired with its own property id.
        long innerId = collect313311(cursor, entity.getInnerId(), 3,
                innerId1, vipId, innerId2, szTypeId, 0, null, 0, null,
                vipToOneIdPropertyId, entity.vipToOne.getTargetId(), szTypeToOneIdPropertyId, entity.szTypeToOne.getTargetId(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                innerId3, szTypeMoney != null ? szTypeMoney : 0);

        // The id is written back so that later puts of the same object update this record.
        entity.setInnerId(innerId);

        // Attaching the store lets vipToOne and szTypeToOne resolve their targets later.
        this.attachBoxStore(entity);
        return innerId;
    }

    private void attachBoxStore(SaleSzItemInDB entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<SaleSzItemInDB> {
        @Override
        public Cursor<SaleSzItemInDB> createCursor(Transaction transaction, long tx, BoxStore boxStore) {
            return new SaleSzItemInDBCursor(transaction, tx, boxStore);
        }
    }
}
