/*
 * Holds typed references to the views of a product list screen: a toolbar, a swipe-to-refresh
 * container with its RecyclerView, and nested bindings for a search-with-filter bar and a bottom
 * statistics bar. A subclass locates these and passes them to the protected constructor, which
 * stores each one once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyProductDocNetBinding extends ViewDataBinding {

    @NonNull
    public final CommonBottomStatLayoutBinding commonBottomStatLayout;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout;

    @NonNull
    public final ByToolbar toolbar;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass the values in
     * this order; both nested members are binding objects rather than views.
     */
    protected ActivitySupplyProductDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonBottomStatLayoutBinding commonBottomStatLayout
        , SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView
        , CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout
        , ByToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBottomStatLayout = commonBottomStatLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.commonSearchWithFilterLayout = commonSearchWithFilterLayout;
        this.toolbar = toolbar;
    }

    
}
