/*
 * Runs AdminPasswordLoginActivity.onClick_aroundBody0 with the activity, view and join point held
 * in the state array given to the constructor; run ignores its own argument and always returns
 * null.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdminPasswordLoginClickClosure extends AroundClosure {
	
	public AdminPasswordLoginClickClosure(Object[] args) {
		super(args);
	}

	@Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        AdminPasswordLoginActivity.onClick_aroundBody0((AdminPasswordLoginActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
    }
}
