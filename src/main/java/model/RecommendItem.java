/*
 * Plain serializable holder for one referral, filled field by field through setters and read
 * through getters. No method checks or converts a value. Every field is a String, Integer or Date,
 * all serializable, so a whole item can travel in serialized form.
 */
package model;

import java.io.Serializable;
import java.util.Date;

/**
 * A referral: the recommended tenant, the relationship, the four proof images, its approval state
 * and the free period it earned.
 */
public class RecommendItem implements Serializable {
    /**
     * equals is not overridden, so two items with the same id are still different objects in sets
     * and maps.
     */
    private String id;
    /**
     * Boxed, so a state the server leaves out stays null; unboxing it to int without a check
     * throws NullPointerException.
     */
    private Integer state;
    private String targetUsername;
    /**
     * Also boxed, and null when absent.
     */
    private Integer targetTenantType;
    /**
     * The four address levels are kept apart, each with its own accessor, from first to fourth.
     */
    private String targetFirstAddress;
    private String targetSecondAddress;
    private String targetThirdAddress;
    private String targetFourthAddress;
    private String targetMarketName;
    private String targetTenantName;
    private String relationship;
    /**
     * One URL for each proof image: market, tenant, device and account. Each URL is stored as
     * given and not loaded here.
     */
    private String marketImageUrl;
    private String tenantImageUrl;
    private String deviceImageUrl;
    private String accountImageUrl;
    /**
     * Start and end of the earned free period; either may be null.
     */
    private Date startTime;
    private Date endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public Integer getTargetTenantType() {
        return targetTenantType;
    }

    public void setTargetTenantType(Integer targetTenantType) {
        this.targetTenantType = targetTenantType;
    }

    public String getTargetFirstAddress() {
        return targetFirstAddress;
    }

    public void setTargetFirstAddress(String targetFirstAddress) {
        this.targetFirstAddress = targetFirstAddress;
    }

    public String getTargetSecondAddress() {
        return targetSecondAddress;
    }

    public void setTargetSecondAddress(String targetSecondAddress) {
        this.targetSecondAddress = targetSecondAddress;
    }

    public String getTargetThirdAddress() {
        return targetThirdAddress;
    }

    public void setTargetThirdAddress(String targetThirdAddress) {
        this.targetThirdAddress = targetThirdAddress;
    }

    public String getTargetFourthAddress() {
        return targetFourthAddress;
    }

    public void setTargetFourthAddress(String targetFourthAddress) {
        this.targetFourthAddress = targetFourthAddress;
    }

    public String getTargetMarketName() {
        return targetMarketName;
    }

    public void setTargetMarketName(String targetMarketName) {
        this.targetMarketName = targetMarketName;
    }

    public String getTargetTenantName() {
        return targetTenantName;
    }

    public void setTargetTenantName(String targetTenantName) {
        this.targetTenantName = targetTenantName;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getMarketImageUrl() {
        return marketImageUrl;
    }

    public void setMarketImageUrl(String marketImageUrl) {
        this.marketImageUrl = marketImageUrl;
    }

    public String getTenantImageUrl() {
        return tenantImageUrl;
    }

    public void setTenantImageUrl(String tenantImageUrl) {
        this.tenantImageUrl = tenantImageUrl;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public void setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
    }

    public String getAccountImageUrl() {
        return accountImageUrl;
    }

    public void setAccountImageUrl(String accountImageUrl) {
        this.accountImageUrl = accountImageUrl;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        // Keeps the caller's Date object itself, so changing that object later also changes this
        // item. The same holds for setEndTime and for both getters.
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
