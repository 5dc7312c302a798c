/*
 * Connects the back, title and find click views and the title_search_et focus and text events in
 * the inflated layout to EmployeeWechatSelectedActivity. unbind removes every listener and drops
 * each reference. findRequiredView fails when an id is missing from source, so the layout must
 * contain all four views before the constructor runs on the UI thread.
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

public class EmployeeWechatSelectedActivity_ViewBinding implements Unbinder {

    private EmployeeWechatSelectedActivity target;

    private View backButtonView;
    private View titleTextView;
    private View findImageView;

    private View searchEditText;
    private TextWatcher searchWatcher;

    @UiThread
    public EmployeeWechatSelectedActivity_ViewBinding(EmployeeWechatSelectedActivity target, View source) {
        this.target = target;

        backButtonView = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // All three click views route to the same onViewClicked, which switches on the view id.
        // Each uses its own DebouncingOnClickListener.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        titleTextView = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onViewClicked'");
        titleTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        findImageView = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
        findImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A single lookup serves both the focus and the text handler, so the description names
        // both methods.
        searchEditText = Utils.findRequiredView(source, R.id.title_search_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSearchEtFocusChanged(hasFocus);
            }
        });
        // Stored so that unbind can pass this same instance to removeTextChangedListener.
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
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each click listener is set to null before its view reference is dropped, so the views no
        // longer reach the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        titleTextView.setOnClickListener(null);
        titleTextView = null;
        findImageView.setOnClickListener(null);
        findImageView = null;

        // Clears the focus listener and removes the exact watcher added in the constructor.
        searchEditText.setOnFocusChangeListener(null);
        ((TextView) searchEditText).removeTextChangedListener(searchWatcher);
        searchWatcher = null;
        searchEditText = null;
    }
}
