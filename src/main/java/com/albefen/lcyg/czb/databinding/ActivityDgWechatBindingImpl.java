/*
 * Binds the list layout to ActivityDgWechatBinding without any data expressions. mapBindings fills
 * a 13-slot array from the static id table. The private constructor casts slots 1 to 12 into the
 * parent's fields and keeps slot 0 as the RelativeLayout root. invalidateAll then schedules a pass
 * that only resets dirtyFlags.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityDgWechatBindingImpl extends ActivityDgWechatBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// Ids take slots 1 to 12, and slot 0 is the root, found by tag. The table order differs
		// from the field order: R.id.total_record_count_tv is slot 11 and becomes
		// totalRecordCountTv, while R.id.total_count_tv is slot 12 and becomes totalCountTv.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.toolbar, 1);
		viewsWithIds.put(R.id.back_btn, 2);
		viewsWithIds.put(R.id.title_text_tv, 3);
		viewsWithIds.put(R.id.relative_layout, 4);
		viewsWithIds.put(R.id.find_et, 5);
		viewsWithIds.put(R.id.find_img, 6);
		viewsWithIds.put(R.id.view01, 7);
		viewsWithIds.put(R.id.pull_to_refresh_layout, 8);
		viewsWithIds.put(R.id.recycler_view, 9);
		viewsWithIds.put(R.id.bottom_layout, 10);
		viewsWithIds.put(R.id.total_record_count_tv, 11);
		viewsWithIds.put(R.id.total_count_tv, 12);
	}

	// views
	@NonNull
	private final RelativeLayout rootLayout;

	/**
	 * -1 marks every bit dirty until invalidateAll sets 0x1. Nonzero means a rebind is pending.
	 */
	private long dirtyFlags = -1;

	public ActivityDgWechatBindingImpl(
		@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 13 is the highest slot (12) plus one.
		this(bindingComponent, root, ViewDataBinding.mapBindings(
			bindingComponent, root, 13, includedLayouts, viewsWithIds));
	}

	private ActivityDgWechatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (com.albefen.lcyg.czb.core.ui.NumImageView) bindings[2], // backBtn
			(android.widget.LinearLayout) bindings[10], // bottomLayout
			(android.widget.EditText) bindings[5], // findEt
			(android.widget.ImageView) bindings[6], // findImg
			(androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8], // pullToRefreshLayout
			(androidx.recyclerview.widget.RecyclerView) bindings[9], // recyclerView
			(android.widget.RelativeLayout) bindings[4], // relativeLayout
			(android.widget.TextView) bindings[3], // titleTextTv
			(android.widget.RelativeLayout) bindings[1], // toolbar
			(android.widget.TextView) bindings[12], // totalCountTv
			(android.widget.TextView) bindings[11], // totalRecordCountTv
			(android.view.View) bindings[7]); // view01
		// The root view must be a RelativeLayout, or this cast throws ClassCastException.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets dirty bit 0x1 and schedules executeBindings. hasPendingBindings stays true until it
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
		// Nothing to bind. The pass only clears dirtyFlags to zero.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
