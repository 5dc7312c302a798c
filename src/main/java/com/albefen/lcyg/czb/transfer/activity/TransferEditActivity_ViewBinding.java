/*
 * Connects TransferEditActivity's layout to its handlers. The save button gets a ButterKnife
 * debouncing click listener that calls onViewClicked, and the name field gets a text watcher that
 * forwards only afterTextChanged to vipNameAfterTextChanged. unbind removes both and drops every
 * reference, and it may be called only once.
 */
package com.albefen.lcyg.czb.transfer.activity;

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

public class TransferEditActivity_ViewBinding implements Unbinder {

    private TransferEditActivity activity;

    private View saveBtn;
    private TextWatcher nameEtAfterTextChanged;
    private View nameEt;

    @UiThread
    public TransferEditActivity_ViewBinding(TransferEditActivity activity, View root) {
        this.activity = activity;
        // findRequiredView fails at bind time if the layout lacks save_btn. The string names the
        // handler for that failure message.
        this.saveBtn = Utils.findRequiredView(root, R.id.save_btn, "method 'onViewClicked'");
        saveBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked();
            }
        });
        this.nameEt = Utils.findRequiredView(root, R.id.name_et, "method 'vipNameAfterTextChanged'");
        // Kept in a field so that unbind can remove this exact watcher instance.
        this.nameEtAfterTextChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Only the after-change callback matters, so pinyin is recomputed once per edit.
                activity.vipNameAfterTextChanged(p0);
            }
        };
        ((TextView) nameEt).addTextChangedListener(nameEtAfterTextChanged);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null activity means unbind already ran, so a second call throws instead of clearing
        // again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        saveBtn.setOnClickListener(null);
        saveBtn = null;
        ((TextView) nameEt).removeTextChangedListener(nameEtAfterTextChanged);
        nameEtAfterTextChanged = null;
        nameEt = null;
    }
}
