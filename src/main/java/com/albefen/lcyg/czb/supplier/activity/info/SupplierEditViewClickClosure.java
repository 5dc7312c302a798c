/*
 * Wraps a SupplierEditActivity and its JoinPoint so that AspectJ around advice can later run that
 * activity's click body by calling run.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierEditViewClickClosure extends AroundClosure {
    public SupplierEditViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the activity at index 0 and the JoinPoint at index 1. The args
        // given to run are not used, and null is always returned.
        SupplierEditActivity.onViewClicked_aroundBody0((SupplierEditActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
