/*
 * Declares the views of a selection screen: a toolbar, a search field with an icon, a
 * pull-to-refresh list, and a bottom bar with a total count. A subclass resolves the views and
 * passes them to the constructor, which stores each one once in a public final field, so the
 * fields stay fixed for the binding's life.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityTransferSelectBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.EditText findEt;
    @NonNull
    public final android.widget.ImageView findImg;
    /**
     * Typed as a plain View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    @NonNull
    public final android.widget.TextView totalCountTv;
    /**
     * The view arguments follow the local field count in the same order as the field declarations.
     * The implementing subclass supplies them from its slot array in that order.
     */
    protected ActivityTransferSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomLayout
        , android.widget.EditText findEt
        , android.widget.ImageView findImg
        , View line1
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout relativeLayout
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
        , android.widget.TextView totalCountTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.findEt = findEt;
        this.findImg = findImg;
        this.line1 = line1;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
        this.totalCountTv = totalCountTv;
    }
}
