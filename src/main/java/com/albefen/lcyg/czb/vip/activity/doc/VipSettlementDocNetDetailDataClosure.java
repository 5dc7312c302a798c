/*
 * Lets around advice resume getDetailData of VipSettlementDocNetActivity from a captured state
 * array holding the activity, the boxed row index and the join point at indexes 0, 1 and 2.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that runs the woven getDetailData body of VipSettlementDocNetActivity.
 */
public class VipSettlementDocNetDetailDataClosure extends AroundClosure {

    public VipSettlementDocNetDetailDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue unboxes the index, which the state array can only hold as an
        // Object; the args parameter is ignored.
        Object[] state = this.state;
        VipSettlementDocNetActivity.getDetailDataImpl((VipSettlementDocNetActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
