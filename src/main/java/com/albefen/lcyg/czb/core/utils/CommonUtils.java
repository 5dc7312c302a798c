/*
 * Static helpers used across the app's screens. They set up crash reporting and provide a reset
 * that releases background services, closes and deletes the ObjectBox store, and wipes caches and
 * saved preferences. Others style dialogs and TextViews, build spannable date and money text, and
 * format pay modes, quantities and weights. The weight-unit code and the extra-fee name are cached
 * in AppConfig fields: they are filled from TenantConfigDao on first read and emptied by
 * clearAppData, so the next read loads them again. The pay-mode formatters resolve every code
 * through getPayModeText, and the one-line aliases near the end forward to these methods
 * unchanged.
 */
package com.albefen.lcyg.czb.core.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.czb.core.ui.TextDrawable;
import com.albefen.lcyg.fbj.R;
import com.tencent.bugly.crashreport.CrashReport;

import bluetooth.BluetoothHelper;

import io.objectbox.BoxStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.dao.TenantConfigDao;

import app.db.BoxStoreHolder;

import config.AppConfig;

public class CommonUtils {

    /**
     * Palette for charts, indexed by series position; the static block fills it once in a fixed
     * order and getChartColor reads it by index.
     */
    private static final List<Integer> chartColors = new ArrayList<>();

    static {
        chartColors.add(Color.parseColor("#b6a2de"));
        chartColors.add(Color.parseColor("#77e097"));
        chartColors.add(Color.parseColor("#2ec7c9"));
        chartColors.add(Color.parseColor("#f7af31"));
        chartColors.add(Color.parseColor("#206ae2"));
        chartColors.add(Color.parseColor("#f45669"));
    }

    /**
     * 初始化腾讯Bugly
     */
    public static void initCrashReport(Context context) {
        // Crash reports are tagged with the device ID from DeviceUtils before Bugly starts; the
        // false argument turns Bugly's debug mode off.
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        userStrategy.setDeviceID(DeviceUtils.getDeviceId());
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    /**
     * 商品单位是否为千克
     */
    public static boolean isKilogramUnit() {
        // AppConfig.weightUnit is shared with getWeightUnit, and an empty value means not loaded
        // yet. It is then read from tenant settings, with "0" as the default, and cached. Only the
        // code "2" counts as kilograms, the same code getWeightUnit shows as kg.
        if (TextUtils.isEmpty(AppConfig.weightUnit)) {
            AppConfig.weightUnit = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.PRODUCT_WEIGHT_UNIT.name(), "0");
        }
        return AppConfig.weightUnit.equals("2");
    }

    /**
     * 判断是否是x86架构
     */
    public static boolean isX86Arch() {
        // A missing os.arch property counts as not x86. Otherwise a lowercase substring test
        // accepts names such as x86, x86_64, i386 and i686.
        String cpuArch = System.getProperty("os.arch");
        if (cpuArch == null) {
            return false;
        }
        cpuArch = cpuArch.toLowerCase();
        return (cpuArch.contains("x86") || cpuArch.contains("i386") || cpuArch.contains("i686"));
    }

    /**
     * 清除应用数据
     */
    public static void clearAppData() {
        // Order of teardown: the Bluetooth helper, the sync timer and the sync manager are
        // released first. The database is closed and its files deleted next. Then the cache
        // directory, the image_cache folder beside the files directory, downloads and the listed
        // preferences are cleared.
        BluetoothHelper.release();
        //清除定时器
        SyncTimer.stop();
        //重置数据同步管理器
        DataSyncManager.getInstance().release();
        //释放数据库
        closeObjectBox();
        //清除缓存目录
        FileUtils.deleteFile(App.getInstance().getCacheDir(), true);
        //清除图片缓存目录
        FileUtils.deleteFile(new File(App.getInstance().getFilesDir().getParent() + File.separator + "image_cache"), true);
        //清除升级包文件名
        ConfigPrefs.remove("upgradeFileName");
        //清除下载任务
        FileDownloader.clearDownloads(App.getInstance());
        //清除员工ID
        ConfigPrefs.remove("employeeID");
        //清除是否初始化过数据标志
        ConfigPrefs.remove("isInitData");
        ConfigPrefs.remove("adminError");
        //清除同步时间
        ConfigPrefs.remove("lastSyncTime");
        //二维码
        ConfigPrefs.remove("miniProgramQrPath");
        ConfigPrefs.remove("payQrPath");
        //上次的商品类型
        ConfigPrefs.remove("lastProductType");
        //重置版本号
        ConfigPrefs.putValue("versionCode", 267);
        //重置后台地址
        ConfigPrefs.putValue("requestUrl", "https://server.example/api/");
        //重置缓存数据
        AppConfig.weightUnit = "";
        // Emptying these cached values makes getWeightUnit, isKilogramUnit and getExtraFeeName
        // read tenant settings again on their next call.
        AppConfig.extraFeeName = "";
        AppConfig.cachedTenantCode = "";
    }

