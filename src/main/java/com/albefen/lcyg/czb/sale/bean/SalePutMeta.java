/*
 * Describes the SalePut entity to ObjectBox: its name, entity id 35, class, cursor factory, id
 * reader, 22 column properties, to-one relations to Vip and Employee, and a to-many backlink to
 * SalePutDetail. The EntityInfo getters near the end return these static fields unchanged. As in
 * SalePutDetailProperties, declaration order matters because static fields initialise top to
 * bottom. The backlink only works while the detail class keeps salePutToOneId and salePutToOne
 * pointing at this entity.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.bean.EmployeeEntityInfo;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipEntityInfo;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;

/**
 * Properties and relations of entity "SalePut", in the shape ObjectBox generates. SalePut is not in
 * ObjectBoxModel, so the ids here only have to agree with the cursor.
 */
public final class SalePutMeta implements io.objectbox.EntityInfo<SalePut> {

    public static final String __DB_NAME = "SalePut";
    public static final int __ENTITY_ID = 35;
    public static final String __ENTITY_NAME = "SalePut";
    public static final Class<SalePut> __ENTITY_CLASS = SalePut.class;
    /**
     * Unlike the detail class, this uses the nested SalePutCursorFactory, and getCursorFactory
     * returns this one instance.
     */
    public static final CursorFactory<SalePut> __CURSOR_FACTORY = new SalePutCursor.SalePutCursorFactory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Must precede the Property fields below, which all pass __INSTANCE as their owner and would
     * otherwise capture null.
     */
    public static final SalePutMeta __INSTANCE = new SalePutMeta();

    /**
     * Each property takes its ordinal first and its property id second, always one apart:
     * salePutCode is ordinal 1 and id 2. The id column is the only one built with isId true and
     * the stored name "id".
     */
    public static final Property<SalePut> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SalePut> salePutCode = new Property<>(__INSTANCE, 1, 2, String.class, "salePutCode");
    public static final Property<SalePut> totalPrice = new Property<>(__INSTANCE, 2, 3, double.class, "totalPrice");
    public static final Property<SalePut> totalWeight = new Property<>(__INSTANCE, 3, 4, double.class, "totalWeight");
    public static final Property<SalePut> totalCount = new Property<>(__INSTANCE, 4, 5, double.class, "totalCount");
    public static final Property<SalePut> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");
    /**
     * This is the only Date-typed column; the rest are String, double or long.
     */
    public static final Property<SalePut> createdTime = new Property<>(__INSTANCE, 6, 7, java.util.Date.class, "createdTime");
    public static final Property<SalePut> unpackTotalCount = new Property<>(__INSTANCE, 7, 8, double.class, "unpackTotalCount");
    public static final Property<SalePut> unpackTotalWeight = new Property<>(__INSTANCE, 8, 9, double.class, "unpackTotalWeight");
    public static final Property<SalePut> unpackTotalMoney = new Property<>(__INSTANCE, 9, 10, double.class, "unpackTotalMoney");
    public static final Property<SalePut> peelTotalCount = new Property<>(__INSTANCE, 10, 11, double.class, "peelTotalCount");
    public static final Property<SalePut> peelTotalWeight = new Property<>(__INSTANCE, 11, 12, double.class, "peelTotalWeight");
    public static final Property<SalePut> basketTotalCount = new Property<>(__INSTANCE, 12, 13, double.class, "basketTotalCount");
    public static final Property<SalePut> basketTotalMoney = new Property<>(__INSTANCE, 13, 14, double.class, "basketTotalMoney");
    public static final Property<SalePut> extraTotalCount = new Property<>(__INSTANCE, 14, 15, double.class, "extraTotalCount");
    public static final Property<SalePut> extraTotalMoney = new Property<>(__INSTANCE, 15, 16, double.class, "extraTotalMoney");
    public static final Property<SalePut> vipName = new Property<>(__INSTANCE, 16, 17, String.class, "vipName");
    public static final Property<SalePut> employeeName = new Property<>(__INSTANCE, 17, 18, String.class, "employeeName");
    /**
     * vipId and employeeId are plain string columns, kept apart from vipToOneId and
     * employeeToOneId below, and nothing in this class links the two pairs.
     */
    public static final Property<SalePut> vipId = new Property<>(__INSTANCE, 18, 19, String.class, "vipId");
    public static final Property<SalePut> employeeId = new Property<>(__INSTANCE, 19, 20, String.class, "employeeId");
    /**
     * These are the long id columns for the vipToOne and employeeToOne relations, built with the
     * same trailing-boolean constructor form as the detail's to-one keys.
     */
    public static final Property<SalePut> vipToOneId = new Property<>(__INSTANCE, 20, 21, long.class, "vipToOneId", true);
    public static final Property<SalePut> employeeToOneId = new Property<>(__INSTANCE, 21, 22, long.class, "employeeToOneId", true);

