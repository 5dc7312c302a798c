/*
 * Carries a tenant's name, phone, address, start and end times, state, and a list of DailyXsCount
 * entries, each a dated count. It is a plain bean with no checks, so nothing ensures endTime comes
 * after startTime or that the list is set.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TenantInfo2 implements Serializable {
    private String tenantName;
    private String mobilePhone;
    private String address;
    private Date startTime;
    private Date endTime;
    private Integer state;
    private List<DailyXsCount> xsInfo;

    public String getAddress() {
        return address;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public String getTenantName() {
        return tenantName;
    }

    /**
     * Returns the list field itself, so the caller's changes reach this object. It is null until
     * setXsInfo is called.
     */
    public List<DailyXsCount> getXsInfo() {
        return xsInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setXsInfo(List<DailyXsCount> xsInfo) {
        this.xsInfo = xsInfo;
    }

}
