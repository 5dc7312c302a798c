/*
 * Lets AspectJ around advice run ShipCompleteFragment's click body later by unpacking the saved
 * state array.
 */
package com.albefen.lcyg.czb.ship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipCompleteClosure extends AroundClosure {
    public ShipCompleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ajc$this) {
        Object[] state = this.state;
        // There are only two slots, fragment and then join point, and no view is passed.
        ShipCompleteFragment.onViewClicked_aroundBody0((ShipCompleteFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
