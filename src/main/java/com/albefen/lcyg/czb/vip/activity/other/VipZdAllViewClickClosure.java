/*
 * AspectJ around-advice closure whose run takes the activity, the clicked View and the JoinPoint
 * from the bound state, calls VipZdAllActivity.onViewClicked_aroundBody0, and then returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipZdAllViewClickClosure extends AroundClosure {
    public VipZdAllViewClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipZdAllActivity.onViewClicked_aroundBody0((VipZdAllActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
