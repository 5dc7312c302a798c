/*
 * Base dialog fragment that forwards errors, toasts and loading state to its host activity, which
 * onAttach casts to both BaseActivity and DialogHost. It has two modes chosen by getLayoutId. Zero
 * keeps the default view-less dialog and runs initView and initData from onActivityCreated. A
 * non-zero id inflates the layout through data binding or plain inflation, binds ButterKnife and
 * runs them from onViewCreated. Either way each hook runs once, after readArguments has run in
 * onCreate. onStart sizes the window from getDialogWidth and getDialogHeight, and show commits
 * without state-loss checks.
 */
package com.albefen.lcyg.czb.core.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Field;

/**
 * 封装的Dialog
 */
@Deprecated
public abstract class BaseDialogFragment<VD extends ViewDataBinding> extends AppCompatDialogFragment implements DataListener {
    private Unbinder unbinder;
    /**
     * Null until onAttach, so each forwarding method below does nothing before attachment.
     */
    protected DialogHost callback;
    protected BaseActivity activity;
    protected VD binding;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected View rootView;

    @Override
    public void onRefresh() {
        this.dismissLoadingDialog();
    }

    public void showError(String error) {
        if (callback != null) {
            this.callback.showError(error);
        }
    }


    public void showErrorWithListener(String error, DialogInterface.OnDismissListener listener) {
        if (callback != null) {
            this.callback.showErrorDialogWithListener(error, listener);
        }
    }

    public void showErrorWithDismiss(String error, boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (callback != null) {
            this.callback.showErrorDialog(error, cancelable, listener);
        }
    }

    public void showLoading() {
        this.setLoadingCancelable(true);
    }

    public void setLoadingCancelable(boolean cancelable) {
        if (callback != null) {
            this.callback.showLoading(cancelable);
        }
    }

    @Override
    public void onClear() {
        this.showLoading();
    }


    public void showToast(String message) {
        if (callback != null) {
            this.callback.showToast(message);
        }
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        this.showError(response.getMessage());
    }

    @Override
    public void onItemAdded(ApiResponse response) {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onError2(String error) {
        this.showToast(error);
    }

    protected abstract void initView();

    @Override
    public void onMessage(String message) {
        this.showError(message);
    }

    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no layout, onCreateView returns the default null view and onViewCreated never runs,
        // so initialization is done here instead; with a layout this block is skipped, which keeps
        // the hooks from running twice.
        if (getLayoutId() == 0) {
            initView();
            initData(savedInstanceState);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not a BaseActivity or does not implement
        // DialogHost.
        this.activity = (BaseActivity) this.getActivity();
        this.callback = (DialogHost) this.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be null when none were set, and savedInstanceState is null on first
        // creation.
        readArguments(getArguments(), savedInstanceState);
    }

    protected abstract void readArguments(Bundle arguments, Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null result from createDialog falls back to the standard dialog; otherwise
        // createDialog is called a second time and that instance is returned.
        return this.createDialog(savedInstanceState) == null ?
                super.onCreateDialog(savedInstanceState)
                : this.createDialog(savedInstanceState);
    }

    protected abstract Dialog createDialog(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Data binding yields null for layouts that are not binding layouts; those are inflated
        // plainly, leaving binding null.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (binding == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            rootView = binding.getRoot();
        }
        // Unbound in onDestroyView, before the base class tears the view down.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs before the size is applied, so width and height from getDialogWidth and
                // getDialogHeight replace any size this hook sets on the attributes.
                onWindowReady(window);

                WindowManager.LayoutParams params = window.getAttributes();
                params.width = this.getDialogWidth();
                params.height = this.getDialogHeight();
                window.setAttributes(params);
            }
        }
    }

    protected void onWindowReady(Window window) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != binding) {
            // Lets binding observers follow the view's lifecycle rather than the fragment's.
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        initView();
        initData(savedInstanceState);
    }

    // Sets DialogFragment's shown state by reflection, then commits allowing state loss
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Field dismissed = clazz.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            // If either field lookup fails, the stack trace is printed and the fragment is still
            // added below.
            dismissed.set(this, false);
            Field shownByMe = clazz.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allowed after onSaveInstanceState, where a plain commit would throw, but the add may be
        // lost if state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void dismissLoadingDialog() {
        if (callback != null) {
            this.callback.dismissLoading();
        }
    }
}