    /**
     * Index n holds ordinal n, from id at 0 to employeeToOneId at 21. Keep that order when adding
     * a column, and declare the array after every property it lists.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SalePut>[] __ALL_PROPERTIES = new Property[]{
            id,
            salePutCode,
            totalPrice,
            totalWeight,
            totalCount,
            description,
            createdTime,
            unpackTotalCount,
            unpackTotalWeight,
            unpackTotalMoney,
            peelTotalCount,
            peelTotalWeight,
            basketTotalCount,
            basketTotalMoney,
            extraTotalCount,
            extraTotalMoney,
            vipName,
            employeeName,
            vipId,
            employeeId,
            vipToOneId,
            employeeToOneId
    };

    public static final Property<SalePut> __ID_PROPERTY = id;

    /**
     * Resolves SalePut.vipToOne against VipEntityInfo through the vipToOneId column, and
     * employeeToOne below does the same with EmployeeEntityInfo.
     */
    public static final RelationInfo<SalePut, Vip> vipToOne = new RelationInfo<>(__INSTANCE, VipEntityInfo.__INSTANCE, vipToOneId, new io.objectbox.internal.ToOneGetter<SalePut, Vip>() {
        @Override
        public io.objectbox.relation.ToOne<Vip> getToOne(SalePut entity) {
            return entity.vipToOne;
        }
    });

    public static final RelationInfo<SalePut, Employee> employeeToOne = new RelationInfo<>(__INSTANCE, EmployeeEntityInfo.__INSTANCE, employeeToOneId, new io.objectbox.internal.ToOneGetter<SalePut, Employee>() {
        @Override
        public io.objectbox.relation.ToOne<Employee> getToOne(SalePut entity) {
            return entity.employeeToOne;
        }
    });

    /**
     * This backlink has no column of its own: a SalePut's details are the SalePutDetail rows whose
     * salePutToOneId equals this SalePut's id. The first getter exposes the list field on SalePut.
     * The second gives the library each detail's ToOne, the side that holds the key.
     */
    public static final RelationInfo<SalePut, SalePutDetail> salePutDetailToMany = new RelationInfo<>(__INSTANCE, SalePutDetailProperties.__INSTANCE, new io.objectbox.internal.ToManyGetter<SalePut, SalePutDetail>() {
        @Override
        public java.util.List<SalePutDetail> getToMany(SalePut entity) {
            return entity.salePutDetailToMany;
        }
    }, SalePutDetailProperties.salePutToOneId, new io.objectbox.internal.ToOneGetter<SalePutDetail, SalePut>() {
        @Override
        public io.objectbox.relation.ToOne<SalePut> getToOne(SalePutDetail entity) {
            return entity.salePutToOne;
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SalePut> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SalePut>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SalePut> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SalePut> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SalePut> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Backs getIdGetter, reading the id through SalePut.getId.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<SalePut> {
        @Override
        public long getId(SalePut object) {
            return object.getId();
        }
    }
}
