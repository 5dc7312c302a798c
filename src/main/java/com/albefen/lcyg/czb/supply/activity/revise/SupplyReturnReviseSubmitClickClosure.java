/*
 * Lets AspectJ around-advice resume the intercepted onClicked call on
 * SupplyReturnReviseSubmitActivity by replaying it through the activity's static
 * onClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyReturnReviseSubmitClickClosure extends AroundClosure {

    public SupplyReturnReviseSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Takes the activity, the clicked view and the join point from slots 0 to 2 of the
        // captured state. The run argument is not used, and the result is always null.
        SupplyReturnReviseSubmitActivity.onClicked_aroundBody0((SupplyReturnReviseSubmitActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
