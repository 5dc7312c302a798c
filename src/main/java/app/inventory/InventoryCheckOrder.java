/*
 * Holds one inventory check order: its code, description, product lines and product count, plus
 * who created it, when, on which device, and its profit-or-loss totals. Only inventoryCode,
 * productList, productCount and description are left open to JSON output, and every other field
 * carries serialize = false. There is no logic here, so nothing keeps productCount in step with
 * productList, or createdTime in step with createdTimestamp.
 */
package app.inventory;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class InventoryCheckOrder implements Serializable {

    private String inventoryCode;
    /**
     * Each element is an InventoryCheckItem, whose own JSON output is limited by the markings in
     * that class.
     */
    private List<InventoryCheckItem> productList;
    private Integer productCount;
    private String description;
    @JSONField(serialize = false)
    private String id;
    @JSONField(serialize = false)
    private String optDevice;
    @JSONField(serialize = false)
    private String createdUser;
    @JSONField(serialize = false)
    private Date createdTime;
    @JSONField(serialize = false)
    private Long createdTimestamp;
    @JSONField(serialize = false)
    private String employeeCode;
    @JSONField(serialize = false)
    private String employeeName;
    @JSONField(serialize = false)
    private Double profitLoss; //金额盈亏合计
    @JSONField(serialize = false)
    private Double YkCount; //盈亏合计
    @JSONField(serialize = false)
    private Double YkWeight; // 盈亏重量合计

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public String getDescription() {
        return description;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getId() {
        return id;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public String getOptDevice() {
        return optDevice;
    }

    public Integer getProductCount() {
        return productCount;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it changes this order.
     */
    public List<InventoryCheckItem> getProductList() {
        return productList;
    }

    /**
     * Returns null when unset, unlike InventoryCheckItem.getProfitLoss, which gives 0.
     */
    public Double getProfitLoss() {
        return profitLoss;
    }

    public Double getYkCount() {
        return YkCount;
    }

    public Double getYkWeight() {
        return YkWeight;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public void setOptDevice(String optDevice) {
        this.optDevice = optDevice;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public void setProductList(List<InventoryCheckItem> productList) {
        this.productList = productList;
    }

    public void setProfitLoss(Double profitLoss) {
        this.profitLoss = profitLoss;
    }

    /**
     * The parameter name starts in lower case and the field in upper case, so the assignment
     * reaches the field without a this prefix.
     */
    public void setYkCount(Double ykCount) {
        YkCount = ykCount;
    }

    public void setYkWeight(Double ykWeight) {
        YkWeight = ykWeight;
    }
}
