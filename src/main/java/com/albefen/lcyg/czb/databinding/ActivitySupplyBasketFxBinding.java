/*
 * Holds typed references to the views of a searchable list screen: a toolbar, a top area with a
 * text input and an image, a swipe-to-refresh list, and two nested bindings for a shared
 * search-with-filter bar and a bottom statistics bar. A subclass locates these in the inflated
 * layout and hands them to the protected constructor, which stores each one once. The two nested
 * members are binding objects, not views, so the views inside them are reached through their own
 * fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyBasketFxBinding extends ViewDataBinding {

    /**
     * This is a nested binding and not a View; its child views and its bind cycle belong to that
     * object.
     */
    @NonNull
    public final CommonBottomStatLayoutBinding commonBottomStatLayout;

    @NonNull
    public final EditText findEt;

    @NonNull
    public final ImageView findImg;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass the values in
     * exactly this order, with both nested bindings already built.
     */
    protected ActivitySupplyBasketFxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonBottomStatLayoutBinding commonBottomStatLayout, EditText findEt, ImageView findImg
        , SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView
        , RelativeLayout relativeLayout
        , CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout
        , ByToolbar toolbar, RelativeLayout topLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBottomStatLayout = commonBottomStatLayout;
        this.findEt = findEt;
        this.findImg = findImg;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.commonSearchWithFilterLayout = commonSearchWithFilterLayout;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
    }

    
}
