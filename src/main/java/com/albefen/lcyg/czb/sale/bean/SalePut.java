/*
 * Stores and carries one sale put record: an ObjectBox entity that Jackson can also fill from JSON
 * while ignoring unknown properties. It holds the document code, description, creation time,
 * customer and employee names and ids, and totals of price, weight and count split into plain,
 * unpacked, peel, basket and extra-fee parts. Detail lines, employee and customer are linked
 * through ObjectBox relations. SalePutCursor reads each stored field through these getters when
 * writing. The getters and setters hold no logic, so the totals agree with each other only as far
 * as the code that fills them makes them agree.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.vip.bean.Vip;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@Entity
public class SalePut implements Serializable {
    /**
     * Set by SalePutCursor after a put so the relations can reach their store; transient keeps it
     * out of Java serialization.
     */
    transient BoxStore __boxStore;

    /**
     * Zero marks an object not yet stored; ObjectBox assigns the id on put, and SalePutCursor
     * writes it back here.
     */
    @Id
    private long id;

    // 单号
    private String salePutCode;

    // 总金额
    private double totalPrice;

    // 总重量
    private double totalWeight;

    // 总数量
    private double totalCount;

    // 备注
    private String description;

    // 创建时间
    private Date createdTime;

    /**
     * Totals for unpacked items, held apart from totalCount, totalWeight and totalPrice.
     */
    private double unpackTotalCount;

    private double unpackTotalWeight;

    private double unpackTotalMoney;

    /**
     * Peel totals; the detail adapter passes each product's peel weight along with its sale weight
     * to formatNetWeight.
     */
    private double peelTotalCount;

    private double peelTotalWeight;

    // 购物筐总数量
    private double basketTotalCount;

    // 购物筐总金额
    private double basketTotalMoney;

    // 额外费用总数量
    private double extraTotalCount;

    // 额外费用总金额
    private double extraTotalMoney;

    // 顾客姓名
    private String vipName;

    // 员工姓名
    private String employeeName;

    // 顾客ID
    private String vipId;

    // 员工ID
    private String employeeId;

    /**
     * Detail lines of this put; pending changes to it are applied by SalePutCursor.put only after
     * this record has its id.
     */
    public ToMany<SalePutDetail> salePutDetailToMany = new ToMany<>(this, SalePutMeta.salePutDetailToMany);

    /**
     * Employee relation; its target id is stored apart from the employeeId string, and a target
     * that still needs saving is put before this record.
     */
    public ToOne<Employee> employeeToOne = new ToOne<>(this, SalePutMeta.employeeToOne);

    /**
     * Customer relation, stored the same way as the employee one and likewise separate from vipId.
     */
    public ToOne<Vip> vipToOne = new ToOne<>(this, SalePutMeta.vipToOne);

    public double getBasketTotalCount() {
        return basketTotalCount;
    }

    public void setBasketTotalCount(double basketTotalCount) {
        this.basketTotalCount = basketTotalCount;
    }

    public double getBasketTotalMoney() {
        return basketTotalMoney;
    }

    public void setBasketTotalMoney(double basketTotalMoney) {
        this.basketTotalMoney = basketTotalMoney;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * The cursor stores this as epoch milliseconds; a null date is not written.
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public double getExtraTotalCount() {
        return extraTotalCount;
    }

    public void setExtraTotalCount(double extraTotalCount) {
        this.extraTotalCount = extraTotalCount;
    }

    public double getExtraTotalMoney() {
        return extraTotalMoney;
    }

    public void setExtraTotalMoney(double extraTotalMoney) {
        this.extraTotalMoney = extraTotalMoney;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getPeelTotalCount() {
        return peelTotalCount;
    }

    public void setPeelTotalCount(double peelTotalCount) {
        this.peelTotalCount = peelTotalCount;
    }

    public double getPeelTotalWeight() {
        return peelTotalWeight;
    }

    public void setPeelTotalWeight(double peelTotalWeight) {
        this.peelTotalWeight = peelTotalWeight;
    }

    public String getSalePutCode() {
        return salePutCode;
    }

    public void setSalePutCode(String salePutCode) {
        this.salePutCode = salePutCode;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getUnpackTotalCount() {
        return unpackTotalCount;
    }

    public void setUnpackTotalCount(double unpackTotalCount) {
        this.unpackTotalCount = unpackTotalCount;
    }

    public double getUnpackTotalMoney() {
        return unpackTotalMoney;
    }

    public void setUnpackTotalMoney(double unpackTotalMoney) {
        this.unpackTotalMoney = unpackTotalMoney;
    }

    public double getUnpackTotalWeight() {
        return unpackTotalWeight;
    }

    public void setUnpackTotalWeight(double unpackTotalWeight) {
        this.unpackTotalWeight = unpackTotalWeight;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    /**
     * Debug text of the main fields and the three relation objects.
     */
    @Override
    public String toString() {
        return "SalePut{" +
                "id=" + id +
                ", salePutCode='" + salePutCode + '\'' +
                ", totalPrice=" + totalPrice +
                ", totalWeight=" + totalWeight +
                ", totalCount=" + totalCount +
                ", description='" + description + '\'' +
                ", createdTime=" + createdTime +
                ", unpackTotalCount=" + unpackTotalCount +
                ", unpackTotalWeight=" + unpackTotalWeight +
                ", unpackTotalMoney=" + unpackTotalMoney +
                ", vipName='" + vipName + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", vipId='" + vipId + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", vipToOne=" + vipToOne +
                ", employeeToOne=" + employeeToOne +
                ", salePutDetailToMany=" + salePutDetailToMany +
                '}';
    }
}
