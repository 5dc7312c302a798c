/*
 * Holds one carrier record as a plain serializable bean. Each of its twelve private fields has one
 * getter and one setter and nothing else, so there is no validation and no derived value. A value
 * reads back exactly as it was set, and stays null until it is set.
 */
package ship;

import java.io.Serializable;

// 承运单位
public class ShipInfo implements Serializable {

    /**
     * id and shipId are separate free strings, and nothing here ties one to the other or checks
     * that either is unique.
     */
    private String id;
    private String shipId;
    private String dwCode;
    private String dwName;
    private String carNo;
    private String mobilePhone;
    private String pinyin;
    private String email;
    private String address;
    private String description;
    /**
     * Both flags are boxed Booleans, so an unset flag reads as null rather than false. A caller
     * that unboxes one without a null check gets a NullPointerException.
     */
    private Boolean enableFlag;
    private Boolean delFlag;

    /**
     * Returns the stored reference; no default is filled in on null.
     */
    public String getId() {
        return id;
    }

    /**
     * Stores the argument as given, without trimming or checking; the other setters do the same.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getDwCode() {
        return dwCode;
    }

    public void setDwCode(String dwCode) {
        this.dwCode = dwCode;
    }

    public String getDwName() {
        return dwName;
    }

    public void setDwName(String dwName) {
        this.dwName = dwName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Can return null, so a test such as if (getEnableFlag()) throws when the flag was never set.
     */
    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    /**
     * Same null rule as getEnableFlag: check for null before testing the flag.
     */
    public Boolean getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }
}
