/*
 * Reads and writes per-tenant configuration entries in an ObjectBox box, one row per key.
 * getValue, getString and getValueOrDefault all resolve through findByKey and then queryFirst, a
 * case-sensitive equality match, and return the entity's val field or the given default. save
 * repeats that lookup under a class-named lock, so a known key overwrites its row.
 */
package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.bean.TenantConfigInfo;
import com.albefen.lcyg.czb.core.utils.TableLockManager;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

/**
 * 租户配置数据访问对象
 */
public class TenantConfigDao {

    private final Box<TenantConfig> box = BoxStoreHolder.getBoxStore().boxFor(TenantConfig.class);

    private TenantConfigDao() {}

    public static TenantConfigDao create() {
        return new TenantConfigDao();
    }

    /**
     * Despite the name, this does not return a shared instance. Each call returns a fresh DAO from
     * create.
     */
    public static TenantConfigDao getInstance() {
        return create();
    }

    /**
     * The first row whose property equals key exactly is returned, with case counted. The result
     * is null when nothing matches.
     */
    public TenantConfig queryFirst(Property<TenantConfig> entityProperty, String key) {
        return box.query().equal(entityProperty, key, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * 查询租户配置
     *
     * @param key 配置键
     * @return 配置实体
     */
    public TenantConfig findByKey(String key) {
        return queryFirst(TenantConfigInfo.key, key);
    }

    /**
     * 查询租户配置值
     *
     * @param key 配置键
     * @return 配置值
     */
    public String getValue(String key) {
        return getValueOrDefault(key, null);
    }

    /**
     * 查询租户配置值
     *
     * @param key          配置键
     * @param defaultValue 默认值
     * @return 配置值
     */
    public String getValue(String key, String defaultValue) {
        // This gives the same result as getString and getValueOrDefault. All three differ only in
        // name.
        return getValueOrDefault(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getValueOrDefault(key, defaultValue);
    }

    public String getValueOrDefault(String key, String defaultValue) {
        TenantConfig tenantConfig = findByKey(key);
        if (tenantConfig == null) {
            // The default applies only when the row is missing. A row whose val is null returns
            // null.
            return defaultValue;
        }
        return tenantConfig.getVal();
    }

    /**
     * 保存租户配置
     *
     * @param tenantConfig 配置实体
     */
    public void save(TenantConfig tenantConfig) {
        try {
            // The lock named by the entity's simple class name is held through both the lookup and
            // the put, so a save that takes the same lock cannot insert a duplicate key in
            // between.
            TableLockManager.getLock(tenantConfig.getClass().getSimpleName()).lock();
            TenantConfig record = queryFirst(TenantConfigInfo.key, tenantConfig.getKey());
            if (record == null) {
                box.put(tenantConfig);
            } else {
                // Reusing the stored id turns put into an update of that row. The passed entity is
                // changed in place.
                tenantConfig.setId(record.getId());
                box.put(tenantConfig);
            }
        } finally {
            TableLockManager.getLock(tenantConfig.getClass().getSimpleName()).unlock();
        }
    }
}
