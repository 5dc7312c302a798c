/*
 * Lets around advice resume a VipSettlementDocNetActivity click from a captured state array
 * holding the activity, the view and the join point at indexes 0, 1 and 2.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven click body of VipSettlementDocNetActivity.
 */
public class VipSettlementDocNetViewClickClosure extends AroundClosure {

    public VipSettlementDocNetViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; the constructor's state is replayed, and null stands in
        // for the void result.
        Object[] state = this.state;
        VipSettlementDocNetActivity.onViewClickedImpl((VipSettlementDocNetActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
