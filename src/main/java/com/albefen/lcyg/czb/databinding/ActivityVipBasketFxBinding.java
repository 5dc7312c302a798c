/*
 * Declares the views of a list screen: a toolbar, a search field with an icon, a filter area, a
 * content area and a pull-to-refresh list. It also holds two included layouts as their own
 * bindings, a search-with-filter layout and a bottom statistics layout. The constructor stores
 * each argument once in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityVipBasketFxBinding extends androidx.databinding.ViewDataBinding {
    /**
     * A nested binding rather than a view, like searchLayout. Its views are reached through it.
     */
    @NonNull
    public final com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding bottomStatLayout;
    @NonNull
    public final android.widget.EditText findEt;
    @NonNull
    public final android.widget.ImageView findImg;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout filterLayout;
    @NonNull
    public final com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    /**
     * Arguments arrive after the local field count, in field declaration order. A subclass must
     * therefore pass the two nested bindings at the positions where bottomStatLayout and
     * searchLayout sit in this list.
     */
    protected ActivityVipBasketFxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding bottomStatLayout
        , android.widget.EditText findEt
        , android.widget.ImageView findImg
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout filterLayout
        , com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding searchLayout
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
        , android.widget.RelativeLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomStatLayout = bottomStatLayout;
        this.findEt = findEt;
        this.findImg = findImg;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }
}
