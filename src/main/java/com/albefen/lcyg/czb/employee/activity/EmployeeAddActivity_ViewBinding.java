/*
 * Wires EmployeeAddActivity's save button and name field to its handlers and removes them on
 * unbind. The constructor finds save_btn and name_et under source. It gives the button a debounced
 * click listener that calls onViewClicked and adds a text watcher whose afterTextChanged calls
 * onNameTextChanged. unbind clears the target first, so a second call throws, then detaches both
 * listeners and drops the view references.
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

public class EmployeeAddActivity_ViewBinding implements Unbinder {
    private EmployeeAddActivity target;

    private View saveBtnView;
    private View nameEtView;
    /**
     * Held so unbind removes this exact watcher from name_et.
     */
    private TextWatcher nameEtTextWatcher;

    @UiThread
    public EmployeeAddActivity_ViewBinding(final EmployeeAddActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.name_et, "method 'onNameTextChanged'");
        nameEtView = view;
        // Only afterTextChanged forwards; the other two callbacks are empty, so the handler
        // receives the final text of each edit.
        nameEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onNameTextChanged(editable);
            }
        };
        ((TextView)view).addTextChangedListener(nameEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeAddActivity target = this.target;
        // A null target means unbind already ran, so the views are no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the references are nulled, so neither view calls into the
        // activity after unbind.
        this.saveBtnView.setOnClickListener(null);
        this.saveBtnView = null;
        ((TextView)this.nameEtView).removeTextChangedListener(nameEtTextWatcher);
        this.nameEtTextWatcher = null;
        this.nameEtView = null;
    }
}
