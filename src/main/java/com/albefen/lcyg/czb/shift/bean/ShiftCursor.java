/*
 * ObjectBox cursor that writes a Shift into the native store. put reads each field, passes it with
 * its property id from ShiftEntityInfo, and stores the returned key back on the entity; Factory
 * lets the store create these cursors for a transaction.
 */
package com.albefen.lcyg.czb.shift.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class ShiftCursor extends Cursor<Shift> {
  /**
   * Reads innerId, the entity's box key.
   */
  private static final ShiftEntityInfo.ShiftIdGetter idGetter = ShiftEntityInfo.__ID_GETTER;

  private static final int __ID_id = ShiftEntityInfo.id.id;

  private static final int __ID_onDutyTime = ShiftEntityInfo.onDutyTime.id;

  private static final int __ID_offDutyTime = ShiftEntityInfo.offDutyTime.id;

  private static final int __ID_createdUser = ShiftEntityInfo.createdUser.id;

  public ShiftCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ShiftEntityInfo.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Shift entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(Shift entity) {
    String id = entity.getId();
    // A zero property id tells the native call to skip that slot, so null fields are left
    // unwritten.
    int __id = id != null ? __ID_id : 0;
    String createdUser = entity.getCreatedUser();
    int __id4 = createdUser != null ? __ID_createdUser : 0;
    Date onDutyTime = entity.getOnDutyTime();
    int __id2 = onDutyTime != null ? __ID_onDutyTime : 0;
    Date offDutyTime = entity.getOffDutyTime();
    int __id3 = offDutyTime != null ? __ID_offDutyTime : 0;
    // Strings go first, then the two dates as epoch milliseconds; slots with a zero id are unused
    // or absent.
    long id1 = collect313311(cursor, entity.getInnerId(), 3, __id, id, __id4, createdUser, 0, null, 0, null, __id2, __id2 != 0 ? onDutyTime.getTime() : 0, __id3, __id3 != 0 ? offDutyTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the key back makes the next put of this object an update rather than a new insert.
    entity.setInnerId(id1);
    return id1;
  }

  static final class Factory implements CursorFactory<Shift> {
    @Override
    public Cursor<Shift> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ShiftCursor(tx, cursor, boxStore);
    }
  }
}
