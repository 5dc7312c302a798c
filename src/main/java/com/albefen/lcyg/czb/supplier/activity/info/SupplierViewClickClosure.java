package com.albefen.lcyg.czb.supplier.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps a SupplierActivity, a View and a JoinPoint so that AspectJ around advice can run that
 * activity's click body later by calling run.
 */
public class SupplierViewClickClosure extends AroundClosure {
    public SupplierViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in the order activity, view, join point. The args passed to run are ignored,
        // and null is returned.
        SupplierActivity.onViewClick_aroundBody0((SupplierActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
