/*
 * Wraps a captured click for an AspectJ around advice. When the advice proceeds, run unpacks the
 * fragment, the view and the join point from state and calls onViewClicked_aroundBody2, which is a
 * different body from the onCbxClicked_aroundBody0 used for checkbox clicks.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleMlViewClickedClosure extends AroundClosure {
    public SaleMlViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleMlDialogFragment.onViewClicked_aroundBody2((SaleMlDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
