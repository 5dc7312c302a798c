package com.albefen.lcyg.czb.common.enums;

public enum SettingKey {
    APP_NAME,//工程名
    VERSION,//版本号
    ADDRESS,//公司地址
    EMAIL,
    TELEPHONE,//公司电话
    URL,//业务数据接口地址
    FILE_URL,//文件地址（图片地址）
    IMAGE_URL,//附件地址（附件图片地址）
    MQTT_URL,//MQTT连接地址
    FREE_TIME,//授权期限
    MSG_COUNT,//短信余量
    REJECT_TIME,//销售拒单时长
    JS_REJECT_TIME,//结算审核拒单时长
    QQ,//QQ
    WECHAT,//微信
    MQTT_USERNAME,
    MQTT_PASSWORD,
    UPGRADE_URL,
    UPGRADE_QR_CODE_URL,
    ANNOUNCEMENT_URL,//公告地址
    ANNOUNCEMENT_COUNT_URL,//公告数量地址
    MSG_RECHARGE_URL
    ;
    /**
     * Key is the lower-cased constant name, so MQTT_URL gives "mqtt_url". Renaming a constant
     * changes its key.
     */
    public String code() {
        return name().toLowerCase();
    }
}
