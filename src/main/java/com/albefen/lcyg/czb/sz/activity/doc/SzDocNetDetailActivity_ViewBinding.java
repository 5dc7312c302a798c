/*
 * Binds the reject and print buttons of SzDocNetDetailActivity to its onViewClicked through
 * ButterKnife debounced click listeners. unbind removes both listeners and drops the references.
 */
package com.albefen.lcyg.czb.sz.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzDocNetDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind. A null value marks the binding as already cleared.
     */
    private SzDocNetDetailActivity target;

    private View antiButton;

    private View printButton;

    @UiThread
    public SzDocNetDetailActivity_ViewBinding(SzDocNetDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The text names the binding in
        // that error message.
        view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onViewClicked'");
        antiButton = view;
        // DebouncingOnClickListener ignores clicks that come in right after one it has just
        // handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
        printButton = view;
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
        // A second unbind throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the target.
        antiButton.setOnClickListener(null);
        antiButton = null;
        printButton.setOnClickListener(null);
        printButton = null;
    }
}
