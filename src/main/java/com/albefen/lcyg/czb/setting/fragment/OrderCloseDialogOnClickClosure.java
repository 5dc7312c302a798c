/*
 * AspectJ around-closure that replays a saved order-close dialog click through
 * OrderCloseDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderCloseDialogOnClickClosure extends AroundClosure {
    public OrderCloseDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Uses only the constructor's state, ordered fragment, View, JoinPoint; the args parameter
        // is ignored.
        OrderCloseDialogFragment.onViewClicked_aroundBody0((OrderCloseDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
