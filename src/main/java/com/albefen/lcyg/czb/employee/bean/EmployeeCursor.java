/*
 * Writes Employee objects into ObjectBox. Column ids are copied once from EmployeeEntityInfo into
 * static fields. put splits the stored fields across two native collect calls: the first carries
 * four strings, the second carries the remaining strings plus the boolean, and the assigned key is
 * then written back to the entity. EmployeeCursorFactory is how EmployeeEntityInfo lets ObjectBox
 * build this cursor for a transaction.
 */
package com.albefen.lcyg.czb.employee.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for class: Employee.
 */
public final class EmployeeCursor extends Cursor<Employee> {
    private final static EmployeeEntityInfo.EmployeeIdGetter idGetter = EmployeeEntityInfo.__ID_GETTER;
    /**
     * Each value is the schema property id taken from EmployeeEntityInfo, such as 26 for id and 3
     * for employeeCode.
     */
    private final static int idColumn = EmployeeEntityInfo.id.id;
    private final static int employeeCodeColumn = EmployeeEntityInfo.employeeCode.id;
    private final static int employeeNameColumn = EmployeeEntityInfo.employeeName.id;
    private final static int passwordColumn = EmployeeEntityInfo.password.id;
    private final static int mobilePhoneColumn = EmployeeEntityInfo.mobilePhone.id;
    private final static int permissionColumn = EmployeeEntityInfo.permission.id;
    private final static int pinyinColumn = EmployeeEntityInfo.pinyin.id;
    private final static int enableFlagColumn = EmployeeEntityInfo.enableFlag.id;

    public EmployeeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EmployeeEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Employee entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return The ID for the newly put entity.
     */
    @Override
    public long put(Employee entity) {
        String id = entity.getId();
        // A null string gets offset 0, which makes the collect call skip that column; an id of
        // "E1" gives offset 26, while a null id gives 0.
        int idOffset = id != null ? idColumn : 0;
        String employeeCode = entity.getEmployeeCode();
        int employeeCodeOffset = employeeCode != null ? employeeCodeColumn : 0;
        String employeeName = entity.getEmployeeName();
        int employeeNameOffset = employeeName != null ? employeeNameColumn : 0;
        String password = entity.getPassword();
        int passwordOffset = password != null ? passwordColumn : 0;
        // This is the first of two collect calls: key 0 and flag 1 begin a multi-part put that the
        // next call completes.
        collect400000(cursor, 0, 1, idOffset, id, employeeCodeOffset, employeeCode, employeeNameOffset, employeeName,
                passwordOffset, password);
        String mobilePhone = entity.getMobilePhone();
        int mobilePhoneOffset = mobilePhone != null ? mobilePhoneColumn : 0;
        String permission = entity.getPermission();
        int permissionOffset = permission != null ? permissionColumn : 0;
        String pinyin = entity.getPinyin();
        int pinyinOffset = pinyin != null ? pinyinColumn : 0;
        Boolean enableFlag = entity.getEnableFlag();
        // The short-circuit avoids unboxing a null flag. Null sends offset 0 and is skipped; TRUE
        // sends 1 and FALSE sends 0 under column 24.
        int enableFlagOffset = enableFlag != null ? enableFlagColumn : 0;
        // The second call passes the entity's innerId and flag 2 to complete the put, and returns
        // the stored key. The 0, null pair is an unused string slot, and the trailing zeros are
        // unused numeric slots.
        long __innerId = collect313311(cursor, entity.getInnerId(), 2,
                mobilePhoneOffset, mobilePhone, permissionOffset, permission, pinyinOffset, pinyin,
                0, null, enableFlagOffset, enableFlagOffset != 0 && enableFlag ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0,
                0, 0, 0);
        // Writing the key back means a later put of the same object updates this row instead of
        // inserting a new one.
        entity.setInnerId(__innerId);
        return __innerId;
    }

    /**
     * Returned by EmployeeEntityInfo.getCursorFactory, so ObjectBox can build an EmployeeCursor
     * for each transaction.
     */
    static final class EmployeeCursorFactory implements CursorFactory<Employee> {
        @Override
        public Cursor<Employee> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EmployeeCursor(tx, cursor, boxStore);
        }
    }
}
