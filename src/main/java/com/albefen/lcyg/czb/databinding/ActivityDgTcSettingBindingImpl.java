/*
 * Binds the settings layout to ActivityDgTcSettingBinding without any data expressions.
 * mapBindings fills an 11-slot array using the static id table. The private constructor casts
 * slots 1 to 10 into the parent's fields and keeps slot 0 as the ConstraintLayout root, then
 * invalidateAll schedules a pass that only clears dirtyFlags.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityDgTcSettingBindingImpl extends ActivityDgTcSettingBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// Ids take slots 1 to 10, and slot 0 is left for the root, found by tag. For example,
		// R.id.product_type_recycler_view at slot 5 becomes productTypeRecyclerView, while
		// R.id.recycler_view at slot 8 becomes recyclerView.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.toolbar, 1);
		viewsWithIds.put(R.id.pull_to_refresh_layout, 2);
		viewsWithIds.put(R.id.coordinator_layout, 3);
		viewsWithIds.put(R.id.app_bar_layout, 4);
		viewsWithIds.put(R.id.product_type_recycler_view, 5);
		viewsWithIds.put(R.id.drag_left_tv, 6);
		viewsWithIds.put(R.id.drag_right_tv, 7);
		viewsWithIds.put(R.id.recycler_view, 8);
		viewsWithIds.put(R.id.bottom_layout, 9);
		viewsWithIds.put(R.id.total_count_tv, 10);
	}

	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * -1 means all bits are dirty until invalidateAll narrows it to 0x1. Zero means no rebind is
	 * pending.
	 */
	private long dirtyFlags = -1;

	public ActivityDgTcSettingBindingImpl(
		@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 is the highest slot (10) plus one.
		this(bindingComponent, root, ViewDataBinding.mapBindings(
			bindingComponent, root, 11, includedLayouts, viewsWithIds));
	}

	private ActivityDgTcSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[4], // appBarLayout
			(android.widget.RelativeLayout) bindings[9], // bottomLayout
			(android.widget.LinearLayout) bindings[3], // coordinatorLayout
			(android.widget.ImageView) bindings[6], // dragLeftTv
			(android.widget.ImageView) bindings[7], // dragRightTv
			(androidx.recyclerview.widget.RecyclerView) bindings[5], // productTypeRecyclerView
			(androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], // pullToRefreshLayout
			(androidx.recyclerview.widget.RecyclerView) bindings[8], // recyclerView
			(com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1], // toolbar
			(android.widget.TextView) bindings[10]); // totalCountTv
		// The root view must be a ConstraintLayout, or this cast throws ClassCastException.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets bit 0x1 and requests a rebind, so hasPendingBindings is true until executeBindings
		// runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// The only work is resetting dirtyFlags to zero.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
