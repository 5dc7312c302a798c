/*
 * Lets AspectJ around-advice resume the intercepted onViewClicked call on
 * SupplyReturnReviseActivity through the activity's static onViewClicked_aroundBody2.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyReturnReviseViewClickClosure extends AroundClosure {

    public SupplyReturnReviseViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses only the captured state, with the activity in slot 0, the view in slot 1 and the
        // join point in slot 2, and returns null.
        SupplyReturnReviseActivity.onViewClicked_aroundBody2((SupplyReturnReviseActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
