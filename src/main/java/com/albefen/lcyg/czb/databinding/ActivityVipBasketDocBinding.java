/*
 * Declares the views of a screen with a toolbar, a pull-to-refresh list, and an included
 * search-with-filter layout held as its own binding. The constructor stores each argument once in
 * a public final field. A subclass resolves the views and supplies them in declaration order.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityVipBasketDocBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * A nested binding rather than a view.
     */
    @NonNull
    public final com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    protected ActivityVipBasketDocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
    }
}
