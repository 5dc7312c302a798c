/*
 * Lets around advice proceed into SettingHelpActivity's onViewClicked_aroundBody0 with a captured
 * activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingHelpViewClickedClosure extends AroundClosure {
    public SettingHelpViewClickedClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores its args parameter, reads the constructor's array and returns null to the advice.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingHelpActivity.onViewClicked_aroundBody0((SettingHelpActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
