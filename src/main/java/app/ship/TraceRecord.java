/*
 * Serializable bean for one trace record of a shipping order, holding an operation type, the
 * modifying user, an employee name and a modification time; ShipOrder keeps a list of these.
 */
package app.ship;

import java.io.Serializable;
import java.util.Date;

/**
 * 追踪记录
 */
public class TraceRecord implements Serializable {
    /**
     * Stored as a boxed Integer with no range check, so null or any code value can come in through
     * setOptType.
     */
    private Integer optType; //操作类型
    private String modifiedUser; //修改人
    private String employeeName; //员工名称
    private Date modifiedTime; //修改时间

    public String getEmployeeName() {
        return employeeName;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public String getModifiedUser() {
        return modifiedUser;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setModifiedUser(String modifiedUser) {
        this.modifiedUser = modifiedUser;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }
}
