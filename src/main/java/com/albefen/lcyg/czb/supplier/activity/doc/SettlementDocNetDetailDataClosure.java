/*
 * Passes a SupplierSettlementDocNetActivity getDetailData call through AspectJ around advice. run
 * passes the stored activity, an int unboxed from slot 1 by Conversions.intValue, and the
 * JoinPoint to getDetailData_aroundBody0, then returns null.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SettlementDocNetDetailDataClosure extends AroundClosure {
	public SettlementDocNetDetailDataClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
        SupplierSettlementDocNetActivity.getDetailData_aroundBody0((SupplierSettlementDocNetActivity) state[0],
				Conversions.intValue(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
