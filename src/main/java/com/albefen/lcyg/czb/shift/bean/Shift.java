/*
 * ObjectBox entity storing a work shift's on-duty and off-duty times and its creator. innerId is
 * the box key that ObjectBox assigns, separate from the string id.
 */
package com.albefen.lcyg.czb.shift.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Shift implements Serializable {

    /**
     * Zero marks an object not yet stored; ShiftCursor.put writes the assigned key back here.
     */
    @Id
    private long innerId;

    /**
     * Ordinary stored string property, not the box key.
     */
    private String id;

    private Date onDutyTime;

    private Date offDutyTime;

    private String createdUser;

    /**
     * ObjectBox needs this no-argument constructor to create instances when reading.
     */
    public Shift() {
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public String getId() {
        return id;
    }

    public long getInnerId() {
        return innerId;
    }

    public Date getOffDutyTime() {
        return offDutyTime;
    }

    public Date getOnDutyTime() {
        return onDutyTime;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setOffDutyTime(Date offDutyTime) {
        this.offDutyTime = offDutyTime;
    }

    public void setOnDutyTime(Date onDutyTime) {
        this.onDutyTime = onDutyTime;
    }
}
