/*
 * Lets around advice proceed into SettingAccountActivity's onViewClicked_aroundBody0 with a
 * captured activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountViewClickedClosure extends AroundClosure {
    public SettingAccountViewClickedClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the array saved via super(args), ignoring its parameter, and returns null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingAccountActivity.onViewClicked_aroundBody0((SettingAccountActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
