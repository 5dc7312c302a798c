/*
 * Holds a captured call's arguments and, when run, passes them on to
 * EmployeeActivity.getDetailData_aroundBody0.
 */
package com.albefen.lcyg.czb.employee.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EmployeeDetailClosure extends AroundClosure {
    public EmployeeDetailClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is set by whoever builds the closure: activity, then a boxed int that
        // Conversions unboxes, then the join point. The args passed to run are ignored.
        EmployeeActivity.getDetailData_aroundBody0((EmployeeActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