    /**
     * A null or empty selection shows the text and a right arrow in textColor; any chosen value
     * turns both to colorPrimary. The tinted arrow goes in the end slot, which follows layout
     * direction, and the other three compound drawables are cleared.
     */
    public static void applyArrowStyle(Context context, String selectStr, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        if (TextUtils.isEmpty(selectStr)) {
            textView.setTextColor(context.getResources().getColor(R.color.textColor));
            drawable = DrawableTinter.tint(drawable, context.getResources().getColor(R.color.textColor));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            drawable = DrawableTinter.tint(drawable, context.getResources().getColor(R.color.colorPrimary));
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 对話框樣式
     */
    public static void setDialogButtonsStyle(MaterialDialog dialog) {
        // A null dialog is ignored, and each action button is styled only if the dialog has one.
        if (dialog == null) {
            return;
        }

        TextView positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextAppearance(dialog.getContext(), R.style.Custom_MD);
        }

        TextView negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextAppearance(dialog.getContext(), R.style.Custom_MD);
        }
    }

    /**
     * A null view or empty text leaves the view untouched. Text of up to two characters is shown
     * as is at size_sp_12. Longer text is split after its second character and shown at size_sp_9,
     * e.g. 现金支付 becomes 现金 over 支付. Lengths count UTF-16 units.
     */
    public static void setTextWithLineBreak(TextView textView, String str) {
        if (textView == null || TextUtils.isEmpty(str)) {
            return;
        }

        if (str.length() > 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getInstance()
                    .getResources().getDimensionPixelSize(R.dimen.size_sp_9));
            textView.setText(str.substring(0, 2) + "\n" + str.substring(2));

        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getInstance()
                    .getResources().getDimensionPixelSize(R.dimen.size_sp_12));
            textView.setText(str);
        }
    }

    /**
     * A plain notice with a single confirm button that does nothing beyond closing it.
     */
    public static void showBrowserNotFoundDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title("系统提示")
                .content("未找到浏览器，请安装后重试")
                .positiveText("确定")
                .build()
                .show();
    }

    public static void showDataErrorDialog(Activity activity) {
        // Posting to the main looper lets callers on any thread use this. The dialog cannot be
        // cancelled by back or an outside touch, and any dismissal, including through the confirm
        // button, finishes the activity.
        new Handler(Looper.getMainLooper()).post(() -> {
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("数据异常 请返回重试")
                    .positiveText("确定")
                    .dismissListener(di -> activity.finish())
                    .cancelable(false)
                    .build()
                    .show();
        });

    }

    /**
     * 数据异常提示（带回调）
     */
    public static void showDataErrorDialogWithCallback(Activity activity, MaterialDialog.SingleButtonCallback singleButtonCallBack) {
        // The same main-thread, non-cancelable notice, but the confirm button runs the caller's
        // callback and this method does not finish the activity.
        new Handler(Looper.getMainLooper()).post(() -> {
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("数据异常 请返回重试")
                    .positiveText("确定")
                    .onPositive(singleButtonCallBack)
                    .cancelable(false)
                    .build()
                    .show();
        });
    }

    /**
     * 装饰时间（当天只显示日，否则显示完整时间）
     */
    public static SpannableStringBuilder buildDateTimeSpan(Context context, Date date_ap, Date date_a) {
        // Dates that fall today use the day-only format; other dates use the full date-time
        // format.
        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        if (DateUtils.isToday(date_ap)) {
            spanBuilder.append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_DAY));
        } else {
            spanBuilder.append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ALL_TIME));
        }
        return spanBuilder.build();
    }

    /**
     * 装饰时间（带时分秒）
     */
    public static SpannableStringBuilder buildDateTimeSpanWithSeconds(Context context, Date date_ap, Date date_a) {
        // For today: date_ap's month-day in size_sp_24 bold black, then a space and date_a in
        // ONLY_MONTH_SEC format in textColor_999. For other days: date_ap's month-day in the same
        // style, then date_ap in ONLY_TIME format. So date_a affects the output only on the today
        // branch.
        if (DateUtils.isToday(date_ap)) {
            return SpannableFactory.createEmpty()
                    .append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_MONTH_DAY))
                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_24))
                    .foregroundColor(Color.BLACK)
                    .bold()
                    .append2(" " + DateUtils.formatDate(date_a, DateUtils.DateFormatType.ONLY_MONTH_SEC))
                    .foregroundColor(context.getResources().getColor(R.color.textColor_999))
                    .build();
        } else {
            return SpannableFactory.createEmpty()
                    .append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_MONTH_DAY))
                    .absoluteSize(App.getInstance().getResources().getDimensionPixelSize(R.dimen.size_sp_24))
                    .foregroundColor(Color.BLACK)
                    .bold()
                    .append2(" " + DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_TIME))
                    .build();
        }
    }

    /**
     * 月日时间
     */
    public static SpannableStringBuilder buildMonthDateSpan(Context context, Date date_ap, Date date_a) {
        // For today: date_ap's month-day, then date_a in ONLY_MONTH_MIN format in textColor_999.
        // For other days: only date_ap in ONLY_MONTH_MIN format.
        if (DateUtils.isToday(date_ap)) {
            return SpannableFactory.createEmpty()
                    .append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_MONTH_DAY))
                    .append2(" " + DateUtils.formatDate(date_a, DateUtils.DateFormatType.ONLY_MONTH_MIN))
                    .foregroundColor(context.getResources().getColor(R.color.textColor_999))
                    .build();
        } else {
            return SpannableFactory.createEmpty()
                    .append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_MONTH_MIN))
                    .build();
        }
    }

    /**
     * 月日加时间
     */
    public static SpannableStringBuilder buildDateSpan(Date date_ap) {
        // Month-day of the date in size_sp_22 bold black, then a space and its time.
        return SpannableFactory.createEmpty()
                .append2(DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_MONTH_DAY))
                .absoluteSize(App.getInstance().getResources().getDimensionPixelSize(R.dimen.size_sp_22))
                .foregroundColor(Color.BLACK)
                .bold()
                .append2(" " + DateUtils.formatDate(date_ap, DateUtils.DateFormatType.ONLY_TIME))
                .build();
    }

    /**
     * 检查操作权限
     */
    public static boolean checkOperatePermission(Context context) {
        // Only employee code "0000" passes; a missing code also fails the TextUtils.equals test.
        // The result is true when access is denied, after the notice has been shown, and false
        // when allowed, so callers stop on true.
        String employeeCode = ConfigPrefs.getString3("employeeCode");
        if (!TextUtils.equals(employeeCode, "0000")) {
            new MaterialDialog.Builder(context)
                    .title("系统提示")
                    .content("当前用户无操作权限")
                    .positiveText("确定")
                    .build()
                    .show();
            return true;
        }
        return false;
    }

    /**
     * 加载附加费名称
     */
    public static void loadExtraFeeName() {
        // Unlike getExtraFeeName, this always rereads the tenant setting and overwrites any cached
        // name, falling back to 附加费.
        AppConfig.extraFeeName = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.EXTRA_NAME.name(), "附加费");
    }

    /**
     * Rewrites a recharge page URL to its -a.html form by cutting off the matched suffix and
     * appending -a.html. Both base/recharge-ap.html and base/recharge.html become
     * base/recharge-a.html. A URL already ending in -a.html is rebuilt unchanged, and any other
     * URL is returned as given. url must not be null.
     */
    public static String normalizeRechargeUrl(String url) {
        StringBuilder wholeMpUrl = new StringBuilder();
        if (url.endsWith("-ap.html")) {
            wholeMpUrl.append(url, 0, url.lastIndexOf("-ap.html"));
            // The chained case calls yield a plain lowercase a, so each branch appends -a.html.
            wholeMpUrl.append("-").append("a".toUpperCase().toLowerCase()).append(".html");
        } else if (url.endsWith("-a.html")) {
            wholeMpUrl.append(url, 0, url.lastIndexOf("-a.html"));
            wholeMpUrl.append("-").append("a".toUpperCase().toLowerCase()).append(".html");
        } else if (url.endsWith("recharge.html")) {
            wholeMpUrl.append(url, 0, url.lastIndexOf(".html"));
            wholeMpUrl.append("-").append("a".toUpperCase().toLowerCase()).append(".html");
        } else {
            return url;
        }
        return wholeMpUrl.toString();
    }

    /**
     * The prefix, then the amount from MoneyUtils.formatMoney with its flag set to true, with
     * size_sp_20, colorPrimary and bold chained after the amount.
     */
    public static SpannableStringBuilder buildMoneySpan(Context context, String prefix, Double money) {
        return SpannableFactory.createEmpty()
                .append2(prefix)
                .append2(MoneyUtils.formatMoney(money, true))
                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_20))
                .foregroundColor(context.getResources().getColor(R.color.colorPrimary))
                .bold()
                .build();
    }

    /**
     * Label and value joined in one span, with size_sp_12 chained after the value.
     */
    public static SpannableStringBuilder buildLabelValueSpan(String label, String value) {
        return SpannableFactory.createEmpty()
                .append2(label)
                .append2(value)
                .absoluteSize(App.getInstance().getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                .build();
    }

    /**
     * 复制到剪切板
     */
    public static boolean copyToClipboard(String text) {
        // The clip is labelled CopyContent. A false result means the clipboard service was
        // unavailable and nothing was copied.
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("CopyContent", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            return true;
        }
        return false;
    }

    /**
     * 关闭数据库
     */
    private static void closeObjectBox() {
        // ObjectBox deletes a store's files only once the store is closed, so close must come
        // before deleteAllFiles. BoxStoreHolder.closeBoxStore runs last.
        BoxStore boxStore = BoxStoreHolder.getBoxStore();
        boxStore.close();
        boxStore.deleteAllFiles();
        BoxStoreHolder.closeBoxStore();
    }

    /**
     * 数量/重量显示格式化
     */
    public static String formatCountAndWeight(Double count, Double weight) {
        // Uses the default count unit 件 and showDecimals false.
        return formatCountAndWeightFull(count, weight, "件", false);
    }

    /**
     * 数量/重量显示格式化
     */
    public static String formatCountAndWeightWithUnit(Double count, Double weight, String unitName) {
        // Same as formatCountAndWeight, but with the caller's count unit.
        return formatCountAndWeightFull(count, weight, unitName, false);
    }

    /**
     * 数量/重量显示格式化
     */
    public static String formatCountAndWeightFull(Double count, Double weight, String unitName, boolean showDecimals) {
        // Null values count as zero, and both zero give an empty string. Otherwise the count with
        // unitName comes first, then the weight with getWeightUnit(), and each part is left out
        // when its value is zero. For example, count 3 with weight 0 gives only the count text
        // followed by unitName.
        if (NullSafe.doubleOrDefault(count, 0.0) == 0.0 && NullSafe.doubleOrDefault(weight, 0.0) == 0.0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (NullSafe.doubleOrDefault(count, 0.0) != 0.0) {
            stringBuilder.append(MoneyUtils.formatMoneyValue(count, showDecimals));
            stringBuilder.append(unitName);
        }
        if (NullSafe.doubleOrDefault(weight, 0.0) != 0.0) {
            stringBuilder.append(MoneyUtils.formatMoneyValue(weight, showDecimals));
            stringBuilder.append(getWeightUnit());
        }
        return stringBuilder.toString();
    }

    /**
     * 获取附加费别名
     */
    public static String getExtraFeeName() {
        // Lazy read of the shared cache: only an empty AppConfig.extraFeeName triggers a
        // tenant-settings lookup, defaulting to 附加费. clearAppData empties the cache to force that
        // lookup.
        if (TextUtils.isEmpty(AppConfig.extraFeeName)) {
            AppConfig.extraFeeName = TenantConfigDao.create()
                    .getValueOrDefault(TenantSettingKey.EXTRA_NAME.name(), "附加费");
        }
        return AppConfig.extraFeeName;
    }

    /**
     * Positions 0 to 5 map to the palette, and any higher position returns 0, the int value of
     * fully transparent. A negative position passes the size check and makes get throw, so
     * position must not be negative.
     */
    public static int getChartColor(int position) {
        if (chartColors != null && !chartColors.isEmpty() && position < chartColors.size()) {
            return chartColors.get(position);
        }
        return 0;
    }

    /**
     * 获取字母
     */
    public static List<String> getAlphabetLetters() {
        // Builds a new 26-entry list from A to Z on each call, so callers can modify it freely.
        List<String> alphabetList = new ArrayList<>();
        for (char i = 'A'; i <= 'Z'; i++) {
            alphabetList.add(String.valueOf(i));
        }
        return alphabetList;
    }

    /**
     * 销售单支付方式格式化
     */
    public static String formatPayModes(String payModes) {
        // Defaults to leaving out YH entries.
        return formatPayModesFiltered(payModes, true);
    }

    /**
     * Turns a comma-separated list of PayType names into their display texts joined by +. With
     * excludeYH, YH entries are skipped, e.g. for names P and Q, P,Q,YH gives text(P)+text(Q). A
     * value without a comma goes to getPayModeText whole, so it is not filtered. Each piece must
     * match a PayType constant exactly, or valueOf throws IllegalArgumentException.
     */
    public static String formatPayModesFiltered(String payModes, boolean excludeYH) {
        if (TextUtils.isEmpty(payModes)) {
            return "";
        }
        StringBuilder paySb = new StringBuilder();
        if (payModes.contains(",")) {
            String[] payTypesArr = payModes.split(",");
            for (int i = 0; i < payTypesArr.length; i++) {
                //忽略优惠金额
                if (excludeYH && payTypesArr[i].equals(PayType.YH.name())) continue;
                paySb.append(getPayModeText(payTypesArr[i]));
                //最后一项不添加 +
                if (i != payTypesArr.length - 1 && !(excludeYH && payTypesArr[i + 1].equals(PayType.YH.name()))) {
                    // Under excludeYH the + is also left out when the very next entry is YH;
                    // entries further ahead are not examined.
                    paySb.append("+");
                }
            }
        } else {
            paySb.append(getPayModeText(payModes));
        }
        return paySb.toString();
    }

    /**
     * 销售单支付方式格式化
     */
    public static String formatPayRecords(List<PayRecord> payRecords) {
        return formatPayRecordsFiltered(payRecords, true);
    }

    /**
     * Same joining rules as formatPayModesFiltered, but the modes come from PayRecord objects, and
     * a null or empty list gives an empty string. Each record's pay mode must be a non-null
     * PayType name, since equals is called on it and valueOf resolves it.
     */
    public static String formatPayRecordsFiltered(List<PayRecord> payRecords, boolean excludeYH) {
        if (payRecords != null && !payRecords.isEmpty()) {
            StringBuilder paySb = new StringBuilder();
            for (int i = 0; i < payRecords.size(); i++) {
                //忽略抹零金额
                PayRecord p = payRecords.get(i);
                if (excludeYH && p.getPayMode().equals(PayType.YH.name())) continue;
                paySb.append(getPayModeText(p.getPayMode()));
                //最后一项不添加 +
                if (i != payRecords.size() - 1 && !(excludeYH && payRecords.get(i + 1).getPayMode().equals(PayType.YH.name()))) {
                    paySb.append("+");
                }
            }
            return paySb.toString();
        }
        return "";
    }

    /**
     * 支付方式文本
     */
    public static String getPayModeText(String payMode) {
        return getPayModeTextFiltered(payMode, false);
    }

    /**
     * PayType.valueOf throws for a null or unknown name. shortLabel changes only YH, which then
     * reads 抹零; every other type returns its getV() text.
     */
    public static String getPayModeTextFiltered(String payMode, boolean shortLabel) {
        PayType payType = PayType.valueOf(payMode);
        if (payType == PayType.YH && shortLabel) {
            return "抹零";
        }
        return payType.getV();
    }

    /**
     * 支付方式金额格式化
     */
    public static String formatPayRecordAmounts(List<PayRecord> payRecords, boolean showDecimals) {
        // Drops YH records by default.
        return formatPayRecordAmountsFiltered(payRecords, showDecimals, true);
    }

    /**
     * Each kept record adds its pay-mode text followed by its formatted amount. hasLaterPayRecord
     * looks at every later record, so a + is written only if some printable record follows. For
     * example, with excludeYH, records P, YH, Q give P's text and amount, a +, then Q's text and
     * amount, and a YH at the end leaves no trailing +.
     */
    public static String formatPayRecordAmountsFiltered(List<PayRecord> payRecords, boolean showDecimals, boolean excludeYH) {
        if (payRecords != null && !payRecords.isEmpty()) {
            StringBuilder paySb = new StringBuilder();
            for (int i = 0; i < payRecords.size(); i++) {
                //忽略抹零金额
                PayRecord p = payRecords.get(i);
                if (excludeYH && Objects.equals(PayType.YH.name(), p.getPayMode())) continue;
                paySb.append(getPayModeText(p.getPayMode()));
                paySb.append(MoneyUtils.formatMoney(p.getMoney(), showDecimals));
                //最后一项不添加 +
                if (hasLaterPayRecord(payRecords, i, excludeYH)) {
                    paySb.append("+");
                }
            }
            return paySb.toString();
        }
        return "";
    }

    /**
     * True when any record after index would be printed: with excludeYH off, any later record
     * counts; with it on, only a later non-YH record does.
     */
    private static boolean hasLaterPayRecord(List<PayRecord> payRecords, int index, boolean excludeYH) {
        for (int j = index + 1; j < payRecords.size(); j++) {
            if (!excludeYH || !Objects.equals(PayType.YH.name(), payRecords.get(j).getPayMode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数量/重量格式化
     */
    public static String formatQuantityAndWeight(Double quantity, Double boxQuantity, Double weight, Double boxWeight, String unitName) {
        // Forwards with showDecimals false.
        return formatQuantityAndWeightFull(quantity, boxQuantity, weight, boxWeight, unitName, false);
    }

    /**
     * All four values null or zero give an empty string. The count part appears when quantity or
     * boxQuantity is non-zero: quantity first, then boxQuantity in parentheses if non-zero, then
     * unitName. The weight part is MoneyUtils.calculateWeight of weight and boxWeight, shown with
     * getWeightUnit() only when that result is non-zero.
     */
    public static String formatQuantityAndWeightFull(Double quantity, Double boxQuantity, Double weight, Double boxWeight, String unitName, boolean showDecimals) {
        if (NullSafe.doubleOrDefault(quantity, 0.0) == 0.0 && NullSafe.doubleOrDefault(boxQuantity, 0.0) == 0.0 && NullSafe.doubleOrDefault(weight, 0.0) == 0.0 && NullSafe.doubleOrDefault(boxWeight, 0.0) == 0.0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (NullSafe.doubleOrDefault(quantity, 0.0) != 0.0 || NullSafe.doubleOrDefault(boxQuantity, 0.0) != 0.0) {
            stringBuilder.append(MoneyUtils.formatMoneyValue(quantity, showDecimals));
            if (NullSafe.doubleOrDefault(boxQuantity, 0.0) != 0.0) {
                stringBuilder.append("(");
                stringBuilder.append(MoneyUtils.formatMoneyValue(boxQuantity, showDecimals));
                stringBuilder.append(")");
            }
            stringBuilder.append(unitName);
        }
        double w = MoneyUtils.calculateWeight(weight, boxWeight);
        if (w != 0.0) {
            stringBuilder.append(MoneyUtils.formatMoneyValue(w, showDecimals));
            stringBuilder.append(getWeightUnit());
        }
        return stringBuilder.toString();
    }

    /**
     * Same as formatQuantityAndWeightFull, with the default count unit 件.
     */
    public static String formatQuantityAndWeightDefault(Double quantity, Double boxQuantity, Double weight, Double boxWeight, boolean showDecimals) {
        return formatQuantityAndWeightFull(quantity, boxQuantity, weight, boxWeight, "件", showDecimals);
    }

    /**
     * 获取重量单位
     */
    public static String getWeightUnit() {
        // Shares the lazily loaded AppConfig.weightUnit code with isKilogramUnit. Code 1 gives 斤
        // and code 2 gives kg. The default 0, or any other code, gives an empty suffix, so weights
        // print without a unit.
        if (TextUtils.isEmpty(AppConfig.weightUnit)) {
            AppConfig.weightUnit = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.PRODUCT_WEIGHT_UNIT.name(), "0");
        }
        if (AppConfig.weightUnit.equals("1")) {
            return "斤";
        }
        if (AppConfig.weightUnit.equals("2")) {
            return "kg";
        }
        return "";
    }

    // ==================== 调用方使用的别名 ====================

    public static String weightUnit() { return getWeightUnit(); }
    /**
     * Each one-line alias here forwards its arguments unchanged to the method it calls, so
     * defaults and exceptions are those of the target.
     */
    public static String weightUnitName() { return getWeightUnit(); }
    public static String getWeightUnitName() { return getWeightUnit(); }
    public static String extraFeeName() { return getExtraFeeName(); }
    public static String getExtraName() { return getExtraFeeName(); }
    public static String getPayModeName(String payMode) { return getPayModeText(payMode); }
    public static String payModeName(String payMode) { return getPayModeText(payMode); }
    public static String getPayModesText(String payModes) { return formatPayModes(payModes); }
    public static String formatPayList(List<PayRecord> payRecords, boolean excludeYH) { return formatPayRecordsFiltered(payRecords, excludeYH); }
    public static String joinText(String text, String suffix) { return StringUtils.nullToEmpty(text) + suffix; }
    public static void setDocTypeText(TextView textView, String text) { textView.setText(text); }
    public static String formatUnpack(Double count, Double weight, String unitName, boolean showDecimals) { return formatCountAndWeightFull(count, weight, unitName, showDecimals); }
    public static String formatUnpackCount(Double count, Double weight, String unitName, boolean showDecimals) { return formatCountAndWeightFull(count, weight, unitName, showDecimals); }
    public static String formatTotal(Double count, Double weight) { return formatCountAndWeight(count, weight); }
    public static String formatTotalWithUnit(Double count, Double weight, String unitName) { return formatCountAndWeightWithUnit(count, weight, unitName); }
    public static String formatTotalQuantity(Double quantity, Double boxQuantity, Double weight, Double boxWeight, String unitName) { return formatQuantityAndWeight(quantity, boxQuantity, weight, boxWeight, unitName); }
    public static String formatTotalCount(Double quantity, Double boxQuantity, Double weight, Double boxWeight, boolean showDecimals) { return formatQuantityAndWeightDefault(quantity, boxQuantity, weight, boxWeight, showDecimals); }
    public static String formatTotalCountWithUnit(Double quantity, Double boxQuantity, Double weight, Double boxWeight, String unitName, boolean showDecimals) { return formatQuantityAndWeightFull(quantity, boxQuantity, weight, boxWeight, unitName, showDecimals); }
    public static SpannableStringBuilder formatDocTime(Context context, Date date_ap, Date date_a) { return buildDateTimeSpanWithSeconds(context, date_ap, date_a); }
    public static SpannableStringBuilder formatNetDocTime(Context context, Date date_ap, Date date_a) { return buildMonthDateSpan(context, date_ap, date_a); }
    public static SpannableStringBuilder formatTime(Date date_ap) { return buildDateSpan(date_ap); }
    public static boolean allowZeroStock() { return isKilogramUnit(); }
    public static boolean isDoubleWeightHidden() { return isKilogramUnit(); }
    public static String getDefaultUnitName() { return "件"; }
    public static void styleDialog(MaterialDialog dialog) { setDialogButtonsStyle(dialog); }
    public static void prepareConfig() { loadExtraFeeName(); }
    public static void reloadTenantConfig() { loadExtraFeeName(); }
    /**
     * These five names all show the data-error dialog; the activity finishes only when that dialog
     * is dismissed.
     */
    public static void finishActivity(Activity activity) { showDataErrorDialog(activity); }
    public static void finishWithError(Activity activity) { showDataErrorDialog(activity); }
    public static void closePage(Activity activity) { showDataErrorDialog(activity); }
    public static void handleMissingData(Activity activity) { showDataErrorDialog(activity); }
    public static void handleDataNotFound(Activity activity) { showDataErrorDialog(activity); }

    /**
     * The small "拆" mark shown before split (unpack) lines.
     */
    public static Drawable getUnpackDrawable(Context context) {
        // A 16 dp square with 11 dp text, both converted to pixels for the current display,
        // coloured with colorOrange.
        int size = DisplayUtils.dpToPx(context, 16);
        return TextDrawable.builder()
                .beginConfig()
                .width(size)
                .height(size)
                .fontSize(DisplayUtils.dpToPx(context, 11))
                .endConfig()
                .build("拆", context.getResources().getColor(R.color.colorOrange));
    }
    /**
     * Overload of formatPayModes that lets the caller choose whether YH entries are dropped.
     */
    public static String formatPayModes(String payModes, boolean excludeYH) { return formatPayModesFiltered(payModes, excludeYH); }
}
