/*
 * Around-advice closure for VipWeChatActivity.onViewClicked: when NoFastClickAspect proceeds, it
 * runs the click body with the saved activity and view.
 */
package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipWeChatViewClickClosure extends AroundClosure {

    public VipWeChatViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        // Slots follow the array built in onViewClicked: the activity, then the view, then the
        // join point.
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[2];
        VipWeChatActivity.onViewClicked_aroundBody0((VipWeChatActivity) state[0], (View) state[1], joinPoint);
        return null;
    }
}
