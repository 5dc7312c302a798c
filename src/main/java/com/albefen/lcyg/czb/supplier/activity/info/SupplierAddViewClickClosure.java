/*
 * Wraps a SupplierAddActivity and its JoinPoint so that AspectJ around advice can later run that
 * activity's click body through run.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierAddViewClickClosure extends AroundClosure {
    public SupplierAddViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the activity at index 0 and the JoinPoint at index 1. The args
        // passed to run are ignored, and null is returned.
        SupplierAddActivity.onViewClicked_aroundBody0((SupplierAddActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
