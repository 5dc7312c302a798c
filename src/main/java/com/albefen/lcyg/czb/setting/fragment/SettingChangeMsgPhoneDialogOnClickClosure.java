/*
 * AspectJ around-closure that replays a saved click on the message-phone dialog by passing its
 * state to SettingChangeMsgPhoneDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingChangeMsgPhoneDialogOnClickClosure extends AroundClosure {
    public SettingChangeMsgPhoneDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // State order is fragment, View, JoinPoint; a different order fails the casts, and args is
        // never consulted.
        SettingChangeMsgPhoneDialogFragment.onViewClicked_aroundBody0((SettingChangeMsgPhoneDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
