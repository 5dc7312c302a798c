/*
 * Connects five views of the ship screen to ShipActivity.onViewClicked and disconnects them again.
 * The constructor runs the base binding first, then looks up each view by id, failing if any is
 * absent. Each view gets a debounced click listener that forwards the tapped view. unbind may run
 * only once: it clears the activity reference, removes each listener and view reference, then
 * calls the base unbind.
 */
package com.albefen.lcyg.czb.ship.activity.opr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class ShipActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private ShipActivity activity;

    private View backButton;
    private View titleTextView;
    private View miniProgramView;
    private View vipSearchView;
    private View saleCodeSearchView;

    @UiThread
    public ShipActivity_ViewBinding(ShipActivity target, View source) {
        super(target, source);

        this.activity = target;

        // The string describes this binding in the error raised when the view is missing from the
        // layout.
        this.backButton = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
        // tap does not run the action twice.
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.titleTextView = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onViewClicked'");
        this.titleTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.miniProgramView = Utils.findRequiredView(source, R.id.mini_program_iv, "method 'onViewClicked'");
        this.miniProgramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.vipSearchView = Utils.findRequiredView(source, R.id.vip_search_tv, "method 'onViewClicked'");
        this.vipSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.saleCodeSearchView = Utils.findRequiredView(source, R.id.sale_code_search_tv, "method 'onViewClicked'");
        this.saleCodeSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds the activity already cleared and throws.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        this.backButton.setOnClickListener(null);
        this.backButton = null;

        this.titleTextView.setOnClickListener(null);
        this.titleTextView = null;

        this.miniProgramView.setOnClickListener(null);
        this.miniProgramView = null;

        this.vipSearchView.setOnClickListener(null);
        this.vipSearchView = null;

        this.saleCodeSearchView.setOnClickListener(null);
        this.saleCodeSearchView = null;

        // Base bindings are released last, after this class's own listeners.
        super.unbind();
    }
}
