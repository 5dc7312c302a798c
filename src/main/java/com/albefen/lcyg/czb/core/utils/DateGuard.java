/*
 * Checks order dates against two limits: a back-entry date stored in preferences and the last
 * closed month in tenant config. Each check shows its own message when it fails. The return senses
 * differ: isInsertDateBlocked returns true when the date is blocked, while isMonthOpen returns
 * true when it is allowed.
 */
package com.albefen.lcyg.czb.core.utils;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

import app.dao.TenantConfigDao;

import org.greenrobot.eventbus.EventBus;

public class DateGuard {

    public static boolean isInsertDateBlocked(BaseActivity bActivity, Date compareDate) {
        String insertDate = ConfigPrefs.getString3("insertDate");
        if (!TextUtils.isEmpty(insertDate) && compareDate != null) {
            // The limit is the last second of the stored day, so any time on that day passes and
            // only later dates are blocked.
            long t = DateUtils.parseToMillis(insertDate + " 23:59:59");
            if (t < compareDate.getTime()) {
                new MaterialDialog.Builder(bActivity)
                        .title("系统提示").content("请调整补单日期").positiveText("确定")
                        .dismissListener(dialog -> {
                            // Dismissing the dialog clears the stored back-entry state and posts
                            // an event so listeners can react to the change.
                            ConfigPrefs.remove("insertDate");
                            ConfigPrefs.remove("insertState");

                            EventBus.getDefault().post(EventType.EVENT_CHANGE_INSERT_DATE);
                        })
                        .build()
                        .show();
                return true;
            }
        }
        return false;
    }

    public static boolean isMonthOpen(BaseActivity bActivity, Date compareDate) {
        if (compareDate == null) return false;

        String value = TenantConfigDao.create().getValue(TenantSettingKey.LAST_ORDER_CLOSED_MONTH.name());
        if (!TextUtils.isEmpty(value)) {
            Date date = DateUtils.parseDate(value, DateUtils.DateFormatType.ONLY_MONTH);

            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // The cutoff is the first instant of the month after the closed one; e.g. with month M
            // closed, any date inside M or earlier is rejected.
            instance.add(Calendar.MONTH, 1);
            long time = instance.getTimeInMillis();

            if (compareDate.getTime() < time) {
                bActivity.showError("已封账 不能操作");
                return false;
            }
        }
        // Also true when no month has been closed yet.
        return true;
    }

    public static boolean checkModifiable(BaseActivity bActivity, Date compareDate) { return isMonthOpen(bActivity, compareDate); }
}
