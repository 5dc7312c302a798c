/*
 * Holds one API reply: a status code defaulting to "1", a message, time strings, the payload, a
 * total, extra named values, the request and statistics, with Lombok generating the accessors.
 */
package com.albefen.lcyg.czb.core.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import okhttp3.Request;

/**
 * api返回结果封装类
 *
 */
@Getter
@Setter
public class ApiResponse implements Serializable {

    private String code = "1";
    private String message;
    private String st;
    private String et;
    private String startTime;
    private String endTime;
    private String sysTime;
    private Double openingBalance;// 期初累计
    private Object data;
    private Integer total;//总条数
    private Map<String, Object> others;//附带返回
    private Request request;
    private Object errorData;
    private StockSummary statistics;

    /**
     * When others is null a new empty map is returned, so entries put into that map are not kept.
     */
    public Map<String, Object> getOthers() {
        Map<String, Object> others = this.others;
        return others == null ? new HashMap<>() : others;
    }

}
