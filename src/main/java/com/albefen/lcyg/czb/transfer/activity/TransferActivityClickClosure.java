/*
 * Hands a click that NoFastClickAspect lets through to TransferActivity.onViewClickedBody, passing
 * the activity, the clicked view and the join point from the state array in that order.
 */
package com.albefen.lcyg.czb.transfer.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferActivityClickClosure extends AroundClosure {
    public TransferActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        // The args parameter is ignored. The indexes must match the order of the state array built
        // by the caller.
        TransferActivity.onViewClickedBody((TransferActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
