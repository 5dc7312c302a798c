/*
 * Connects the find_img click and the find_et focus and text events in the inflated layout to
 * EmployeeWeChatActivity's handlers, and unbind detaches them again. The constructor looks up each
 * id in source with findRequiredView, which fails if a view is missing. So it has to run on the UI
 * thread once the layout exists.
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

public class EmployeeWeChatActivity_ViewBinding implements Unbinder {

    private EmployeeWeChatActivity target;

    private View findImageView;

    private View searchEditText;
    /**
     * Kept in a field because a text listener can only be removed by passing the same instance to
     * removeTextChangedListener.
     */
    private TextWatcher searchWatcher;

    @UiThread
    public EmployeeWeChatActivity_ViewBinding(EmployeeWeChatActivity target, View source) {
        this.target = target;

        findImageView = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked, which also
        // goes through NoFastClickAspect.
        findImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        searchEditText = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSearchEtFocusChanged(hasFocus);
            }
        });
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSearchEtTextChanged(s);
            }
        };
        ((TextView) searchEditText).addTextChangedListener(searchWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Nulling target first means the handler lambdas no longer point
        // at the activity once the listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        findImageView.setOnClickListener(null);
        findImageView = null;

        searchEditText.setOnFocusChangeListener(null);
        ((TextView) searchEditText).removeTextChangedListener(searchWatcher);
        searchWatcher = null;
        searchEditText = null;
    }
}
