/*
 * Adapts a stored argument array into a call of ShipYjActivity.getDetailDataBody: slot 0 is the
 * activity, slot 1 the boxed list position, and slot 2 the join point.
 */
package com.albefen.lcyg.czb.ship.activity.doc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Injected by AspectJ - DO NOT MODIFY


public class DetailDataClosure extends AroundClosure {
    public DetailDataClosure(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShipYjActivity activity = (ShipYjActivity)state[0];
        ShipYjActivity.getDetailDataBody(activity, Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
