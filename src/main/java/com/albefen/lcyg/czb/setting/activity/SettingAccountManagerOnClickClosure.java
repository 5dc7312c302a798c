/*
 * Lets around advice proceed into SettingAccountManagerActivity's onClick_aroundBody2, not the
 * onViewClicked_aroundBody0 reached by SettingAccountManagerViewClickedClosure.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountManagerOnClickClosure extends AroundClosure {
    public SettingAccountManagerOnClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the activity, View and JoinPoint from the constructor's array, not from args, and
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingAccountManagerActivity.onClick_aroundBody2((SettingAccountManagerActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
