/*
 * Holds final references to a screen's SwipeRefreshLayout, RecyclerView and toolbar, plus the
 * binding of an included search-with-filter layout. The protected constructor hands the component,
 * root and local field count to ViewDataBinding and stores each reference as given.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleOverviewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * This is a nested binding for an included layout, not a View. Reach its inner views through
     * this object.
     */
    @NonNull
    public final com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;

    protected ActivitySaleOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
    }

}
