package app.db2;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.product.bean.ProductPackage;
import com.albefen.lcyg.czb.product.bean.ProductPackageInfo;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 商品包装数据访问对象
 * <p>
 * 封装 ProductPackage 实体的 ObjectBox 查询与持久化操作
 * </p>
 */
public class ProductPackageDao {

    private final Box<ProductPackage> box;

    private ProductPackageDao() {
        box = BoxStoreHolder.getBoxStore().boxFor(ProductPackage.class);
    }

    /**
     * 创建商品包装 DAO 实例
     *
     * @return ProductPackageDao 实例
     */
    public static ProductPackageDao create() {
        return new ProductPackageDao();
    }

    /**
     * 按 ID 查询商品包装记录，区分大小写
     *
     * @param packageId 包装 ID
     * @return 匹配的包装记录，未找到则返回 null
     */
    public ProductPackage findById(String packageId) {
        // This delegates to findByProperty, so a duplicated id yields just one of the matching
        // records.
        return findByProperty(ProductPackageInfo.id, packageId);
    }

    /**
     * 按包装名称统计商品包装记录数量，区分大小写
     *
     * @param packageName 包装名称
     * @return 匹配的包装数量
     */
    public long countByName(String packageName) {
        QueryBuilder<ProductPackage> query = box.query();
        return query.equal(ProductPackageInfo.productPackageName, packageName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .count();
    }

    /**
     * 按指定字段和值查询第一条商品包装记录，区分大小写
     *
     * @param property 字段属性
     * @param value    字段值
     * @return 匹配的包装记录，未找到则返回 null
     */
    public ProductPackage findByProperty(Property<ProductPackage> property, String value) {
        QueryBuilder<ProductPackage> query = box.query();
        return query.equal(property, value, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
    }

    /**
     * 查询所有商品包装记录
     *
     * @return 所有包装列表
     */
    public List<ProductPackage> findAll() {
        // Every package is returned, with no ordering condition applied.
        return box.getAll();
    }

    /**
     * 按包装 ID 保存商品包装记录；若已存在，则沿用已有记录的内部 ID
     *
     * @param productPackage 待保存的包装对象
     */
    public void upsert(ProductPackage productPackage) {
        try {
            // Holding the lock from lookup through save keeps another caller using the same lock
            // from adding the same id in between.
            TableLockManager.getLock(productPackage.getClass().getSimpleName()).lock();
            ProductPackage existPackage = findById(productPackage.getId());
            if (existPackage == null) {
                // 新记录：直接保存
                box.put(productPackage);
            } else {
                // 已有记录：沿用内部 ID，其余字段使用传入值
                long innerId = existPackage.getInnerId();
                // Carrying the stored innerId over ties the save to the row found by id; every
                // other field comes from the incoming object.
                productPackage.setInnerId(innerId);
                box.put(productPackage);
            }
        } finally {
            TableLockManager.getLock(productPackage.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按包装 ID 删除商品包装记录
     *
     * @param productPackage 待删除的包装对象
     */
    public void remove(ProductPackage productPackage) {
        // Only the argument's id is used. The stored record found by it is removed, and an unknown
        // id is ignored.
        ProductPackage existPackage = findById(productPackage.getId());
        if (existPackage != null) {
            box.remove(existPackage);
        }
    }
}
