/*
 * Lets around advice proceed into SettingAccountChangePhoneActivity's onViewClicked_aroundBody0
 * with a stored activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountChangePhoneViewClickedClosure extends AroundClosure {
    public SettingAccountChangePhoneViewClickedClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores its args parameter and reads the array kept by the constructor; returns null to the
     * advice.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingAccountChangePhoneActivity.onViewClicked_aroundBody0((SettingAccountChangePhoneActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
