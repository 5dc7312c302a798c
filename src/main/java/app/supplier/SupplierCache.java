/*
 * Gives one shared access point to the locally stored Supplier records, looked up by their string
 * id rather than by the box's numeric innerId. getInstance builds a new instance whenever the
 * holder's store is no longer the one its box was opened on. upsert copies an existing record's
 * innerId onto the incoming object, so put overwrites that record instead of adding a second one.
 * The check and the put run under the table lock named after the class. The alias methods all
 * route to findById or upsert.
 */
package app.supplier;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.bean.SupplierEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * 供应商数据管理：按字符串 id 查询、新增或覆盖、删除本地供应商
 */
public class SupplierCache {

    private static SupplierCache instance;

    private final Box<Supplier> box = BoxStoreHolder.getBoxStore().boxFor(Supplier.class);

    private SupplierCache() {}

    public static synchronized SupplierCache getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new SupplierCache();
        }
        return instance;
    }

    public Supplier findById(String id) {
        // The match is case-sensitive. The result is null when no record has the id; if several
        // share it, the first one found is returned.
        return box.query().equal(SupplierEntityInfo.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public Supplier getById(String id) {
        return findById(id);
    }

    public Supplier get(String id) {
        return findById(id);
    }

    public Supplier getSupplier(String id) {
        return findById(id);
    }

    /**
     * 编号最大的供应商，用来推算下一个编号
     */
    public Supplier getLastSupplier() {
        // Sorted descending, so findFirst yields the highest supplierCode; null on an empty box.
        return box.query().order(SupplierEntityInfo.supplierCode, QueryBuilder.DESCENDING).build().findFirst();
    }

    /**
     * 按 id 新增或覆盖：已有同 id 的记录时沿用它的 innerId
     */
    public void upsert(Supplier supplier) {
        try {
            // The lock is fetched by the class's simple name in both lock and unlock, so both
            // calls reach the same lock.
            TableLockManager.getLock(supplier.getClass().getSimpleName()).lock();
            Supplier record = findById(supplier.getId());
            if (record != null) {
                // ObjectBox treats innerId 0 as a new object, so without this copy put would
                // insert a duplicate with the same id.
                supplier.setInnerId(record.getInnerId());
            }
            box.put(supplier);
        } finally {
            TableLockManager.getLock(supplier.getClass().getSimpleName()).unlock();
        }
    }

    public void put(Supplier supplier) {
        upsert(supplier);
    }

    public void save(Supplier supplier) {
        upsert(supplier);
    }

    public void remove(Supplier supplier) {
        // Removes the stored record found by id, so the argument's own innerId plays no part; no
        // match removes nothing.
        Supplier record = findById(supplier.getId());
        if (record != null) {
            box.remove(record);
        }
    }
}
