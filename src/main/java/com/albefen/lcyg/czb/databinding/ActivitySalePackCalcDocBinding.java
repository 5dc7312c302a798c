/*
 * Holds final references to a screen's root RelativeLayout, SwipeRefreshLayout, RecyclerView,
 * toolbar and title text, plus the binding of an included search-with-find layout. The protected
 * constructor gives the component, root and field count to ViewDataBinding and stores each
 * reference as given.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySalePackCalcDocBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * This is a nested binding for an included layout, not a View. Its inner views are reached
     * through this object.
     */
    @NonNull
    public final com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBinding searchLayout;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    @NonNull
    public final TextView titleTv;

    protected ActivitySalePackCalcDocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBinding searchLayout
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
        this.titleTv = titleTv;
    }

}
