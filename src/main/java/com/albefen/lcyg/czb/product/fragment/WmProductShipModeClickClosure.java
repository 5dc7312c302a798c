/*
 * An AspectJ around-advice closure that, when run, calls
 * WmProductShipModeDialogFragment.onViewClicked_aroundBody0 with the captured fragment, clicked
 * View and JoinPoint, then always returns null.
 */
package com.albefen.lcyg.czb.product.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WmProductShipModeClickClosure extends AroundClosure {

    public WmProductShipModeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WmProductShipModeDialogFragment.onViewClicked_aroundBody0((WmProductShipModeDialogFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
