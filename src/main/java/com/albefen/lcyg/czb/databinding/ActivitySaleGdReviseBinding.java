/*
 * Holds final references to the fifteen views of a screen. They are a toolbar, a selection row
 * with a clear button and a vip_store text, a CoordinatorLayout with an AppBarLayout, two
 * RecyclerViews, two drag image views, and a bottom bar with a count text and two buttons. A
 * subclass finds the views and passes them to the protected constructor. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding and stores each reference,
 * so callers reach views through these fields rather than by id lookups.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleGdReviseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * This is an ImageView, not a Button. It can take click listeners but has no text.
     */
    @NonNull
    public final android.widget.ImageView clearSelectBtn;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Typed as ImageView despite the Tv suffix, and so is dragRightTv. Callers must treat both as
     * images, not text.
     */
    @NonNull
    public final android.widget.ImageView dragLeftTv;
    @NonNull
    public final android.widget.ImageView dragRightTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productTypeRecyclerView;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final android.widget.RelativeLayout selectLayout;
    @NonNull
    public final TextView selectTv;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
    @NonNull
    public final TextView totalProductCountTv;
    @NonNull
    public final TextView vipStoreTv;

    /**
     * The view arguments follow the alphabetical order of the fields, not the slot order. The
     * subclass does the reordering, so adding a view means changing this list, the fields and the
     * subclass call together.
     */
    protected ActivitySaleGdReviseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout bottomLayout
        , android.widget.ImageView clearSelectBtn
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.ImageView dragLeftTv
        , android.widget.ImageView dragRightTv
        , androidx.recyclerview.widget.RecyclerView productRecyclerView
        , androidx.recyclerview.widget.RecyclerView productTypeRecyclerView
        , Button saveBtn
        , android.widget.RelativeLayout selectLayout
        , TextView selectTv
        , Button submitBtn
        , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
        , TextView totalProductCountTv
        , TextView vipStoreTv
    ) {
        // _localFieldCount sizes the base class's table of observed fields. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomLayout = bottomLayout;
        this.clearSelectBtn = clearSelectBtn;
        this.coordinatorLayout = coordinatorLayout;
        this.dragLeftTv = dragLeftTv;
        this.dragRightTv = dragRightTv;
        this.productRecyclerView = productRecyclerView;
        this.productTypeRecyclerView = productTypeRecyclerView;
        this.saveBtn = saveBtn;
        this.selectLayout = selectLayout;
        this.selectTv = selectTv;
        this.submitBtn = submitBtn;
        this.toolbar = toolbar;
        this.totalProductCountTv = totalProductCountTv;
        this.vipStoreTv = vipStoreTv;
    }

}
