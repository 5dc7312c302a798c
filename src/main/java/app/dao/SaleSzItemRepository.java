/*
 * Keeps income and expense items in an ObjectBox box, keyed by a customer id string, behind a
 * singleton that is rebuilt when the store changes. Rows are found and removed by an exact,
 * case-sensitive match on vipId and are saved one at a time.
 */
package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.sale.bean.SaleSzItemInDB;
import com.albefen.lcyg.czb.sale.bean.SaleSzItemInDBInfo;

import java.util.List;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * 客户上次开单带的收支项
 */
public class SaleSzItemRepository {

    private static SaleSzItemRepository instance;

    private final Box<SaleSzItemInDB> box = BoxStoreHolder.getBoxStore().boxFor(SaleSzItemInDB.class);

    private SaleSzItemRepository() {}

    public static synchronized SaleSzItemRepository getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new SaleSzItemRepository();
        }
        return instance;
    }

    public List<SaleSzItemInDB> findByVipId(String vipId) {
        // The match is case-sensitive, so "A1" and "a1" count as different ids; when nothing
        // matches, the result is an empty list.
        return box.query().equal(SaleSzItemInDBInfo.vipId, vipId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
    }

    public void deleteByVipId(String vipId) {
        // Deletes all rows with this vipId in one query; it does nothing when none match.
        box.query().equal(SaleSzItemInDBInfo.vipId, vipId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().remove();
    }

    public void save(SaleSzItemInDB item) {
        // A put writes the item as given; rows already stored for the same vipId stay unless
        // deleteByVipId runs first.
        box.put(item);
    }
}
