/*
 * Holds the views of a list screen: a toolbar; a search area with start and end time texts
 * separated by a split text; a pull-to-refresh list; and a bottom bar with count and money totals
 * and a share button. The constructor stores each passed view once in a public final field. A
 * subclass locates the views and supplies them.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityVipAllBillSqzdBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout searchLayout;
    @NonNull
    public final android.widget.Button shareBtn;
    @NonNull
    public final android.widget.TextView splitLine;
    @NonNull
    public final android.widget.TextView timeEndTv;
    @NonNull
    public final android.widget.RelativeLayout timeLayout;
    @NonNull
    public final android.widget.TextView timeStartTv;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    @NonNull
    public final android.widget.TextView totalCountTv;
    @NonNull
    public final android.widget.TextView totalMoneyTv;
    /**
     * Views arrive after the local field count, in field declaration order. The subclass supplies
     * them from its slot array, so reordering these parameters needs the matching change there.
     */
    protected ActivityVipAllBillSqzdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout searchLayout
        , android.widget.Button shareBtn
        , android.widget.TextView splitLine
        , android.widget.TextView timeEndTv
        , android.widget.RelativeLayout timeLayout
        , android.widget.TextView timeStartTv
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
        , android.widget.TextView totalCountTv
        , android.widget.TextView totalMoneyTv
    ) {
        // The base constructor receives the binding component, the root and the local field count
        // before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.shareBtn = shareBtn;
        this.splitLine = splitLine;
        this.timeEndTv = timeEndTv;
        this.timeLayout = timeLayout;
        this.timeStartTv = timeStartTv;
        this.toolbar = toolbar;
        this.totalCountTv = totalCountTv;
        this.totalMoneyTv = totalMoneyTv;
    }
}
