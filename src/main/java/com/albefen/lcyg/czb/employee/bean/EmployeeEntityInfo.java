/*
 * Describes the Employee entity to ObjectBox: its database name, its entity id, the nine stored
 * properties, which property is the key, and how to read that key and create cursors.
 * EmployeeCursor reads its column ids from these Property constants. Each getter returns one of
 * the static singletons.
 */
package com.albefen.lcyg.czb.employee.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity properties of Employee.
 */
public final class EmployeeEntityInfo implements EntityInfo<Employee> {

    public static final String __DB_NAME = "Employee";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Employee";
    public static final Class<Employee> __ENTITY_CLASS = Employee.class;
    public static final CursorFactory<Employee> __CURSOR_FACTORY = new EmployeeCursor.EmployeeCursorFactory();
    static final EmployeeIdGetter __ID_GETTER = new EmployeeIdGetter();
    /**
     * Must be initialized before the Property fields below, because each of them passes __INSTANCE
     * and would otherwise receive null.
     */
    public final static EmployeeEntityInfo __INSTANCE = new EmployeeEntityInfo();
    /**
     * The arguments are entity info, ordinal, property id, type and name, then the id flag and
     * database name; innerId is the only property marked as the key.
     */
    public final static Property<Employee> innerId = new Property<>(__INSTANCE, 0, 25, long.class, "innerId", true, "innerId");
    /**
     * Property ids are schema ids and are not contiguous (26, 3, 4, 5, 6, 11, 27, 24), whereas
     * ordinals run from 0 to 8 in the order of __ALL_PROPERTIES.
     */
    public final static Property<Employee> id = new Property<>(__INSTANCE, 1, 26, String.class, "id");
    public final static Property<Employee> employeeCode = new Property<>(__INSTANCE, 2, 3, String.class, "employeeCode");
    public final static Property<Employee> employeeName = new Property<>(__INSTANCE, 3, 4, String.class, "employeeName");
    public final static Property<Employee> password = new Property<>(__INSTANCE, 4, 5, String.class, "password");
    public final static Property<Employee> mobilePhone = new Property<>(__INSTANCE, 5, 6, String.class, "mobilePhone");
    public final static Property<Employee> permission = new Property<>(__INSTANCE, 6, 11, String.class, "permission");
    public final static Property<Employee> pinyin = new Property<>(__INSTANCE, 7, 27, String.class, "pinyin");
    public final static Property<Employee> enableFlag = new Property<>(__INSTANCE, 8, 24, Boolean.class, "enableFlag");
    /**
     * Lists every stored property in ordinal order; Employee fields missing from this list are not
     * persisted.
     */
    public final static Property<Employee>[] __ALL_PROPERTIES = new Property[]{
            innerId,
            id,
            employeeCode,
            employeeName,
            password,
            mobilePhone,
            permission,
            pinyin,
            enableFlag
    };
    public final static Property<Employee> __ID_PROPERTY = innerId;

    @Override
    public Property<Employee>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Employee> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Employee> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Employee> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Employee> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads innerId, which is the key EmployeeCursor.getId returns for an entity.
     */
    static final class EmployeeIdGetter implements IdGetter<Employee> {
        @Override
        public long getId(Employee object) {
            return object.getInnerId();
        }
    }
}
