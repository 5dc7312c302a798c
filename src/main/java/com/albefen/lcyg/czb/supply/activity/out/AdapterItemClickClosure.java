/*
 * Holds a pending item-click call for AspectJ around advice: state carries the return activity,
 * the boxed position (unboxed through Conversions.intValue) and the join point, and run replays
 * adapterItemClick_aroundBody0.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdapterItemClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public AdapterItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyReturnActivity.adapterItemClick_aroundBody0((SupplyReturnActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
