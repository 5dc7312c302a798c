/*
 * Holds the UserAgreementDialogFragment, clicked view and join point, and runs
 * onViewClicked_aroundBody0 with them when the aspect proceeds; run's own argument is unused and
 * null is returned.
 */
package com.albefen.lcyg.czb.login.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserAgreementClickClosure extends AroundClosure {
	
	public UserAgreementClickClosure(Object[] args) {
		super(args);
	}

	@Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        UserAgreementDialogFragment.onViewClicked_aroundBody0((UserAgreementDialogFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
    }
}
