/*
 * Holds typed references to a list screen with a header toolbar containing a back button and
 * title, an edit field with an icon, a divider view, a refreshable RecyclerView and a bottom bar
 * with two count labels. The constructor hands bookkeeping to ViewDataBinding and stores each view
 * in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDgWechatBinding extends ViewDataBinding {

	// views
	@NonNull
	public final com.albefen.lcyg.czb.core.ui.NumImageView backBtn;
	@NonNull
	public final android.widget.LinearLayout bottomLayout;
	@NonNull
	public final android.widget.EditText findEt;
	@NonNull
	public final android.widget.ImageView findImg;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final android.widget.RelativeLayout relativeLayout;
	@NonNull
	public final android.widget.TextView titleTextTv;
	/**
	 * Here toolbar is a plain RelativeLayout rather than the ByToolbar used by the other bindings,
	 * so only RelativeLayout methods apply.
	 */
	@NonNull
	public final android.widget.RelativeLayout toolbar;
	@NonNull
	public final android.widget.TextView totalCountTv;
	@NonNull
	public final android.widget.TextView totalRecordCountTv;
	/**
	 * Typed as a bare View, so only base View methods are available on it.
	 */
	@NonNull
	public final android.view.View view01;

	/**
	 * Parameters are positional. totalCountTv and totalRecordCountTv are both TextView, so
	 * swapping them at the call site compiles but shows each count in the other label.
	 */
	protected ActivityDgWechatBinding(Object _bindingComponent, View _root, int _localFieldCount, com.albefen.lcyg.czb.core.ui.NumImageView backBtn, android.widget.LinearLayout bottomLayout, android.widget.EditText findEt, android.widget.ImageView findImg, androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout relativeLayout, android.widget.TextView titleTextTv, android.widget.RelativeLayout toolbar, android.widget.TextView totalCountTv, android.widget.TextView totalRecordCountTv, android.view.View view01) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backBtn = backBtn;
		this.bottomLayout = bottomLayout;
		this.findEt = findEt;
		this.findImg = findImg;
		this.pullToRefreshLayout = pullToRefreshLayout;
		this.recyclerView = recyclerView;
		this.relativeLayout = relativeLayout;
		this.titleTextTv = titleTextTv;
		this.toolbar = toolbar;
		this.totalCountTv = totalCountTv;
		this.totalRecordCountTv = totalRecordCountTv;
		this.view01 = view01;
	}

}
