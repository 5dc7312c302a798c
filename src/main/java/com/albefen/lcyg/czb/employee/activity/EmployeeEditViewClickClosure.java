/*
 * Lets around advice resume EmployeeEditActivity's click handler, forwarding the captured
 * activity, clicked View and JoinPoint to its static onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmployeeEditViewClickClosure extends AroundClosure {

    public EmployeeEditViewClickClosure(Object[] args) {

        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is fixed as activity, View, JoinPoint; run's own args are unused and the
        // result is always null.
        EmployeeEditActivity.onViewClicked_aroundBody0((EmployeeEditActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
