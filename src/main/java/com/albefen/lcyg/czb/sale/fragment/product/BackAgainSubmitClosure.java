/*
 * Lets an around advice resume Product4SaleBackAgainFragment's submit body through
 * submit_aroundBody2, using the fragment and JoinPoint saved at construction.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleBackAgainFragment Closure
 */
public class BackAgainSubmitClosure extends AroundClosure {
    public BackAgainSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Index 0 must hold the fragment and index 1 the JoinPoint; the argument array is not
        // read.
        Object[] state1 = this.state;
        Product4SaleBackAgainFragment.submit_aroundBody2((Product4SaleBackAgainFragment) state1[0], (JoinPoint) state1[1]);
        return null;
    }
}
