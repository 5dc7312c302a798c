/*
 * Lets AspectJ around advice resume a settlement click: run ignores its argument and passes the
 * activity and join point stored at construction to
 * SupplierSettlementActivity.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierSettlementViewClickedClosure extends AroundClosure {
    public SupplierSettlementViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplierSettlementActivity.onViewClicked_aroundBody0((SupplierSettlementActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
