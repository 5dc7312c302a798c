/*
 * Pairs a date, kept as a string rather than a Date, with an xsCount total for that day.
 */
package app.model;

import java.io.Serializable;

public class DailyXsCount implements Serializable {
    private String date;
    private Integer xsCount;

    public String getDate() {
        return date;
    }

    public Integer getXsCount() {
        return xsCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setXsCount(Integer xsCount) {
        this.xsCount = xsCount;
    }
}
