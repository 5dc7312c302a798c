/*
 * Carries a captured click as an AspectJ around-closure: run reads the listener, view and join
 * point from state indexes 0 to 2 and passes them to SummaryToggleListener.onClick_aroundBody0,
 * returning null.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InventoryActivityClickClosure extends AroundClosure {
    public InventoryActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SummaryToggleListener.onClick_aroundBody0((SummaryToggleListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
