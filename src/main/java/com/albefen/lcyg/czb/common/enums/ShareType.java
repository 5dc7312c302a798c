/*
 * Builds share titles from a shop prefix, taken from the first tenant record, followed by text
 * chosen by share kind.
 */
package com.albefen.lcyg.czb.common.enums;

import com.albefen.lcyg.czb.core.utils.StringUtils;

import app.dao.TenantInfoDao;

/**
 * 分享类型
 */
public enum  ShareType {
    ORDER,//邀请下单
    DZ,//对账
    ;

    public String getTitle() {
       return getTitle(null);
    }

    /**
     * The tenant record is read on every call. ORDER ignores vipName, while DZ puts it inside the
     * brackets. getTitle() passes null for the name.
     */
    public String getTitle(String vipName) {
        String title = "店铺【" + StringUtils.nullToEmpty(TenantInfoDao.create().findFirst().getTenantName()) + "】";
        String text = "";
        switch (this) {
            case ORDER: {
                text = "邀您预约下单";
                break;
            }
            case DZ: {
                text = "向客户【" + StringUtils.nullToEmpty(vipName) + "】发送账单";
                break;
            }
        }
        return title + text;
    }
}
