/*
 * Passes a SupplierHistoryDebtDocNetActivity view click through AspectJ around advice. run ignores
 * its own argument, passes the stored activity, View and JoinPoint, in that order, to
 * onViewClicked_aroundBody0, and returns null.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryDebtDocNetOnViewClickedClosure extends AroundClosure {
	public HistoryDebtDocNetOnViewClickedClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SupplierHistoryDebtDocNetActivity.onViewClicked_aroundBody0((SupplierHistoryDebtDocNetActivity) state[0],
				(View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
