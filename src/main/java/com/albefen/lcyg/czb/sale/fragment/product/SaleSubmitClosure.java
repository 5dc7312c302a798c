/*
 * Lets an around advice resume Product4SaleFragment's submit body through submit_aroundBody2,
 * using the fragment and JoinPoint saved at construction.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleFragment Closure
 */
public class SaleSubmitClosure extends AroundClosure {
    public SaleSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Only the stored array is read, never the argument.
        Object[] state1 = this.state;
        Product4SaleFragment.submit_aroundBody2((Product4SaleFragment) state1[0], (JoinPoint) state1[1]);
        return null;
    }
}
