/*
 * Holds a SzSummaryActivity, the clicked View and a JoinPoint as AspectJ closure state, and run
 * passes them in that order to onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SzSummaryViewClickClosure extends AroundClosure {

    public SzSummaryViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SzSummaryActivity.onViewClicked_aroundBody0((SzSummaryActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
