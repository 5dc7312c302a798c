/*
 * Lets an AspectJ around advice resume Product4SaleGdReviseFragment's click body by calling
 * onViewClicked_aroundBody0 on the saved fragment, View and JoinPoint.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleGdReviseFragment Closure
 */
public class GdReviseOnViewClickClosure extends AroundClosure {
    public GdReviseOnViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A shorter array or a different order throws at the casts below.
        Object[] state1 = this.state;
        Product4SaleGdReviseFragment.onViewClicked_aroundBody0((Product4SaleGdReviseFragment) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
