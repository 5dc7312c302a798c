/*
 * Connects EmployeeActivity's search image and search box to its handlers and detaches them again.
 * The constructor finds both views under source and gives find_img a debounced click listener
 * calling onViewClicked. find_et gets a focus listener and a text watcher whose afterTextChanged
 * forwards to onSearchEtTextChanged. unbind clears the target, removes each listener and drops the
 * view references, and a second call throws.
 */
package com.albefen.lcyg.czb.employee.activity;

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

public class EmployeeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private EmployeeActivity target;

    private View findImgView;
    private View findEtView;
    /**
     * Kept so unbind can remove exactly this watcher from find_et.
     */
    private TextWatcher findEtTextWatcher;

    @UiThread
    public EmployeeActivity_ViewBinding(final EmployeeActivity target, View source) {
        this.target = target;

        View view;
        // The string names the bound methods for the error findRequiredView raises when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
        findImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        findEtView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSearchEtFocusChanged(hasFocus);
            }
        });
        // Only afterTextChanged forwards, so the activity sees the final text of each edit.
        findEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onSearchEtTextChanged(editable);
            }
        };
        ((TextView)view).addTextChangedListener(findEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.findImgView.setOnClickListener(null);
        this.findImgView = null;
        this.findEtView.setOnFocusChangeListener(null);
        ((TextView)this.findEtView).removeTextChangedListener(findEtTextWatcher);
        this.findEtTextWatcher = null;
        this.findEtView = null;
    }
}
