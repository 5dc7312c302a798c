/*
 * Connects four tappable views of the fragment's layout to its onClick method and disconnects them
 * again. The constructor looks up each view by id, keeps a reference to it, and installs a
 * debouncing listener that forwards the tapped view to target.onClick, where the view id decides
 * the action. unbind releases the target, removes every listener and drops the view references. A
 * second call to unbind throws IllegalStateException because target is already null.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzFragment_ViewBinding implements Unbinder {

    private SzFragment target;

    private View zcTv;
    private View srTv;
    private View zcDocTv;
    private View srDocTv;

    @UiThread
    public SzFragment_ViewBinding(SzFragment target, View source) {
        this.target = target;

        View view;

        //点击事件绑定器
        view = Utils.findRequiredView(source, R.id.zc_tv, "method 'onClick'");
        zcTv = view;
        // The debouncing listener ignores taps that arrive before its previous click has been
        // cleared, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sr_tv, "method 'onClick'");
        srTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });

        view = Utils.findRequiredView(source, R.id.zc_doc_tv, "method 'onClick'");
        zcDocTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sr_doc_tv, "method 'onClick'");
        srDocTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first marks the binding as released; the guard above relies on this to
        // reject a repeated call.
        target = null;

        zcTv.setOnClickListener(null);
        zcTv = null;

        srTv.setOnClickListener(null);
        srTv = null;

        zcDocTv.setOnClickListener(null);
        zcDocTv = null;

        srDocTv.setOnClickListener(null);
        srDocTv = null;
    }

}
