/*
 * Closure handed to AspectJ around advice on the sale revise submit screen. Its run ignores the
 * array it is passed and calls onClicked_aroundBody0 with the activity, View and JoinPoint held in
 * state.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//
// Closure type
//
public class SaleReviseSubmitClickClosure extends AroundClosure {
    public SaleReviseSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleReviseSubmitActivity.onClicked_aroundBody0((SaleReviseSubmitActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
