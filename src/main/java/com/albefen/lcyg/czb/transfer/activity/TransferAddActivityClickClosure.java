/*
 * Lets NoFastClickAspect go ahead with a TransferAddActivity click: run ignores its argument and
 * calls onViewClickedBody with the activity and the join point, stored in that order in the state
 * array.
 */
package com.albefen.lcyg.czb.transfer.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferAddActivityClickClosure extends AroundClosure {
    public TransferAddActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        TransferAddActivity.onViewClickedBody((TransferAddActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
