/*
 * Keeps Dg records in an ObjectBox box and identifies them by a string id rather than the box's
 * numeric innerId. upsert first looks for a stored row with the same id under a per-table lock,
 * then reuses that row's innerId so that put overwrites it instead of adding a new row. remove
 * deletes the stored row that has the same id.
 */
package app.dg;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.dg.bean.DgEntityInfo;

import java.util.List;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * Dg 数据管理：按字符串 id 新增或覆盖、删除本地记录
 */
public class DgManager {

    private static DgManager instance;

    private final Box<Dg> box = BoxStoreHolder.getBoxStore().boxFor(Dg.class);

    private DgManager() {}

    public static synchronized DgManager getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new DgManager();
        }
        return instance;
    }

    public List<Dg> getAll() {
        return box.getAll();
    }

    public Dg findById(String id) {
        return box.query().equal(DgEntityInfo.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * 按 id 新增或覆盖：已有同 id 的记录时沿用它的 innerId
     */
    public void upsert(Dg dg) {
        try {
            // The lock is named by the entity's simple class name, so every writer that takes this
            // name through TableLockManager is serialised with this lookup-then-put.
            TableLockManager.getLock(dg.getClass().getSimpleName()).lock();
            Dg record = findById(dg.getId());
            if (record != null) {
                // Example: a stored row has id "a" and innerId 7; an incoming Dg with id "a" takes
                // innerId 7, and put replaces that row.
                dg.setInnerId(record.getInnerId());
            }
            box.put(dg);
        } finally {
            TableLockManager.getLock(dg.getClass().getSimpleName()).unlock();
        }
    }

    public void remove(Dg dg) {
        // The lookup is by string id, because the object passed in may not carry the stored
        // innerId; when there is no such row, nothing is removed.
        Dg record = findById(dg.getId());
        if (record != null) {
            box.remove(record);
        }
    }
}
