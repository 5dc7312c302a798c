/*
 * Writes Dg objects into ObjectBox. The Factory builds a DgCursor for each transaction, and put
 * sends the non-null fields in two native collect calls keyed by column ids taken from
 * DgEntityInfo. It then stores the returned key back on the entity. getId reads that same innerId
 * through the shared id getter, so an entity whose innerId is 0 is treated as new.
 */
package com.albefen.lcyg.czb.dg.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor used by ObjectBox when saving objects of the "Dg" entity type.
 * <p>
 * Property IDs must stay consistent with {@link DgEntityInfo}.
 *
 * @see io.objectbox.Cursor
 */
public final class DgCursor extends Cursor<Dg> {

    private static final DgEntityInfo.DgIdGetter ID_GETTER = DgEntityInfo.__ID_GETTER;

    /**
     * Handed to ObjectBox through DgEntityInfo.__CURSOR_FACTORY so it can open a cursor inside
     * each transaction.
     */
    static final class Factory implements CursorFactory<Dg> {
        @Override
        public Cursor<Dg> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DgCursor(tx, cursor, boxStore);
        }
    }

    // Codec fields
    private static final int idColumn = DgEntityInfo.id.id;
    private static final int dgCodeColumn = DgEntityInfo.dgCode.id;
    private static final int dgNameColumn = DgEntityInfo.dgName.id;
    private static final int mobilePhoneColumn = DgEntityInfo.mobilePhone.id;
    private static final int permissionColumn = DgEntityInfo.permission.id;
    private static final int pinyinColumn = DgEntityInfo.pinyin.id;
    private static final int enableFlagColumn = DgEntityInfo.enableFlag.id;
    private static final int createdTimeColumn = DgEntityInfo.createdTime.id;

    public DgCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DgEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Dg entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the new object.
     */
    @Override
    public long put(Dg entity) {
        // A null value maps its column id to 0, which leaves that slot unwritten. For example, a
        // Dg with no mobilePhone sends the pair 0, null for it.
        String id = entity.getId();
        int idIndex = id != null ? idColumn : 0;
        String dgCode = entity.getDgCode();
        int dgCodeIndex = dgCode != null ? dgCodeColumn : 0;
        String dgName = entity.getDgName();
        int dgNameIndex = dgName != null ? dgNameColumn : 0;
        String mobilePhone = entity.getMobilePhone();
        int mobilePhoneIndex = mobilePhone != null ? mobilePhoneColumn : 0;
        // First call carries the four string columns with PUT_FLAG_FIRST, starting the put without
        // finishing it; the object key is passed only with the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                idIndex, id,
                dgCodeIndex, dgCode,
                dgNameIndex, dgName,
                mobilePhoneIndex, mobilePhone);

        String permission = entity.getPermission();
        int permissionIndex = permission != null ? permissionColumn : 0;
        String pinyin = entity.getPinyin();
        int pinyinIndex = pinyin != null ? pinyinColumn : 0;
        Date createdTime = entity.getCreatedTime();
        int createdTimeIndex = createdTime != null ? createdTimeColumn : 0;
        Boolean enableFlag = entity.getEnableFlag();
        int enableFlagIndex = enableFlag != null ? enableFlagColumn : 0;
        // Closing call passes innerId and PUT_FLAG_COMPLETE. createdTime goes as epoch
        // milliseconds and enableFlag as 1 or 0, each only when non-null, and the zero pairs fill
        // slots this entity does not use.
        long __insertId1 = collect313311(cursor, entity.getInnerId(), PUT_FLAG_COMPLETE,
                permissionIndex, permission,
                pinyinIndex, pinyin,
                0, null, 0, null,
                createdTimeIndex, createdTimeIndex != 0 ? createdTime.getTime() : 0,
                enableFlagIndex, enableFlagIndex != 0 ? enableFlag ? 1 : 0 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0);

        // Writing the returned key back makes a later put of the same object update this row
        // rather than add another.
        entity.setInnerId(__insertId1);
        return __insertId1;
    }

}
