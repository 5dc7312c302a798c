/*
 * Binds the return-submit layout to typed view references without any data expressions. A static
 * table maps view ids to slots in an array that ViewDataBinding.mapBindings fills by walking the
 * inflated tree. The private constructor casts those slots into the parent's fields, keeps the
 * root and an optional keyboard binding, then marks the binding dirty. No variables or observables
 * exist here, so a rebind pass only resets dirtyFlags.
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

public class ActivityDgReturnSubmitBindingImpl extends ActivityDgReturnSubmitBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// Ids take slots 3 to 23. Slots 0 to 2 hold the root, the tagged LinearLayout and the
		// keyboard view, which are found by tag rather than by id. For example, R.id.erase_btn
		// maps to slot 14, so that view arrives as bindings[14] and is passed on as eraseBtn.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.toolbar, 3);
		viewsWithIds.put(R.id.tv0, 4);
		viewsWithIds.put(R.id.total_sale_money_tv, 5);
		viewsWithIds.put(R.id.total_money_tv, 6);
		viewsWithIds.put(R.id.pay_money_tv1, 7);
		viewsWithIds.put(R.id.pay_money_et1, 8);
		viewsWithIds.put(R.id.pay_money_layout, 9);
		viewsWithIds.put(R.id.pay_money_tv2, 10);
		viewsWithIds.put(R.id.pay_money_et2, 11);
		viewsWithIds.put(R.id.pay_tip_tv, 12);
		viewsWithIds.put(R.id.tv4, 13);
		viewsWithIds.put(R.id.erase_btn, 14);
		viewsWithIds.put(R.id.ml_money_et, 15);
		viewsWithIds.put(R.id.cz_money_tv, 16);
		viewsWithIds.put(R.id.pay_cbx_wx, 17);
		viewsWithIds.put(R.id.pay_cbx_ali, 18);
		viewsWithIds.put(R.id.pay_cbx_xj, 19);
		viewsWithIds.put(R.id.pay_cbx_sz, 20);
		viewsWithIds.put(R.id.pay_cbx_uni, 21);
		viewsWithIds.put(R.id.pay_cbx_zh, 22);
		viewsWithIds.put(R.id.comment_tv, 23);
	}

	// views
	@NonNull
	private final RelativeLayout rootLayout;
	@Nullable
	private final KeyboardBinding keyboardBinding;

	/**
	 * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x1.
	 * Any nonzero value means a rebind is still pending.
	 */
	private long dirtyFlags = -1;

	public ActivityDgReturnSubmitBindingImpl(
		@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 24 is the array size. It must be at least one more than the highest slot in viewsWithIds
		// (23), or comment_tv would have no slot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(
			bindingComponent, root, 24, includedLayouts, viewsWithIds));
	}

	private ActivityDgReturnSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], // linearLayout
			(com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[23], // commentTv
			(android.widget.TextView) bindings[16], // czMoneyTv
			(android.widget.TextView) bindings[14], // eraseBtn
			(android.widget.EditText) bindings[15], // mlMoneyEt
			(android.widget.CheckBox) bindings[18], // payCbxAli
			(android.widget.CheckBox) bindings[20], // payCbxSz
			(android.widget.CheckBox) bindings[21], // payCbxUni
			(android.widget.CheckBox) bindings[17], // payCbxWx
			(android.widget.CheckBox) bindings[19], // payCbxXj
			(com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[22], // payCbxZh
			(android.widget.EditText) bindings[8], // payMoneyEt1
			(android.widget.EditText) bindings[11], // payMoneyEt2
			(android.widget.RelativeLayout) bindings[9], // payMoneyLayout
			(android.widget.TextView) bindings[7], // payMoneyTv1
			(android.widget.TextView) bindings[10], // payMoneyTv2
			(android.widget.TextView) bindings[12], // payTipTv
			(com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3], // toolbar
			(android.widget.TextView) bindings[6], // totalMoneyTv
			(android.widget.TextView) bindings[5], // totalSaleMoneyTv
			(android.widget.TextView) bindings[4], // tv0
			(android.widget.TextView) bindings[13]); // tv4
		// Clears the marker tag that mapBindings used to find this view, so the view's tag holds
		// nothing once mapping is done.
		this.linearLayout.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Wraps the included keyboard view only when it was found, so KeyboardBinding.bind is
		// never handed null.
		this.keyboardBinding = bindings[2] != null ? KeyboardBinding.bind((android.view.View) bindings[2]) : null;
		// Stores this binding on the root, so a later lookup from that view returns this instance.
		setRootTag(root);
		// Sets dirty bit 0x1 and schedules executeBindings. Until that runs, hasPendingBindings
		// reports true.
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
		// There is nothing to push to the views. The pass only resets dirtyFlags to zero, after
		// which hasPendingBindings returns false.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
