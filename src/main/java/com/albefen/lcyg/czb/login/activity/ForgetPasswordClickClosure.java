/*
 * Invokes ForgetPasswordActivity.onClick_aroundBody0 with the activity, clicked view and join
 * point held in the state array given at construction; run ignores its argument and always returns
 * null.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPasswordClickClosure extends AroundClosure {
	
	public ForgetPasswordClickClosure(Object[] args) {
		super(args);
	}

	@Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ForgetPasswordActivity.onClick_aroundBody0((ForgetPasswordActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
    }
}
