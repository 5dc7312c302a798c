/*
 * Lets around advice resume a VipHistoryDebtDocNetActivity click from a captured state array
 * holding the activity, the view and the join point at indexes 0, 1 and 2.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven click body of VipHistoryDebtDocNetActivity.
 */
public class VipHistoryDebtDocNetViewClickClosure extends AroundClosure {

    public VipHistoryDebtDocNetViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; only the state given to the constructor is replayed, and
        // null is returned for the void body.
        Object[] state = this.state;
        VipHistoryDebtDocNetActivity.onViewClickedImpl((VipHistoryDebtDocNetActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
