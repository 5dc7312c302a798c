package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class SettingAboutUsClickListenerClosure extends AroundClosure {
    public SettingAboutUsClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 holds the onShareClickListener instance, not the activity. Slots 1 and 2 hold the
        // View and the JoinPoint.
        Object[] state = this.state;
        SettingAboutUsActivity.onShareClickListener.onClick_aroundBody0((SettingAboutUsActivity.onShareClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
