/*
 * Lets around advice proceed into SettingSystemActivity's onViewClicked_aroundBody2, distinct from
 * the onViewClick_aroundBody0 body reached by SettingSystemViewClickClosure.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingSystemViewClickedClosure extends AroundClosure {
    public SettingSystemViewClickedClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the constructor's array rather than args and returns null as the proceed result.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingSystemActivity.onViewClicked_aroundBody2((SettingSystemActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
