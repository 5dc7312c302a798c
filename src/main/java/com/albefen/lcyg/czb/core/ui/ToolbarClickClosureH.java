/*
 * AspectJ around closure that forwards a captured click to
 * TitleImageClickListener.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolbarClickClosureH extends AroundClosure {

    public ToolbarClickClosureH(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The constructor's array becomes the state read here; run's own args never reach the
        // call.
        TitleImageClickListener.onClick_aroundBody0((TitleImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
