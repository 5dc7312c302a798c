/*
 * Holds final references to a screen's toolbar, RecyclerView, included loading-or-error binding,
 * and a ConstraintLayout bar with cancel, save and submit buttons. The protected constructor
 * passes the component, root and local field count to ViewDataBinding and stores each reference as
 * given.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleGdRevisePriceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final Button cancelBtn;
    /**
     * This field is a nested binding object for an included layout, not a View. Its own views are
     * reached through it.
     */
    @NonNull
    public final com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding loadingOrErrorLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;

    protected ActivitySaleGdRevisePriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , Button cancelBtn
        , com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding loadingOrErrorLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , Button saveBtn
        , Button submitBtn
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.cancelBtn = cancelBtn;
        this.loadingOrErrorLayout = loadingOrErrorLayout;
        this.recyclerView = recyclerView;
        this.saveBtn = saveBtn;
        this.submitBtn = submitBtn;
        this.toolbar = toolbar;
    }

}
