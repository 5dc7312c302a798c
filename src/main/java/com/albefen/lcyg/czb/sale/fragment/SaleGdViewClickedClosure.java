/*
 * Wraps a captured click for an AspectJ around advice. When the advice proceeds, run ignores its
 * args, unpacks the fragment, the view and the join point from state in that order, calls
 * SaleGdDialogFragment.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleGdViewClickedClosure extends AroundClosure {
    public SaleGdViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleGdDialogFragment.onViewClicked_aroundBody0((SaleGdDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
