/*
 * Holds delivery rows keyed by customer id in an ObjectBox box behind a singleton that is rebuilt
 * when the store changes. Reads take the first row that matches vipId, and deletes remove every
 * matching row. save puts the row without checking vipId itself.
 */
package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.sale.bean.SaleShipInDB;
import com.albefen.lcyg.czb.sale.bean.SaleShipInDBEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * 客户上次的配送信息：每个客户一条
 */
public class ShipDbHelper {

    private static ShipDbHelper instance;

    private final Box<SaleShipInDB> box = BoxStoreHolder.getBoxStore().boxFor(SaleShipInDB.class);

    private ShipDbHelper() {}

    public static synchronized ShipDbHelper getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new ShipDbHelper();
        }
        return instance;
    }

    public SaleShipInDB findByVipId(String vipId) {
        // findFirst returns null when no row has this vipId; if several do, it returns only the
        // first.
        return box.query().equal(SaleShipInDBEntityInfo.vipId, vipId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public void deleteByVipId(String vipId) {
        box.query().equal(SaleShipInDBEntityInfo.vipId, vipId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().remove();
    }

    public void delete(String vipId) {
        // Behaves the same as deleteByVipId: every row with this vipId is removed.
        deleteByVipId(vipId);
    }

    public void save(SaleShipInDB ship) {
        box.put(ship);
    }
}
