/*
 * Mutable result holder with public fields. The constructors set status and, optionally, a message
 * or a data object, leaving success false, code 0 and args null unless callers assign them
 * directly.
 */
package com.albefen.lcyg.czb.common.bean;

import com.albefen.lcyg.czb.common.enums.EventType;

public class Result2 {
    public boolean success;

    public String message;

    public Object data;

    public int code;

    public Object[] args;

    public EventType status;

    public Result2() {
    }

    public Result2(EventType status, String message) {
        this.message = message;
        this.status = status;
    }

    public Result2(EventType status) {
        this.status = status;
    }


    public Result2(EventType status, Object data) {
        this.status = status;
        this.data = data;
    }
}
