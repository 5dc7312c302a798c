/*
 * Binds the search icon, the print-setting label and the search field of the basket type screen to
 * its handlers, and removes them in unbind. The constructor finds each required view, attaches
 * listeners that forward to the activity and keeps each view and the watcher, so that unbind can
 * detach the same objects. unbind must be called at most once.
 */
package com.albefen.lcyg.czb.basket.activity.info;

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

public class BasketTypeActivity_ViewBinding implements Unbinder {
    private BasketTypeActivity target;

    private View findImgView;
    private View printBasketSettingView;
    private View findEtView;
    private TextWatcher findEtTextWatcher;

    @UiThread
    public BasketTypeActivity_ViewBinding(BasketTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
        findImgView = view;
        // Both click targets forward to onViewClick, which uses the view id to decide what to do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.print_basket_setting_tv, "method 'onViewClick'");
        printBasketSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The field must be a TextView, because the watcher is attached through that cast.
        view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
        findEtView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Only the focus flag is forwarded, and it switches the search delay in the
                // activity.
                target.onSearchEtFocusChanged(p1);
            }
        });
        findEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Forwards after each edit, which restarts the activity's debounced search.
                target.onSearchEtTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(findEtTextWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target also serves as the bound flag: null means unbind has already run, so a second
        // call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.findImgView.setOnClickListener(null);
        this.findImgView = null;

        this.printBasketSettingView.setOnClickListener(null);
        this.printBasketSettingView = null;

        this.findEtView.setOnFocusChangeListener(null);
        ((TextView) this.findEtView).removeTextChangedListener(this.findEtTextWatcher);
        this.findEtTextWatcher = null;
        this.findEtView = null;
    }
}
