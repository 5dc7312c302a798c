/*
 * Lets around advice proceed into SettingTenantManagerActivity's onClick_aroundBody2, separate
 * from the onViewClicked_aroundBody0 body reached by SettingTenantManagerViewClickedClosure.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingTenantManagerOnClickClosure extends AroundClosure {
    public SettingTenantManagerOnClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads activity, View and JoinPoint from the constructor's array, ignoring args, and returns
     * null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        SettingTenantManagerActivity.onClick_aroundBody2((SettingTenantManagerActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
