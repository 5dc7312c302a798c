/*
 * Lets an around advice resume Product4SaleGdReviseFragment's submit body by calling
 * submit_aroundBody2 with the fragment and JoinPoint saved at construction.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleGdReviseFragment Closure
 */
public class GdReviseSubmitClosure extends AroundClosure {
    public GdReviseSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        Product4SaleGdReviseFragment.submit_aroundBody2((Product4SaleGdReviseFragment) state1[0], (JoinPoint) state1[1]);
        // Null is returned to the advice in every case.
        return null;
    }
}
