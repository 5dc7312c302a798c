/*
 * Connects VipEditActivity's annotated handlers to its views. The constructor looks up each
 * required view and routes clicks on the save, delete and store setting views to onViewClicked. It
 * also attaches text watchers that call vipTopAfterTextChanged and vipNameAfterTextChanged after
 * each edit. Each view and listener is kept in a field so unbind can detach exactly what was
 * attached and then drop the references; unbind may run once, and a second call throws.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, which is how a repeated unbind is detected.
     */
    private VipEditActivity target;

    private View saveBtnView;
    private View deleteTvView;
    private View storeSettingTvView;
    private View vipTopEt;
    private TextWatcher vipTopWatcher;
    private View vipNameEt;
    private TextWatcher vipNameWatcher;

    @UiThread
    public VipEditActivity_ViewBinding(final VipEditActivity activity, View source) {
        this.target = activity;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the handler for
        // that error message.
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        saveBtnView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap on save
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onViewClicked'");
        deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_setting_tv, "method 'onViewClicked'");
        storeSettingTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_top_et, "method 'vipTopAfterTextChanged'");
        vipTopEt = view;
        // Only afterTextChanged forwards, so the activity sees the text once each edit is applied
        // and can rewrite the Editable in place.
        vipTopWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                activity.vipTopAfterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(vipTopWatcher);
        view = Utils.findRequiredView(source, R.id.vip_name_et, "method 'vipNameAfterTextChanged'");
        vipNameEt = view;
        vipNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                activity.vipNameAfterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(vipNameWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before clearing, so the null check and the reset act on one value.
        VipEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
        storeSettingTvView.setOnClickListener(null);
        storeSettingTvView = null;
        ((TextView) vipTopEt).removeTextChangedListener(vipTopWatcher);
        // The removal just above needed the same watcher instance added in the constructor, which
        // is why it stays in a field until now.
        vipTopWatcher = null;
        vipTopEt = null;
        ((TextView) vipNameEt).removeTextChangedListener(vipNameWatcher);
        vipNameWatcher = null;
        vipNameEt = null;
    }
}
