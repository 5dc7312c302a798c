/*
 * AspectJ around-advice closure whose bound state holds only the activity and the JoinPoint; run
 * passes both to VipCkzdJsdjActivity.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipCkzdJsdjViewClickClosure extends AroundClosure {
    public VipCkzdJsdjViewClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipCkzdJsdjActivity.onViewClicked_aroundBody0((VipCkzdJsdjActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
