/*
 * Lets around advice proceed into SettingAccountDeleteActivity's onViewClicked_aroundBody0,
 * passing the activity, View and JoinPoint held in its state.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountDeleteViewClickedClosure extends AroundClosure {
    public SettingAccountDeleteViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is activity, View, JoinPoint; a mismatch throws ClassCastException.
        SettingAccountDeleteActivity.onViewClicked_aroundBody0((SettingAccountDeleteActivity)state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
