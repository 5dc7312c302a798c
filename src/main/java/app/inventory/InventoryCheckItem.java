/*
 * Describes one product line of an inventory check, with the stock before and after, the change
 * and the profit or loss. It extends Product but keeps its own id, product code, product name, px
 * and supply mode fields, and the overriding getters and setters use these fields instead of
 * Product's. In fastjson2 output, productId, inventoryBefore and inventoryAfter are the only
 * fields declared here that get written, because the rest are marked serialize = false.
 */
package app.inventory;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;

public class InventoryCheckItem extends Product {
    private String productId;
    private Double inventoryBefore;
    private Double inventoryAfter;
    @JSONField(serialize = false)
    private Double changedCount;
    @JSONField(serialize = false)
    private String id;
    @JSONField(serialize = false)
    private String inventoryId;
    @JSONField(serialize = false)
    private String productName;
    @JSONField(serialize = false)
    private String productCode;
    @JSONField(serialize = false)
    private Integer px;
    @JSONField(serialize = false)
    private Double profitLoss;
    @JSONField(serialize = false)
    private Integer supplyMode;

    /**
     * Unlike the other getters, this one passes the field through NullSafe.doubleOrDefault with 0
     * as the default value, rather than returning the raw field.
     */
    public Double getChangedCount() {
        return NullSafe.doubleOrDefault(changedCount, 0d);
    }

    /**
     * Overrides Product's id accessor, so reads and writes use this class's own id field, which is
     * left out of JSON.
     */
    @Override
    public String getId() {
        return id;
    }

    public Double getInventoryAfter() {
        return inventoryAfter;
    }

    public Double getInventoryBefore() {
        return inventoryBefore;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    @Override
    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    /**
     * Uses the same 0 default as getChangedCount. The order-level getProfitLoss does not do this.
     */
    public Double getProfitLoss() {
        return NullSafe.doubleOrDefault(profitLoss, 0d);
    }

    @Override
    public Integer getPx() {
        return px;
    }

    @Override
    public Integer getSupplyMode() {
        return supplyMode;
    }

    public void setChangedCount(Double changedCount) {
        this.changedCount = changedCount;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setInventoryAfter(Double inventoryAfter) {
        this.inventoryAfter = inventoryAfter;
    }

    public void setInventoryBefore(Double inventoryBefore) {
        this.inventoryBefore = inventoryBefore;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    @Override
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProfitLoss(Double profitLoss) {
        this.profitLoss = profitLoss;
    }

    @Override
    public void setPx(Integer px) {
        this.px = px;
    }

    @Override
    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }
}
