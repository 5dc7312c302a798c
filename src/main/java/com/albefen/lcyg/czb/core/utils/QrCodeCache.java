/*
 * Downloads two tenant QR code images through Glide, copies them into a local image_cache folder
 * and records each local path in preferences. cacheQrCodes runs both steps: one for the image at
 * the tenant's wxacode URL, one for the personal pay code whose URL is chosen by the tenant's link
 * channel. Each step derives the local path from the URL's last segment. It skips the download
 * when the stored path already equals that path, so a changed file name triggers a new download.
 * The copy happens asynchronously once Glide delivers the file.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.PayChannel;

import app.dao.TenantInfoDao;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.request.transition.Transition;

public class QrCodeCache {

    private static void cacheWxaCode(Context context) {
        TenantInfo tenantInfo = TenantInfoDao.create().getTenantInfo();
        if (tenantInfo != null && !TextUtils.isEmpty(tenantInfo.getWxacodeUrl())) {
            String path = ConfigPrefs.getString3("miniProgramQrPath");

            int lastIndex = tenantInfo.getWxacodeUrl().lastIndexOf(File.separator);
            // The last segment keeps its leading separator; e.g. a URL ending in "/qr.png" maps to
            // the parent of the files directory followed by "/image_cache/qr.png".
            String cachePath = context.getFilesDir().getParent() + File.separator + "image_cache" + tenantInfo.getWxacodeUrl().substring(lastIndex);
            // A matching stored path means a file with this name was already cached.
            if (!TextUtils.isEmpty(path) && cachePath.equals(path))
                return;

            Glide.with(context).downloadOnly().load(tenantInfo.getWxacodeUrl()).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    try {
                        // The path is stored only after a successful copy; on IOException the
                        // preference is unchanged, so the next call tries again.
                        FileUtils.copyFile(resource.getPath(), cachePath, false);
                        ConfigPrefs.putValue("miniProgramQrPath", cachePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    private static void cachePayQr(Context context) {
        TenantInfo tenantInfo = TenantInfoDao.create().getTenantInfo();
        if (tenantInfo != null && tenantInfo.getWmLinkCode() != null) {
            String url = null;
            PayChannel payChannel = PayChannel.fromCode(tenantInfo.getWmLinkCode());
            // Each listed channel picks its own personal code URL; any other channel leaves url
            // null.
            switch (payChannel) {
                case ZFB:
                    url = tenantInfo.getPersonalAlipayCodeLinkUrl();
                    break;
                case WX:
                    url = tenantInfo.getPersonalWechatCodeLinkUrl();
                    break;
                case YLK:
                    url = tenantInfo.getPersonalYlkCodeLinkUrl();
                    break;
            }

            // With no URL for the channel, the stored path is removed rather than left pointing at
            // an earlier code.
            if (TextUtils.isEmpty(url)) {
                ConfigPrefs.remove("payQrPath");
                return;
            }

            String path = ConfigPrefs.getString3("payQrPath");
            int lastIndex = url.lastIndexOf(File.separator);
            String cachePath = context.getFilesDir().getParent() + File.separator + "image_cache" + url.substring(lastIndex);
            if (!TextUtils.isEmpty(path) && cachePath.equals(path))
                return;

            Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    try {
                        FileUtils.copyFile(resource.getPath(), cachePath, false);
                        ConfigPrefs.putValue("payQrPath", cachePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    public static void cacheQrCodes(Context context) {
        cacheWxaCode(context);
        cachePayQr(context);
    }
}
