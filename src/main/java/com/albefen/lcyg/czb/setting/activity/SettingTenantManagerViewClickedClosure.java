/*
 * Lets around advice proceed into SettingTenantManagerActivity's onViewClicked_aroundBody0 with a
 * captured activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingTenantManagerViewClickedClosure extends AroundClosure {
    public SettingTenantManagerViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is activity, View, JoinPoint; a mismatch throws ClassCastException before the
        // body runs.
        SettingTenantManagerActivity.onViewClicked_aroundBody0((SettingTenantManagerActivity)state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
