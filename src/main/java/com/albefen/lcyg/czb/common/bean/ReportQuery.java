/*
 * Query parameters for a report. It adds to the fields inherited from StockSummary a start and end
 * time, st and et strings, a map of extra values, and qc. The times are plain Strings, so their
 * format is whatever the caller writes; nothing here parses or checks them.
 */
package com.albefen.lcyg.czb.common.bean;

import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.Map;

public class ReportQuery extends StockSummary {
    private String startTime;
    private String endTime;
    private String st;
    private String et;
    /**
     * Stays null until setOthers is called, and getOthers returns the map as given, so changes
     * made through it are visible here.
     */
    private Map<String,Object> others;
    /**
     * Primitive double, so it reads 0.0 when never set.
     */
    private double qc;

    public String getEndTime() {
        return endTime;
    }

    public String getEt() {
        return et;
    }

    public Map<String, Object> getOthers() {
        return others;
    }

    public double getQc() {
        return qc;
    }

    public String getSt() {
        return st;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setOthers(Map<String, Object> others) {
        this.others = others;
    }

    public void setQc(double qc) {
        this.qc = qc;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
