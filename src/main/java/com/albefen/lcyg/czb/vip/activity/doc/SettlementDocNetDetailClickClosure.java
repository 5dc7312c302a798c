/*
 * AroundClosure whose state array carries the activity, the clicked view and the join point; run
 * ignores its own argument, forwards those three to VipSettlementDocNetDetailActivity.onClickBody
 * and returns null.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettlementDocNetDetailClickClosure extends AroundClosure {
    public SettlementDocNetDetailClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VipSettlementDocNetDetailActivity.onClickBody((VipSettlementDocNetDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
