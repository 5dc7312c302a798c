package com.albefen.lcyg.czb.recommend.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls onViewClicked_aroundBody0 with the activity, view and join point held in state, in that
 * order. The run argument is ignored.
 */
public class ViewClickedClosure extends AroundClosure {
    public ViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] args = this.state;
        RecommendSubmitActivity.onViewClicked_aroundBody0((RecommendSubmitActivity)args[0],(View)args[1],(JoinPoint)args[2]);
        return null;
    }
}
