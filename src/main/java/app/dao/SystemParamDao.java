/*
 * Keeps key/value system parameters in an ObjectBox box. Every read ends in queryFirst, a
 * case-sensitive equality match. save runs the same lookup under a lock so that a key updates its
 * existing row and never gains a second one.
 */
package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.common.bean.SystemParam;
import com.albefen.lcyg.czb.common.bean.SystemParamInfo;
import com.albefen.lcyg.czb.core.utils.TableLockManager;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

/**
 * 系统参数数据访问对象
 */
public class SystemParamDao {

    private final Box<SystemParam> box = BoxStoreHolder.getBoxStore().boxFor(SystemParam.class);

    private SystemParamDao() {}

    /**
     * Each call builds a new DAO, and none is cached.
     */
    public static SystemParamDao create() {
        return new SystemParamDao();
    }

    /**
     * Keys match case-sensitively, so "Mode" and "mode" are different keys. The method returns
     * null when no row matches.
     */
    public SystemParam queryFirst(Property<SystemParam> property, String propertyValue) {
        return box.query().equal(property, propertyValue, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /**
     * 查询系统参数
     *
     * @param key 参数键
     * @return 参数实体
     */
    public SystemParam findByKey(String key) {
        return queryFirst(SystemParamInfo.key, key);
    }

    /**
     * 查询系统参数值
     *
     * @param key 参数键
     * @return 参数值
     */
    public String getValue(String key) {
        return getValueOrDefault(key, null);
    }

    /**
     * 查询系统参数值
     *
     * @param key          参数键
     * @param defaultValue 默认值
     * @return 参数值
     */
    public String getValueOrDefault(String key, String defaultValue) {
        SystemParam systemParam = findByKey(key);
        if (systemParam == null) {
            // The default is used only when no row exists. A stored row whose value is null still
            // returns null.
            return defaultValue;
        }
        return systemParam.getValue();
    }

    /**
     * 保存系统参数
     *
     * @param systemParam 参数实体
     */
    public void save(SystemParam systemParam) {
        try {
            // The lookup and the put run while the lock for the entity's simple class name is
            // held, so saves that take that lock cannot interleave between the check and the
            // write.
            TableLockManager.getLock(systemParam.getClass().getSimpleName()).lock();
            SystemParam record = queryFirst(SystemParamInfo.key, systemParam.getKey());
            if (record == null) {
                box.put(systemParam);
            } else {
                // Copying the stored id makes put overwrite that row. This mutates the caller's
                // entity.
                systemParam.setId(record.getId());
                box.put(systemParam);
            }
        } finally {
            TableLockManager.getLock(systemParam.getClass().getSimpleName()).unlock();
        }
    }
}
