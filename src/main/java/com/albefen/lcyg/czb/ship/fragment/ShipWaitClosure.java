/*
 * Lets NoFastClickAspect run ShipWaitFragment's real click body; ShipWaitFragment.onViewClicked
 * fills state as {this, point}.
 */
package com.albefen.lcyg.czb.ship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipWaitClosure extends AroundClosure {
    public ShipWaitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ajc$this) {
        Object[] state = this.state;
        // If the slots are in the wrong order, this line fails with a ClassCastException.
        ShipWaitFragment.onViewClicked_aroundBody0((ShipWaitFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
