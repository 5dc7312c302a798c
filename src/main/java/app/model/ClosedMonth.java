/*
 * Records a closed month by an id, the month as a Date and a state code. It has no logic beyond
 * getters and setters.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public class ClosedMonth implements Serializable {
    private String id;
    private Date closedMonth;
    private Integer state;

    public Date getClosedMonth() {
        return closedMonth;
    }

    public String getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public void setClosedMonth(Date closedMonth) {
        this.closedMonth = closedMonth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
