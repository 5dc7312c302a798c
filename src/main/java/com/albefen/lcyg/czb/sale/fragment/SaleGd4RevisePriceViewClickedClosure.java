/*
 * Wraps a captured click for an AspectJ around advice. When the advice proceeds, run ignores its
 * args, unpacks the fragment, the view and the join point from state at indexes 0 to 2, calls
 * SaleGd4RevisePriceDialogFragment.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleGd4RevisePriceViewClickedClosure extends AroundClosure {
    public SaleGd4RevisePriceViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleGd4RevisePriceDialogFragment.onViewClicked_aroundBody0((SaleGd4RevisePriceDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
