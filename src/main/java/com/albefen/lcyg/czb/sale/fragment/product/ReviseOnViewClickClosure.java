/*
 * Lets an AspectJ around advice resume Product4SaleReviseFragment's click body by calling
 * onViewClicked_aroundBody0 with the saved fragment, View and JoinPoint.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleReviseFragment Closure
 */
public class ReviseOnViewClickClosure extends AroundClosure {
    public ReviseOnViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is unused; the cast order fragment, View, JoinPoint must match
        // construction.
        Object[] state1 = this.state;
        Product4SaleReviseFragment.onViewClicked_aroundBody0((Product4SaleReviseFragment) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
