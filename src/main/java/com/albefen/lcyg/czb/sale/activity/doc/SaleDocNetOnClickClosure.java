/*
 * Holds the arguments captured for SaleDocNetDetailActivity.onClick, so that around advice can run
 * that method's real body later by calling run.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** 供切面调用 SaleDocNetDetailActivity.onClick 原方法体的闭包 */
public class SaleDocNetOnClickClosure extends AroundClosure {


    public SaleDocNetOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the activity, the clicked view and the join point, in that order;
        // run ignores its own args parameter.
        SaleDocNetDetailActivity.onClick_aroundBody0((SaleDocNetDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
