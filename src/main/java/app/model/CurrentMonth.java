/*
 * Holds an id, the current month as a Date and an operation flag. The flag is a primitive int, so
 * it reads 0 until set, while the id and Date read null.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public class CurrentMonth implements Serializable {
    private String id;
    private Date currentMonth;
    private int oprFlag;

    public Date getCurrentMonth() {
        return currentMonth;
    }

    public String getId() {
        return id;
    }

    public int getOprFlag() {
        return oprFlag;
    }

    public void setCurrentMonth(Date currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOprFlag(int oprFlag) {
        this.oprFlag = oprFlag;
    }
}
