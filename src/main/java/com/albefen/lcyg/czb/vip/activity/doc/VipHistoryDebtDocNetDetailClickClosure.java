/*
 * Lets around advice resume a VipHistoryDebtDocNetDetailActivity click: the captured state array
 * holds the activity, the clicked view and the join point at indexes 0, 1 and 2.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven click body of VipHistoryDebtDocNetDetailActivity.
 */
public class VipHistoryDebtDocNetDetailClickClosure extends AroundClosure {

    public VipHistoryDebtDocNetDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args parameter and replays the captured state; it returns null because
        // the click body returns nothing.
        Object[] state = this.state;
        VipHistoryDebtDocNetDetailActivity.onClickImpl((VipHistoryDebtDocNetDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
