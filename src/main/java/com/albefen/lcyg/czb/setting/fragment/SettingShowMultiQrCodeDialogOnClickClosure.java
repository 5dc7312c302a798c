/*
 * AspectJ around-closure that replays a saved click on the multi-QR-code dialog through
 * SettingShowMultiQrCodeDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingShowMultiQrCodeDialogOnClickClosure extends AroundClosure {
    public SettingShowMultiQrCodeDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Casts assume state is fragment, clicked View, JoinPoint in that order; the args argument
        // is ignored.
        SettingShowMultiQrCodeDialogFragment.onViewClicked_aroundBody0((SettingShowMultiQrCodeDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
