/*
 * Calls CompletePasswordActivity.onViewClicked_aroundBody0 with the activity at state[0] and the
 * join point at state[1], both from the constructor's array; run's argument is unused and null is
 * always returned.
 */
package com.albefen.lcyg.czb.login.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompletePasswordClickClosure extends AroundClosure {
	
	public CompletePasswordClickClosure(Object[] args) {
		super(args);
	}

	@Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CompletePasswordActivity.onViewClicked_aroundBody0((CompletePasswordActivity)state[0], (JoinPoint)state[1]);
    return null;
    }
}
