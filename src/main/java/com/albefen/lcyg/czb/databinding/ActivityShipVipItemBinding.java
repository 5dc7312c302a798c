/*
 * Holds final references to the views of a refreshable list screen: the toolbar, the
 * pull-to-refresh container, its list, and a bottom bar showing the record total. A subclass
 * locates the views and passes them to the constructor, which stores them.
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

public abstract class ActivityShipVipItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ByToolbar toolbar;
    @NonNull
    public final TextView totalRecordCountTv;
    /**
     * Arguments are positional in alphabetical field order. A subclass must match this order
     * exactly or a view lands in the wrong field.
     */
    protected ActivityShipVipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout,
        RecyclerView recyclerView, ByToolbar toolbar, TextView totalRecordCountTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.totalRecordCountTv = totalRecordCountTv;
    }
}
