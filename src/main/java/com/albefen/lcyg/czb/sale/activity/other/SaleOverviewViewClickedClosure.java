/*
 * Packs the activity, the clicked View and the JoinPoint into the state array for
 * NoFastClickAspect. When the aspect lets the click through, run casts each slot back, calls
 * SaleOverviewActivity.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleOverviewViewClickedClosure extends AroundClosure{
    public SaleOverviewViewClickedClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        SaleOverviewActivity thisObject = (SaleOverviewActivity)state[0];
        SaleOverviewActivity.onViewClicked_aroundBody0(thisObject, (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
