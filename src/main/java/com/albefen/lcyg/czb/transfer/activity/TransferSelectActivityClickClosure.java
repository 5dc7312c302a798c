/*
 * Lets NoFastClickAspect go ahead with a search-icon click on TransferSelectActivity: run ignores
 * its argument and calls onViewClickedBody with the activity, the view and the join point, stored
 * in that order in the state array.
 */
package com.albefen.lcyg.czb.transfer.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferSelectActivityClickClosure extends AroundClosure {
    public TransferSelectActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        TransferSelectActivity.onViewClickedBody((TransferSelectActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
