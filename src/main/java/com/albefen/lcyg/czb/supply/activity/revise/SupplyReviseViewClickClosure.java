/*
 * Lets AspectJ around-advice resume an intercepted onViewClicked call on SupplyReviseActivity
 * through the activity's static onViewClicked_aroundBody2.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyReviseViewClickClosure extends AroundClosure {

    public SupplyReviseViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Replays the call from the captured state, with the activity, view and join point in
        // slots 0 to 2, ignores the run argument and returns null.
        SupplyReviseActivity.onViewClicked_aroundBody2((SupplyReviseActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
