/*
 * Lets NoFastClickAspect go ahead with a save click on TransferEditActivity: run ignores its
 * argument and calls onViewClickedBody with the activity and the join point from the state array,
 * in that order.
 */
package com.albefen.lcyg.czb.transfer.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferEditActivityClickClosure extends AroundClosure {
    public TransferEditActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        TransferEditActivity.onViewClickedBody((TransferEditActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
