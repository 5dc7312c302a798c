/*
 * Lets AspectJ around advice resume EmployeeAddActivity's click handler by passing the captured
 * state to its static onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.employee.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmployeeAddViewClickClosure extends AroundClosure {

    public EmployeeAddViewClickClosure(Object[] args) {

        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 must hold the activity and index 1 the JoinPoint, or the casts fail; run's own
        // args are ignored and it always returns null.
        EmployeeAddActivity.onViewClicked_aroundBody0((EmployeeAddActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
