/*
 * An AspectJ around-advice closure for submit: run ignores its args and calls
 * WmProductPriceDialogFragment.submit_aroundBody2, with state[0] as the fragment and state[1] as
 * the JoinPoint.
 */
package com.albefen.lcyg.czb.product.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WmProductPriceSubmitClosure extends AroundClosure {

    public WmProductPriceSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WmProductPriceDialogFragment.submit_aroundBody2((WmProductPriceDialogFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
