/*
 * Declares the supply-summary screen's fields: a toolbar, a pull-to-refresh container with its
 * list, and nested bindings for an included search/filter bar and a bottom stat bar. A subclass
 * locates these objects and hands them to the protected constructor, which stores each one once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplySummaryBinding extends ViewDataBinding {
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
    /**
     * _localFieldCount tells the base class how many observable slots to track.
     * ActivitySupplySummaryBindingImpl passes 2, one for each nested binding.
     */
    protected ActivitySupplySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonBottomStatLayoutBinding bottomStatLayout, SwipeRefreshLayout pullToRefreshLayout
        , RecyclerView recyclerView, CommonSearchWithFilterLayoutBinding searchWithFilterLayout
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
