/*
 * Replays a car-number-box click on ShipVipItemEditActivity through an AspectJ around-closure: run
 * ignores its argument and hands the captured activity, view and join point to
 * onCarNoCbxClicked_aroundBody2.
 */
package com.albefen.lcyg.czb.ship.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipVipItemEditCarNoClickClosure extends AroundClosure {
    public ShipVipItemEditCarNoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShipVipItemEditActivity.onCarNoCbxClicked_aroundBody2((ShipVipItemEditActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
