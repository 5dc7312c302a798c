/*
 * Binds the add-basket button of SupplySubmitOtherActivity to onViewClicked through a debounced
 * click listener. unbind clears that listener and the references, so the view stops pointing at
 * the activity.
 */
package com.albefen.lcyg.czb.supply.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplySubmitOtherActivity_ViewBinding implements Unbinder {

    private SupplySubmitOtherActivity target;
    private View addBasketBtn;

    @UiThread
    public SupplySubmitOtherActivity_ViewBinding(final SupplySubmitOtherActivity target, View source) {

        this.target = target;

        // The binding fails with an error if add_basket_btn is absent from the layout; the string
        // only names the method in that error.
        addBasketBtn = Utils.findRequiredView(source, R.id.add_basket_btn, "method 'onViewClicked'");
        addBasketBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        // target is nulled on the first call, so unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        addBasketBtn.setOnClickListener(null);
        addBasketBtn = null;
    }
}
