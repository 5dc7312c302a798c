/*
 * Lets an AspectJ around advice resume the click body of Product4SaleBackAgainFragment by calling
 * onViewClicked_aroundBody0 with the values saved at construction.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleBackAgainFragment Closure
 */
public class BackAgainOnViewClickClosure extends AroundClosure {
    public BackAgainOnViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the stored array, not the argument; the order must be fragment, View, JoinPoint,
        // or the casts fail.
        Object[] state1 = this.state;
        Product4SaleBackAgainFragment.onViewClicked_aroundBody0((Product4SaleBackAgainFragment) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
