/*
 * Serializable pair of an address id and its text, with a plain getter and setter for each and no
 * checks.
 */
package com.albefen.lcyg.czb.order.bean;

import java.io.Serializable;

/**
 * A delivery address a WeChat customer has saved.
 */
public class WeChatAddress implements Serializable {
    /**
     * Both fields stay null until set.
     */
    private String id;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
