/*
 * Exposes the settlement document list screen's views: a toolbar, a SwipeRefreshLayout, a
 * RecyclerView, and two nested bindings for the included search and bottom statistics layouts. The
 * constructor stores each one after ViewDataBinding is set up, and a subclass must supply them in
 * parameter order.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySettlementDocNetBinding extends ViewDataBinding {
    /**
     * Typed as a binding rather than a view, so the included layout's own fields are reached
     * through it.
     */
    @NonNull
    public final CommonBottomStatLayoutBinding bottomStatLayout;
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CommonSearchWithFindLayoutBinding searchWithFindLayout;
    @NonNull
    public final ByToolbar toolbar;
    protected ActivitySettlementDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonBottomStatLayoutBinding bottomStatLayout, SwipeRefreshLayout pullToRefreshLayout
        , RecyclerView recyclerView, CommonSearchWithFindLayoutBinding searchWithFindLayout
        , ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomStatLayout = bottomStatLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchWithFindLayout = searchWithFindLayout;
        this.toolbar = toolbar;
    }

}
