/*
 * Lets an AspectJ around advice resume Product4SaleFragment's click body by handing the saved
 * fragment, View and JoinPoint to onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Product4SaleFragment Closure
 */
public class SaleOnViewClickClosure extends AroundClosure {
    public SaleOnViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Casts fail if the stored array is shorter or in a different order.
        Object[] state1 = this.state;
        Product4SaleFragment.onViewClicked_aroundBody0((Product4SaleFragment) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
