/*
 * Connects TransferSelectActivity's layout to its handlers. The search icon gets a ButterKnife
 * debouncing click listener that calls onViewClicked with the clicked view. The search field gets
 * a focus listener for onSearchEtFocusChanged and a text watcher that forwards only
 * afterTextChanged to onSearchEtTextChanged. unbind clears all three listeners and every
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

public class TransferSelectActivity_ViewBinding implements Unbinder {

    private TransferSelectActivity activity;

    private View findImg;
    private View findEt;
    private TextWatcher findEtAfterTextChanged;

    @UiThread
    public TransferSelectActivity_ViewBinding(TransferSelectActivity activity, View root) {
        this.activity = activity;
        this.findImg = Utils.findRequiredView(root, R.id.find_img, "method 'onViewClicked'");
        findImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Both handlers share one required view, so a missing find_et fails bind time with a
        // message naming the two methods.
        this.findEt = Utils.findRequiredView(root, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        // Focus changes drive autoLoadEnabled in the activity, which sets the delay of
        // text-triggered searches.
        this.findEt.setOnFocusChangeListener((view, hasFocus) -> activity.onSearchEtFocusChanged(hasFocus));
        // Kept in a field so that unbind can remove this exact watcher instance.
        this.findEtAfterTextChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                activity.onSearchEtTextChanged(p0);
            }
        };
        ((TextView) findEt).addTextChangedListener(findEtAfterTextChanged);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null activity means unbind already ran, so a second call throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        findImg.setOnClickListener(null);
        findImg = null;
        // The focus listener and the watcher are both removed, so no later focus change or edit
        // reaches a released activity.
        findEt.setOnFocusChangeListener(null);
        ((TextView) findEt).removeTextChangedListener(findEtAfterTextChanged);
        findEtAfterTextChanged = null;
        findEt = null;
    }
}
