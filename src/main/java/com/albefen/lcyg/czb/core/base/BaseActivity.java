/*
 * Base activity that owns a shared loading dialog, error dialogs, toasts and an RxJava
 * CompositeDisposable, and offers them to fragments through the DialogHost and DataListener
 * callbacks it implements. onCreate builds these in a fixed order, sets the content view through
 * data binding with a plain-inflation fallback, binds ButterKnife, then hands control to the
 * subclass's init and initData. onDestroy tears the same pieces down. Dialog work is moved onto
 * the main thread, and the volatile destroyed flag lets queued error dialogs skip a finished
 * activity.
 */
package com.albefen.lcyg.czb.core.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.ScreenshotUtils;
import com.albefen.lcyg.czb.core.utils.StatusBarUtil;
import com.albefen.lcyg.czb.core.utils.ToastUtils;
import com.albefen.lcyg.fbj.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 封装Activity
 */
@Deprecated
public abstract class BaseActivity<VD extends ViewDataBinding> extends SupportActivity implements DialogHost, DataListener {

    protected Unbinder unbinder;
    private Dialog loadingDialog;
    private TextView loadingMessageView;
    /**
     * Main-thread handler, so error dialogs posted from worker threads are built on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    private CompositeDisposable disposables;
    /**
     * True from onStart until onPause or onStop, true again after onResume, and false once
     * onDestroy runs.
     */
    public volatile boolean resumed = false;
    public volatile boolean destroyed = false;
    public VD binding;
    /**
     * Registered in onCreate; results of launches made through it arrive in onActivityResult2.
     */
    protected ActivityResultLauncher<Intent> resultLauncher;

