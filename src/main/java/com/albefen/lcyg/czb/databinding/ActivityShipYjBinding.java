/*
 * Holds final references to a list screen's views: the toolbar, a refreshable list, and a bottom
 * bar with record and money totals. It also holds the binding of an included search-and-filter
 * layout. A subclass supplies everything through the constructor, which stores each reference.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityShipYjBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This field is a nested binding, not a view; the filter layout's own views are reached
     * through it.
     */
    @NonNull
    public final CommonSearchWithFilterLayoutBinding filterLayout;
    @NonNull
    public final ByToolbar toolbar;
    @NonNull
    public final TextView totalMoneyTv;
    @NonNull
    public final TextView totalRecordCountTv;
    /**
     * Arguments are positional in alphabetical field order. totalMoneyTv and totalRecordCountTv
     * are both TextViews, so swapping them would compile but switch the two fields.
     */
    protected ActivityShipYjBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout,
        RecyclerView recyclerView, CommonSearchWithFilterLayoutBinding filterLayout,
        ByToolbar toolbar, TextView totalMoneyTv, TextView totalRecordCountTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.filterLayout = filterLayout;
        this.toolbar = toolbar;
        this.totalMoneyTv = totalMoneyTv;
        this.totalRecordCountTv = totalRecordCountTv;
    }
}
