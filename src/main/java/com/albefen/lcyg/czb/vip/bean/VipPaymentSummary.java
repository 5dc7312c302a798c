/*
 * Groups one member's payment totals, one PayDetail per pay-mode field, with the member's vipCode,
 * vipId, vipName and a list position. Every PayDetail field starts null and the getters return
 * fields as stored, so a caller must check each one before reading its totals. The four fields
 * ending in xs carry @JSONField names with a capital X, so their JSON keys differ from the field
 * names.
 */
package com.albefen.lcyg.czb.vip.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

public class VipPaymentSummary implements Serializable {
    private PayDetail xj;
    private PayDetail wzf;
    private PayDetail ylk;
    private PayDetail zfb;
    /**
     * fastjson2 reads and writes this field under the key zfbXs; the other three annotated fields
     * follow the same pattern, while sz keeps its own name.
     */
    @JSONField(name = "zfbXs")
    private PayDetail zfbxs;
    @JSONField(name = "wzfXs")
    private PayDetail wzfxs;
    @JSONField(name = "ylkXs")
    private PayDetail ylkxs;
    @JSONField(name = "xjXs")
    private PayDetail xjxs;
    private PayDetail sz;
    private String vipCode;
    private String vipId;
    private String vipName;
    /**
     * A primitive int, so it is 0 until set, and an unset position reads the same as position 0.
     */
    private int position;

    public int getPosition() {
        return this.position;
    }

    public PayDetail getSz() {
        return this.sz;
    }

    public String getVipCode() {
        return this.vipCode;
    }

    public String getVipId() {
        return this.vipId;
    }

    public String getVipName() {
        return this.vipName;
    }

    public PayDetail getWzf() {
        return this.wzf;
    }

    public PayDetail getWzfxs() {
        return this.wzfxs;
    }

    public PayDetail getXj() {
        return this.xj;
    }

    public PayDetail getXjxs() {
        return this.xjxs;
    }

    public PayDetail getYlk() {
        return this.ylk;
    }

    public PayDetail getYlkxs() {
        return this.ylkxs;
    }

    public PayDetail getZfb() {
        return this.zfb;
    }

    public PayDetail getZfbxs() {
        return this.zfbxs;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSz(PayDetail sz) {
        this.sz = sz;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setWzf(PayDetail wzf) {
        this.wzf = wzf;
    }

    public void setWzfxs(PayDetail wzfxs) {
        this.wzfxs = wzfxs;
    }

    public void setXj(PayDetail xj) {
        this.xj = xj;
    }

    public void setXjxs(PayDetail xjxs) {
        this.xjxs = xjxs;
    }

    public void setYlk(PayDetail ylk) {
        this.ylk = ylk;
    }

    public void setYlkxs(PayDetail ylkxs) {
        this.ylkxs = ylkxs;
    }

    public void setZfb(PayDetail zfb) {
        this.zfb = zfb;
    }

    public void setZfbxs(PayDetail zfbxs) {
        this.zfbxs = zfbxs;
    }
}
