/*
 * AspectJ around-advice closure whose bound state holds only the activity and the JoinPoint; run
 * passes both to VipZdTodayActivity.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipZdTodayViewClickClosure extends AroundClosure {
    public VipZdTodayViewClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipZdTodayActivity.onViewClicked_aroundBody0((VipZdTodayActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
