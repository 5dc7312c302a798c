/*
 * Writes VipSzType objects into the ObjectBox store. put first stores an unsaved SzType target, so
 * the relation id it writes exists. It then sends szTypeId, szMoney and that id in a single
 * collect call, which also returns the row's id.
 */
package com.albefen.lcyg.czb.sz.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class VipSzTypeCursor extends Cursor<VipSzType> {
  private final static VipSzTypeProperties.IdGetter idGetter = VipSzTypeProperties.__ID_GETTER;
  private final static int szTypeIdColumn = VipSzTypeProperties.szTypeId.id;
  private final static int szMoneyColumn = VipSzTypeProperties.szMoney.id;
  private final static int szTypeToOneIdColumn = VipSzTypeProperties.szTypeToOneId.id;


  static final class Factory implements io.objectbox.internal.CursorFactory<VipSzType> {
    @Override
    public Cursor<VipSzType> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new VipSzTypeCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public VipSzTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, VipSzTypeProperties.__INSTANCE, boxStore);
  }

  private void attachEntity(VipSzType entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(VipSzType entity) {
    return idGetter.getId(entity);
  }

  @Override
  public final long put(VipSzType entity) {
    ToOne<SzType> szTypeToOne = entity.szTypeToOne;
    // Only a target that still has to be stored is put here; the cursor is closed in finally even
    // if that put fails.
    if (szTypeToOne != null && szTypeToOne.internalRequiresPutTarget()) {
      //noinspection ConstantConditions
      Cursor<SzType> cursorSzType = getRelationTargetCursor(SzType.class);
      try {
        szTypeToOne.internalPutTarget(cursorSzType);
      } finally {
        cursorSzType.close();
      }
    }
    String szTypeId = entity.getSzTypeId();
    int __id1 = szTypeId != null ? szTypeIdColumn : 0;
    Double szMoney = entity.getSzMoney();
    // When szMoney is null, __id2 is 0: the column is skipped and 0.0 is passed instead of
    // unboxing null, which would throw.
    int __id2 = szMoney != null ? szMoneyColumn : 0;
    // One call both starts and completes the put. An innerId of 0 gets a new id from the store,
    // and the result is written back so later puts update the same row.
    long __assignedId = collect313311(cursor, entity.getInnerId(), 3,
        __id1, szTypeId, 0, null, 0, null, 0, null,
         szTypeToOneIdColumn, entity.szTypeToOne.getTargetId(),
      0,0, 0,0, 0,0, 0,0, 0,0, 0,0,
      __id2, __id2 != 0 ? szMoney.doubleValue() : 0.0);
    entity.setInnerId(__assignedId);
    attachEntity(entity);
    return __assignedId;
  }
}
