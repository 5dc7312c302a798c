/*
 * Lets an AspectJ around advice resume Product4SaleBackFragment's click body by passing the saved
 * fragment, View and JoinPoint to onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleBackFragment Closure
 */
public class BackOnViewClickClosure extends AroundClosure {
    public BackOnViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        Product4SaleBackFragment.onViewClicked_aroundBody0((Product4SaleBackFragment) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        // The advice always gets null back, whatever the body did.
        return null;
    }
}
