package com.albefen.lcyg.czb.sale.activity.doc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** 供切面调用 SaleDocOptActivity.getDetailData 原方法体的闭包 */
public class SaleDocOptGetDetailClosure extends AroundClosure {


    public SaleDocOptGetDetailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the activity, the boxed position and the join point in the order
        // getDetailData builds them.
        Object[] state = this.state;
        SaleDocOptActivity.getDetailData_aroundBody0((SaleDocOptActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
