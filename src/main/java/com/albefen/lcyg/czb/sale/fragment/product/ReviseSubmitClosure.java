/*
 * Lets an around advice resume Product4SaleReviseFragment's submit body by calling
 * submit_aroundBody2 with the saved fragment and JoinPoint.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleReviseFragment Closure
 */
public class ReviseSubmitClosure extends AroundClosure {
    public ReviseSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // Returns null afterwards, whatever the body did.
        Product4SaleReviseFragment.submit_aroundBody2((Product4SaleReviseFragment) state1[0], (JoinPoint) state1[1]);
        return null;
    }
}
