/*
 * Holds typed references to the views of a detail screen: a toolbar, a RecyclerView, a bottom bar
 * with three buttons, and a nested binding for a loading-or-error section. A subclass locates
 * these in the inflated layout and passes them to the protected constructor, which stores each one
 * once, so screen code reads fields instead of looking up views by id.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyDocNetDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button antiBtn;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * This is a nested binding rather than a view; its own views and its bind cycle are reached
     * through this object.
     */
    @NonNull
    public final LayoutLoadingOrErrorBinding layoutLoadingOrError;

    @NonNull
    public final Button printBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button reviseBtn;

    @NonNull
    public final ByToolbar toolbar;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass the values in
     * exactly this order.
     */
    protected ActivitySupplyDocNetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button antiBtn, ConstraintLayout bottomLayout
        , LayoutLoadingOrErrorBinding layoutLoadingOrError, Button printBtn
        , RecyclerView recyclerView, Button reviseBtn, ByToolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.antiBtn = antiBtn;
        this.bottomLayout = bottomLayout;
        this.layoutLoadingOrError = layoutLoadingOrError;
        this.printBtn = printBtn;
        this.recyclerView = recyclerView;
        this.reviseBtn = reviseBtn;
        this.toolbar = toolbar;
    }

    
}
