/*
 * Wraps a captured checkbox click for an AspectJ around advice. When the advice proceeds, run
 * ignores its args, unpacks the fragment, the view and the join point from state, calls
 * SaleMlDialogFragment.onCbxClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleMlCbxClickedClosure extends AroundClosure {
    public SaleMlCbxClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleMlDialogFragment.onCbxClicked_aroundBody0((SaleMlDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
