/*
 * Runs EmployeeLoginActivity.onClick_aroundBody0 with the activity, view and join point kept in
 * the constructor's state array; run disregards its own argument and always returns null.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmployeeLoginClickClosure extends AroundClosure {
	
	public EmployeeLoginClickClosure(Object[] args) {
		super(args);
	}

	@Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        EmployeeLoginActivity.onClick_aroundBody0((EmployeeLoginActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
    }
}
