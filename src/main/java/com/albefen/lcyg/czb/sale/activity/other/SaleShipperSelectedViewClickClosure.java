/*
 * Runs the shipper-selection activity's click body when AspectJ around advice proceeds, reading
 * its inputs from the state array stored by the constructor.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleShipperSelectedViewClickClosure extends AroundClosure {
    public SaleShipperSelectedViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The incoming args are ignored; slots 0 to 2 must be activity, view and join point, and
        // the result is always null.
        SaleShipperSelectedActivity.onViewClicked_aroundBody0((SaleShipperSelectedActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
