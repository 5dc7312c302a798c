/*
 * Gives one shared access point to the locally stored Vip records, looked up by string id.
 * getInstance replaces the instance once the holder's store differs from the one its box was
 * opened on. upsert takes over an existing record's innerId, so put updates that record instead of
 * adding a duplicate, doing both steps under the table lock named after the class. getDefaultVip
 * finds the walk-in customer by its fixed code, and the alias methods route to these.
 */
package app.vip;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * 客户数据管理：按字符串 id 查询、新增或覆盖、删除本地客户
 */
public class VipManager {

    private static VipManager instance;

    private final Box<Vip> box = BoxStoreHolder.getBoxStore().boxFor(Vip.class);

    private VipManager() {}

    public static synchronized VipManager getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new VipManager();
        }
        return instance;
    }

    public Vip findById(String id) {
        // The match is case-sensitive. The result is null when no record has this id; with
        // duplicates, the first one found is returned.
        return box.query().equal(VipEntityInfo.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public Vip getById(String id) {
        return findById(id);
    }

    public Vip getVipById(String id) {
        return findById(id);
    }

    public Vip getVip(String id) {
        return findById(id);
    }

    /**
     * 散客：编码为 0000 的客户
     */
    public Vip getDefaultVip() {
        // Only an exact "0000" vipCode matches; the result is null when no such customer is
        // stored.
        return box.query().equal(VipEntityInfo.vipCode, "0000", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public Vip getDefault() {
        return getDefaultVip();
    }

    /**
     * 按 id 新增或覆盖：已有同 id 的记录时沿用它的 innerId
     */
    public void upsert(Vip vip) {
        try {
            // lock and unlock both look the lock up by the same simple class name, so they act on
            // one lock.
            TableLockManager.getLock(vip.getClass().getSimpleName()).lock();
            Vip record = findById(vip.getId());
            if (record != null) {
                // Without this copy, innerId 0 would make ObjectBox insert a second record with
                // the same id.
                vip.setInnerId(record.getInnerId());
            }
            box.put(vip);
        } finally {
            TableLockManager.getLock(vip.getClass().getSimpleName()).unlock();
        }
    }

    public void save(Vip vip) {
        upsert(vip);
    }

    public void saveVip(Vip vip) {
        upsert(vip);
    }

    public void remove(Vip vip) {
        // The stored record is removed by its own innerId; an unknown id removes nothing.
        Vip record = findById(vip.getId());
        if (record != null) {
            box.remove(record);
        }
    }

    public void removeVip(Vip vip) {
        remove(vip);
    }
}
