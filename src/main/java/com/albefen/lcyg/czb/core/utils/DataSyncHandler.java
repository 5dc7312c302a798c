/*
 * Applies a JSON sync message to the local ObjectBox store and announces the changes on EventBus.
 * handleSyncData walks the message's top-level keys. Control keys clear data or open the
 * no-account screen, and count keys post their first value. Any other key that names a SyncEntity
 * has its array of rows inserted, updated or removed while that table's lock from TableLockManager
 * is held. queryExisting finds the stored row by the entity's id property, and entityBy and
 * entityByForUpdate link Product and NoticeOrder relations before each put. postEvent publishes
 * the resulting list with the entity's event code and logs it.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Intent;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OptType;
import com.albefen.lcyg.czb.common.enums.SyncEntity;
import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.czb.dg.bean.DgStats;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.order.bean.OrderStatus;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.vip.bean.Vip;

import app.db.BoxStoreHolder;
import app.db2.ProductPackageDao;
import app.db2.ProductTypeDao;
import app.db2.ProductUnitDao;
import app.dao.TenantConfigDao;
import app.order.NoticeOrderStore;
import app.vip.VipManager;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * MQTT消息数据同步处理
 */
public class DataSyncHandler {
    /**
     * 查询数据库是否存在指定数据
     */
    private static <T> T queryExisting(io.objectbox.Box<T> box, String clazz, String idParam) {
        // Filters on the entity's id property with a case-sensitive comparison; findUnique yields
        // null when no stored row matches.
        QueryBuilder<T> builder = box.query();
        SyncEntity entity = SyncEntity.getEnumBySimpleName(clazz);
        if (entity != null)
            builder.equal(entity.getProperty(), idParam, QueryBuilder.StringOrder.CASE_SENSITIVE);
        return builder.build().findUnique();
    }

