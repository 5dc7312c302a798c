/*
 * Wires the eleven clickable views of SupplyMlDialogFragment to its handlers. The constructor
 * looks up each id in the source view, keeps the view in a field and attaches a debouncing
 * listener. That listener calls onCbxClicked for the five checkboxes or onViewClicked for the six
 * text views. unbind reverses this by detaching every listener and dropping every reference.
 * source must already contain all eleven ids, and unbind may be called only once.
 */
package com.albefen.lcyg.czb.supply.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyMlDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it as the flag that the bindings are still live.
     */
    private SupplyMlDialogFragment target;

    private View mfCbxView;
    private View mjfCbxView;
    private View myjfCbxView;
    private View mwyjfCbxView;
    private View msyjfCbxView;
    private View mfTvView;
    private View mjfTvView;
    private View myjfTvView;
    private View mwyjfTvView;
    private View msyjfTvView;
    private View notTvView;

    @UiThread
    public SupplyMlDialogFragment_ViewBinding(final SupplyMlDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the handler in that error message.
        view = Utils.findRequiredView(source, R.id.ml_mf_cbx, "method 'onCbxClicked'");
        mfCbxView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the handler directly, not through the static aroundBody forwarders.
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_mjf_cbx, "method 'onCbxClicked'");
        mjfCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_myjf_cbx, "method 'onCbxClicked'");
        myjfCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_mwyjf_cbx, "method 'onCbxClicked'");
        mwyjfCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbxClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_msyjf_cbx, "method 'onCbxClicked'");
        msyjfCbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbxClicked(v);
            }
        });
        // From here on, the text views route to onViewClicked, which reads each view's hint.
        view = Utils.findRequiredView(source, R.id.ml_mf_tv, "method 'onViewClicked'");
        mfTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_mjf_tv, "method 'onViewClicked'");
        mjfTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_myjf_tv, "method 'onViewClicked'");
        myjfTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_mwyjf_tv, "method 'onViewClicked'");
        mwyjfTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_msyjf_tv, "method 'onViewClicked'");
        msyjfTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_not_tv, "method 'onViewClicked'");
        notTvView = view;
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
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so a failure below still leaves the binding marked as cleared.
        target = null;

        // Each listener is detached before its field is nulled, because the field is the only
        // handle left to reach that view.
        mfCbxView.setOnClickListener(null);
        mfCbxView = null;
        mjfCbxView.setOnClickListener(null);
        mjfCbxView = null;
        myjfCbxView.setOnClickListener(null);
        myjfCbxView = null;
        mwyjfCbxView.setOnClickListener(null);
        mwyjfCbxView = null;
        msyjfCbxView.setOnClickListener(null);
        msyjfCbxView = null;
        mfTvView.setOnClickListener(null);
        mfTvView = null;
        mjfTvView.setOnClickListener(null);
        mjfTvView = null;
        myjfTvView.setOnClickListener(null);
        myjfTvView = null;
        mwyjfTvView.setOnClickListener(null);
        mwyjfTvView = null;
        msyjfTvView.setOnClickListener(null);
        msyjfTvView = null;
        notTvView.setOnClickListener(null);
        notTvView = null;
    }
}
