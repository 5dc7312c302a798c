/*
 * Reads and writes Product records in the ObjectBox store. Each instance gets a Box from
 * BoxStoreHolder, and every finder builds a QueryBuilder, adds equality or contains conditions,
 * optionally orders by px, and runs it. Lookups by ID all go through findByProperty. The write
 * methods upsertKeepingInnerId, mergeAndSave and remove use that lookup to fetch the stored copy
 * before deciding whether to put, merge or delete it. All three hold a TableLockManager lock named
 * after the entity class from the lookup through the write, so another caller holding the same
 * lock cannot slip in between the check and the write.
 */
package app.db2;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductInfo;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 商品数据访问对象
 * <p>
 * 封装 Product 实体的 ObjectBox 查询与持久化操作
 * </p>
 */
public class ProductDao {

    private final Box<Product> box;

    private ProductDao() {
        // The store is fetched on every construction, so BoxStoreHolder must be able to supply it
        // before the first create() or getInstance() call.
        box = BoxStoreHolder.getBoxStore().boxFor(Product.class);
    }

    /**
     * 创建商品 DAO 实例
     *
     * @return ProductDao 实例
     */
    public static ProductDao create() {
        // Returns a fresh DAO on each call; no instance is cached.
        return new ProductDao();
    }

    /**
     * Behaves exactly like create(): each call builds a new instance rather than returning a
     * shared one.
     */
    public static ProductDao getInstance() {
        return create();
    }

    /**
     * Alias of put: it writes the object as given, with no ID lookup and no lock, unlike the
     * upsert and merge methods further down.
     */
    public void save(Product product) {
        put(product);
    }

    /**
     * 保存商品对象
     *
     * @param product 待保存的商品对象
     */
    public void put(Product product) {
        // Writes the object straight into the box with no existence check, so nothing is carried
        // over from a stored record with the same business ID.
        box.put(product);
    }

