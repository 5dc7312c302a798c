/*
 * Lets around advice resume a VipTjActivity click from a state array holding the activity, the
 * view and the join point at indexes 0, 1 and 2.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven click body of VipTjActivity.
 */
public class VipTjViewClickClosure extends AroundClosure {

    public VipTjViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Replays the captured state and ignores args; returns null because the body is void.
        Object[] state = this.state;
        VipTjActivity.onViewClickedBody((VipTjActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
