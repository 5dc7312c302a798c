/*
 * AspectJ around-closure that replays a saved click on the phone-login account dialog through
 * SettingChangeAccountPhoneLoginDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingChangeAccountPhoneLoginDialogOnClickClosure extends AroundClosure {
    public SettingChangeAccountPhoneLoginDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Reads fragment, View and JoinPoint from the constructor's state in that order; args is
        // unused and null is returned.
        SettingChangeAccountPhoneLoginDialogFragment.onViewClicked_aroundBody0((SettingChangeAccountPhoneLoginDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
