/*
 * Connects the bottom layout of the supplier document screen to the activity's click handler, on
 * top of the bindings its parent class sets up, and releases both on unbind.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplyDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    /**
     * Cleared on unbind; null marks the bindings as already released.
     */
    private SupplyDocNetActivity target;

    private View viewBottomLayout;

    @UiThread
    public SupplyDocNetActivity_ViewBinding(final SupplyDocNetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout lacks bottom_layout, so a missing view fails at bind time rather
        // than on click.
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClick'");
        viewBottomLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is cast to ViewGroup, which selects that overload of
                // onSimpleViewClicked.
                target.onSimpleViewClicked((ViewGroup) Utils.castParam(v, "doClick", 0, "onViewClick", 0, ViewGroup.class));
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBottomLayout.setOnClickListener(null);
        viewBottomLayout = null;

        // Parent bindings are released only after this class has cleared its own.
        super.unbind();
    }
}