    @Override
    @NonNull
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        this.dismissLoading();
    }

    /**
     * Silently ignored before onCreate creates the container or after disposeAll; such a
     * disposable is then neither tracked nor disposed by this activity.
     */
    @Override public void addDisposable(Disposable disposable) {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.add(disposable);
        }
    }

    @Override public void removeDisposable(Disposable disposable) {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.remove(disposable);
        }
    }

    /**
     * Unlike clear, dispose leaves the container unusable, so the field is nulled and later add
     * and remove calls become no-ops.
     */
    public void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * onClear maps to showing the cancelable loading dialog, while onRefresh dismisses it.
     */
    @Override
    public void onClear() {
        this.showLoadingDialog();
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.colorPrimary));
    }

    public void showErrorDialog(String error, boolean cancelable, MaterialDialog.SingleButtonCallback callback, DialogInterface.OnDismissListener listener) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        // Posted rather than shown directly so callers on any thread are served; destroyed is
        // checked again when the post runs because the activity can finish in between.
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            new MaterialDialog.Builder(this).title("系统提示").content(error).positiveText("确定").onPositive(callback).dismissListener(listener)
                    .cancelable(cancelable).build().show();
        });
    }

    @Override
    public void onError2(String error) {
        this.showToast(error);
    }

    @Override
    public void onMessage(String message) {
        this.showError(message);
    }


    @Override
    public synchronized void dismissLoading() {
        // Dismissing a dialog that is not showing has no visible effect, so this may be called
        // whether or not loading is on screen.
        runOnUiThread(() -> {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        });
    }

    public synchronized void showLoadingDialog() {
        this.showLoading(true);
    }

    public void showLoading() {
        this.showLoadingDialog();
    }

    public void showLoading(boolean cancelable, String message) {
        this.showLoadingMessage(cancelable, message);
    }

    /**
     * Same show sequence as showLoading(boolean), plus the message line: a null or empty message
     * hides the text view, and any other text makes it visible.
     */
    public synchronized void showLoadingMessage(boolean cancelable, String message) {
        if (loadingDialog == null) {
            return;
        }
        this.loadingDialog.setCancelable(cancelable);
        runOnUiThread(() -> {
            // Dismissing first makes a repeated call re-show the one shared dialog rather than
            // open a second one.
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog.show();
        });
        if (loadingMessageView == null) {
            return;
        }
        loadingMessageView.setText(message);
        ScreenshotUtils.setVisibilityArray(new View[]{
                loadingMessageView
        }, new boolean[]{
                !TextUtils.isEmpty(message)
        });
    }

    public void showToast(String message, boolean longDuration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showShortMsg(message, longDuration);
    }

    protected void onLoadingCancelled() {
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        this.showError(response.getMessage());
    }

    @Override
    public void onItemAdded(ApiResponse response) {
    }

    @Override
    public synchronized void showLoading(boolean cancelable) {
        // loadingDialog is null before onCreate and for a launcher that finished early in
        // onCreate, so those calls are skipped.
        if (loadingDialog == null) {
            return;
        }
        this.loadingDialog.setCancelable(cancelable);
        runOnUiThread(() -> {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog.show();
        });
    }

    protected abstract int getLayoutId();

    // Keep text size fixed regardless of the system font scale
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults resets the whole configuration, fontScale included, to 1, so once applied,
        // later calls find a scale of 1 and skip the update.
        if (res.getConfiguration().fontScale != (float) 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void showError(String error) {
        this.showErrorDialog(error, true, null, null);
    }

    @Override
    public void showErrorDialog(String error, boolean cancelable, DialogInterface.OnDismissListener listener) {
        this.showErrorDialog(error, cancelable, null, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launcher brought to front from an existing task: close it instead of starting over
        if (this instanceof LauncherActivity && (0x00400000 & getIntent().getFlags()) != 0) {
            finish();
            return;
        }

        // Result registration must happen before the activity is started, so it sits in onCreate
        // ahead of the subclass hooks.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult2);

        // Created before init and initData so subclasses can add disposables from them.
        disposables = new CompositeDisposable();
        ActivityStack.push(this);
        this.initLoadingDialog();
        // Returns null when the layout is not a data-binding layout; the plain setContentView
        // below then shows it, and binding stays null for the subclass.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (binding == null) {
            setContentView(getLayoutId());
        }


        // Bound after the content view is set so annotated views can be found.
        unbinder = ButterKnife.bind(this);
        setStatusBarColor();
        init();
        initData(savedInstanceState);
    }

    protected void onActivityResult2(ActivityResult result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set here so any error dialog still queued on handler returns without showing.
        destroyed = true;
        resumed = false;
        // Runs before disposeAll; on the main thread, runOnUiThread executes the dismissal
        // immediately.
        this.dismissLoading();
        ActivityStack.removeActivity(this);
        this.disposeAll();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    protected abstract void init();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onStart() {
        super.onStart();
        this.resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.resumed = false;
    }


    @Override
    public void showErrorDialogWithListener(String error, DialogInterface.OnDismissListener listener) {
        this.showErrorDialog(error, true, null, listener);
    }

    @Override
    public void showToast(String message) {
        this.showToast(message, true);
    }

    @Override
    public void onBackPressedSupport() {
        handleBack();
    }

    public void handleBack() {
        // With one fragment or none left on the stack the activity finishes instead of popping, so
        // it never stays open with an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment transitions run without animation.
        return new DefaultNoAnimator();
    }

    private void initLoadingDialog() {
        // Built once per activity and reused; a touch outside never cancels it, and back cancels
        // it only when the last show call made it cancelable.
        loadingDialog = new Dialog(this, R.style.dialog_noback);
        View rootView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        loadingDialog.setContentView(rootView);
        loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setOnCancelListener(di -> {
            // onLoadingCancelled runs first, then clear() is called on the container only when it
            // holds at least one disposable.
            onLoadingCancelled();
            if (this.disposables != null && disposables.size() > 0) {
                // clear disposes the held work but keeps the container open for later adds, unlike
                // disposeAll.
                disposables.clear();
            }
        });
        loadingMessageView = (TextView) rootView.findViewById(R.id.progress_dialog_msgTextView);
    }

    @Override
    public void onTitleChanged(String title) {

    }

}
