/*
 * Lets AspectJ around advice proceed into the pack-calc activity's click body, using the state
 * captured at construction rather than run's args.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SalePackCalcViewClickClosure extends AroundClosure {
    public SalePackCalcViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state must hold the activity, the clicked view and the join point in that order, or
        // these casts throw.
        SalePackCalcActivity.onViewClicked_aroundBody0((SalePackCalcActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
