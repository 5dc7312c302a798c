/*
 * AspectJ around closure that holds the activity, the boxed list position and the join point, and
 * when the advice proceeds unboxes them and runs the detail-opening body.
 */
package com.albefen.lcyg.czb.sale.activity.sz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetailDataClosure extends AroundClosure {
    public DetailDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleSzDocNetActivity.getDetailDataBody((SaleSzDocNetActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
