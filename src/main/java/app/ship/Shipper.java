/*
 * Represents one delivery worker as a serializable bean with identity, contact details, pricing
 * values, a commission type, status flags and a count of current assignments. Every accessor
 * simply reads or writes its field, so no field is derived from another and nothing is validated.
 * The four fields marked JSONField serialize false are dropped by fastjson2 when the object is
 * written to JSON, while the rest travel with it. Most fields are boxed and start as null, so
 * callers must check before unboxing.
 */
package app.ship;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * 送货员对象
 */
public class Shipper implements Serializable {

    private String id; //id
    private String shipperName; //送货员姓名
    private String shipperCode; //送货员编码
    private String pinyin; //拼音
    private Integer px; //排序
    private String mobilePhone; //手机号
    private String permission;
    /**
     * The three pricing fields are stored side by side with no rule here tying them to shipYjType;
     * each is a Double that stays null until set.
     */
    private Double weightPrice;  //重量定价
    private Double packagePrice;  //套餐定价
    private Double moneyRatio;  //百分比金额定价
    private Integer shipYjType;  //送货提成类型
    /**
     * createdTimestamp and createdTime are set separately and never derived from each other, so a
     * caller that updates one must update the other to keep them equal.
     */
    private Long createdTimestamp; // 创建时间
    private Date createdTime; // 创建时间
    /**
     * enableFlag and delFlag are independent Booleans, and null, false and true can each occur, so
     * checks should not assume a default.
     */
    private Boolean enableFlag; //启用标识
    private Boolean delFlag; //删除标识
    /**
     * Only a stored count; nothing in this class increments or decrements it when orders are
     * assigned.
     */
    private Integer currentAssignCount; //当前已经派工的数量

    /**
     * fastjson2 omits this and the three fields below when writing JSON, so their values are not
     * included in the serialized output.
     */
    @JSONField(serialize = false)
    private String nickName;
    @JSONField(serialize = false)
    private String wechatMobilePhone; //忽略序列化
    @JSONField(serialize = false)
    private Integer wechatCount; //忽略序列化
    /**
     * Primitive, so it starts false; the accessors are isChoice and setChoice, which bean tools
     * map to a property named choice.
     */
    @JSONField(serialize = false)
    private boolean isChoice; //送货员被选中标识

    public Date getCreatedTime() {
        return createdTime;
    }

    public Integer getCurrentAssignCount() {
        return currentAssignCount;
    }

    public Double getWeightPrice() {
        return weightPrice;
    }

    public Double getPackagePrice() {
        return packagePrice;
    }

    public Double getMoneyRatio() {
        return moneyRatio;
    }

    public Integer getShipYjType() {
        return shipYjType;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public String getId() {
        return id;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Integer getPx() {
        return px;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWechatMobilePhone() {
        return wechatMobilePhone;
    }

    public Integer getWechatCount() {
        return wechatCount;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public String getPermission() {
        return permission;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCurrentAssignCount(Integer currentAssignCount) {
        this.currentAssignCount = currentAssignCount;
    }

    public void setWeightPrice(Double weightPrice) {
        this.weightPrice = weightPrice;
    }

    public void setPackagePrice(Double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setMoneyRatio(Double moneyRatio) {
        this.moneyRatio = moneyRatio;
    }

    public void setShipYjType(Integer shipYjType) {
        this.shipYjType = shipYjType;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWechatMobilePhone(String wechatMobilePhone) {
        this.wechatMobilePhone = wechatMobilePhone;
    }

    public void setWechatCount(Integer wechatCount) {
        this.wechatCount = wechatCount;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
