/*
 * Lets around advice proceed into SettingAccountManagerActivity's onViewClicked_aroundBody0; the
 * same activity's onClick body goes through SettingAccountManagerOnClickClosure instead.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountManagerViewClickedClosure extends AroundClosure {
    public SettingAccountManagerViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots must be activity, View, JoinPoint in that order, or these casts throw
        // ClassCastException.
        SettingAccountManagerActivity.onViewClicked_aroundBody0((SettingAccountManagerActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
