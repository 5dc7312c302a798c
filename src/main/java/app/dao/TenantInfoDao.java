/*
 * Persists tenant records in an ObjectBox box, keyed by tenantId and identified by innerId.
 * findFirst and its aliases treat the first stored record as the current tenant. save looks up by
 * tenantId under a class-named lock and then inserts or overwrites.
 */
package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.bean.TenantInfoEntityInfo;
import com.albefen.lcyg.czb.core.utils.TableLockManager;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 租户信息数据访问对象
 */
public class TenantInfoDao {

    private final Box<TenantInfo> box = BoxStoreHolder.getBoxStore().boxFor(TenantInfo.class);

    private TenantInfoDao() {}

    public static TenantInfoDao create() {
        return new TenantInfoDao();
    }

    public static TenantInfoDao getInstance() {
        return create();
    }

    public TenantInfo findByTenantId(String tenantId) {
        // findUnique expects at most one match. ObjectBox throws when several rows share the
        // tenantId, and the method returns null when none do.
        return box.query().equal(TenantInfoEntityInfo.tenantId, tenantId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findUnique();
    }

    /**
     * 查询租户信息
     *
     * @return 租户信息实体
     */
    public TenantInfo findFirst() {
        List<TenantInfo> tenantInfos = box.getAll();
        // A null or empty list yields null. Otherwise the first element of getAll is returned,
        // whichever tenant that is.
        if (tenantInfos == null || tenantInfos.isEmpty()) {
            return null;
        }
        return tenantInfos.get(0);
    }

    public TenantInfo getTenantInfo() {
        return findFirst();
    }

    public TenantInfo getCurrent() {
        return findFirst();
    }

    /**
     * 保存租户信息
     *
     * @param entity 租户信息实体
     */
    public void save(TenantInfo entity) {
        try {
            TableLockManager.getLock(entity.getClass().getSimpleName()).lock();
            TenantInfo record = findByTenantId(entity.getTenantId());
            if (record == null) {
                box.put(entity);
            } else {
                // Copying innerId makes put replace the existing record for this tenantId rather
                // than add one. The caller's entity is modified.
                entity.setInnerId(record.getInnerId());
                box.put(entity);
            }
        } finally {
            TableLockManager.getLock(entity.getClass().getSimpleName()).unlock();
        }
    }
}
