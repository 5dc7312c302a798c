/*
 * Holds a captured click and, when run, passes it on to
 * EmployeeActivity.onViewClicked_aroundBody2.
 */
package com.albefen.lcyg.czb.employee.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmployeeViewClickClosure extends AroundClosure {
    public EmployeeViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads exactly two state slots, the activity and then the join point. It returns null
        // because the target body is void.
        EmployeeActivity.onViewClicked_aroundBody2((EmployeeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
