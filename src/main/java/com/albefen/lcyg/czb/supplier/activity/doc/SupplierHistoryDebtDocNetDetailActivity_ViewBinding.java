/*
 * Wires the activity's anti_btn and print_btn to its onClick through debouncing listeners, and
 * keeps both views so unbind can detach them.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierHistoryDebtDocNetDetailActivity_ViewBinding implements Unbinder {

    private SupplierHistoryDebtDocNetDetailActivity target;

    private View antiButton;
    private View printButton;

    @UiThread
    public SupplierHistoryDebtDocNetDetailActivity_ViewBinding(SupplierHistoryDebtDocNetDetailActivity target, View view) {
        this.target = target;
        // findRequiredView throws when the id is absent from the view tree.
        View view1 = Utils.findRequiredView(view, R.id.anti_btn, "method 'onClick'");
        // The debouncing listener filters rapid repeated clicks, so a double tap does not void or
        // print twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.antiButton = view1;

        view1 = Utils.findRequiredView(view, R.id.print_btn, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.printButton = view1;
    }


    @Override
    @CallSuper
    public void unbind() {
        // target serves as the bound flag, so a second unbind throws instead of clearing the views
        // twice.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.antiButton.setOnClickListener(null);
        this.antiButton = null;
        this.printButton.setOnClickListener(null);
        this.printButton = null;
    }
}
