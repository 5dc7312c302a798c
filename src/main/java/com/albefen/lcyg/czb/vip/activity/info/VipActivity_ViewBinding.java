/*
 * Connects VipActivity's search views: find_img clicks go through a DebouncingOnClickListener to
 * onViewClick, and find_et forwards focus changes and after-text changes to the matching handlers.
 * Both views are required, so a layout missing either id fails during construction. unbind
 * detaches every listener and drops all references, and calling it a second time throws
 * IllegalStateException.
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

public class VipActivity_ViewBinding implements Unbinder {

    private VipActivity target;

    private View findImgView;

    private View findEtView;

    /**
     * Kept so that unbind can remove this exact watcher instance from the text view.
     */
    private TextWatcher searchTextWatcher;

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        findImgView = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
        findImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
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
        // Only afterTextChanged forwards, so the activity receives the final text once per edit.
        searchTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(searchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: it is cleared right after this check, so a repeated
        // unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        findImgView.setOnClickListener(null);
        findImgView = null;
        findEtView.setOnFocusChangeListener(null);
        ((TextView) findEtView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        findEtView = null;
    }
}
