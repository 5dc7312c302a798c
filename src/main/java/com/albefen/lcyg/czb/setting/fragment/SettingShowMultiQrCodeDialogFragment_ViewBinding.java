/*
 * Binds the dialog's views to the fragment by id. The constructor looks up each required view in
 * source, keeps a reference to it and installs a click listener. unbind reverses each of these
 * steps. Utils.findRequiredView throws if an id is missing from the layout, so the layout must
 * contain all five views.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

/**
 * Routes clicks on both arrows, the image, the checkbox and 关闭 to onViewClicked.
 * DebouncingOnClickListener drops clicks that come in quick succession.
 */
public class SettingShowMultiQrCodeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private SettingShowMultiQrCodeDialogFragment target;
    private View leftView;
    private View rightView;
    private View qrView;
    private View cbxView;
    private View closeView;

    @UiThread
    public SettingShowMultiQrCodeDialogFragment_ViewBinding(SettingShowMultiQrCodeDialogFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_iv, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_iv, "method 'onViewClicked'");
        qrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbx, "method 'onViewClicked'");
        cbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException. Removing the listeners stops the views from
        // holding the fragment and prevents further clicks.
        SettingShowMultiQrCodeDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.leftView.setOnClickListener(null);
        this.leftView = null;
        this.rightView.setOnClickListener(null);
        this.rightView = null;
        this.qrView.setOnClickListener(null);
        this.qrView = null;
        this.cbxView.setOnClickListener(null);
        this.cbxView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
