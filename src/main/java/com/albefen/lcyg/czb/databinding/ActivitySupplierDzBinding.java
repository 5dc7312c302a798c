/*
 * Typed holder for a screen with a toolbar, a refreshable list and two included layouts, a
 * search-with-filter bar and a bottom stat bar. Each included layout is exposed as its own binding
 * object. The protected constructor stores whatever a subclass passes in.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplierDzBinding extends ViewDataBinding {
  
        /**
         * This is a nested binding, not a view, so reach the included layout's views through its
         * own fields.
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
  
    /**
     * Parameters are grouped by name, not by layout position, and they are matched by position
     * when called.
     */
    protected ActivitySupplierDzBinding(Object _bindingComponent, View _root, int _localFieldCount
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
