/*
 * Lets AspectJ around advice proceed into the submit screen's click logic. run reads the target
 * activity, the clicked View and the JoinPoint from the captured state array and always returns
 * null.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//
// Closure type
//
public class SaleReturnReviseSubmitClickClosure extends AroundClosure {
    public SaleReturnReviseSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleReturnReviseSubmitActivity.onClicked_aroundBody0((SaleReturnReviseSubmitActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
