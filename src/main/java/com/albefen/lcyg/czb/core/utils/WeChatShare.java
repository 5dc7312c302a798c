/*
 * Sends images and mini-program cards to WeChat through its OpenSDK. Each share path creates an
 * IWXAPI, checks that WeChat is installed, sets AppConfig.skipResumeSync, wraps a WXMediaMessage
 * in a SendMessageToWX.Req with a time-based transaction tag, and calls sendReq. Bitmap and View
 * shares put the pixel data straight into the request. shareLargeImage instead saves a JPEG on a
 * background thread and then, on the main thread, hands WeChat either a FileProvider content URI
 * or a raw file path, depending on the Android version and the API level WeChat reports.
 * Mini-program cards render the view at a fixed size and halve the thumbnail when its PNG is too
 * large.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.fbj.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.AppConfig;
import app.dao.TenantInfoDao;

/**
 * 微信分享Util类
 */
public class WeChatShare {
    /**
     * 将 Bitmap 分享到微信好友
     */
    public static void shareViewAsImage(Context context, Bitmap bitmap) {
        // Defaults to the chat-session scene rather than the timeline.
        shareBitmapToWeChat(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * One worker thread runs the capture-and-save work of shareLargeImage off the main thread, one
     * request at a time in submission order.
     */
    private static final ExecutorService SHARE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * 判断安卓平台是否 android 7.0（api 24）及以上
     */
    public static boolean isAndroidNougatOrLater() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前微信是否支持分享文件到微信
     */
    public static boolean isWeChatApiSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        int wxSdkVersion = api.getWXAppSupportAPI();
        // Only WeChat builds that report at least this support level are given a content URI by
        // shareLargeImage; older ones get the raw path.
        return wxSdkVersion >= 654314752;
    }

    /**
     * 判断当前是否可以分享文件到微信，达到android 7.0 且微信支持
     */
    public static boolean canShareFileToWeChat(Context context) {
        // When either check fails, shareLargeImage falls back to passing finalFile.getPath().
        return isWeChatApiSupported(context) && isAndroidNougatOrLater();
    }

    /**
     * 获取待分享文件的content uri
     *
     * @param file 要分享的文件
     * @return null 表示获取失败
     */
    public static String getShareFileUri(Context context, File file) {
        // A null or missing file yields null, which shareLargeImage treats as a signal to stop
        // without sharing.
        if (file == null || !file.exists()) {
            return null;
        }

        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws; read access is then granted
        // to the WeChat package so it can open the URI.
        Uri contentUri = FileProvider.getUriForFile(context, "com.albefen.lcyg.fbj.file_provider", file);

        // 授权给微信访问路径
        context.grantUriPermission(
                "com.tencent.mm", contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return contentUri.toString();
    }

    /**
     * 检查微信是否可用
     */
    public static boolean isWeChatAvailable() {
        // An empty APP_ID turns sharing off with a toast before any API client is created.
        if (TextUtils.isEmpty(APP_ID)) {
            ToastUtils.showShort("微信分享功能受限，请联系官方客服后使用");
            return false;
        }
        // Uses the application instance rather than a caller's Context, so no Context argument is
        // needed.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，请安装后使用");
            return false;
        }
        return true;
    }

    /**
     * 将指定 View 截图后分享到微信好友
     */
    public static void shareViewAsImage(Context context, View view) {
        shareBitmapToWeChat(context, view, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 将指定 View 截图后分享到微信
     *
     * @param scene 分享场景
     *              SendMessageToWX.Req.WXSceneSession  聊天界面
     *              SendMessageToWX.Req.WXSceneTimeline 朋友圈
     */
    public static void shareBitmapToWeChat(Context context, View view, int scene) {
        // 将 View 截图为 Bitmap
        shareBitmapToWeChat(context, ScreenshotUtils.captureView(view), scene);
    }

    /**
     * 将 Bitmap 分享到微信
     */
    public static void shareBitmapToWeChat(Context context, Bitmap bitmap, int scene) {
        // This path only checks that WeChat is installed; unlike shareLargeImage and
        // isWeChatAvailable, it does not check for an empty APP_ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，请安装后使用");
            return;
        }
        // 开始分享，而不是接受微信消息
        AppConfig.skipResumeSync = true;
        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // elapsedRealtime gives each request its own tag, such as "img" followed by the
        // milliseconds since boot.
        req.transaction = "img" + SystemClock.elapsedRealtime();
        req.message = msg;
        req.scene = scene;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享图片路径
     *
     * @param image_path 图片路径
     */
    public static void shareImagePath(Context context, String image_path) {
        shareImageFileToWeChat(context, image_path, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片文件到微信
     *
     * @param imagePath 图片路径
     * @param scene     分享场景
     *                  SendMessageToWX.Req.WXSceneSession  聊天界面
     *                  SendMessageToWX.Req.WXSceneTimeline 朋友圈
     */
    public static void shareImageFileToWeChat(Context context, String imagePath, final int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，请安装后使用");
            return;
        }
        // 开始分享，而不是接受微信消息
        AppConfig.skipResumeSync = true;
        // Here the image is named by a path, or by the content URI string from shareLargeImage, so
        // WeChat reads the file itself rather than getting pixel data in the request.
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + SystemClock.elapsedRealtime();
        req.message = msg;
        req.scene = scene;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 将 View 截图保存为文件后分享到微信
     */
    public static void shareLargeImage(Context context, View view) {
        if (TextUtils.isEmpty(APP_ID)) {
            ToastUtils.showShort("微信分享功能受限，请联系官方客服后使用");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            // 微信未安装提示
            ToastUtils.showShort("未安装微信，请安装后使用");
            return;
        }
        // Capturing, compressing and writing the file happen on the worker thread; every toast and
        // the final send are posted back to the main Looper.
        SHARE_EXECUTOR.execute(() -> {
            Bitmap bitmap = ScreenshotUtils.captureView(view);
            // Each share writes a new file named "<millis>.jpg" under cache/share_file, and
            // nothing here removes old files.
            File file = new File(context.getCacheDir() + "/share_file/");
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, System.currentTimeMillis() + ".jpg");  //文件路径，文件名称
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting, which keeps the image sharp but
                    // makes the file bigger, so the size check below matters.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort("图片保存失败，无法分享"));
                return;
            }
            // 切换到UI线程上
            File finalFile = file;
            new Handler(Looper.getMainLooper()).post(() -> {
                // 25 << 20 is 25 × 1,048,576 = 26,214,400 bytes; any larger file is rejected with
                // a toast.
                if (finalFile.length() > 25 << 20) {
                    ToastUtils.showShort("文件过大，无法分享");
                    return;
                }
                String path;
                // A content URI is used only when both the Android version and WeChat's support
                // level allow it; otherwise the plain path is passed.
                if (canShareFileToWeChat(context)) {
                    path = getShareFileUri(context, finalFile);
                } else {
                    path = finalFile.getPath();
                }
                // A null URI from getShareFileUri ends the share quietly, with no toast.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Always shares to the chat session.
                shareImagePath(context, path);
            });
        });
    }

    /**
     * 分享小程序卡片
     */
    public static void shareMiniProgram(Context context, View view, String title) {
        // The openId of the first tenant record becomes the scene query value in the card's page
        // path.
        shareMiniProgramCard(context, view, "/pages/index/index?scene=" + TenantInfoDao.create().findFirst().getOpenId(), title);
    }

    /**
     * 分享小程序卡片
     *
     * @param view  小程序卡片视图
     * @param path  卡片地址
     * @param title 标题
     */
    public static void shareMiniProgramCard(Context context, View view, String path, String title) {
        if (!isWeChatAvailable()) {
            return;
        }
        // 开始分享，而不是接受微信消息
        AppConfig.skipResumeSync = true;
        // 用于分享的目标小程序，低版本兼容
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "https://www.miniprogram.example"; // 兼容低版本的网页链接
        // type is built from a fixed literal, so the switch always picks RELEASE; the other
        // branches only matter if that literal changes.
        String type = "release".toUpperCase();
        switch (type) {
            case "RELEASE":
                miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;   // 正式版
                break;
            case "PRE":
                miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;  // 预览版
                break;
            default:
                miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;  // 开发版
                break;
        }
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObject.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;
        // 小程序卡片截图
        int size = context.getResources().getDimensionPixelSize(R.dimen.size_dp_200);
        // Lays the view out at width size and height size / 5 * 4; a size of 400 px gives 400 ×
        // 320.
        View newView = ScreenshotUtils.layoutViewToSize(context, view, size, size / 5 * 4);
        Bitmap bitmap = ScreenshotUtils.captureView(newView);
        // 检查图片大小，如果大于 128KB，宽高各缩小一半
        if (bitmap != null && BitmapUtils.toPngBytes(bitmap, false).length / 1024 > 128) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        }
        // thumbData takes the PNG bytes of the bitmap, halved or not.
        msg.thumbData = BitmapUtils.toPngBytes(bitmap, true);
        // 构建请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + SystemClock.elapsedRealtime();    // 请求唯一标识
        req.message = msg;     // 消息对象
        // Always the chat session, whatever the caller needs.
        req.scene = SendMessageToWX.Req.WXSceneSession;     // 分享场景，0-聊天界面，1-朋友圈，2-收藏
        // 发送请求
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        api.sendReq(req);
    }
}
