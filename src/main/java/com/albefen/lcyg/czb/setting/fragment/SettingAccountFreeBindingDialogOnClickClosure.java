/*
 * AspectJ around-closure that replays a saved free-binding dialog click by handing its state to
 * SettingAccountFreeBindingDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingAccountFreeBindingDialogOnClickClosure extends AroundClosure {
    public SettingAccountFreeBindingDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Only the state array given at construction is read, in the order fragment, View,
        // JoinPoint; args plays no part.
        SettingAccountFreeBindingDialogFragment.onViewClicked_aroundBody0((SettingAccountFreeBindingDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
