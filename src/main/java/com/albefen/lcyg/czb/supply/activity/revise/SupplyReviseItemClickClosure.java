/*
 * Lets AspectJ around-advice resume an intercepted item click on SupplyReviseActivity by calling
 * the activity's static adapterItemClick_aroundBody0.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SupplyReviseItemClickClosure extends AroundClosure {

    public SupplyReviseItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the captured state rather than the run argument: the activity, the position
        // unboxed by Conversions.intValue, and the join point. It returns null.
        SupplyReviseActivity.adapterItemClick_aroundBody0((SupplyReviseActivity) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
