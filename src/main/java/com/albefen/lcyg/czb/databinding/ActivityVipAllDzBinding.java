/*
 * Declares the views of a list screen whose search area is an included layout with its own
 * binding. The other views are a toolbar, a pull-to-refresh list, and a bottom bar with count and
 * money totals and a share button. The constructor stores each argument once in a public final
 * field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityVipAllDzBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Unlike the other fields, this is a nested binding, not a view. Its own views are reached
     * through it.
     */
    @NonNull
    public final com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout;
    @NonNull
    public final android.widget.Button shareBtn;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    @NonNull
    public final android.widget.TextView totalCountTv;
    @NonNull
    public final android.widget.TextView totalMoneyTv;
    /**
     * Arguments follow field declaration order. The subclass takes them from its slot array.
     */
    protected ActivityVipAllDzBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout
        , android.widget.Button shareBtn
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
        , android.widget.TextView totalCountTv
        , android.widget.TextView totalMoneyTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.shareBtn = shareBtn;
        this.toolbar = toolbar;
        this.totalCountTv = totalCountTv;
        this.totalMoneyTv = totalMoneyTv;
    }
}
