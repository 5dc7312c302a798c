/*
 * AspectJ around-closure that replays a saved click on the password-login account dialog through
 * SettingChangeAccountPasswordLoginDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingChangeAccountPasswordLoginDialogOnClickClosure extends AroundClosure {
    public SettingChangeAccountPasswordLoginDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // State must be packed as fragment, View, JoinPoint or the casts throw ClassCastException;
        // args is ignored and null returned.
        SettingChangeAccountPasswordLoginDialogFragment.onViewClicked_aroundBody0((SettingChangeAccountPasswordLoginDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
