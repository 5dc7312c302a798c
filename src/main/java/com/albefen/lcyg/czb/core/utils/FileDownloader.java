/*
 * Downloads a file with one shared OkHttp client into the app's external download folder, and
 * opens the system installer for a package file. download enqueues the request and remembers it in
 * currentCall. The OkHttp callbacks run off the main thread, write the body to disk and post each
 * result to the main thread through mainHandler. finish clears currentCall only while it still
 * refers to the finishing call, so a newer download stays remembered. clearDownloads cancels the
 * remembered call and deletes the folder.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 安装包下载与安装。回调都在主线程。
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess(File file);

        void onCancel();

        void onError(String msg);

        void onProgress(int progress);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile Call currentCall;

    private static File getDownloadDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean isDownloading() {
        Call call = currentCall;
        // A cancelled call counts as not downloading, even before its callback has cleared
        // currentCall.
        return call != null && !call.isCanceled();
    }

    /**
     * Downloads url into the download folder under fileName, reporting progress in percent.
     */
    public static Call download(Context context, String url, String fileName, DownloadCallback callback) {
        File dir = getDownloadDir(context);
        dir.mkdirs();
        File target = new File(dir, fileName);
        Call call = client.newCall(new Request.Builder().url(url).build());
        // A new download replaces the remembered call, so clearDownloads cancels only the most
        // recent one.
        currentCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(call);
                mainHandler.post(() -> {
                    // OkHttp reports a cancelled call through onFailure; isCanceled tells a user
                    // cancel apart from a network error.
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onError("下载失败");
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is reported as an error, and the response is
                // closed to free its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    finish(call);
                    mainHandler.post(() -> callback.onError("下载失败"));
                    return;
                }
                // contentLength is -1 when the size is unknown, and progress then stays at 0.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Example: with total 2,000,000 and done 500,000, progress is 25. Progress
                        // is posted only when the percentage changes.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            mainHandler.post(() -> callback.onProgress(progress));
                        }
                    }
                } catch (IOException e) {
                    // An IOException during the copy, including one caused by cancelling, takes
                    // the same path as a request failure, so a cancel is still reported as
                    // onCancel.
                    onFailure(call, e);
                    return;
                }
                finish(call);
                // Success is posted after try-with-resources has closed both streams, so the file
                // is complete.
                mainHandler.post(() -> callback.onSuccess(target));
            }
        });
        return call;
    }

    private static void finish(Call call) {
        if (currentCall == call) {
            currentCall = null;
        }
    }

    public static void cancelDownload(Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Cancels a running download and deletes the downloaded files.
     */
    public static void clearDownloads(Context context) {
        cancelDownload(currentCall);
        // Cleared here as well, because the cancelled call's own finish may run later.
        currentCall = null;
        FileUtils.deleteFile(getDownloadDir(context), true);
    }

    public static void clearCache(Context context) { clearDownloads(context); }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on, file URIs cannot be passed to another app, so a content URI is
            // built from the FileProvider authority "<package>.file_provider", and the installer
            // is granted read access to it.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
