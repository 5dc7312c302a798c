/*
 * Closure handed to AspectJ around advice: run ignores args, calls
 * SupplyMlDialogFragment.onCbxClicked_aroundBody0 with the fragment, view and join point stored in
 * state, and returns null.
 */
package com.albefen.lcyg.czb.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCbxClickedClosure extends AroundClosure {
    public OnCbxClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyMlDialogFragment.onCbxClicked_aroundBody0((SupplyMlDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
