/*
 * Describes each kind of data that can be synced: a simple class name that getEnumBySimpleName
 * matches, the fully qualified class name, an ObjectBox property of that entity, and the event
 * type tied to it. The first thirteen constants are backed by entity classes and fill all four
 * fields through the four-argument constructor. The last four, PH, GD_COUNT, DG_COUNT and
 * PH_KD_COUNT, carry only a name and an event, so their className and property stay null. Callers
 * resolve a name to its constant, then read the event or property from it.
 */
package com.albefen.lcyg.czb.common.enums;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeEntity;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.bean.TenantConfigInfo;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.bean.TenantInfoEntityInfo;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.dg.bean.DgEntityInfo;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.employee.bean.EmployeeEntityInfo;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderEntityInfo;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductInfo;
import com.albefen.lcyg.czb.product.bean.ProductPackage;
import com.albefen.lcyg.czb.product.bean.ProductPackageInfo;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductTypeInfo;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.czb.product.bean.ProductUnitInfo;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.bean.SupplierEntityInfo;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.sz.bean.SzTypeEntityInfo;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipEntityInfo;
import io.objectbox.Property;

public enum SyncEntity {
    /**
     * Both names come from getSimpleName and getName when the enum loads, so renaming or moving an
     * entity class changes the strings that getEnumBySimpleName matches against.
     */
    PRODUCT(Product.class.getSimpleName(), Product.class.getName(), ProductInfo.id, EventType.EVENT_SYNC_PRODUCT),
    PRODUCT_PACKAGE(ProductPackage.class.getSimpleName(), ProductPackage.class.getName(), ProductPackageInfo.id, EventType.EVENT_SYNC_PRODUCT_PACKAGE),
    PRODUCT_TYPE(ProductType.class.getSimpleName(), ProductType.class.getName(), ProductTypeInfo.id, EventType.EVENT_SYNC_PRODUCT_TYPE),
    PRODUCT_UNIT(ProductUnit.class.getSimpleName(), ProductUnit.class.getName(), ProductUnitInfo.id, EventType.EVENT_SYNC_PRODUCT_UNIT),
    VIP(Vip.class.getSimpleName(), Vip.class.getName(), VipEntityInfo.id, EventType.EVENT_SYNC_VIP),
    SUPPLIER(Supplier.class.getSimpleName(), Supplier.class.getName(), SupplierEntityInfo.id, EventType.EVENT_SYNC_SUPPLIER),
    EMPLOYEE(Employee.class.getSimpleName(), Employee.class.getName(), EmployeeEntityInfo.id, EventType.EVENT_SYNC_EMPLOYEE),
    DG(Dg.class.getSimpleName(), Dg.class.getName(), DgEntityInfo.id, EventType.EVENT_SYNC_DG),
    SZ_TYPE(SzType.class.getSimpleName(), SzType.class.getName(), SzTypeEntityInfo.id, EventType.EVENT_SYNC_SZ_TYPE),
    BASKET_TYPE(BasketType.class.getSimpleName(), BasketType.class.getName(), BasketTypeEntity.id, EventType.EVENT_SYNC_BASKET_TYPE),
    /**
     * TENANT_CONFIG and TENANT_INFO use key and tenantId as their property, where the other entity
     * rows use id.
     */
    TENANT_CONFIG(TenantConfig.class.getSimpleName(), TenantConfig.class.getName(), TenantConfigInfo.key, EventType.EVENT_SYNC_TENANT_CONFIG),
    TENANT_INFO(TenantInfo.class.getSimpleName(), TenantInfo.class.getName(), TenantInfoEntityInfo.tenantId, EventType.EVENT_SYNC_TENANT_INFO),
    NOTICE_ORDER(NoticeOrder.class.getSimpleName(), NoticeOrder.class.getName(), NoticeOrderEntityInfo.id, EventType.EVENT_SYNC_NOTICE_ORDER),

    /**
     * These rows use the two-argument constructor, leaving className and property null; callers of
     * getClassName or getProperty must handle null for them.
     */
    PH("Ph", EventType.EVENT_SYNC_PH),
    GD_COUNT("GdCount", EventType.EVENT_SYNC_GD_COUNT),
    DG_COUNT("DgCount", EventType.EVENT_SYNC_DG_COUNT),
    PH_KD_COUNT("PhKdCount", EventType.EVENT_SYNC_PH_KD_COUNT);

    private String classSimpleName;
    private EventType eventCode;
    private String className;
    private Property property;

    SyncEntity(String classSimpleName, String className, Property property, EventType eventCode) {
        this.classSimpleName = classSimpleName;
        this.className = className;
        this.property = property;
        this.eventCode = eventCode;
    }

    /**
     * Scans the constants in declaration order and compares simple names case-sensitively,
     * returning the first match or null when none matches; for example "Vip" gives VIP, while
     * "vip" gives null, and a null argument also gives null because equals(null) is false.
     */
    public static SyncEntity getEnumBySimpleName(String className) {
        for (SyncEntity type : SyncEntity.values()) {
            if (type.classSimpleName.equals(className)) {
                return type;
            }
        }
        return null;
    }

    public String getClassName() {
        return className;
    }

    public String getClassSimpleName() {
        return classSimpleName;
    }

    public EventType getEventCode() {
        return eventCode;
    }

    public Property getProperty() {
        return property;
    }

    /**
     * Sets only the name and event, for the rows that have no backing entity class.
     */
    SyncEntity(String classSimpleName, EventType eventCode) {
        this.classSimpleName = classSimpleName;
        this.eventCode = eventCode;
    }
}
