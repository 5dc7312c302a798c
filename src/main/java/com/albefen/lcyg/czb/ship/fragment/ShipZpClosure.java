/*
 * Lets NoFastClickAspect run ShipZpFragment's real click body; ShipZpFragment.onViewClicked fills
 * state as {this, view, point}.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipZpClosure extends AroundClosure {
    public ShipZpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ajc$this) {
        Object[] state = this.state;
        // The clicked view in slot 1 decides which branch the body takes.
        ShipZpFragment.onViewClicked_aroundBody0((ShipZpFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
