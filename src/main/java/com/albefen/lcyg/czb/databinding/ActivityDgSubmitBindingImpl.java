/*
 * Binds the submit layout to ActivityDgSubmitBinding's fields without any data expressions.
 * mapBindings walks the inflated tree and fills a 30-slot array, using the static id table for the
 * views that have ids and tags for the rest. The private constructor casts each slot to its field
 * type, keeps the root and an optional keyboard binding, and calls invalidateAll. The resulting
 * pass just resets dirtyFlags, since there are no variables or observed fields.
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

public class ActivityDgSubmitBindingImpl extends ActivityDgSubmitBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// Ids take slots 3 to 29, which is 27 entries. Slots 0 to 2 are the root, the tagged
		// LinearLayout and the keyboard view. For example, R.id.ship_cbx maps to slot 8 and
		// becomes shipCbx, and R.id.free_mode_tv maps to 28 and becomes freeModeTv. Adding an id
		// needs a new slot here, a larger array size and a matching cast in the constructor.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.toolbar, 3);
		viewsWithIds.put(R.id.ship_layout, 4);
		viewsWithIds.put(R.id.ship_select_tip_iv, 5);
		viewsWithIds.put(R.id.ship_tv, 6);
		viewsWithIds.put(R.id.ship_cbx_tip_iv, 7);
		viewsWithIds.put(R.id.ship_cbx, 8);
		viewsWithIds.put(R.id.tv0, 9);
		viewsWithIds.put(R.id.total_sale_money_tv, 10);
		viewsWithIds.put(R.id.total_money_tv, 11);
		viewsWithIds.put(R.id.pay_money_tv1, 12);
		viewsWithIds.put(R.id.pay_money_et1, 13);
		viewsWithIds.put(R.id.pay_money_layout, 14);
		viewsWithIds.put(R.id.pay_money_tv2, 15);
		viewsWithIds.put(R.id.pay_money_et2, 16);
		viewsWithIds.put(R.id.pay_tip_tv, 17);
		viewsWithIds.put(R.id.tv4, 18);
		viewsWithIds.put(R.id.erase_btn, 19);
		viewsWithIds.put(R.id.ml_money_et, 20);
		viewsWithIds.put(R.id.cz_money_tv, 21);
		viewsWithIds.put(R.id.pay_cbx_wx, 22);
		viewsWithIds.put(R.id.pay_cbx_ali, 23);
		viewsWithIds.put(R.id.pay_cbx_xj, 24);
		viewsWithIds.put(R.id.pay_cbx_sz, 25);
		viewsWithIds.put(R.id.pay_cbx_uni, 26);
		viewsWithIds.put(R.id.pay_cbx_zh, 27);
		viewsWithIds.put(R.id.free_mode_tv, 28);
		viewsWithIds.put(R.id.comment_tv, 29);
	}

	// views
	@NonNull
	private final RelativeLayout rootLayout;
	@Nullable
	private final KeyboardBinding keyboardBinding;

	/**
	 * -1 marks every bit dirty until invalidateAll sets it to 0x1. Nonzero means a rebind is
	 * pending.
	 */
	private long dirtyFlags = -1;

	public ActivityDgSubmitBindingImpl(
		@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 30 is the highest slot (29) plus one. A smaller size would leave comment_tv without a
		// slot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(
			bindingComponent, root, 30, includedLayouts, viewsWithIds));
	}

	private ActivityDgSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts must match each view's real class. For example, bindings[29] must be a
		// DrawableCenterTextView, or construction fails with ClassCastException.
		super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], // linearLayout
			(com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[29], // commentTv
			(android.widget.TextView) bindings[21], // czMoneyTv
			(android.widget.TextView) bindings[19], // eraseBtn
			(android.widget.TextView) bindings[28], // freeModeTv
			(android.widget.EditText) bindings[20], // mlMoneyEt
			(android.widget.CheckBox) bindings[23], // payCbxAli
			(android.widget.CheckBox) bindings[25], // payCbxSz
			(android.widget.CheckBox) bindings[26], // payCbxUni
			(android.widget.CheckBox) bindings[22], // payCbxWx
			(android.widget.CheckBox) bindings[24], // payCbxXj
			(com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[27], // payCbxZh
			(android.widget.EditText) bindings[13], // payMoneyEt1
			(android.widget.EditText) bindings[16], // payMoneyEt2
			(android.widget.RelativeLayout) bindings[14], // payMoneyLayout
			(android.widget.TextView) bindings[12], // payMoneyTv1
			(android.widget.TextView) bindings[15], // payMoneyTv2
			(android.widget.TextView) bindings[17], // payTipTv
			(android.widget.CheckBox) bindings[8], // shipCbx
			(android.widget.ImageView) bindings[7], // shipCbxTipIv
			(android.widget.LinearLayout) bindings[4], // shipLayout
			(android.widget.ImageView) bindings[5], // shipSelectTipIv
			(android.widget.TextView) bindings[6], // shipTv
			(com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3], // toolbar
			(android.widget.TextView) bindings[11], // totalMoneyTv
			(android.widget.TextView) bindings[10], // totalSaleMoneyTv
			(android.widget.TextView) bindings[9], // tv0
			(android.widget.TextView) bindings[18]); // tv4
		// Clears the marker tag mapBindings used to locate this view, now that it has been mapped.
		this.linearLayout.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// KeyboardBinding.bind runs only when slot 2 holds a view, so a missing keyboard view
		// leaves the field null.
		this.keyboardBinding = bindings[2] != null ? KeyboardBinding.bind((android.view.View) bindings[2]) : null;
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		// Sets dirty bit 0x1 and schedules executeBindings, so hasPendingBindings returns true
		// until that pass runs.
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
		// No expressions to evaluate. The pass only sets dirtyFlags back to zero.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
