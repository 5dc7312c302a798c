/*
 * Lets around advice proceed into SettingSystemActivity's onViewClick_aroundBody0; the activity's
 * onViewClicked body is reached through SettingSystemViewClickedClosure instead.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingSystemViewClickClosure extends AroundClosure {
    public SettingSystemViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots must be activity, View, JoinPoint; other types throw ClassCastException.
        SettingSystemActivity.onViewClick_aroundBody0((SettingSystemActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
