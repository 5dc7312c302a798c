package com.albefen.lcyg.czb.sz.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of SzDocNetDetailActivity for the clicked view; the state array holds
 * activity, view and join point.
 */
public class SzDocNetDetailViewClickClosure extends AroundClosure {
    public SzDocNetDetailViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the activity, the view and the join point in that order, or
        // these casts fail.
        SzDocNetDetailActivity.onViewClicked_aroundBody0((SzDocNetDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
