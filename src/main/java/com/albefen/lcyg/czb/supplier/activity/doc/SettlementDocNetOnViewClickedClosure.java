/*
 * Passes a SupplierSettlementDocNetActivity view click through AspectJ around advice. run passes
 * the stored activity, View and JoinPoint, in that order, to onViewClicked_aroundBody2, ignores
 * its own argument and returns null.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettlementDocNetOnViewClickedClosure extends AroundClosure {
	public SettlementDocNetOnViewClickedClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
        SupplierSettlementDocNetActivity.onViewClicked_aroundBody2((SupplierSettlementDocNetActivity) state[0],
				(View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
