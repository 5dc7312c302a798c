/*
 * Holds typed references to the submit screen's views: amount text and edit fields, a group of
 * checkboxes, shipping views, a mode label, a comment view and a toolbar. A subclass finds each
 * view and passes it to the single constructor. The constructor hands the binding bookkeeping to
 * ViewDataBinding and then stores every view in a public final field that callers read directly,
 * so no lookup by id is needed after construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDgSubmitBinding extends ViewDataBinding {

	// views
	@NonNull
	public final android.widget.LinearLayout linearLayout;
	@NonNull
	public final com.albefen.lcyg.czb.core.ui.DrawableCenterTextView commentTv;
	@NonNull
	public final android.widget.TextView czMoneyTv;
	@NonNull
	public final android.widget.TextView eraseBtn;
	@NonNull
	public final android.widget.TextView freeModeTv;
	@NonNull
	public final android.widget.EditText mlMoneyEt;
	/**
	 * Five fields are plain CheckBox and payCbxZh has its own type. Callers read and set checked
	 * state straight through these references.
	 */
	@NonNull
	public final android.widget.CheckBox payCbxAli;
	@NonNull
	public final android.widget.CheckBox payCbxSz;
	@NonNull
	public final android.widget.CheckBox payCbxUni;
	@NonNull
	public final android.widget.CheckBox payCbxWx;
	@NonNull
	public final android.widget.CheckBox payCbxXj;
	@NonNull
	public final com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox payCbxZh;
	/**
	 * The two amount edit fields share a type, and payMoneyLayout is a separate container field.
	 */
	@NonNull
	public final android.widget.EditText payMoneyEt1;
	@NonNull
	public final android.widget.EditText payMoneyEt2;
	@NonNull
	public final android.widget.RelativeLayout payMoneyLayout;
	@NonNull
	public final android.widget.TextView payMoneyTv1;
	@NonNull
	public final android.widget.TextView payMoneyTv2;
	@NonNull
	public final android.widget.TextView payTipTv;
	/**
	 * shipCbx and the four ship fields after it exist only in this binding. The return-submit
	 * binding's id table maps no ship views.
	 */
	@NonNull
	public final android.widget.CheckBox shipCbx;
	@NonNull
	public final android.widget.ImageView shipCbxTipIv;
	@NonNull
	public final android.widget.LinearLayout shipLayout;
	@NonNull
	public final android.widget.ImageView shipSelectTipIv;
	@NonNull
	public final android.widget.TextView shipTv;
	@NonNull
	public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;
	@NonNull
	public final android.widget.TextView totalMoneyTv;
	@NonNull
	public final android.widget.TextView totalSaleMoneyTv;
	@NonNull
	public final android.widget.TextView tv0;
	@NonNull
	public final android.widget.TextView tv4;

	/**
	 * Arguments are bound by position, and many share a type: five CheckBox and many TextView
	 * parameters. A subclass that swaps two of them still compiles but wires the wrong view into a
	 * field, so the call's order must match this list exactly.
	 */
	protected ActivityDgSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearLayout, com.albefen.lcyg.czb.core.ui.DrawableCenterTextView commentTv, android.widget.TextView czMoneyTv, android.widget.TextView eraseBtn, android.widget.TextView freeModeTv, android.widget.EditText mlMoneyEt, android.widget.CheckBox payCbxAli, android.widget.CheckBox payCbxSz, android.widget.CheckBox payCbxUni, android.widget.CheckBox payCbxWx, android.widget.CheckBox payCbxXj, com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox payCbxZh, android.widget.EditText payMoneyEt1, android.widget.EditText payMoneyEt2, android.widget.RelativeLayout payMoneyLayout, android.widget.TextView payMoneyTv1, android.widget.TextView payMoneyTv2, android.widget.TextView payTipTv, android.widget.CheckBox shipCbx, android.widget.ImageView shipCbxTipIv, android.widget.LinearLayout shipLayout, android.widget.ImageView shipSelectTipIv, android.widget.TextView shipTv, com.albefen.lcyg.czb.core.ui.ByToolbar toolbar, android.widget.TextView totalMoneyTv, android.widget.TextView totalSaleMoneyTv, android.widget.TextView tv0, android.widget.TextView tv4) {
		// _localFieldCount sizes the parent's table of observed fields. The shown subclass passes
		// 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.linearLayout = linearLayout;
		this.commentTv = commentTv;
		this.czMoneyTv = czMoneyTv;
		this.eraseBtn = eraseBtn;
		this.freeModeTv = freeModeTv;
		this.mlMoneyEt = mlMoneyEt;
		this.payCbxAli = payCbxAli;
		this.payCbxSz = payCbxSz;
		this.payCbxUni = payCbxUni;
		this.payCbxWx = payCbxWx;
		this.payCbxXj = payCbxXj;
		this.payCbxZh = payCbxZh;
		this.payMoneyEt1 = payMoneyEt1;
		this.payMoneyEt2 = payMoneyEt2;
		this.payMoneyLayout = payMoneyLayout;
		this.payMoneyTv1 = payMoneyTv1;
		this.payMoneyTv2 = payMoneyTv2;
		this.payTipTv = payTipTv;
		this.shipCbx = shipCbx;
		this.shipCbxTipIv = shipCbxTipIv;
		this.shipLayout = shipLayout;
		this.shipSelectTipIv = shipSelectTipIv;
		this.shipTv = shipTv;
		this.toolbar = toolbar;
		this.totalMoneyTv = totalMoneyTv;
		this.totalSaleMoneyTv = totalSaleMoneyTv;
		this.tv0 = tv0;
		this.tv4 = tv4;
	}

}
