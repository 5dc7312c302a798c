/*
 * Lets around advice proceed into SettingAboutUsActivity's onViewClicked_aroundBody0 with a
 * captured activity, View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAboutUsViewClickedClosure extends AroundClosure {
    public SettingAboutUsViewClickedClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the array given to super(args), not its parameter, and returns null as the proceed
     * result.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingAboutUsActivity.onViewClicked_aroundBody0((SettingAboutUsActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
