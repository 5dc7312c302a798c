/*
 * Holds typed references for a screen with a toolbar and a pull-to-refresh RecyclerView. It also
 * nests two included layouts, a search-with-filter bar and a bottom statistics bar, which are kept
 * as child bindings rather than plain views. The subclass supplies all five through the protected
 * constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityDgDocBinding extends ViewDataBinding {

    /**
     * This is a nested binding, so its own views are reached through its fields or getRoot(), not
     * through this class.
     */
    @NonNull
    public final CommonBottomStatLayoutBinding bottomStatLayout;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

    @NonNull
    public final ByToolbar toolbar;

    protected ActivityDgDocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonBottomStatLayoutBinding bottomStatLayout
        , SwipeRefreshLayout pullToRefreshLayout
        , RecyclerView recyclerView
        , CommonSearchWithFilterLayoutBinding searchWithFilterLayout
        , ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomStatLayout = bottomStatLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchWithFilterLayout = searchWithFilterLayout;
        this.toolbar = toolbar;
    }
}