    /**
     * 按商品名称精确查询供货方式与销售方式均为包装或称重的已启用商品，区分大小写，按排序值升序排列
     *
     * @param keywords 商品名称
     * @return 匹配的商品列表
     */
    public List<Product> findByName(String keywords) {
        QueryBuilder<Product> query = box.query();
        // Conditions are chained on one builder. Supply mode must be PACKAGE or WEIGHT and sale
        // mode PACKAGE or WEIGHT, with or() joining the conditions on either side of it. The
        // enable flag must be true, and productName must equal keywords exactly, case-sensitive.
        // Results come back in ascending px order.
        return query.equal(ProductInfo.supplyMode, PackagingType.PACKAGE.getV()).or().equal(ProductInfo.supplyMode, PackagingType.WEIGHT.getV())
                .equal(ProductInfo.saleMode, ShipType.PACKAGE.getV()).or().equal(ProductInfo.saleMode, ShipType.WEIGHT.getV())
                .equal(ProductInfo.enableFlag, true)
                .equal(ProductInfo.productName, keywords, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(ProductInfo.px)
                .build()
                .find();
    }

    /**
     * 按商品 ID 查询商品，区分大小写
     *
     * @param productId 商品 ID
     * @return 匹配的商品，未找到则返回 null
     */
    public Product findById(String productId) {
        // findUnique returns null when no product has this ID and throws when more than one does.
        return findByProperty(ProductInfo.id, productId);
    }

    /**
     * 按商品名称或拼音包含关键字查询供货方式与销售方式均为包装或称重的已启用商品，区分大小写，按排序值升序排列
     *
     * @param keywords 检索关键字
     * @return 匹配的商品列表
     */
    public List<Product> findByNameOrPinYin(String keywords) {
        QueryBuilder<Product> query = box.query();
        // Uses the same mode and enabled filters as findByName, but the name test is a substring
        // match. An or() adds a second substring match on pinYin. For that match keywords is
        // trimmed, converted by PinyinUtils and upper-cased, so the stored pinYin is compared in
        // upper case. A null keywords throws at trim().
        return query.equal(ProductInfo.supplyMode, PackagingType.PACKAGE.getV()).or().equal(ProductInfo.supplyMode, PackagingType.WEIGHT.getV())
                .equal(ProductInfo.saleMode, ShipType.PACKAGE.getV()).or().equal(ProductInfo.saleMode, ShipType.WEIGHT.getV())
                .equal(ProductInfo.enableFlag, true)
                .contains(ProductInfo.productName, keywords, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .or()
                .contains(ProductInfo.pinYin, PinyinUtils.toPinyin(keywords.trim()).toUpperCase(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(ProductInfo.px)
                .build()
                .find();
    }

    /**
     * 按商品类型 ID 和启用状态查询供货方式为包装或称重的商品，区分大小写，按排序值升序排列
     *
     * @param typeId  商品类型 ID
     * @param enabled 启用状态，true 表示启用，false 表示禁用
     * @return 匹配的商品列表
     */
    public List<Product> findSellableByType(String typeId, boolean enabled) {
        QueryBuilder<Product> query = box.query();
        // Unlike findByName, sale mode is not filtered, and the enable flag is the caller's value
        // rather than fixed to true.
        return query.equal(ProductInfo.supplyMode, PackagingType.PACKAGE.getV()).or().equal(ProductInfo.supplyMode, PackagingType.WEIGHT.getV())
                .equal(ProductInfo.productTypeId, typeId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ProductInfo.enableFlag, enabled)
                .order(ProductInfo.px)
                .build()
                .find();
    }

    /**
     * 按商品类型 ID 和启用状态查询商品，区分大小写，按排序值升序排列
     *
     * @param typeId  商品类型 ID
     * @param enabled 启用状态，true 表示启用，false 表示禁用
     * @return 匹配的商品列表
     */
    public List<Product> findByTypeAndEnabled(String typeId, boolean enabled) {
        // No supply or sale mode filter: every product of the type whose enable flag equals
        // enabled, ordered by px.
        return box.query()
                .equal(ProductInfo.productTypeId, typeId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ProductInfo.enableFlag, enabled)
                .order(ProductInfo.px)
                .build()
                .find();
    }

    /**
     * 按商品编码统计商品数量，区分大小写
     *
     * @param productCode 商品编码
     * @return 匹配的商品数量
     */
    public long countByCode(String productCode) {
        QueryBuilder<Product> query = box.query();
        // Returns how many products have exactly this code, case-sensitive. A result above 0 means
        // the code is already in use.
        return query.equal(ProductInfo.productCode, productCode, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .count();
    }

    /**
     * 按指定字段和值查询第一条商品，区分大小写
     *
     * @param property 字段属性
     * @param value    字段值
     * @return 匹配的商品，未找到则返回 null
     */
    public Product findByProperty(Property<Product> property, String value) {
        QueryBuilder<Product> query = box.query();
        // The value is compared as a case-sensitive string, so property is expected to be a String
        // property of Product. findUnique gives null on no match and throws when several records
        // match.
        return query.equal(property, value, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
    }

    /**
     * 查询所有商品，按排序值升序排列
     *
     * @return 所有商品列表
     */
    public List<Product> findAllSorted() {
        // Loads the whole table into memory in ascending px order.
        return box.query().order(ProductInfo.px).build().find();
    }

    /**
     * 统计指定启用状态的商品数量
     *
     * @param enabled 启用状态，true 表示启用，false 表示禁用
     * @return 匹配的商品数量
     */
    public long countEnabled(boolean enabled) {
        // Counts products whose enable flag equals enabled.
        return box.query()
                .equal(ProductInfo.enableFlag, enabled)
                .order(ProductInfo.px)
                .build()
                .count();
    }

    /**
     * 按商品 ID 保存商品；若已存在，则沿用已有记录的内部 ID 和自定义拆包单价，其余字段使用传入值
     *
     * @param product 待保存的商品对象
     */
    public void upsertKeepingInnerId(Product product) {
        try {
            // The lock is the one TableLockManager returns for the simple name of the product's
            // runtime class. It is held until the finally block, so the lookup and the put form
            // one step for anyone using the same lock.
            TableLockManager.getLock(product.getClass().getSimpleName()).lock();
            // Matches on the business ID string returned by getId(), not on innerId.
            Product existProduct = findById(product.getId());
            // With no stored record, the object is saved with whatever innerId it already carries.
            if (existProduct == null) {
                // 新记录：直接保存
                box.put(product);
            } else {
                // 已有记录：沿用内部 ID 和自定义拆包单价，其余字段使用传入值
                long innerId = existProduct.getInnerId();
                // Only innerId and customUnpackPrice are taken from the stored record. Every other
                // field, including ones the caller left null, is overwritten by the incoming
                // object.
                Double customUnpackPrice = existProduct.getCustomUnpackPrice();
                product.setInnerId(innerId);
                // The stored price wins even over a non-null incoming value. Example: stored 3.5
                // and incoming 9.0 leaves 3.5 after the put.
                product.setCustomUnpackPrice(customUnpackPrice);
                box.put(product);
            }
        } finally {
            // Unlocking in finally means an exception from the query or the put still releases the
            // lock.
            TableLockManager.getLock(product.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按商品 ID 保存商品；若不存在则新增，若存在则把传入值合并到已有记录后保存
     *
     * @param product 待保存的商品对象
     */
    public void mergeAndSave(Product product) {
        try {
            // Same lock as upsertKeepingInnerId, so the two write paths exclude each other for
            // this entity name.
            TableLockManager.getLock(product.getClass().getSimpleName()).lock();
            Product existProduct = findById(product.getId());
            if (existProduct == null) {
                box.put(product);
            } else {
                // copyFields receives the stored record first and the incoming one second. Its
                // return value replaces existProduct, so the put writes the stored object rather
                // than the argument. Which fields win depends on copyFields.
                existProduct = BeanCopyUtils.copyFields(existProduct, product);
                box.put(existProduct);
            }
        } finally {
            TableLockManager.getLock(product.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * 按商品 ID 删除商品记录
     *
     * @param product 待删除的商品对象
     */
    public void remove(Product product) {
        try {
            TableLockManager.getLock(Product.class.getSimpleName()).lock();
            // Only the argument's ID is used. The stored copy found by that ID is what gets
            // removed, and nothing happens when no record matches.
            Product existProduct = findById(product.getId());
            if (existProduct != null) {
                box.remove(existProduct);
            }
        } finally {
            // Released in finally so a failing query or remove does not leave the lock held.
            TableLockManager.getLock(Product.class.getSimpleName()).unlock();
        }
    }
}
