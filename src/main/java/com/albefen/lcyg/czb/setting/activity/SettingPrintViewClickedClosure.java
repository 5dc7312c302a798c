/*
 * Lets around advice proceed into SettingPrintActivity's onViewClicked_aroundBody0 with a captured
 * activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingPrintViewClickedClosure extends AroundClosure {
    /**
     * AroundClosure keeps this array as state, and run reads it later.
     */
    public SettingPrintViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingPrintActivity.onViewClicked_aroundBody0((SettingPrintActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
