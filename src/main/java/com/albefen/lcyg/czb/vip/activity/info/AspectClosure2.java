/*
 * Stores a VipAddActivity and its join point and replays them into that activity's static click
 * body; no View is stored here, so the array has two slots.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectClosure2 extends AroundClosure {
    public AspectClosure2(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] passedParams) {
        Object[] state = this.state;

        // passedParams is ignored; the body is void, so run always returns null.
        VipAddActivity.onViewClicked_aroundBody0((VipAddActivity) state[0], (JoinPoint) state[1]);

        return null;

    }
}
