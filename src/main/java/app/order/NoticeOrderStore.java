/*
 * Stores notice orders and their detail rows in two ObjectBox boxes behind a singleton that is
 * rebuilt when the store changes. Orders are upserted by string id under a per-table lock, so a
 * repeated id overwrites the stored row. Detail rows are saved and removed on their own, keyed by
 * orderId. The time queries filter createdTime and sort newest first, and two of them keep only
 * orders in the PENDING state.
 */
package app.order;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetailEntityInfo;
import com.albefen.lcyg.czb.order.bean.NoticeOrderEntityInfo;
import com.albefen.lcyg.czb.order.bean.OrderStatus;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * 线上订单本地存储：按字符串 id 新增或覆盖订单，按下单时间查询
 */
public class NoticeOrderStore {

    private static NoticeOrderStore instance;

    private final Box<NoticeOrder> box = BoxStoreHolder.getBoxStore().boxFor(NoticeOrder.class);
    /**
     * Detail rows are written only through saveAll and removed only through removeDetails, each
     * matched by its own orderId field.
     */
    private final Box<NoticeOrderDetail> detailBox = BoxStoreHolder.getBoxStore().boxFor(NoticeOrderDetail.class);

    private NoticeOrderStore() {}

    public static synchronized NoticeOrderStore getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new NoticeOrderStore();
        }
        return instance;
    }

    public NoticeOrder findById(String id) {
        return box.query().equal(NoticeOrderEntityInfo.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * 按 id 新增或覆盖：已有同 id 的记录时沿用它的 innerId，随后的 put 连同关联一起写入
     */
    public void upsert(NoticeOrder order) {
        try {
            TableLockManager.getLock(order.getClass().getSimpleName()).lock();
            NoticeOrder record = findById(order.getId());
            // Reusing the stored innerId makes put overwrite: a second download of order id "n1"
            // replaces the stored row instead of adding another.
            if (record != null) {
                order.setInnerId(record.getInnerId());
            }
            box.put(order);
        } finally {
            TableLockManager.getLock(order.getClass().getSimpleName()).unlock();
        }
    }

    public void put(NoticeOrder order) {
        upsert(order);
    }

    public void save(NoticeOrder order) {
        upsert(order);
    }

    /**
     * 保存订单明细行
     */
    public void saveAll(List<NoticeOrderDetail> details) {
        // The whole list goes in one put; ObjectBox inserts rows whose id is 0 as new, so saving
        // fresh detail objects again without removeDetails adds more rows.
        detailBox.put(details);
    }

    /**
     * 删除某订单的明细行（按明细上的 orderId）
     */
    public void removeDetails(String orderId) {
        // Removes every detail row whose orderId matches exactly, case-sensitively.
        detailBox.query().equal(NoticeOrderDetailEntityInfo.orderId, orderId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().remove();
    }

    /**
     * 下单时间在 [start, end] 内的订单，最新的在前
     */
    public List<NoticeOrder> queryByTimeRange(Date start, Date end) {
        // The range includes both ends, so an order created exactly at start or at end is
        // returned.
        return box.query().between(NoticeOrderEntityInfo.createdTime, start, end).orderDesc(NoticeOrderEntityInfo.createdTime).build().find();
    }

    public List<NoticeOrder> findBetween(Date start, Date end) {
        return queryByTimeRange(start, end);
    }

    public NoticeOrder findFirstBetween(Date start, Date end) {
        // Same range, but only PENDING orders are kept; the result is the newest one, or null when
        // there is none.
        return box.query().between(NoticeOrderEntityInfo.createdTime, start, end).equal(NoticeOrderEntityInfo.state, OrderStatus.PENDING.getCode()).orderDesc(NoticeOrderEntityInfo.createdTime).build().findFirst();
    }

    public long countBetween(Date start, Date end) {
        // Counts the PENDING orders in the range without loading them.
        return box.query().between(NoticeOrderEntityInfo.createdTime, start, end).equal(NoticeOrderEntityInfo.state, OrderStatus.PENDING.getCode()).build().count();
    }
}
