/*
 * Wires the print button in SupplierShlsActivity's layout to onViewClicked through a debouncing
 * click listener, on top of the base list bindings.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplierShlsActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {

    private SupplierShlsActivity target;

    private View view;

    @UiThread
    public SupplierShlsActivity_ViewBinding(SupplierShlsActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView fails when the layout has no print_btn, using this text to describe the
        // binding.
        View view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls target first, so a second call hits the guard and throws; then removes the listener
     * and unbinds the base views.
     */
    public void unbind() {
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.view.setOnClickListener((View.OnClickListener) null);
        this.view = null;
        super.unbind();
    }
}
