/*
 * Wraps a captured click for an AspectJ around advice. When the advice proceeds, run ignores its
 * args, unpacks the fragment, the clicked view and the join point from state in that order, calls
 * SaleDescDialogFragment.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleDescViewClickedClosure extends AroundClosure {
    public SaleDescViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleDescDialogFragment.onViewClicked_aroundBody0((SaleDescDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
