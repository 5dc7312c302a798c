/*
 * Base Fragmentation fragment that forwards messages and loading state to the host activity, which
 * onAttach casts to BaseActivity and DialogHost. onCreate reads arguments. onCreateView always
 * inflates getLayoutId through data binding with a plain fallback and binds ButterKnife.
 * onViewCreated then runs prepareView and initData. Messages route differently from the dialog
 * base: showToast, onMessage and onItemRemoved open the host's error dialog. Only
 * showToastMessage, used by onError2, shows an actual toast.
 */
package com.albefen.lcyg.czb.core.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 封装Fragment
 */
@Deprecated
public abstract class BaseFragment<VD extends ViewDataBinding> extends SupportFragment implements DataListener {
    /**
     * Null before onAttach; every forwarding method checks it and does nothing until then.
     */
    protected DialogHost callback;
    public BaseActivity activity;
    private Unbinder unbinder;
    public VD binding;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected View rootView;

    @Override
    public void onRefresh() {
        this.dismissLoadingDialog();
    }

    /**
     * Routes to the host's showError, so a non-empty message appears in an error dialog rather
     * than a toast.
     */
    public void showToast(String message) {
        if (callback != null) {
            this.callback.showError(message);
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

    public void showToastMessage(String message) {
        if (callback != null) {
            this.callback.showToast(message);
        }
    }

    @Override
    public void onClear() {
        this.showLoading();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        this.showToast(response.getMessage());
    }

    @Override
    public void onItemAdded(ApiResponse response) {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onError2(String error) {
        this.showToastMessage(error);
    }

    @Override
    public void onMessage(String message) {
        this.showToast(message);
    }


    protected abstract void prepareView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) this.getActivity();
        this.callback = (DialogHost) this.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments(), savedInstanceState);
    }

    protected abstract void readArguments(Bundle arguments, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId must name a real layout here, since unlike the dialog base there is no
        // zero-id path.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (binding == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            rootView = binding.getRoot();
        }
        // Bound to the inflated root so annotated fields resolve within this fragment's view;
        // unbound again in onDestroyView.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != binding) {
            // Ties binding observers to the view lifecycle, which ends at onDestroyView while the
            // fragment itself may live on.
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        prepareView();
        // Runs after prepareView so data loading can rely on the views being set up.
        initData(savedInstanceState);
    }

    protected abstract void initData(Bundle savedInstanceState);

    public void dismissLoadingDialog() {
        if (callback != null) {
            this.callback.dismissLoading();
        }
    }
}
