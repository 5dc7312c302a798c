/*
 * Lets around advice proceed into SettingClearDataActivity's onViewClicked_aroundBody0 with a
 * captured activity, clicked View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingClearDataViewClickedClosure extends AroundClosure {
    public SettingClearDataViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is activity, View, JoinPoint; a mismatch throws ClassCastException before the
        // body runs.
        SettingClearDataActivity.onViewClicked_aroundBody0((SettingClearDataActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
