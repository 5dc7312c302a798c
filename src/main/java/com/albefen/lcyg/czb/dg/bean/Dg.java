/*
 * Holds one dg record both as an ObjectBox entity and as a fastjson message body. Fields marked
 * serialize = false stay out of the JSON output; the remaining fields travel with it.
 */
package com.albefen.lcyg.czb.dg.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class Dg extends MqttOptBean {

    /**
     * Local ObjectBox key, set on put and kept out of JSON; the string id below is the identifier
     * that is sent in messages.
     */
    @Id
    @JSONField(serialize = false)
    private long innerId;
    private String id;
    private String dgCode;
    private String dgName;
    private String mobilePhone;
    private String permission;
    private String pinyin;
    private Boolean enableFlag;
    private Date createdTime;

    /*---------- 传输时不解析的属性 ----------*/
    @JSONField(serialize = false)
    private Boolean delFlag;
    @JSONField(serialize = false)
    private String nickName;
    @JSONField(serialize = false)
    private String wechatMobilePhone;
    @JSONField(serialize = false)
    private Date lastDgTime;

    /*---------- 统计 ----------*/
    // 累计导购数量
    @JSONField(serialize = false)
    private Integer totalDgTimes;
    // 累计提成
    @JSONField(serialize = false)
    private Double totalDgMoney;
}
