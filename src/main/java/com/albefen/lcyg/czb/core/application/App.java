/*
 * Starts the process and ties background data sync to the screen and app visibility. onCreate sets
 * up logging, a crash guard, lifecycle callbacks, a screen-off receiver, cache directories and the
 * object store. It then subscribes to HTTP error events and opens an error screen for each event
 * it is allowed to handle. Screen-off broadcasts and a UI_HIDDEN memory trim both call
 * onScreenOff, which raises screenOffPending and stops syncing. The next resume of an activity
 * outside the login and error screens restarts the sync manager and consumes that flag. The static
 * flags AppConfig.skipResumeSync and AppConfig.clearPending, shared with other code, decide
 * whether syncing is stopped and restarted.
 */
package com.albefen.lcyg.czb.core.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.by.lcyg.cockroach.CrashGuard;
import com.by.lcyg.cockroach.CrashHandler;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.common.activity.AccountErrorActivity;
import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.HttpEventBus;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DataSyncManager;
import com.albefen.lcyg.czb.core.utils.FileUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.SyncTimer;
import com.albefen.lcyg.czb.login.activity.AdminPasswordLoginActivity;
import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.czb.login.activity.ForgetPasswordActivity;
import com.albefen.lcyg.fbj.R;
import com.tencent.bugly.crashreport.CrashReport;

import app.db.BoxStoreHolder;
import cache.CacheDirUtils;
import config.AppConfig;
import logging.PrefixedLogAdapter;

import java.io.File;
import java.util.Map;
import java.util.TimeZone;

