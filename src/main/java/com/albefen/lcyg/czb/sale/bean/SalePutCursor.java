/*
 * Writes SalePut objects into the ObjectBox store. put() first stores any customer or employee
 * target that still needs saving. It then hands the entity's values to the native cursor in a
 * chain of collect calls, each pairing a property id with a value. Only the last call carries the
 * entity's id and returns the id the store used. That id is set back on the entity before the
 * store is attached and pending detail-line changes are applied. The factory lets the store create
 * this cursor for a transaction.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.vip.bean.Vip;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class SalePutCursor extends Cursor<SalePut> {
    /**
     * Property ids are read once from SalePutMeta so every put reuses them.
     */
    private final static SalePutMeta.IdGetter idGetter = SalePutMeta.__ID_GETTER;

    private final static int salePutCodeId = SalePutMeta.salePutCode.id;
    private final static int totalPriceId = SalePutMeta.totalPrice.id;
    private final static int totalWeightId = SalePutMeta.totalWeight.id;
    private final static int totalCountId = SalePutMeta.totalCount.id;
    private final static int unpackTotalCountId = SalePutMeta.unpackTotalCount.id;
    private final static int unpackTotalWeightId = SalePutMeta.unpackTotalWeight.id;
    private final static int unpackTotalMoneyId = SalePutMeta.unpackTotalMoney.id;
    private final static int peelTotalCountId = SalePutMeta.peelTotalCount.id;
    private final static int peelTotalWeightId = SalePutMeta.peelTotalWeight.id;
    private final static int basketTotalCountId = SalePutMeta.basketTotalCount.id;
    private final static int basketTotalMoneyId = SalePutMeta.basketTotalMoney.id;
    private final static int extraTotalCountId = SalePutMeta.extraTotalCount.id;
    private final static int extraTotalMoneyId = SalePutMeta.extraTotalMoney.id;
    private final static int descriptionId = SalePutMeta.description.id;
    private final static int createdTimeId = SalePutMeta.createdTime.id;
    private final static int vipNameId = SalePutMeta.vipName.id;
    private final static int employeeNameId = SalePutMeta.employeeName.id;
    private final static int vipIdId = SalePutMeta.vipId.id;
    private final static int employeeIdId = SalePutMeta.employeeId.id;
    private final static int vipToOneIdId = SalePutMeta.vipToOneId.id;
    private final static int employeeToOneIdId = SalePutMeta.employeeToOneId.id;

    public SalePutCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, SalePutMeta.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SalePut entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box represented by this cursor.
     */
    @Override
    public final long put(SalePut entity) {
        // Targets are handled first so the getTargetId calls below see their ids; only a ToOne
        // that reports it needs its target put is touched.
        ToOne<Vip> vipToOne = entity.vipToOne;
        if (vipToOne != null && vipToOne.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Vip.class);
            try {
                vipToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Employee> employeeToOne = entity.employeeToOne;
        if (employeeToOne != null && employeeToOne.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Employee.class);
            try {
                employeeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String salePutCode = entity.getSalePutCode();
        // A null string is passed with property id 0, the same id the padding slots use, so that
        // slot carries no value.
        int __id1 = salePutCode != null ? salePutCodeId : 0;
        String description = entity.getDescription();
        int __id2 = description != null ? descriptionId : 0;
        String vipName = entity.getVipName();
        int __id3 = vipName != null ? vipNameId : 0;
        String employeeName = entity.getEmployeeName();
        int __id4 = employeeName != null ? employeeNameId : 0;

        // First call of the chain, holding the four text fields.
        collect400000(cursor, 0, 1, __id1, salePutCode, __id2, description, __id3, vipName, __id4, employeeName);

        String vipId = entity.getVipId();
        int __id5 = vipId != null ? vipIdId : 0;
        String employeeId = entity.getEmployeeId();
        int __id6 = employeeId != null ? employeeIdId : 0;
        Date createdTime = entity.getCreatedTime();
        int __id7 = createdTime != null ? createdTimeId : 0;

        // createdTime goes in as epoch milliseconds, or as 0 with id 0 when null. entity.vipToOne
        // and entity.employeeToOne are dereferenced here without a check, so both must be
        // non-null.
        collect313311(cursor,
                0, 0,
                __id5, vipId,
                __id6, employeeId,
                0, null,
                0, null,
                vipToOneIdId, entity.vipToOne.getTargetId(),
                employeeToOneIdId, entity.employeeToOne.getTargetId(),
                __id7, __id7 != 0 ? createdTime.getTime() : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                totalPriceId, entity.getTotalPrice()
        );

        // The remaining doubles are spread over several collect calls, three per call, each paired
        // with its property id, while the unused slots pass zeros.
        collect002033(cursor,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, totalWeightId, entity.getTotalWeight(),
                totalCountId, entity.getTotalCount(), unpackTotalCountId, entity.getUnpackTotalCount()
        );
        collect002033(cursor,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, unpackTotalWeightId, entity.getUnpackTotalWeight(),
                unpackTotalMoneyId, entity.getUnpackTotalMoney(), peelTotalCountId, entity.getPeelTotalCount()
        );
        collect002033(cursor,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, peelTotalWeightId, entity.getPeelTotalWeight(),
                basketTotalCountId, entity.getBasketTotalCount(), basketTotalMoneyId, entity.getBasketTotalMoney()
        );
        // Only this call passes the entity's current id; its return value is the id the store
        // used, which is new when the entity had 0.
        long __assignedId = collect002033(cursor,
                entity.getId(), 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, extraTotalCountId, entity.getExtraTotalCount(),
                extraTotalMoneyId, entity.getExtraTotalMoney(), 0, 0
        );

        // Written back so a later put updates the same record instead of inserting a new one.
        entity.setId(__assignedId);
        attachBoxStore(entity);
        // Runs after the id is set, since the detail links need this record's id.
        checkApplyToManyToDb(entity.salePutDetailToMany, SalePutDetail.class);
        return __assignedId;
    }

    private void attachBoxStore(SalePut entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Builds a cursor for a given transaction and handle, passing the store on so put can attach
     * it to entities.
     */
    static final class SalePutCursorFactory implements io.objectbox.internal.CursorFactory<SalePut> {
        @Override
        public Cursor<SalePut> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SalePutCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
