/*
 * Connects the void, print, revise and share buttons of BasketDocNetDetailActivity to its single
 * onClick method. Each button gets a debouncing listener that passes the clicked view through, so
 * onClick tells the buttons apart by view id. unbind removes every listener and drops all
 * references; it may run only once.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class BasketDocNetDetailActivity_ViewBinding implements Unbinder {
    private BasketDocNetDetailActivity target;

    private View antiBtnView;

    private View printBtnView;

    private View reviseBtnView;

    private View shareBtnView;

    /**
     * Each view is looked up as required, so a layout missing any of the four ids fails here
     * rather than at click time.
     */
    @UiThread
    public BasketDocNetDetailActivity_ViewBinding(final BasketDocNetDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
        antiBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
        printBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onClick'");
        reviseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the view references are dropped, so the button views no
        // longer reach the activity.
        antiBtnView.setOnClickListener(null);
        antiBtnView = null;
        printBtnView.setOnClickListener(null);
        printBtnView = null;
        reviseBtnView.setOnClickListener(null);
        reviseBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }
}
