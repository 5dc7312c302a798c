/*
 * Lets NoFastClickAspect proceed into the detail activity's click handling. run passes the
 * activity, View and JoinPoint that onClick stored, in that order, to onClickBody, ignores its own
 * argument and returns null.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettlementDocNetDetailOnClickClosure extends AroundClosure {
	public SettlementDocNetDetailOnClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SupplierSettlementDocNetDetailActivity.onClickBody((SupplierSettlementDocNetDetailActivity) state[0],
				(View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