    /**
     * 根据表名获取Class对象
     */
    private static <T> Class<T> getTypeByClazz(String clazz) {
        // Returns null both when the key names no SyncEntity and when its class name cannot be
        // loaded; handleSyncData skips such keys.
        Class<T> t = null;
        try {
            SyncEntity entity = SyncEntity.getEnumBySimpleName(clazz);
            if (entity != null)
                t = (Class<T>) Class.forName(entity.getClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 广播数据同步事件
     */
    private static void postEvent(String clazz, Object o) {
        SyncEntity entity = SyncEntity.getEnumBySimpleName(clazz);
        // Only entities with an event code are broadcast, with that code as status and the payload
        // as data; the log below runs on every call.
        if (entity != null && entity.getEventCode() != null) {
            Result2 r = new Result2();
            r.data = o;
            r.status = entity.getEventCode();
            EventBus.getDefault().post(r);
        }
        Logger.i("****************** Data Handle ******************"
                + "\nTable：" + clazz
                + "\nContent：" + JsonUtils.toJsonString(o)
                + "\n**************** Data Handle End ******************\n");
    }

    /**
     * 获取实体对象（关联处理）
     */
    private static <T> T entityBy(T entity) {
        // Resolves the Product's package, type and unit relations from their id fields before the
        // caller's box put; a null id leaves that relation untouched.
        if (entity instanceof Product) {
            Product p = (Product) entity;

            if (p.getProductPackageId() != null)
                p.productPackageToOne.setTarget(ProductPackageDao.create().findById(p.getProductPackageId()));

            if (p.getProductTypeId() != null)
                p.productTypeToOne.setTarget(ProductTypeDao.create().findById(p.getProductTypeId()));

            if (p.getProductUnitId() != null)
                p.productUnitToOne.setTarget(ProductUnitDao.create().findById(p.getProductUnitId()));

            // A missing price counts as 0.0 and is kept; a negative one, e.g. -1.0, is cleared to
            // null.
            if (NullSafe.doubleOrDefault(p.getLastSupplyPrice(), 0.0) < 0)
                p.setLastSupplyPrice(null);
        } else if (entity instanceof NoticeOrder) {
            NoticeOrder o = (NoticeOrder) entity;
            // Each detail is tagged with the order's id and attached to the to-many relation. The
            // sound event is posted here, before the caller puts the order into its box.
            NoticeOrderStore.getInstance().put(o);
            if (o.getProductList() != null)
                for (NoticeOrderDetail d : o.getProductList())
                    d.setOrderId(o.getId());
            if (o.getVipId() != null)
                o.vipToOne.setTarget(VipManager.getInstance().findById(o.getVipId()));
            if (o.getProductList() != null)
                o.noticeOrderDetailToMany.addAll(o.getProductList());
            EventBus.getDefault().post(new Result2(EventType.EVENT_PLAY_NOTICE_ORDER_SOUND, o));
        }
        return entity;
    }

    /**
     * 获取实体对象（更新前的关联查询处理）
     */
    private static <T> T entityByForUpdate(T oldEntity, T newEntity) {
        // The bean returned by copyFields for the stored and incoming beans replaces newEntity;
        // only a Product then gets the same relation and price handling as entityBy.
        newEntity = (T) BeanCopyUtils.copyFields(oldEntity, newEntity);
        if (newEntity instanceof Product) {
            Product p = (Product) newEntity;

            if (p.getProductPackageId() != null)
                p.productPackageToOne.setTarget(ProductPackageDao.create().findById(p.getProductPackageId()));

            if (p.getProductTypeId() != null)
                p.productTypeToOne.setTarget(ProductTypeDao.create().findById(p.getProductTypeId()));

            if (p.getProductUnitId() != null)
                p.productUnitToOne.setTarget(ProductUnitDao.create().findById(p.getProductUnitId()));

            if (NullSafe.doubleOrDefault(p.getLastSupplyPrice(), 0.0) < 0)
                p.setLastSupplyPrice(null);
        }
        return newEntity;
    }

    /**
     * 处理mqtt消息里的同步数据
     *
     * @param data 同步数据
     */
    @SuppressWarnings("all")
    public static <T> void handleSyncData(String data) {
        JSONObject obj = JsonUtils.parseJSONObject(data);
        // Keys run in the parsed object's iteration order; CLEAR or DELETE returns at once, so
        // keys after them in the same message are not handled.
        for (String k : obj.keySet()) {
            if (k.equalsIgnoreCase("CLEAR")) {
                // 收到清空数据请求
                EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_CLEAR_DATA));
                return;
            } else if (k.equalsIgnoreCase("DELETE")) {
                // 收到删除租户请求
                Intent intent = new Intent(App.getInstance(), NoAccountActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
                return;
            } else if (k.equalsIgnoreCase("Ph")) {
                // These count-style keys bypass the store: each parses an array and posts only its
                // first element (its count for DgCount); an empty array or a non-array posts
                // nothing.
                Object o = JsonUtils.parseAny(obj.getString(k));
                if (o instanceof JSONArray) {
                    List<SaleRecord> list = JsonUtils.toList((JSONArray) o, SaleRecord.class);
                    if (!list.isEmpty())
                        postEvent(k, list.get(0));
                }
            } else if (k.equalsIgnoreCase("GdCount") || k.equalsIgnoreCase("PhKdCount")) {
                Object o = JsonUtils.parseAny(obj.getString(k));
                if (o instanceof JSONArray) {
                    List<Long> list = JsonUtils.toList((JSONArray) o, Long.class);
                    if (!list.isEmpty())
                        postEvent(k, list.get(0));
                }
            } else if (k.equalsIgnoreCase("DgCount")) {
                Object o = JsonUtils.parseAny(obj.getString(k));
                if (o instanceof JSONArray) {
                    List<DgStats> list = JsonUtils.toList((JSONArray) o, DgStats.class);
                    if (!list.isEmpty())
                        postEvent(k, list.get(0).getCount());
                }
            } else {
                // Any other key must map to a SyncEntity class; otherwise it is skipped and the
                // next key is handled.
                Class<T> clazz = getTypeByClazz(k);
                if (clazz == null)
                    continue;
                try {
                    // The table lock is held across the whole array, so other lockers of the same
                    // table wait until every row here is applied; finally releases it even when a
                    // row throws.
                    TableLockManager.getLock(k).lock();
                    io.objectbox.Box<T> box = BoxStoreHolder.getBoxStore().boxFor(clazz);
                    // A value that is not a JSON array takes the lock but stores and posts
                    // nothing.
                    Object o = JsonUtils.parseAny(obj.getString(k));
                    if (o instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) o;
                        List<T> list = new ArrayList<>(jsonArray.size());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            // Each TenantConfig row is a key/value map, and every entry upserts
                            // one config by key with its value stringified; one row with three
                            // entries adds three configs to the posted list.
                            if (clazz == TenantConfig.class) {
                                // 租户配置更新特殊处理
                                for (Map.Entry<String, Object> entry : jo.entrySet()) {
                                    TenantConfig cfg = TenantConfigDao.create().findByKey(entry.getKey());
                                    if (cfg == null)
                                        cfg = new TenantConfig();
                                    cfg.setKey(entry.getKey());
                                    cfg.setVal(String.valueOf(entry.getValue()));
                                    TenantConfigDao.create().save(cfg);
                                    list.add((T) cfg);
                                }
                            } else if (clazz == TenantInfo.class) {
                                // 租户信息更新特殊处理
                                T t = JsonUtils.toBean(jo, clazz);
                                // TenantInfo is matched by tenantId rather than id; without that
                                // field the lookup id is null.
                                String id = jo.containsKey("tenantId") ? (String) BeanCopyUtils.getFieldValue(t, "tenantId") : null;
                                T oldEntity = queryExisting(box, clazz.getSimpleName(), id);
                                if (oldEntity == null) {
                                    box.put(entityBy(t));
                                    list.add(t);
                                } else {
                                    box.put(entityByForUpdate(oldEntity, t));
                                    list.add(oldEntity);
                                }
                            } else {
                                T t = JsonUtils.toBean(jo, clazz);
                                // Missing id, delFlag or mqttOptType fields fall back to null,
                                // false and 0; an optType matching none of DELETE, INSERT or
                                // UPDATE takes the final branch.
                                String id = jo.containsKey("id") ? (String) BeanCopyUtils.getFieldValue(t, "id") : null;
                                boolean delFlag = jo.containsKey("delFlag") && BeanCopyUtils.getFieldValue(t, "delFlag") != null
                                        ? (Boolean) BeanCopyUtils.getFieldValue(t, "delFlag") : false;
                                int optType = jo.containsKey("mqttOptType") && BeanCopyUtils.getFieldValue(t, "mqttOptType") != null
                                        ? (Integer) BeanCopyUtils.getFieldValue(t, "mqttOptType") : 0;

                                // 优先根据操作类型处理
                                // DELETE操作 或 delFlag标志软删除
                                if (optType == OptType.DELETE.getOptType() || delFlag) {
                                    T oldEntity = queryExisting(box, clazz.getSimpleName(), id);
                                    if (oldEntity != null)
                                        box.remove(oldEntity);
                                    // Vip and Supplier post the incoming bean carrying its
                                    // delFlag. Other types post null, and a NoticeOrder also
                                    // loses its stored detail rows.
                                    if (t instanceof Vip) {
                                        ((Vip) t).setDelFlag(delFlag);
                                        list.add(t);
                                        // continue moves to the next array element, not the next
                                        // key, so the null entry below is skipped.
                                        continue;
                                    } else if (t instanceof Supplier) {
                                        ((Supplier) t).setDelFlag(delFlag);
                                        list.add(t);
                                        continue;
                                    } else if (t instanceof NoticeOrder) {
                                        NoticeOrder order = (NoticeOrder) t;
                                        NoticeOrderStore.getInstance().removeDetails(order.getId());
                                    }
                                    // Other deleted types contribute a null placeholder, keeping
                                    // one list entry per processed row.
                                    list.add(null);
                                } else if (optType == OptType.INSERT.getOptType()) {
                                    // A NoticeOrder whose state is not PENDING is never inserted
                                    // and contributes null.
                                    if (t instanceof NoticeOrder && ((NoticeOrder) t).getState().intValue() != OrderStatus.PENDING.getCode()) {
                                        list.add(null);
                                        continue;
                                    }
                                    T oldEntity = queryExisting(box, clazz.getSimpleName(), id);
                                    // An INSERT for an id already stored leaves the stored row
                                    // unchanged but still posts the incoming bean.
                                    if (oldEntity == null)
                                        box.put(entityBy(t));
                                    list.add(t);
                                } else if (optType == OptType.UPDATE.getOptType()) {
                                    T oldEntity = queryExisting(box, clazz.getSimpleName(), id);
                                    // UPDATE does not check for a stored row first; the merged
                                    // bean is put, and the instance from the lookup is what gets
                                    // posted.
                                    box.put(entityByForUpdate(oldEntity, t));
                                    list.add(oldEntity);
                                } else {
                                    // With no recognised operation, presence decides: an unknown
                                    // id is inserted as with INSERT, a known one merged as with
                                    // UPDATE.
                                    T oldEntity = queryExisting(box, clazz.getSimpleName(), id);
                                    if (oldEntity == null) {
                                        if (t instanceof NoticeOrder && ((NoticeOrder) t).getState().intValue() != OrderStatus.PENDING.getCode()) {
                                            list.add(null);
                                            continue;
                                        }
                                        box.put(entityBy(t));
                                        list.add(t);
                                    } else {
                                        // An existing NoticeOrder received again loses its detail rows
                                        // and is removed by its inner id
                                        // instead of being merged, and posts null.
                                        if (oldEntity instanceof NoticeOrder) {
                                            NoticeOrder order = (NoticeOrder) oldEntity;
                                            NoticeOrderStore.getInstance().removeDetails(order.getId());
                                            box.remove(order.getInnerId());
                                            list.add(null);
                                            continue;
                                        }
                                        // 更新（先根据ID查出来再更新）
                                        box.put(entityByForUpdate(oldEntity, t));
                                        list.add(oldEntity);
                                    }
                                }
                            }
                        }
                        // One event per key carries every processed row in array order, nulls
                        // included.
                        postEvent(k, list);
                    }
                } catch (Throwable throwable) {
                    // A failing row abandons the rest of this key's array and its event, but later
                    // keys in the message are still handled.
                    throwable.printStackTrace();
                } finally {
                    TableLockManager.getLock(k).unlock();
                }
            }
        }
    }
}
