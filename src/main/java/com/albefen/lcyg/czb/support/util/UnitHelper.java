/*
 * Unit names, pay mode texts, date and money spans, dialog styling and the data-error exit, each
 * method one CommonUtils call. Many names share a call, and several match the single methods of
 * DisplayUtil and PageUtil, so screens using either class get the same behaviour.
 */
package com.albefen.lcyg.czb.support.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.utils.CommonUtils;

import java.util.Date;

/**
 * Unit names, document texts and the data-error exit under the names some screens use; the work
 * is CommonUtils'.
 */
public class UnitHelper {
    /**
     * Same calls as DisplayUtil.getWeightUnit and getExtraName.
     */
    public static String getWeightUnit() { return CommonUtils.getWeightUnit(); }
    public static String getExtraName() { return CommonUtils.getExtraFeeName(); }
    /**
     * This and payModeName make the same getPayModeText call for a pay mode text.
     */
    public static String getPayModeName(String payMode) { return CommonUtils.getPayModeText(payMode); }
    public static String payModeName(String payMode) { return CommonUtils.getPayModeText(payMode); }
    public static boolean isDoubleWeightHidden() { return CommonUtils.isDoubleWeightHidden(); }
    public static String join(String text, String suffix) { return CommonUtils.joinText(text, suffix); }
    public static void setDocTypeText(TextView textView, String text) { CommonUtils.setDocTypeText(textView, text); }
    /**
     * formatDocTime and formatTime both return buildDateSpan for the date.
     */
    public static CharSequence formatDocTime(Date date) { return CommonUtils.buildDateSpan(date); }
    public static CharSequence formatTime(Date date) { return CommonUtils.buildDateSpan(date); }
    /**
     * This and the three below are four names for buildMoneySpan, the same call as
     * DisplayUtil.formatMoneyText.
     */
    public static CharSequence formatPrefixedMoney(Context context, String prefix, Double money) { return CommonUtils.buildMoneySpan(context, prefix, money); }
    public static CharSequence formatDebtText(Context context, String prefix, Double money) { return CommonUtils.buildMoneySpan(context, prefix, money); }
    public static CharSequence formatMoneyText(Context context, String prefix, Double money) { return CommonUtils.buildMoneySpan(context, prefix, money); }
    public static CharSequence formatSpan(Context context, String prefix, Double money) { return CommonUtils.buildMoneySpan(context, prefix, money); }
    /**
     * This and getDrawable both return getUnpackDrawable, as DisplayUtil.getUnpackDrawable does.
     */
    public static Drawable getUnpackDrawable(Context context) { return CommonUtils.getUnpackDrawable(context); }
    public static Drawable getDrawable(Context context) { return CommonUtils.getUnpackDrawable(context); }
    /**
     * Passes the dialog to setDialogButtonsStyle.
     */
    public static void styleDialog(MaterialDialog dialog) { CommonUtils.setDialogButtonsStyle(dialog); }
    /**
     * This and the nine below are ten names for showDataErrorDialog, the same call as
     * PageUtil.finishWithError, whatever each name suggests.
     */
    public static void finishActivity(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void finishPage(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void closePage(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void handleMissingData(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void handleMissingExtra(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void handleDataLost(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void handleEmpty(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void onDataLost(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void showEmptyState(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
    public static void showError(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
}
