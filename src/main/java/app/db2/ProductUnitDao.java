/*
 * Reads and writes ProductUnit records in the ObjectBox store. Every lookup by ID goes through
 * findByProperty, and name counts support checks for duplicate names. upsert and mergeAndSave take
 * the TableLockManager lock named after the entity class and hold it across the ID lookup and the
 * put, so other holders of that lock cannot write between the check and the save. remove looks up
 * by ID without the lock.
 */
package app.db2;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.czb.product.bean.ProductUnitInfo;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

/**
 * 商品计量单位数据访问对象
 * <p>
 * 封装 ProductUnit 实体的 ObjectBox 查询与持久化操作
 * </p>
 */
public class ProductUnitDao {

    private final Box<ProductUnit> box;

    private ProductUnitDao() {
        // The store comes from BoxStoreHolder on every construction, so it must be ready before
        // create() is called.
        box = BoxStoreHolder.getBoxStore().boxFor(ProductUnit.class);
    }

    /**
     * 创建商品计量单位 DAO 实例
     *
     * @return ProductUnitDao 实例
     */
    public static ProductUnitDao create() {
        // Returns a new instance on every call; none is shared.
        return new ProductUnitDao();
    }

    /**
     * 按 ID 查询商品计量单位记录，区分大小写
     *
     * @param id 商品计量单位 ID
     * @return 匹配的商品计量单位记录，未找到则返回 null
     */
    public ProductUnit findById(String id) {
        return findByProperty(ProductUnitInfo.id, id);
    }

    /**
     * 按商品计量单位名称统计记录数量，区分大小写
     *
     * @param unitName 商品计量单位名称
     * @return 匹配的商品计量单位数量
     */
    public long countByName(String unitName) {
        QueryBuilder<ProductUnit> query = box.query();
        // Exact, case-sensitive match on the unit name. A result above 0 means the name is already
        // in use.
        return query.equal(ProductUnitInfo.productUnitName, unitName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .count();
    }

    /**
     * 按指定字段和值查询第一条商品计量单位记录，区分大小写
     *
     * @param property 字段属性
     * @param value    字段值
     * @return 匹配的商品计量单位记录，未找到则返回 null
     */
    public ProductUnit findByProperty(Property<ProductUnit> property, String value) {
        QueryBuilder<ProductUnit> query = box.query();
        // findUnique returns null on no match and throws when more than one unit has the value.
        return query.equal(property, value, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
    }

    /**
     * 按计量单位 ID 保存商品计量单位记录；若已存在，则沿用已有记录的内部 ID
     *
     * @param productUnit 待保存的商品计量单位对象
     */
    public void upsert(ProductUnit productUnit) {
        try {
            // The lock is held until the finally block, covering both the lookup and the put.
            TableLockManager.getLock(productUnit.getClass().getSimpleName()).lock();
            ProductUnit existUnit = findById(productUnit.getId());
            if (existUnit == null) {
                // 新记录：直接保存
                box.put(productUnit);
            } else {
                // 已有记录：沿用内部 ID，其余字段使用传入值
                long innerId = existUnit.getInnerId();
                // Only innerId is taken from the stored unit. All other fields, including any
                // nulls, come from productUnit.
                productUnit.setInnerId(innerId);
                box.put(productUnit);
            }
        } finally {
            TableLockManager.getLock(productUnit.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按计量单位 ID 保存商品计量单位记录；若不存在则直接新增，若存在则把传入值合并到已有记录后保存
     *
     * @param productUnit 待保存的商品计量单位对象
     */
    public void mergeAndSave(ProductUnit productUnit) {
        try {
            TableLockManager.getLock(productUnit.getClass().getSimpleName()).lock();
            ProductUnit existUnit = findById(productUnit.getId());
            if (existUnit == null) {
                box.put(productUnit);
            } else {
                // copyFields gets the stored unit first and the incoming one second. Its return
                // value is what gets saved.
                existUnit = BeanCopyUtils.copyFields(existUnit, productUnit);
                box.put(existUnit);
            }
        } finally {
            TableLockManager.getLock(productUnit.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按 ID 删除商品计量单位记录
     *
     * @param productUnit 待删除的商品计量单位对象
     */
    public void remove(ProductUnit productUnit) {
        // Removes the stored unit found by ID; an unknown ID is ignored.
        ProductUnit existUnit = findById(productUnit.getId());
        if (existUnit != null) {
            box.remove(existUnit);
        }
    }
}
