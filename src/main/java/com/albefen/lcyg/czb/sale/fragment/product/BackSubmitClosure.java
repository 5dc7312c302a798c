/*
 * Lets an around advice resume Product4SaleBackFragment's submit body by calling
 * submit_aroundBody2 with the saved fragment and JoinPoint.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleBackFragment Closure
 */
public class BackSubmitClosure extends AroundClosure {
    public BackSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Uses this.state, so the array handed to run has no effect.
        Object[] state1 = this.state;
        Product4SaleBackFragment.submit_aroundBody2((Product4SaleBackFragment) state1[0], (JoinPoint) state1[1]);
        return null;
    }
}
