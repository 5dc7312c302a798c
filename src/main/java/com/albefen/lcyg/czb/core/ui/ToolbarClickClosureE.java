/*
 * AspectJ around closure that forwards a captured click to
 * SubTextClickListener.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolbarClickClosureE extends AroundClosure {

    public ToolbarClickClosureE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the captured state is read. The args passed to run are ignored, and the result is
        // always null.
        SubTextClickListener.onClick_aroundBody0((SubTextClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
