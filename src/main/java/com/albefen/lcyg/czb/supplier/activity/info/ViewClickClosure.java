package com.albefen.lcyg.czb.supplier.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity, the clicked view and the join point built in
 * SupplierSelectedActivity.onViewClick, so that NoFastClickAspect can run the click body later.
 */
public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in the order onViewClick builds it: activity, view, join point. The run args
        // are ignored, and null is returned.
        SupplierSelectedActivity.onViewClick_aroundBody0((SupplierSelectedActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
