/*
 * Holds typed references for a list screen: a NumImageView, an edit field, an image, a divider
 * view, a refreshable RecyclerView, two RelativeLayout containers and three text labels. A
 * subclass passes each view to the constructor, which delegates binding bookkeeping to
 * ViewDataBinding and stores every view in a public final field for direct access.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDgWechatSelectedBinding extends ViewDataBinding {

	// views
	@NonNull
	public final com.albefen.lcyg.czb.core.ui.NumImageView numImageView;
	@NonNull
	public final android.widget.LinearLayout linearLayout;
	@NonNull
	public final android.widget.ImageView imageView;
	/**
	 * Typed as a bare View, so only base View methods apply.
	 */
	@NonNull
	public final android.view.View view;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final android.widget.RelativeLayout relativeLayout;
	@NonNull
	public final android.widget.EditText editText;
	@NonNull
	public final android.widget.TextView labelTextView;
	/**
	 * footerLayout and relativeLayout are both RelativeLayout. Only argument position tells them
	 * apart.
	 */
	@NonNull
	public final android.widget.RelativeLayout footerLayout;
	@NonNull
	public final android.widget.TextView countTextView;
	@NonNull
	public final android.widget.TextView totalTextView;

	/**
	 * Parameters are positional. labelTextView, countTextView and totalTextView are all TextView,
	 * so a subclass that passes them in another order compiles but shows text in the wrong label.
	 */
	protected ActivityDgWechatSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, com.albefen.lcyg.czb.core.ui.NumImageView numImageView, android.widget.LinearLayout linearLayout, android.widget.ImageView imageView, android.view.View view, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout relativeLayout, android.widget.EditText editText, android.widget.TextView labelTextView, android.widget.RelativeLayout footerLayout, android.widget.TextView countTextView, android.widget.TextView totalTextView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.numImageView = numImageView;
		this.linearLayout = linearLayout;
		this.imageView = imageView;
		this.view = view;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.recyclerView = recyclerView;
		this.relativeLayout = relativeLayout;
		this.editText = editText;
		this.labelTextView = labelTextView;
		this.footerLayout = footerLayout;
		this.countTextView = countTextView;
		this.totalTextView = totalTextView;
	}

}
