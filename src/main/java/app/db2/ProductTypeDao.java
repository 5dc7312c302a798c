/*
 * Reads and writes ProductType records in the ObjectBox store. Every lookup by ID goes through
 * findByProperty. Name counts and a px-sorted full list serve readers. upsert and mergeAndSave
 * take the TableLockManager lock for the entity name around a find-then-put, so the existence
 * check and the write are not interleaved with other holders of that lock. remove performs the
 * same ID lookup but without taking the lock.
 */
package app.db2;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductTypeInfo;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 商品类型数据访问对象
 * <p>
 * 封装 ProductType 实体的 ObjectBox 查询与持久化操作
 * </p>
 */
public class ProductTypeDao {

    private final Box<ProductType> box;

    private ProductTypeDao() {
        // The store is fetched from BoxStoreHolder at each construction, so it must be available
        // before create() is called.
        box = BoxStoreHolder.getBoxStore().boxFor(ProductType.class);
    }

    /**
     * 创建商品类型 DAO 实例
     *
     * @return ProductTypeDao 实例
     */
    public static ProductTypeDao create() {
        // Each call returns a new DAO; nothing is cached.
        return new ProductTypeDao();
    }

    /**
     * 按商品类型 ID 查询商品类型记录，区分大小写
     *
     * @param typeId 商品类型 ID
     * @return 匹配的商品类型记录，未找到则返回 null
     */
    public ProductType findById(String typeId) {
        return findByProperty(ProductTypeInfo.id, typeId);
    }

    /**
     * 按商品类型名称统计商品类型记录数量，区分大小写
     *
     * @param typeName 商品类型名称
     * @return 匹配的商品类型数量
     */
    public long countByName(String typeName) {
        QueryBuilder<ProductType> query = box.query();
        // Exact, case-sensitive name match. A count above 0 means at least one type already uses
        // this name.
        return query.equal(ProductTypeInfo.productTypeName, typeName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .count();
    }

    /**
     * 按指定字段和值查询第一条商品类型记录，区分大小写
     *
     * @param property 字段属性
     * @param value    字段值
     * @return 匹配的商品类型记录，未找到则返回 null
     */
    public ProductType findByProperty(Property<ProductType> property, String value) {
        QueryBuilder<ProductType> query = box.query();
        // findUnique returns null on no match and throws if more than one record has this value.
        return query.equal(property, value, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
    }

    /**
     * 查询所有商品类型记录，按排序值升序排列
     *
     * @return 所有商品类型列表
     */
    public List<ProductType> findAllSorted() {
        return box.query().order(ProductTypeInfo.px).build().find();
    }

    /**
     * 按商品类型 ID 保存商品类型记录；若已存在，则沿用已有记录的内部 ID
     *
     * @param productType 待保存的商品类型对象
     */
    public void upsert(ProductType productType) {
        try {
            // The lock is held from the lookup to the finally block, so the check and the put are
            // one step for callers sharing the lock.
            TableLockManager.getLock(productType.getClass().getSimpleName()).lock();
            ProductType existType = findById(productType.getId());
            if (existType == null) {
                // 新记录：直接保存
                box.put(productType);
            } else {
                // 已有记录：沿用内部 ID，其余字段使用传入值
                long innerId = existType.getInnerId();
                // Only innerId comes from the stored record. Every other field, including nulls,
                // comes from productType.
                productType.setInnerId(innerId);
                box.put(productType);
            }
        } finally {
            TableLockManager.getLock(productType.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按类型 ID 保存商品类型记录；若不存在则直接新增，若存在则把传入值合并到已有记录后保存
     *
     * @param productType 待保存的商品类型对象
     */
    public void mergeAndSave(ProductType productType) {
        try {
            TableLockManager.getLock(productType.getClass().getSimpleName()).lock();
            ProductType existType = findById(productType.getId());
            if (existType == null) {
                box.put(productType);
            } else {
                // copyFields gets the stored record first and the incoming one second. Its result
                // replaces existType and is what gets put.
                existType = BeanCopyUtils.copyFields(existType, productType);
                box.put(existType);
            }
        } finally {
            // Released in finally so an exception during the lookup or the put does not leave the
            // lock held.
            TableLockManager.getLock(productType.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按类型 ID 删除商品类型记录
     *
     * @param productType 待删除的商品类型对象
     */
    public void remove(ProductType productType) {
        // The record found by ID is what gets removed. An unknown ID does nothing.
        ProductType existType = findById(productType.getId());
        if (existType != null) {
            box.remove(existType);
        }
    }
}
