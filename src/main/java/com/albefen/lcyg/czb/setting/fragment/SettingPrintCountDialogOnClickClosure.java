/*
 * AspectJ around-closure that replays a saved print-count dialog click through
 * SettingPrintCountDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingPrintCountDialogOnClickClosure extends AroundClosure {
    public SettingPrintCountDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Only the captured state is used, laid out as fragment, View, JoinPoint; run always
        // returns null.
        SettingPrintCountDialogFragment.onViewClicked_aroundBody0((SettingPrintCountDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
