/*
 * Holds the arguments captured for SaleDocNetActivity.getDetailData, so that around advice can run
 * that method's real body later by calling run.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** 供切面调用 SaleDocNetActivity.getDetailData 原方法体的闭包 */
public class SaleDocNetGetDetailClosure extends AroundClosure {

    public SaleDocNetGetDetailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the activity, the boxed position and the join point, in that
        // order; the position is unboxed back to an int before the call.
        SaleDocNetActivity.getDetailData_aroundBody0((SaleDocNetActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
