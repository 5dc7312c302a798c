/*
 * Lets around advice proceed into SettingAccountChangeEmailActivity's onViewClicked_aroundBody0,
 * using the activity, View and JoinPoint captured at construction.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountChangeEmailViewClickedClosure extends AroundClosure {
    public SettingAccountChangeEmailViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots must be activity, View, JoinPoint in that order, or these casts throw
        // ClassCastException.
        SettingAccountChangeEmailActivity.onViewClicked_aroundBody0((SettingAccountChangeEmailActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
