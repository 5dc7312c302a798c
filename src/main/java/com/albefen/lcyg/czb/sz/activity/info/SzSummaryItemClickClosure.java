/*
 * Packs a SzSummaryActivity, an item position and a JoinPoint into AspectJ closure state, and run
 * hands them to adapterItemClick_aroundBody2 to carry out the item click.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SzSummaryItemClickClosure extends AroundClosure {

    public SzSummaryItemClickClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position is held boxed in the Object array, so Conversions.intValue turns it back
        // into an int before the call.
        SzSummaryActivity.adapterItemClick_aroundBody2((SzSummaryActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
