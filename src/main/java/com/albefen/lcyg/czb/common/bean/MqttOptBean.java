/*
 * Serializable bean holding an int mqttOptType that fastjson2 is told not to serialize, so the
 * value lives only in memory and starts at 0.
 */
package com.albefen.lcyg.czb.common.bean;

import com.alibaba.fastjson2.annotation.JSONField;

import java.io.Serializable;

public class MqttOptBean implements Serializable {

    @JSONField(serialize = false)
    private int mqttOptType;

    public int getMqttOptType() {
        return mqttOptType;
    }

    public void setMqttOptType(int mqttOptType) {
        this.mqttOptType = mqttOptType;
    }

}
