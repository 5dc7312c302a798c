package com.albefen.lcyg.czb.order.bean;

import java.io.Serializable;

/**
 * The new state of one online order, sent in a batch update.
 */
public class NoticeOrderUpdate implements Serializable {
    private String id;
    private Integer state;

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
}
