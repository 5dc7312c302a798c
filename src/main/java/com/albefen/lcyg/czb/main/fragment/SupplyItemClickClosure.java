/*
 * Around-closure that lets AspectJ advice proceed into
 * SupplyFragment.adapterItemClick_aroundBody0, the item-click body it wraps.
 */
package com.albefen.lcyg.czb.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SupplyItemClickClosure extends AroundClosure {

    public SupplyItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; slot 1 holds the int argument boxed, so
        // Conversions.intValue turns it back into a primitive before the call.
        SupplyFragment.adapterItemClick_aroundBody0((SupplyFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
