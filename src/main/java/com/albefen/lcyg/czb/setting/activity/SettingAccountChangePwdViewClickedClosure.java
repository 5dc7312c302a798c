/*
 * Lets around advice proceed into SettingAccountChangePwdActivity's onViewClicked_aroundBody0 with
 * a stored activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAccountChangePwdViewClickedClosure extends AroundClosure {
    /**
     * AroundClosure keeps this array as state, and run reads it later.
     */
    public SettingAccountChangePwdViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingAccountChangePwdActivity.onViewClicked_aroundBody0((SettingAccountChangePwdActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