public class App extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    private static App instance;
    private BroadcastReceiver screenOffReceiver;
    /**
     * Set by onScreenOff and cleared on the next qualifying resume; broadcasts and lifecycle
     * callbacks read and write it on the main thread.
     */
    private boolean screenOffPending = false;

    public static App getInstance() {
        return instance;
    }

    /**
     * Maps the response code to a screen. A code for which ErrorCode.of yields null, and any case
     * not listed, falls back to AccountErrorActivity.
     */
    private void startErrorActivity(ApiResponse response) {
        String code = response.getCode();
        Map<String, Object> others = response.getOthers();
        ErrorCode errorCode = ErrorCode.of(code);
        Intent intent;
        if (errorCode == null) {
            intent = new Intent(this, AccountErrorActivity.class);
        } else {
            switch (errorCode) {
                case LOGIN_TENANT_LOGIN_FAILED:
                    // Stores 0 under adminError in the preferences before showing the account
                    // error screen.
                    ConfigPrefs.putValue("adminError", 0);
                    intent = new Intent(this, AccountErrorActivity.class);
                    break;
                case LOGIN_NO_ACCOUNT_ERROR:
                    intent = new Intent(this, NoAccountActivity.class);
                    break;
                case ACCOUNT_CLEAR_ERROR:
                    // 后台清除数据提示
                    AppConfig.clearPending = true;
                    // Setting clearPending above keeps handleResumeAfterScreenOff from restarting
                    // SyncTimer on later resumes.
                    intent = new Intent(this, ClearDataActivity.class);
                    break;
                case UPGRADE_ERROR:
                    intent = new Intent(this, AccountErrorActivity.class);
                    // The upgrade details travel as the VERSION extra only when the response
                    // carries a non-empty others map; otherwise the screen receives no extra.
                    if (others != null && !others.isEmpty()) {
                        intent.putExtra("VERSION", JsonUtils.toBean(others, UpgradeInfo.class));
                    }
                    break;
                default:
                    intent = new Intent(this, AccountErrorActivity.class);
                    break;
            }
        }
        // Required because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initCrashReporting() {
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // Caught exceptions are only reported. A fatal one is reported and logged, then every
        // activity in ActivityStack is finished and the process is killed, so no screen is left
        // running after the crash.
        CrashGuard.install(this, new CrashHandler() {
            @Override
            protected void onCrashIntercepted() {
            }

            @Override
            protected void onCaughtException(Throwable t) {
                CrashReport.postCatchedException(t, Looper.getMainLooper().getThread());
            }

            @Override
            protected void onFatalException(Throwable t) {
                Thread thread = Looper.getMainLooper().getThread();
                CrashReport.postCatchedException(t, thread);
                Logger.e(t, "--->onUncaughtExceptionHappened:" + thread + "<---");
                for (Activity activity : ActivityStack.getActivities()) {
                    activity.finish();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            protected void onUncaughtException(Thread thread, Throwable t) {
                Logger.e(t, "--->onUncaughtExceptionHappened:" + thread + "<---");
            }

            private void showCaughtExceptionToast(Toast toast) {
                toast.setText("捕捉到导致崩溃的异常");
                toast.show();
            }

        });
    }

    private void initLogging() {
        // 初始化Logger
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .logStrategy(new PrefixedLogAdapter())
                .tag("LCYG")
                .build();
        // isLoggable returns false for every priority and tag, so this adapter never prints
        // anything.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Launcher, login and error screens return early, so sync is not started while one
                // of them is in front. The screen-off flag also stays set until a later screen
                // resumes.
                if (activity instanceof LauncherActivity ||
                        activity instanceof AdminPhoneLoginActivity ||
                        activity instanceof AdminPasswordLoginActivity ||
                        activity instanceof CompletePasswordActivity ||
                        activity instanceof ForgetPasswordActivity ||
                        activity instanceof AccountErrorActivity ||
                        activity instanceof NoAccountActivity ||
                        activity instanceof ClearDataActivity) {
                    return;
                }
                // resume 时启动同步
                DataSyncManager.getInstance().init(getApplicationContext());
                // init runs on every qualifying resume, not only after screen-off. Example: a
                // screen-off with skipResumeSync false releases sync and stops the timer. On the
                // next qualifying resume, init runs, the flag is cleared, and SyncTimer starts
                // unless clearPending is set.
                if (screenOffPending) {
                    screenOffPending = false;
                    handleResumeAfterScreenOff(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onScreenOff();
            }
        };
        // ACTION_SCREEN_OFF is delivered only to receivers registered in code, so registration
        // happens here and lasts for the life of the process.
        registerReceiver(screenOffReceiver, filter);
    }

    /**
     * 息屏时标记状态，并停止同步任务
     */
    private void onScreenOff() {
        // The flag is raised even when skipResumeSync is set, so the next resume still reaches
        // handleResumeAfterScreenOff, which then resets skipResumeSync.
        screenOffPending = true;
        if (AppConfig.skipResumeSync) {
            return;
        }
        DataSyncManager.getInstance().release();
        SyncTimer.stop();
    }

    private void handleResumeAfterScreenOff(Activity activity) {
        // skipResumeSync works once. It keeps sync running across one screen-off and suppresses
        // one timer restart, then it is cleared.
        if (AppConfig.skipResumeSync) {
            // 重置开关，不启动定时器
            AppConfig.skipResumeSync = false;
            return;
        }
        // 非待清除数据状态下才启动定时器
        if (!AppConfig.clearPending) {
            SyncTimer.start();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate so that classes in secondary dex files can be loaded by the
        // initialisation that follows.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Changes the default zone for the whole process, so every date formatted or parsed
        // without an explicit zone uses GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // Set before the init calls so anything they trigger can already reach App.getInstance().
        instance = this;
        // Logging is set up before the crash guard, whose handlers log through Logger.
        initLogging();
        initCrashReporting();
        registerActivityCallbacks();
        registerScreenOffReceiver();
        CacheDirUtils.registerDir(CacheDirUtils.getCacheDir(this));
        CacheDirUtils.registerDir(FileUtils.getImageCacheDir(this));
        // Wipes share_file under the cache directory at every process start.
        FileUtils.deleteFile(new File(getCacheDir() + "/share_file"), true);
        BoxStoreHolder.initBoxStore(this);
        // Crash reporting is initialised only after the user's agreement to the privacy terms is
        // stored in preferences.
        if (ConfigPrefs.getBoolean("isAgreePrivacy", false)) {
            CommonUtils.initCrashReport(this);
        }
        XPopup.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        // HTTP 错误事件订阅
        HttpEventBus.getInstance().getEvent().observeForever(response -> {
            // Events for which tryAcquire returns false are dropped without opening a screen.
            if (!HttpEventBus.getInstance().tryAcquire()) {
                return;
            }
            startErrorActivity(response);
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The null check and reset keep a second call from unregistering a receiver that was
        // already removed.
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN arrives when the app's last visible screen goes to the background, so leaving
        // the app is handled like turning the screen off.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            onScreenOff();
        }
    }

}
