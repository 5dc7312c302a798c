/*
 * Holds typed references to a settings screen with two RecyclerViews, a pull-to-refresh container,
 * an app bar, two drag images, a bottom bar with a count label and a toolbar. The constructor
 * passes binding bookkeeping to ViewDataBinding and stores each view argument in a public final
 * field for direct access.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDgTcSettingBinding extends ViewDataBinding {

	// views
	@NonNull
	public final com.google.android.material.appbar.AppBarLayout appBarLayout;
	@NonNull
	public final android.widget.RelativeLayout bottomLayout;
	/**
	 * Typed as LinearLayout, so casting it to any other layout class fails at runtime.
	 */
	@NonNull
	public final android.widget.LinearLayout coordinatorLayout;
	@NonNull
	public final android.widget.ImageView dragLeftTv;
	@NonNull
	public final android.widget.ImageView dragRightTv;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView productTypeRecyclerView;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
	@NonNull
	public final android.widget.TextView totalCountTv;

	/**
	 * Parameters are positional. productTypeRecyclerView and recyclerView share a type, as do
	 * dragLeftTv and dragRightTv, so swapping them at the call site compiles but swaps the views.
	 */
	protected ActivityDgTcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.RelativeLayout bottomLayout, android.widget.LinearLayout coordinatorLayout, android.widget.ImageView dragLeftTv, android.widget.ImageView dragRightTv, androidx.recyclerview.widget.RecyclerView productTypeRecyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, com.albefen.lcyg.czb.core.ui.ByToolbar toolbar, android.widget.TextView totalCountTv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBarLayout = appBarLayout;
		this.bottomLayout = bottomLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.dragLeftTv = dragLeftTv;
		this.dragRightTv = dragRightTv;
		this.productTypeRecyclerView = productTypeRecyclerView;
		this.pullToRefreshLayout = pullToRefreshLayout;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
		this.totalCountTv = totalCountTv;
	}

}
